/*
 * Binds a moments-details screen's views into fields on a MomentsDetailsActivity, with no click
 * listeners at all. The constructor looks each view up by resource id under one root and assigns
 * it to the target; unbind() clears those fields and may run only once after construction.
 */
package com.meldetra.huinongbao.moments.dynamic;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.moments.view.widget.ExpandableTextView;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

public class MomentsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, where null marks the bindings as already cleared.
   */
  private MomentsDetailsActivity target;

  @UiThread
  public MomentsDetailsActivity_ViewBinding(MomentsDetailsActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a layout missing any of these ids makes the constructor throw
   * instead of leaving a field null.
   */
  @UiThread
  public MomentsDetailsActivity_ViewBinding(MomentsDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the class, throwing if rely_content is not an
    // ExpandableTextView.
    target.relyContent = Utils.findRequiredViewAsType(source, R.id.rely_content, "field 'relyContent'", ExpandableTextView.class);
    // The six image views sit in groups of one, two and three, matching the stub_pic_1 to
    // stub_pic_3 containers bound below.
    target.rv11 = Utils.findRequiredViewAsType(source, R.id.rv1_1, "field 'rv11'", RoundedImageView.class);
    target.rv21 = Utils.findRequiredViewAsType(source, R.id.rv2_1, "field 'rv21'", RoundedImageView.class);
    target.rv22 = Utils.findRequiredViewAsType(source, R.id.rv2_2, "field 'rv22'", RoundedImageView.class);
    target.rv31 = Utils.findRequiredViewAsType(source, R.id.rv3_1, "field 'rv31'", RoundedImageView.class);
    target.rv32 = Utils.findRequiredViewAsType(source, R.id.rv3_2, "field 'rv32'", RoundedImageView.class);
    target.rv33 = Utils.findRequiredViewAsType(source, R.id.rv3_3, "field 'rv33'", RoundedImageView.class);
    // The three picture containers are bound as plain View with no cast, so any view class with
    // these ids is accepted.
    target.ll1 = Utils.findRequiredView(source, R.id.stub_pic_1, "field 'll1'");
    target.ll2 = Utils.findRequiredView(source, R.id.stub_pic_2, "field 'll2'");
    target.ll3 = Utils.findRequiredView(source, R.id.stub_pic_3, "field 'll3'");
    target.replyView = Utils.findRequiredViewAsType(source, R.id.reply_ll_pic, "field 'replyView'", RelativeLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.comment_details_status, "field 'statusView'", RelativeLayout.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.comment_details_status_tv, "field 'statusTv'", TextView.class);
    // statusBt and call_rl are bound without click listeners, so unbind has no listeners to
    // detach.
    target.statusBt = Utils.findRequiredView(source, R.id.status_bt, "field 'statusBt'");
    target.managerView = Utils.findRequiredView(source, R.id.iv_official, "field 'managerView'");
    target.mReplyAllTv = Utils.findRequiredViewAsType(source, R.id.tv_reply_all, "field 'mReplyAllTv'", TextView.class);
    target.comment_num = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'comment_num'", TextView.class);
    target.chat_rl = Utils.findRequiredView(source, R.id.chat_rl, "field 'chat_rl'");
    target.icon_num = Utils.findRequiredViewAsType(source, R.id.icon_num, "field 'icon_num'", HnUIRoundButton.class);
    target.vipView = Utils.findRequiredViewAsType(source, R.id.tv_vip_view, "field 'vipView'", TextView.class);
    target.call_rl = Utils.findRequiredView(source, R.id.call_rl, "field 'call_rl'");
  }

  /**
   * Throws IllegalStateException if called again, since target is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    MomentsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes later reads on the activity return null rather than detached views.
    target.relyContent = null;
    target.rv11 = null;
    target.rv21 = null;
    target.rv22 = null;
    target.rv31 = null;
    target.rv32 = null;
    target.rv33 = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.replyView = null;
    target.statusView = null;
    target.statusTv = null;
    target.statusBt = null;
    target.managerView = null;
    target.mReplyAllTv = null;
    target.comment_num = null;
    target.chat_rl = null;
    target.icon_num = null;
    target.vipView = null;
    target.call_rl = null;
  }
}
