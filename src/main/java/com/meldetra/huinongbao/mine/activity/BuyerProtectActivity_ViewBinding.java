/*
 * Fills the buyer protection activity's grid, list and rule-link fields from its layout, and
 * clears them again on unbind. No click listeners are attached here; the activity sets its own
 * after binding.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class BuyerProtectActivity_ViewBinding implements Unbinder {
    private BuyerProtectActivity target;

    @UiThread
    public BuyerProtectActivity_ViewBinding(BuyerProtectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyerProtectActivity_ViewBinding(BuyerProtectActivity target, View source) {
        this.target = target;


        // Each lookup throws if the id is absent from the source view, naming the field in the
        // message, so a layout missing any of these three views fails at bind time.
        target.basicServiceGV = Utils.findRequiredViewAsType(source, R.id.gv_basic_service, "field 'basicServiceGV'", GridView.class);

        target.optionServiceLV = Utils.findRequiredViewAsType(source, R.id.lv_option_service, "field 'optionServiceLV'", ListView.class);

        target.buyerProtectRule = Utils.findRequiredView(source, R.id.buyer_protect_rule, "field 'buyerProtectRule'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyerProtectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;



        target.basicServiceGV = null;

        target.optionServiceLV = null;

        target.buyerProtectRule = null;


    }
}
