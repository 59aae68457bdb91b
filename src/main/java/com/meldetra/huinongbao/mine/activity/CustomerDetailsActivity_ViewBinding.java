/*
 * Connects CustomerDetailsActivity to its layout. It looks up the required views by id, stores
 * them in the activity's fields, and routes taps on the call, chat and group buttons to
 * onViewClicked through debouncing listeners. The clickable views are also kept here, so unbind
 * can detach their listeners and clear every field it set.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.tablayout.SlidingTabLayout;

public class CustomerDetailsActivity_ViewBinding implements Unbinder {
    private CustomerDetailsActivity target;

    private View callView;
    private View imView;
    private View groupView;

    @UiThread
    public CustomerDetailsActivity_ViewBinding(CustomerDetailsActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the activity's
        // whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerDetailsActivity_ViewBinding(final CustomerDetailsActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with the quoted description when an id is missing or has the
        // wrong type, so the layout must contain all of these views.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onViewClicked'");
        target.btnCall = view;
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_IM, "field 'btnIM' and method 'onViewClicked'");
        target.btnIM = view;
        imView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'mTvGroup'", TextView.class);
        // The group button has no field in the activity, only its click handler, so only the local
        // groupView holds it.
        view = Utils.findRequiredView(source, R.id.btn_group, "method 'onViewClicked'");
        groupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerDetailsActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tabLayout = null;
        target.mViewPager = null;
        target.btnCall = null;
        target.btnIM = null;
        target.mTvGroup = null;


        // Removing the listeners stops the views from holding the activity through their click
        // callbacks.
        callView.setOnClickListener(null);
        callView = null;
        imView.setOnClickListener(null);
        imView = null;
        groupView.setOnClickListener(null);
        groupView = null;

    }
}
