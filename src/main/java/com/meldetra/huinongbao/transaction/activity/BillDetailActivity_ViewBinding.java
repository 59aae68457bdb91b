/*
 * Connects BillDetailActivity's annotated view fields and its copy-click handler to the views
 * under a given root, and releases them again. The one-argument constructor uses the window's
 * decor view as the root. The two-argument constructor looks up each id with ButterKnife's
 * required-view helpers, which throw when a view is missing, and wraps the copy view's click in a
 * debouncing listener that calls onViewClicked. unbind may run only once: it drops the target
 * reference first, so a second call throws, then clears every field and the click listener.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.meldetra.huinongbao.R;

public class BillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already released.
   */
  private BillDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View copyView;

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    // The decor view contains the content set by setContentView, so this constructor must run
    // after setContentView or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    // Each lookup passes a description naming the field or method, which appears in the exception
    // thrown when the id is missing or the view has the wrong type.
    this.target = target;

    View view;
    target.tvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
    target.tvBillFrom = Utils.findRequiredViewAsType(source, R.id.tv_bill_from, "field 'tvBillFrom'", TextView.class);
    target.tvBillState = Utils.findRequiredViewAsType(source, R.id.tv_bill_state, "field 'tvBillState'", TextView.class);
    target.tvAmountType = Utils.findRequiredViewAsType(source, R.id.tv_amount_type, "field 'tvAmountType'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.layOrderNumber = Utils.findRequiredViewAsType(source, R.id.lay_order_number, "field 'layOrderNumber'", RelativeLayout.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.layGoods = Utils.findRequiredViewAsType(source, R.id.lay_goods, "field 'layGoods'", LinearLayout.class);
    target.tvSettlementTime = Utils.findRequiredViewAsType(source, R.id.tv_settlement_time, "field 'tvSettlementTime'", TextView.class);
    target.tvSettlementState = Utils.findRequiredViewAsType(source, R.id.tv_settlement_state, "field 'tvSettlementState'", TextView.class);
    target.laySettlementTime = Utils.findRequiredViewAsType(source, R.id.lay_settlement_time, "field 'laySettlementTime'", RelativeLayout.class);
    target.tvTradeNum = Utils.findRequiredViewAsType(source, R.id.tv_trade_num, "field 'tvTradeNum'", TextView.class);
    target.layTradeNumber = Utils.findRequiredViewAsType(source, R.id.lay_trade_number, "field 'layTradeNumber'", RelativeLayout.class);
    target.tvCashWithdrawalTime = Utils.findRequiredViewAsType(source, R.id.tv_cash_withdrawal_time, "field 'tvCashWithdrawalTime'", TextView.class);
    target.layCashWithdrawalTime = Utils.findRequiredViewAsType(source, R.id.lay_cash_withdrawal_time, "field 'layCashWithdrawalTime'", LinearLayout.class);
    target.tvSystemSettleTime = Utils.findRequiredViewAsType(source, R.id.tv_system_settle_time, "field 'tvSystemSettleTime'", TextView.class);
    target.laySystemSettleTime = Utils.findRequiredViewAsType(source, R.id.lay_system_settle_time, "field 'laySystemSettleTime'", LinearLayout.class);
    target.tvReceiveAccount = Utils.findRequiredViewAsType(source, R.id.tv_receive_account, "field 'tvReceiveAccount'", TextView.class);
    target.layReceiveAccount = Utils.findRequiredViewAsType(source, R.id.lay_receive_account, "field 'layReceiveAccount'", LinearLayout.class);
    target.tvEnterAccountTime = Utils.findRequiredViewAsType(source, R.id.tv_enter_account_time, "field 'tvEnterAccountTime'", TextView.class);
    target.layEnterAccountTime = Utils.findRequiredViewAsType(source, R.id.lay_enter_account_time, "field 'layEnterAccountTime'", LinearLayout.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.layRefundReason = Utils.findRequiredViewAsType(source, R.id.lay_refund_reason, "field 'layRefundReason'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.layRemark = Utils.findRequiredViewAsType(source, R.id.lay_remark, "field 'layRemark'", LinearLayout.class);
    target.tvFreezingTime = Utils.findRequiredViewAsType(source, R.id.tv_freezing_time, "field 'tvFreezingTime'", TextView.class);
    target.layFreezingTime = Utils.findRequiredViewAsType(source, R.id.lay_freezing_time, "field 'layFreezingTime'", LinearLayout.class);
    target.tvFreezingReason = Utils.findRequiredViewAsType(source, R.id.tv_freezing_reason, "field 'tvFreezingReason'", TextView.class);
    target.layFreezingReason = Utils.findRequiredViewAsType(source, R.id.lay_freezing_reason, "field 'layFreezingReason'", LinearLayout.class);
    target.layOrder = Utils.findRequiredViewAsType(source, R.id.lay_order, "field 'layOrder'", LinearLayout.class);
    target.layCashWithdrawal = Utils.findRequiredViewAsType(source, R.id.lay_cash_withdrawal, "field 'layCashWithdrawal'", LinearLayout.class);
    target.layFreezing = Utils.findRequiredViewAsType(source, R.id.lay_freezing, "field 'layFreezing'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.layRecords = Utils.findRequiredViewAsType(source, R.id.lay_records, "field 'layRecords'", LinearLayout.class);
    // Only clicks are needed here, so the view is looked up without a type check.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    copyView = view;
    // Debouncing collapses quick repeated taps into a single onViewClicked call, so rapid taps
    // copy once instead of stacking copies and toasts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear an activity that is already
    // released.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields, so an unbind that fails part way still counts as
    // done.
    this.target = null;

    // From here on every bound view field of the activity is null until a new bind.
    target.tvBillType = null;
    target.tvBillFrom = null;
    target.tvBillState = null;
    target.tvAmountType = null;
    target.tvAmount = null;
    target.tvOrderNum = null;
    target.layOrderNumber = null;
    target.tvGoods = null;
    target.layGoods = null;
    target.tvSettlementTime = null;
    target.tvSettlementState = null;
    target.laySettlementTime = null;
    target.tvTradeNum = null;
    target.layTradeNumber = null;
    target.tvCashWithdrawalTime = null;
    target.layCashWithdrawalTime = null;
    target.tvSystemSettleTime = null;
    target.laySystemSettleTime = null;
    target.tvReceiveAccount = null;
    target.layReceiveAccount = null;
    target.tvEnterAccountTime = null;
    target.layEnterAccountTime = null;
    target.tvRefundReason = null;
    target.layRefundReason = null;
    target.tvRemark = null;
    target.layRemark = null;
    target.tvFreezingTime = null;
    target.layFreezingTime = null;
    target.tvFreezingReason = null;
    target.layFreezingReason = null;
    target.layOrder = null;
    target.layCashWithdrawal = null;
    target.layFreezing = null;
    target.recyclerView = null;
    target.layRecords = null;

    // Detaching the listener stops the copy view from calling back into the activity after
    // release.
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
