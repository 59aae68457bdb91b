/*
 * Binds the views of the payment order detail layout onto fields of PaymentOrderDetailActivity and
 * routes four of them to the activity's onViewClicked handler, using ButterKnife's runtime
 * helpers. The two-argument constructor does all the work: each lookup must find its id under the
 * source view, or ButterKnife throws and the screen fails to open. The views that get click
 * listeners are also kept here, so that unbind can detach those listeners. unbind must be called
 * once, after the constructor and on the UI thread; a second call throws because target has
 * already been cleared.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

public class PaymentOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value here means the bindings were
   * already released.
   */
  private PaymentOrderDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the other three
   * click fields below.
   */
  private View layChooseAddressClick;

  private View layAddressClick;

  private View ivCloseTipsClick;

  private View btnDepositGuideClick;

  @UiThread
  public PaymentOrderDetailActivity_ViewBinding(PaymentOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentOrderDetailActivity_ViewBinding(final PaymentOrderDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so one lookup serves both
    // steps.
    View view;
    // The string is used only in the exception message ButterKnife throws when the id is missing
    // or the view has a different type.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvQty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tvQty'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.tvMerchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'tvMerchant'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.layRemark = Utils.findRequiredViewAsType(source, R.id.lay_remark, "field 'layRemark'", RelativeLayout.class);
    target.tvPayAmt = Utils.findRequiredViewAsType(source, R.id.tv_pay_amt, "field 'tvPayAmt'", TextView.class);
    // Looked up untyped first so the same view can be cast into the field and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.lay_choose_address, "field 'layChooseAddress' and method 'onViewClicked'");
    target.layChooseAddress = Utils.castView(view, R.id.lay_choose_address, "field 'layChooseAddress'", RelativeLayout.class);
    layChooseAddressClick = view;
    // ButterKnife's debouncing listener ignores clicks that arrive while a previous click from any
    // debounced view is still being handled, so a double tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The activity gets the clicked view itself and must tell the four sources apart by view
        // id.
        target.onViewClicked(view);
      }
    });
    target.tvLinkMan = Utils.findRequiredViewAsType(source, R.id.tv_link_man, "field 'tvLinkMan'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_address, "field 'layAddress' and method 'onViewClicked'");
    target.layAddress = Utils.castView(view, R.id.lay_address, "field 'layAddress'", RelativeLayout.class);
    layAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.layBtn = Utils.findRequiredViewAsType(source, R.id.lay_btn, "field 'layBtn'", RelativeLayout.class);
    target.layRejectTips = Utils.findRequiredViewAsType(source, R.id.lay_reject_tips, "field 'layRejectTips'", RelativeLayout.class);
    target.tvDepositAmt = Utils.findRequiredViewAsType(source, R.id.tv_deposit_amt, "field 'tvDepositAmt'", TextView.class);
    target.tvTailPayTime = Utils.findRequiredViewAsType(source, R.id.tv_tail_pay_time, "field 'tvTailPayTime'", TextView.class);
    target.tvOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_order_amt, "field 'tvOrderAmt'", TextView.class);
    target.tvDepositMoney = Utils.findRequiredViewAsType(source, R.id.tv_deposit_money, "field 'tvDepositMoney'", TextView.class);
    target.tvTailMoney = Utils.findRequiredViewAsType(source, R.id.tv_tail_money, "field 'tvTailMoney'", TextView.class);
    target.layDeposit = Utils.findRequiredViewAsType(source, R.id.lay_deposit, "field 'layDeposit'", RelativeLayout.class);
    target.layPaymentOrder = Utils.findRequiredViewAsType(source, R.id.lay_payment_order, "field 'layPaymentOrder'", LinearLayout.class);
    target.btnReject = Utils.findRequiredViewAsType(source, R.id.btn_reject, "field 'btnReject'", HnUIRoundButton.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", HnUIRoundButton.class);
    target.layDepositTips = Utils.findRequiredViewAsType(source, R.id.lay_deposit_tips, "field 'layDepositTips'", RelativeLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    // This view gets a listener but no field on the activity, so it is reachable afterwards only
    // through the stored click field.
    view = Utils.findRequiredView(source, R.id.iv_close_tips, "method 'onViewClicked'");
    ivCloseTipsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deposit_guide, "method 'onViewClicked'");
    btnDepositGuideClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentOrderDetailActivity target = this.target;
    // A second unbind, or an unbind after a failed constructor, ends here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    // Dropping every view reference lets the view tree be collected even if the activity object
    // outlives its layout.
    target.ivProduct = null;
    target.tvTitle = null;
    target.tvQty = null;
    target.tvSpec = null;
    target.tvPrice = null;
    target.tvUnit = null;
    target.tvAmt = null;
    target.tvFreight = null;
    target.tvOther = null;
    target.tvMerchant = null;
    target.tvRemark = null;
    target.layRemark = null;
    target.tvPayAmt = null;
    target.layChooseAddress = null;
    target.tvLinkMan = null;
    target.tvAddress = null;
    target.layAddress = null;
    target.layBtn = null;
    target.layRejectTips = null;
    target.tvDepositAmt = null;
    target.tvTailPayTime = null;
    target.tvOrderAmt = null;
    target.tvDepositMoney = null;
    target.tvTailMoney = null;
    target.layDeposit = null;
    target.layPaymentOrder = null;
    target.btnReject = null;
    target.btnPay = null;
    target.layDepositTips = null;
    target.tvEndTime = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    layChooseAddressClick.setOnClickListener(null);
    layChooseAddressClick = null;
    layAddressClick.setOnClickListener(null);
    layAddressClick = null;
    ivCloseTipsClick.setOnClickListener(null);
    ivCloseTipsClick = null;
    btnDepositGuideClick.setOnClickListener(null);
    btnDepositGuideClick = null;
  }
}
