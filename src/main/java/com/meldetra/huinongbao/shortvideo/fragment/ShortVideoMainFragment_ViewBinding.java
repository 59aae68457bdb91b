/*
 * Connects the home fragment to its layout: it looks up the tab strip, the pager and the toolbar
 * into fields, and wires the search, live and back views to their handlers through debouncing
 * click listeners. The click views are kept in fields so that unbind can remove their listeners as
 * well as clearing the fragment's fields.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.google.android.material.tabs.TabLayout;

public class ShortVideoMainFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ShortVideoMainFragment target;

    /**
     * Kept only so unbind can detach this view's click listener.
     */
    private View searchView;
    private View livingView;
    private View backView;

    @UiThread
    public ShortVideoMainFragment_ViewBinding(final ShortVideoMainFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
        // The quoted method name is only used in the error thrown when the view is missing.
        searchView = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        // DebouncingOnClickListener passes clicks through doClick, so rapid repeated taps are
        // filtered before the handler runs.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_front) {
                target.onViewClicked();
            }
        });
        livingView = Utils.findRequiredView(source, R.id.tv_living, "method 'onClickToLive'");
        livingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_front) {
                target.onClickToLive();
            }
        });
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_front) {
                target.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortVideoMainFragment target = this.target;
        // Throws on a second call, because the line after this check clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.vpViewpager = null;
        target.rlToolbar = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // call back into the fragment.
        searchView.setOnClickListener(null);
        searchView = null;
        livingView.setOnClickListener(null);
        livingView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
