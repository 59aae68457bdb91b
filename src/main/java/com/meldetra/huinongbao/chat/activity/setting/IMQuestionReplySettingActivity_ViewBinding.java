/*
 * Connects the activity's annotated fields to views found by id and routes clicks on the save view
 * to onViewClicked. Construction binds everything, and unbind reverses it, so the activity's view
 * fields are null afterwards.
 */
package com.meldetra.huinongbao.chat.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.misc.HnMarkColorEditText;
import com.google.android.flexbox.FlexboxLayout;

public class IMQuestionReplySettingActivity_ViewBinding implements Unbinder {
  private IMQuestionReplySettingActivity target;

  private View tvSaveView;

  @UiThread
  public IMQuestionReplySettingActivity_ViewBinding(
      IMQuestionReplySettingActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMQuestionReplySettingActivity_ViewBinding(IMQuestionReplySettingActivity target,
      View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.tvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'tvRejectReason'", TextView.class);
    target.editQuestion = Utils.findRequiredViewAsType(source, R.id.edit_question, "field 'editQuestion'", HnMarkColorEditText.class);
    target.questionCount = Utils.findRequiredViewAsType(source, R.id.question_count, "field 'questionCount'", TextView.class);
    target.editReply = Utils.findRequiredViewAsType(source, R.id.edit_reply, "field 'editReply'", HnMarkColorEditText.class);
    target.replyCount = Utils.findRequiredViewAsType(source, R.id.reply_count, "field 'replyCount'", TextView.class);
    // Throws if the view is missing; the debouncing listener drops repeat clicks that follow too
    // closely.
    View view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flexboxLayoutList = Utils.findRequiredViewAsType(source, R.id.flexboxLayoutList, "field 'flexboxLayoutList'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMQuestionReplySettingActivity target = this.target;
    // Clearing twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.llTip = null;
    target.tvRejectReason = null;
    target.editQuestion = null;
    target.questionCount = null;
    target.editReply = null;
    target.replyCount = null;
    target.tvSave = null;
    target.flexboxLayoutList = null;

    // The listener is detached so the view no longer refers back to the activity.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
