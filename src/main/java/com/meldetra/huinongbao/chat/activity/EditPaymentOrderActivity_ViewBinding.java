/*
 * Connects the views of EditPaymentOrderActivity's layout to the activity's fields, and sends
 * clicks on four layouts to the activity's onViewClicked method. The constructor looks up each
 * view by id under a root view and stores it in the matching field. For the four clickable layouts
 * it keeps its own reference and installs a debouncing click listener. unbind reverses both steps:
 * it clears every activity field, then removes the four listeners, and it may run only once.
 */
package com.meldetra.huinongbao.chat.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.view.widget.StepperView;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

public class EditPaymentOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null afterwards, which is how a second unbind is
   * detected.
   */
  private EditPaymentOrderActivity target;

  /**
   * These four fields keep the views that got a click listener so unbind can detach them. lay_spec
   * has no field on the activity, so viewLaySpec is the only reference to it here.
   */
  private View viewLayChooseAddress;

  private View viewLayAddress;

  private View viewLayPayTime;

  private View viewLaySpec;

  /**
   * Binds against the activity's window decor view, so the activity's content view must already be
   * set or every required lookup fails.
   */
  @UiThread
  public EditPaymentOrderActivity_ViewBinding(EditPaymentOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPaymentOrderActivity_ViewBinding(final EditPaymentOrderActivity target, View source) {
    this.target = target;

    // Reused for each of the four clickable layouts; each one is looked up as a plain View first,
    // so the same reference serves both the field and the listener.
    View view;
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.editFreight = Utils.findRequiredViewAsType(source, R.id.edit_freight, "field 'editFreight'", EditText.class);
    target.editOther = Utils.findRequiredViewAsType(source, R.id.edit_other, "field 'editOther'", EditText.class);
    target.editPreferential = Utils.findRequiredViewAsType(source, R.id.edit_preferential, "field 'editPreferential'", EditText.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // The description names both the field and the click method, because this one view serves both
    // and a missing id affects both.
    view = Utils.findRequiredView(source, R.id.lay_choose_address, "field 'layChooseAddress' and method 'onViewClicked'");
    target.layChooseAddress = Utils.castView(view, R.id.lay_choose_address, "field 'layChooseAddress'", RelativeLayout.class);
    viewLayChooseAddress = view;
    // The ButterKnife debouncing listener drops clicks that arrive before the current click has
    // been handled, then passes the clicked view on. onViewClicked can therefore tell the four
    // layouts apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLinkMan = Utils.findRequiredViewAsType(source, R.id.tv_link_man, "field 'tvLinkMan'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Same pattern as the address chooser: stored in the field, kept locally for unbind, and
    // routed to the shared click handler.
    view = Utils.findRequiredView(source, R.id.lay_address, "field 'layAddress' and method 'onViewClicked'");
    target.layAddress = Utils.castView(view, R.id.lay_address, "field 'layAddress'", RelativeLayout.class);
    viewLayAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", HnUIRoundButton.class);
    target.stepperBuyNum = Utils.findRequiredViewAsType(source, R.id.stepper_buy_num, "field 'stepperBuyNum'", StepperView.class);
    target.arrowSpec = Utils.findRequiredViewAsType(source, R.id.arrow_spec, "field 'arrowSpec'", ImageView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.editEarnestMoney = Utils.findRequiredViewAsType(source, R.id.edit_earnest_money, "field 'editEarnestMoney'", EditText.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    // The pay-time row follows the same field-plus-listener pattern as the two address layouts
    // above.
    view = Utils.findRequiredView(source, R.id.lay_pay_time, "field 'layPayTime' and method 'onViewClicked'");
    target.layPayTime = Utils.castView(view, R.id.lay_pay_time, "field 'layPayTime'", RelativeLayout.class);
    viewLayPayTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEarnestMoney = Utils.findRequiredViewAsType(source, R.id.tv_earnest_money, "field 'tvEarnestMoney'", TextView.class);
    target.tvTailMoney = Utils.findRequiredViewAsType(source, R.id.tv_tail_money, "field 'tvTailMoney'", TextView.class);
    target.layEarnestMoneyInfo = Utils.findRequiredViewAsType(source, R.id.lay_earnest_money_info, "field 'layEarnestMoneyInfo'", LinearLayout.class);
    target.layGoodsAmt = Utils.findRequiredViewAsType(source, R.id.lay_goods_amt, "field 'layGoodsAmt'", RelativeLayout.class);
    target.tvOrderCalculateRule = Utils.findRequiredViewAsType(source, R.id.tv_order_calculate_rule, "field 'tvOrderCalculateRule'", TextView.class);
    target.tvOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_order_amt, "field 'tvOrderAmt'", TextView.class);
    target.tvDepositGuide = Utils.findRequiredViewAsType(source, R.id.tv_deposit_guide, "field 'tvDepositGuide'", TextView.class);
    target.layDepositCheck = Utils.findRequiredViewAsType(source, R.id.lay_deposit_check, "field 'layDepositCheck'", RelativeLayout.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", HnUIRoundButton.class);
    target.layBtn = Utils.findRequiredViewAsType(source, R.id.lay_btn, "field 'layBtn'", LinearLayout.class);
    // lay_spec is bound only for its click. The activity has no field for it, so nothing is cast
    // or assigned on the target.
    view = Utils.findRequiredView(source, R.id.lay_spec, "method 'onViewClicked'");
    viewLaySpec = view;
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
    // Reads the field into a local and clears the field at once, so a repeated call hits the null
    // check and throws instead of clearing twice.
    EditPaymentOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields leaves it holding no views after unbinding.
    target.ivProduct = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvPriceUnit = null;
    target.tvSpec = null;
    target.editFreight = null;
    target.editOther = null;
    target.editPreferential = null;
    target.tvAmount = null;
    target.layChooseAddress = null;
    target.tvLinkMan = null;
    target.tvAddress = null;
    target.layAddress = null;
    target.editRemark = null;
    target.btnCommit = null;
    target.stepperBuyNum = null;
    target.arrowSpec = null;
    target.cbCheck = null;
    target.editEarnestMoney = null;
    target.tvPayTime = null;
    target.layPayTime = null;
    target.tvEarnestMoney = null;
    target.tvTailMoney = null;
    target.layEarnestMoneyInfo = null;
    target.layGoodsAmt = null;
    target.tvOrderCalculateRule = null;
    target.tvOrderAmt = null;
    target.tvDepositGuide = null;
    target.layDepositCheck = null;
    target.btnShare = null;
    target.layBtn = null;

    // Removing the listeners drops the anonymous listener objects, which capture the activity.
    // Each view field is then cleared so this binding keeps no view either.
    viewLayChooseAddress.setOnClickListener(null);
    viewLayChooseAddress = null;
    viewLayAddress.setOnClickListener(null);
    viewLayAddress = null;
    viewLayPayTime.setOnClickListener(null);
    viewLayPayTime = null;
    viewLaySpec.setOnClickListener(null);
    viewLaySpec = null;
  }
}
