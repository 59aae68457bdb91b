/*
 * Looks up IntentCustomerFragment's view fields by id in the source view and assigns them. It
 * routes clicks on the tip and quote-price images to the fragment's onViewClicked through
 * debouncing listeners. unbind clears those fields and listeners, and can succeed only once per
 * binding.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class IntentCustomerFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private IntentCustomerFragment target;

    /**
     * The clicked views are kept so unbind can remove their listeners.
     */
    private View ivTipView;

    private View ivQuotePriceView;


    @UiThread
    public IntentCustomerFragment_ViewBinding(final IntentCustomerFragment target, View source) {
        this.target = target;


        // Fails when the id is missing from the source or the view has the wrong type.
        target.layNoDataImage = Utils.findRequiredViewAsType(source, R.id.lay_noDataImage, "field 'layNoDataImage'", ImageView.class);


        target.rvIntentVisitor = Utils.findRequiredViewAsType(source, R.id.rv_intent_visitor, "field 'rvIntentVisitor'", RecyclerView.class);


        target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);

        View view = Utils.findRequiredView(source, R.id.iv_tip, "field 'ivTip' and method 'onViewClicked'");

        target.ivTip = Utils.castView(view, R.id.iv_tip, "field 'ivTip'", ImageView.class);
        ivTipView = view;
        // The debouncing listener drops clicks that follow another click too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }


        });

        View view_ = Utils.findRequiredView(source, R.id.iv_quote_price, "field 'ivQuotePrice' and method 'onViewClicked'");

        target.ivQuotePrice = Utils.castView(view_, R.id.iv_quote_price, "field 'ivQuotePrice'", ImageView.class);
        ivQuotePriceView = view_;
        view_.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }


        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IntentCustomerFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;


        target.layNoDataImage = null;


        target.rvIntentVisitor = null;


        target.swp = null;


        target.ivTip = null;


        target.ivQuotePrice = null;


        // The click listeners are removed so the views no longer hold a path back to the fragment.
        ivTipView.setOnClickListener(null);
        ivTipView = null;

        ivQuotePriceView.setOnClickListener(null);
        ivQuotePriceView = null;


    }
}
