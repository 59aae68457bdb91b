/*
 * Binds the views of the order confirmation screen to fields of an OrderConfirmationActivity and
 * sends clicks on nine of them to its single onViewClicked handler, using ButterKnife's lookup and
 * cast helpers. The constructor finds each view by resource id under a source view and assigns it
 * to the activity. For clickable views it also keeps its own reference and attaches a debouncing
 * listener. unbind is called once after construction; it nulls every activity field and detaches
 * every listener, so the activity's views and this binding stop referencing each other.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.view.widget.MarqueeTipsView;
import com.meldetra.huinongbao.supply.widget.HnUIRoundLinearLayout;

public class OrderConfirmationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private OrderConfirmationActivity target;

  /**
   * Clickable views are held here as well as on the activity, so unbind can still remove their
   * listeners after the activity fields are cleared.
   */
  private View btnCopyAddressView;

  private View layHasAddressView;

  private View editLeaveMsgView;

  private View laySendTimeView;

  private View layDiscountCouponView;

  private View layMerchantCouponView;

  private View ivFreightDetailView;

  private View ivFoodStampsView;

  private View btnAddReceiveAddressView;

  @UiThread
  public OrderConfirmationActivity_ViewBinding(OrderConfirmationActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's window; this only works after the content view is set, otherwise the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmationActivity_ViewBinding(final OrderConfirmationActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast for the field, stored in this
    // binding, then given a listener.
    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, if the id is
    // absent or the view is not of the given class. A layout change that drops or retypes a view
    // therefore fails here at bind time rather than later.
    target.tvBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_buyer_name, "field 'tvBuyerName'", TextView.class);
    target.tvBuyerMobile = Utils.findRequiredViewAsType(source, R.id.tv_buyer_mobile, "field 'tvBuyerMobile'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy_address, "field 'btnCopyAddress' and method 'onViewClicked'");
    target.btnCopyAddress = Utils.castView(view, R.id.btn_copy_address, "field 'btnCopyAddress'", TextView.class);
    btnCopyAddressView = view;
    // DebouncingOnClickListener drops further clicks until a runnable it posts has run, so a quick
    // double tap reaches onViewClicked once; the handler tells the views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layNoAddress = Utils.findRequiredViewAsType(source, R.id.lay_no_address, "field 'layNoAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_has_sddress, "field 'layHasAddress' and method 'onViewClicked'");
    target.layHasAddress = Utils.castView(view, R.id.lay_has_sddress, "field 'layHasAddress'", RelativeLayout.class);
    layHasAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLinkName = Utils.findRequiredViewAsType(source, R.id.tv_link_name, "field 'tvLinkName'", TextView.class);
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    // The message EditText also routes its clicks to onViewClicked, so that handler receives this
    // id alongside the buttons and layouts.
    view = Utils.findRequiredView(source, R.id.edit_leave_msg, "field 'editLeaveMsg' and method 'onViewClicked'");
    target.editLeaveMsg = Utils.castView(view, R.id.edit_leave_msg, "field 'editLeaveMsg'", EditText.class);
    editLeaveMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    // The resource id text_amount fills the field tvAmount; the two names differ, so a search by
    // one name will not find the other.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.text_amount, "field 'tvAmount'", TextView.class);
    target.tvSendTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_send_time_value, "field 'tvSendTimeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_send_time, "field 'laySendTime' and method 'onViewClicked'");
    target.laySendTime = Utils.castView(view, R.id.lay_send_time, "field 'laySendTime'", RelativeLayout.class);
    laySendTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.layFreight = Utils.findRequiredViewAsType(source, R.id.lay_freight, "field 'layFreight'", RelativeLayout.class);
    target.tvSendGoodsTimeTag = Utils.findRequiredViewAsType(source, R.id.tv_send_goods_time_tag, "field 'tvSendGoodsTimeTag'", TextView.class);
    target.laySendGoodsTimeTag = Utils.findRequiredViewAsType(source, R.id.lay_send_goods_time_tag, "field 'laySendGoodsTimeTag'", HnUIRoundLinearLayout.class);
    target.sendTimeImg = Utils.findRequiredViewAsType(source, R.id.send_time_img, "field 'sendTimeImg'", ImageView.class);
    target.tvFoodStampsAmt = Utils.findRequiredViewAsType(source, R.id.tv_food_stamps_amt, "field 'tvFoodStampsAmt'", TextView.class);
    target.cbFoodStamps = Utils.findRequiredViewAsType(source, R.id.cb_food_stamps, "field 'cbFoodStamps'", CheckBox.class);
    target.layFoodStamps = Utils.findRequiredViewAsType(source, R.id.lay_food_stamps, "field 'layFoodStamps'", RelativeLayout.class);
    target.tvDiscountCouponTips = Utils.findRequiredViewAsType(source, R.id.tv_discount_coupon_tips, "field 'tvDiscountCouponTips'", TextView.class);
    target.tvDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.tv_discount_coupon, "field 'tvDiscountCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_discount_coupon, "field 'layDiscountCoupon' and method 'onViewClicked'");
    target.layDiscountCoupon = Utils.castView(view, R.id.lay_discount_coupon, "field 'layDiscountCoupon'", RelativeLayout.class);
    layDiscountCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMerchantCouponTips = Utils.findRequiredViewAsType(source, R.id.tv_merchant_coupon_tips, "field 'tvMerchantCouponTips'", TextView.class);
    target.tvMerchantCoupon = Utils.findRequiredViewAsType(source, R.id.tv_merchant_coupon, "field 'tvMerchantCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_merchant_coupon, "field 'layMerchantCoupon' and method 'onViewClicked'");
    target.layMerchantCoupon = Utils.castView(view, R.id.lay_merchant_coupon, "field 'layMerchantCoupon'", RelativeLayout.class);
    layMerchantCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvSpec = Utils.findRequiredViewAsType(source, R.id.rv_spec, "field 'rvSpec'", RecyclerView.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    target.ivYx = Utils.findRequiredViewAsType(source, R.id.iv_yx, "field 'ivYx'", ImageView.class);
    target.tvFreightLb = Utils.findRequiredViewAsType(source, R.id.tv_freight_lb, "field 'tvFreightLb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_freight_detail, "field 'ivFreightDetail' and method 'onViewClicked'");
    target.ivFreightDetail = Utils.castView(view, R.id.iv_freight_detail, "field 'ivFreightDetail'", ImageView.class);
    ivFreightDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_food_stamps, "field 'ivFoodStamps' and method 'onViewClicked'");
    target.ivFoodStamps = Utils.castView(view, R.id.iv_food_stamps, "field 'ivFoodStamps'", ImageView.class);
    ivFoodStampsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layTip = Utils.findRequiredViewAsType(source, R.id.lay_tip, "field 'layTip'", MarqueeTipsView.class);
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tvDiscountAmount'", TextView.class);
    target.layDiscount = Utils.findRequiredViewAsType(source, R.id.lay_discount, "field 'layDiscount'", RelativeLayout.class);
    // This view is looked up only to get a listener; no activity field receives it, so
    // btnAddReceiveAddressView is its only reference here.
    view = Utils.findRequiredView(source, R.id.btn_add_receive_address, "method 'onViewClicked'");
    btnAddReceiveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing this.target before any other work makes a second call throw
    // instead of running on views that were already cleared.
    OrderConfirmationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets those views be collected even if the activity
    // instance outlives its layout.
    target.tvBuyerName = null;
    target.tvBuyerMobile = null;
    target.tvReceiveAddress = null;
    target.btnCopyAddress = null;
    target.layNoAddress = null;
    target.layHasAddress = null;
    target.tvLinkName = null;
    target.imgProduct = null;
    target.tvProductTitle = null;
    target.tvProductPrice = null;
    target.editLeaveMsg = null;
    target.btnCommit = null;
    target.tvAmount = null;
    target.tvSendTimeValue = null;
    target.laySendTime = null;
    target.tvFreight = null;
    target.layFreight = null;
    target.tvSendGoodsTimeTag = null;
    target.laySendGoodsTimeTag = null;
    target.sendTimeImg = null;
    target.tvFoodStampsAmt = null;
    target.cbFoodStamps = null;
    target.layFoodStamps = null;
    target.tvDiscountCouponTips = null;
    target.tvDiscountCoupon = null;
    target.layDiscountCoupon = null;
    target.tvMerchantCouponTips = null;
    target.tvMerchantCoupon = null;
    target.layMerchantCoupon = null;
    target.rvSpec = null;
    target.ivShop = null;
    target.ivYx = null;
    target.tvFreightLb = null;
    target.ivFreightDetail = null;
    target.ivFoodStamps = null;
    target.layTip = null;
    target.tvDiscountAmount = null;
    target.layDiscount = null;

    // Listeners are cleared through the binding's own references because the activity fields were
    // nulled above; removing them drops the anonymous listeners that capture the final target.
    btnCopyAddressView.setOnClickListener(null);
    btnCopyAddressView = null;
    layHasAddressView.setOnClickListener(null);
    layHasAddressView = null;
    editLeaveMsgView.setOnClickListener(null);
    editLeaveMsgView = null;
    laySendTimeView.setOnClickListener(null);
    laySendTimeView = null;
    layDiscountCouponView.setOnClickListener(null);
    layDiscountCouponView = null;
    layMerchantCouponView.setOnClickListener(null);
    layMerchantCouponView = null;
    ivFreightDetailView.setOnClickListener(null);
    ivFreightDetailView = null;
    ivFoodStampsView.setOnClickListener(null);
    ivFoodStampsView = null;
    btnAddReceiveAddressView.setOnClickListener(null);
    btnAddReceiveAddressView = null;
  }
}
