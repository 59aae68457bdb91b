/*
 * Connects PublishChatEvaluationActivity's view fields to views found by id, and sends clicks on
 * the close icon and the text field to onViewClicked. The constructor looks up every view, fills
 * each field and keeps the two clickable views so unbind can remove their listeners. unbind clears
 * the fields and listeners and may be called only once.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.misc.HnMarkColorEditText;
import com.google.android.flexbox.FlexboxLayout;

public class PublishChatEvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PublishChatEvaluationActivity target;

  /**
   * Kept only so unbind can remove the listener it was given.
   */
  private View imgCloseView;

  private View editContentView;

  @UiThread
  public PublishChatEvaluationActivity_ViewBinding(PublishChatEvaluationActivity target) {
    // Looks up views under the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    PublishChatEvaluationActivity target = this.target;
    // A second unbind fails here instead of clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.tvChatName = null;
    target.tvIndustry = null;
    target.ratingBar = null;
    target.tvEvaluateDes = null;
    target.flexBoxLayout = null;
    target.editEvaluateContent = null;
    target.btnCommitEvaluation = null;
    target.imgIcon = null;
    target.tvMainTitle = null;

    // Removes the click listeners so the released views no longer call back into the activity.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    editContentView.setOnClickListener(null);
    editContentView = null;
  }

  @UiThread
  public PublishChatEvaluationActivity_ViewBinding(final PublishChatEvaluationActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws when the id is missing from the layout, naming the
    // field and method in the message.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // DebouncingOnClickListener passes the click to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChatName = Utils.findRequiredViewAsType(source, R.id.tv_chat_name, "field 'tvChatName'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvEvaluateDes = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_des, "field 'tvEvaluateDes'", TextView.class);
    target.flexBoxLayout = Utils.findRequiredViewAsType(source, R.id.flex_box_layout, "field 'flexBoxLayout'", FlexboxLayout.class);
    // The text field is both a bound field and a click target, which is how a tap on it reaches
    // the focus code in onViewClicked.
    view = Utils.findRequiredView(source, R.id.edit_evaluate_content, "field 'editEvaluateContent' and method 'onViewClicked'");
    target.editEvaluateContent = Utils.castView(view, R.id.edit_evaluate_content, "field 'editEvaluateContent'", HnMarkColorEditText.class);
    editContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnCommitEvaluation = Utils.findRequiredViewAsType(source, R.id.btn_commit_evaluation, "field 'btnCommitEvaluation'", Button.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", CircleImageView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
  }
}
