/*
 * Connects FastModifyPriceActivity's bound fields to views found under a source view and forwards
 * taps on the save button to save through a debouncing listener. unbind reverses this once: it
 * clears the fields and the listener, and a second call throws IllegalStateException.
 */
package com.meldetra.huinongbao.supply.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class FastModifyPriceActivity_ViewBinding implements Unbinder {
    private FastModifyPriceActivity target;

    private View buttonView;

    @UiThread
    public FastModifyPriceActivity_ViewBinding(FastModifyPriceActivity target) {
        // Uses the window's decor view as the root, so every bound id must exist in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FastModifyPriceActivity_ViewBinding(final FastModifyPriceActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'save'");
        target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
        // Kept so unbind can remove the click listener later.
        buttonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
        target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", RelativeLayout.class);
        target.rvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerview'", RecyclerView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        FastModifyPriceActivity target = this.target;
        // A null target means the bindings have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvButton = null;
        target.llButton = null;
        target.rvRecyclerview = null;

        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
