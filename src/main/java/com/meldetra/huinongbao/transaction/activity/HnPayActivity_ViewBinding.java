/*
 * Connects HnPayActivity's eight annotated view fields to the views found by id under a root view,
 * and clears them on unbind. ButterKnife.bind in onCreate creates it, and onDestroy calls unbind.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class HnPayActivity_ViewBinding implements Unbinder {
    private HnPayActivity target;

    @UiThread
    public HnPayActivity_ViewBinding(HnPayActivity target) {
        // Searches from the window's decor view, so the content view must already be set;
        // HnPayActivity calls setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnPayActivity_ViewBinding(HnPayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or has another view type, so a
        // layout lacking any of these views fails at bind time.
        target.tvTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_trade_amt, "field 'tvTradeAmt'", TextView.class);
        target.tvOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_order_amt, "field 'tvOrderAmt'", TextView.class);
        target.tvTradeFee = Utils.findRequiredViewAsType(source, R.id.tv_trade_fee, "field 'tvTradeFee'", TextView.class);
        target.layTradeFee = Utils.findRequiredViewAsType(source, R.id.lay_trade_fee, "field 'layTradeFee'", RelativeLayout.class);
        target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
        target.rvPayType = Utils.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'rvPayType'", RecyclerView.class);
        target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", TextView.class);
        target.tvOrderCodeLb = Utils.findRequiredViewAsType(source, R.id.tv_order_code_lb, "field 'tvOrderCodeLb'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnPayActivity target = this.target;
        // A second unbind throws. Otherwise target is cleared first, then every field is set to
        // null so the activity keeps no views after it is destroyed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTradeAmt = null;
        target.tvOrderAmt = null;
        target.tvTradeFee = null;
        target.layTradeFee = null;
        target.tvOrderCode = null;
        target.rvPayType = null;
        target.btnPay = null;
        target.tvOrderCodeLb = null;
    }
}
