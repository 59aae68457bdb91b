/*
 * Binds the five views of BuyOrderListContentFragment from the inflated layout and clears them
 * again on unbind. ButterKnife.bind in the fragment's onCreateView creates this binding.
 */
package com.meldetra.huinongbao.transaction.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.InterestGoodsListView;

public class BuyOrderListContentFragment_ViewBinding implements Unbinder {
  private BuyOrderListContentFragment target;

  @UiThread
  public BuyOrderListContentFragment_ViewBinding(BuyOrderListContentFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails here with the field name in
    // the message.
    target.viewList = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'viewList'", InterestGoodsListView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.tvFreightAmount = Utils.findRequiredViewAsType(source, R.id.tv_freight_amount, "field 'tvFreightAmount'", TextView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", TextView.class);
    target.layPayBottom = Utils.findRequiredViewAsType(source, R.id.lay_pay_bottom, "field 'layPayBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyOrderListContentFragment target = this.target;
    // A second unbind throws, so the fragment calls its Unbinder once and then sets it to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewList = null;
    target.tvPayAmount = null;
    target.tvFreightAmount = null;
    target.btnPay = null;
    target.layPayBottom = null;
  }
}
