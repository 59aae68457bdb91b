/*
 * Fills HomeCategoryListFragment's annotated view fields from the inflated layout and sends clicks
 * on the search box and cart layout to its onViewClicked. The constructor fills the fields. unbind
 * sets them to null, removes both click listeners, and may run only once per binding.
 */
package com.meldetra.huinongbao.home.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class HomeCategoryListFragment_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null afterward marks the binding as cleared.
     */
    private HomeCategoryListFragment target;

    /**
     * Kept only so that unbind can remove the search box's listener; view7f0904ea does the same
     * for the cart layout.
     */
    private View view7f0904ed;
    private View view7f0904ea;

    @UiThread
    public HomeCategoryListFragment_ViewBinding(final HomeCategoryListFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from the layout, so a missing view fails
        // at bind time and not later.
        target.homeCategoryStatusBar = Utils.findRequiredView(source, R.id.home_categoryStatusBar, "field 'homeCategoryStatusBar'");
        target.llTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_titleLayout, "field 'llTitleLayout'", LinearLayout.class);
        target.tvWhiteHomeSearch = Utils.findRequiredViewAsType(source, R.id.tv_white_home_search, "field 'tvWhiteHomeSearch'", TextView.class);
        // The view is found once, cast to the field's type, and given the click listener, so the
        // field and the click target are the same object.
        view = Utils.findRequiredView(source, R.id.home_categoryTitle_search, "field 'homeCategoryTitleSearch' and method 'onViewClicked'");
        target.homeCategoryTitleSearch = Utils.castView(view, R.id.home_categoryTitle_search, "field 'homeCategoryTitleSearch'", FrameLayout.class);
        view7f0904ed = view;
        // DebouncingOnClickListener drops clicks that follow each other too quickly, so rapid taps
        // open only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.homeCategoryShoppingCartRedDot = Utils.findRequiredViewAsType(source, R.id.home_categoryShoppingCartRedDot, "field 'homeCategoryShoppingCartRedDot'", TextView.class);
        view = Utils.findRequiredView(source, R.id.home_categoryShoppingCartLayout, "field 'homeCategoryShoppingCartLayout' and method 'onViewClicked'");
        target.homeCategoryShoppingCartLayout = Utils.castView(view, R.id.home_categoryShoppingCartLayout, "field 'homeCategoryShoppingCartLayout'", FrameLayout.class);
        view7f0904ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ffHomeCategoryFagmentLayout = Utils.findRequiredViewAsType(source, R.id.ff_homeCategoryFagmentLayout, "field 'ffHomeCategoryFagmentLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCategoryListFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeCategoryStatusBar = null;
        target.llTitleLayout = null;
        target.tvWhiteHomeSearch = null;
        target.homeCategoryTitleSearch = null;
        target.homeCategoryShoppingCartRedDot = null;
        target.homeCategoryShoppingCartLayout = null;
        target.ffHomeCategoryFagmentLayout = null;

        // Removing the listeners drops the views' references back to target held by the anonymous
        // listeners.
        view7f0904ed.setOnClickListener(null);
        view7f0904ed = null;
        view7f0904ea.setOnClickListener(null);
        view7f0904ea = null;
    }
}
