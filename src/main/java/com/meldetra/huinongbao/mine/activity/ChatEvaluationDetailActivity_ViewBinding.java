/*
 * Fills each annotated view field of the activity with the view of the matching id under a root
 * view, and sets the fields back to null on unbind. The one-argument constructor uses the window's
 * decor view as that root. The activity keeps the returned instance as its Unbinder and calls
 * unbind in onDestroy.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.misc.HnMarkColorEditText;

public class ChatEvaluationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity and is cleared on unbind, so a null value marks bindings that are
   * already cleared.
   */
  private ChatEvaluationDetailActivity target;

  @UiThread
  public ChatEvaluationDetailActivity_ViewBinding(ChatEvaluationDetailActivity target) {
    // The decor view is the top of the window, so every id set by setContentView can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatEvaluationDetailActivity_ViewBinding(ChatEvaluationDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; a missing view or wrong
    // type fails here, at bind time.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvChatName = Utils.findRequiredViewAsType(source, R.id.tv_chat_name, "field 'tvChatName'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvEvaluateMan = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_man, "field 'tvEvaluateMan'", TextView.class);
    target.tvEvaluationContent = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_content, "field 'tvEvaluationContent'", TextView.class);
    target.tvPublishEvaluationTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_evaluation_time, "field 'tvPublishEvaluationTime'", TextView.class);
    target.tvRespondContent = Utils.findRequiredViewAsType(source, R.id.tv_respond_content, "field 'tvRespondContent'", TextView.class);
    target.tvRespondTime = Utils.findRequiredViewAsType(source, R.id.tv_respond_time, "field 'tvRespondTime'", TextView.class);
    target.layResponse = Utils.findRequiredViewAsType(source, R.id.lay_response, "field 'layResponse'", LinearLayout.class);
    target.btnReply = Utils.findRequiredViewAsType(source, R.id.btn_reply, "field 'btnReply'", TextView.class);
    target.editReply = Utils.findRequiredViewAsType(source, R.id.edit_reply, "field 'editReply'", HnMarkColorEditText.class);
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatEvaluationDetailActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing; the activity sets its unbinder to
    // null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity no longer holds any of these view references.
    target.imgIcon = null;
    target.tvChatName = null;
    target.tvIndustry = null;
    target.ratingBar = null;
    target.tvEvaluateMan = null;
    target.tvEvaluationContent = null;
    target.tvPublishEvaluationTime = null;
    target.tvRespondContent = null;
    target.tvRespondTime = null;
    target.layResponse = null;
    target.btnReply = null;
    target.editReply = null;
    target.tvRefuseReason = null;
  }
}
