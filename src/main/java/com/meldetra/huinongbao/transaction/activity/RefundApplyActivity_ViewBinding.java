// Generated code from Butter Knife. Do not modify!
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.utils.GridViewExt;

public class RefundApplyActivity_ViewBinding implements Unbinder {
  private RefundApplyActivity target;

  private View viewBtnCommitApplyId;

  private View viewEditRefundMoney;

  private View viewLayRefundType;

  private View viewLayDetailReason;

  private View viewLayRefundReason;

  @UiThread
  public RefundApplyActivity_ViewBinding(RefundApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundApplyActivity_ViewBinding(final RefundApplyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit_apply_id, "field 'btnCommitApplyId' and method 'onViewClicked'");
    target.btnCommitApplyId = Utils.castView(view, R.id.btn_commit_apply_id, "field 'btnCommitApplyId'", Button.class);
    viewBtnCommitApplyId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
    target.tvRefundReasonTitle = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason_title, "field 'tvRefundReasonTitle'", TextView.class);
    target.tvRefundReasonId = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason_id, "field 'tvRefundReasonId'", TextView.class);
    target.tvDetailReason = Utils.findRequiredViewAsType(source, R.id.tv_detail_reason, "field 'tvDetailReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_refund_money, "field 'editRefundAmt' and method 'onViewClicked'");
    target.editRefundAmt = Utils.castView(view, R.id.edit_refund_money, "field 'editRefundAmt'", EditText.class);
    viewEditRefundMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRefundDesTip = Utils.findRequiredViewAsType(source, R.id.tv_refund_des_tip, "field 'tvRefundDesTip'", TextView.class);
    target.ivRefundDes = Utils.findRequiredViewAsType(source, R.id.iv_refund_des, "field 'ivRefundDes'", TextView.class);
    target.ivRefundPic = Utils.findRequiredViewAsType(source, R.id.iv_refund_pic, "field 'ivRefundPic'", TextView.class);
    target.editRefundDes = Utils.findRequiredViewAsType(source, R.id.edit_refund_des, "field 'editRefundDes'", EditText.class);
    target.tvNumberOfWordsId = Utils.findRequiredViewAsType(source, R.id.tv_number_of_words_id, "field 'tvNumberOfWordsId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_refund_type, "field 'layIsReceiveGoods' and method 'onViewClicked'");
    target.layIsReceiveGoods = Utils.castView(view, R.id.lay_refund_type, "field 'layIsReceiveGoods'", RelativeLayout.class);
    viewLayRefundType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_detail_reason, "field 'layDetailReason' and method 'onViewClicked'");
    target.layDetailReason = Utils.castView(view, R.id.lay_detail_reason, "field 'layDetailReason'", RelativeLayout.class);
    viewLayDetailReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMaxRefund = Utils.findRequiredViewAsType(source, R.id.tv_max_refund, "field 'tvMaxRefund'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridViewExt.class);
    target.layBtn = Utils.findRequiredViewAsType(source, R.id.lay_btn, "field 'layBtn'", LinearLayout.class);
    target.tvUnEditRefundAmtTip = Utils.findRequiredViewAsType(source, R.id.tv_un_edit_refund_amt_tip, "field 'tvUnEditRefundAmtTip'", TextView.class);
    target.tvRefundAmtLb = Utils.findRequiredViewAsType(source, R.id.tv_refund_amt_lb, "field 'tvRefundAmtLb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_refund_reason, "method 'onViewClicked'");
    viewLayRefundReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.btnCommitApplyId = null;
    target.tvRefundType = null;
    target.tvRefundReasonTitle = null;
    target.tvRefundReasonId = null;
    target.tvDetailReason = null;
    target.editRefundAmt = null;
    target.tvRefundDesTip = null;
    target.ivRefundDes = null;
    target.ivRefundPic = null;
    target.editRefundDes = null;
    target.tvNumberOfWordsId = null;
    target.layIsReceiveGoods = null;
    target.layDetailReason = null;
    target.tvMaxRefund = null;
    target.gridView = null;
    target.layBtn = null;
    target.tvUnEditRefundAmtTip = null;
    target.tvRefundAmtLb = null;

    viewBtnCommitApplyId.setOnClickListener(null);
    viewBtnCommitApplyId = null;
    viewEditRefundMoney.setOnClickListener(null);
    viewEditRefundMoney = null;
    viewLayRefundType.setOnClickListener(null);
    viewLayRefundType = null;
    viewLayDetailReason.setOnClickListener(null);
    viewLayDetailReason = null;
    viewLayRefundReason.setOnClickListener(null);
    viewLayRefundReason = null;
  }
}
