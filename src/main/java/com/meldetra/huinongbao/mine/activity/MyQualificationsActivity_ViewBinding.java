/*
 * Assigns MyQualificationsActivity's bound fields from views found under a root view and routes
 * clicks on the three tab views to onClickTab. The one-argument constructor uses the window's
 * decor view as the root. A missing id or a view of the wrong type fails the lookup. unbind clears
 * the fields and the tab listeners, and a second call throws IllegalStateException.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class MyQualificationsActivity_ViewBinding implements Unbinder {
    private MyQualificationsActivity target;

    /**
     * Each tab view is kept so that unbind can remove its click listener.
     */
    private View viewWaitToSubmit;
    private View viewChecking;
    private View viewAudited;

    @UiThread
    public MyQualificationsActivity_ViewBinding(MyQualificationsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyQualificationsActivity_ViewBinding(final MyQualificationsActivity target, View source) {
        this.target = target;

        View view;
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_wait_to_submit, "field 'tvWaitToSubmit' and method 'onClickTab'");
        target.tvWaitToSubmit = Utils.castView(view, R.id.tv_wait_to_submit, "field 'tvWaitToSubmit'", CheckedTextView.class);
        viewWaitToSubmit = view;
        // DebouncingOnClickListener drops clicks that arrive before the frame after an accepted
        // click, so a rapid double tap reaches onClickTab once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTab(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_checking, "field 'tvChecking' and method 'onClickTab'");
        target.tvChecking = Utils.castView(view, R.id.tv_checking, "field 'tvChecking'", CheckedTextView.class);
        viewChecking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTab(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_audited, "field 'tvAudited' and method 'onClickTab'");
        target.tvAudited = Utils.castView(view, R.id.tv_audited, "field 'tvAudited'", CheckedTextView.class);
        viewAudited = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTab(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyQualificationsActivity target = this.target;
        // target is cleared first, so any later call sees null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpContent = null;
        target.llTab = null;
        target.tvWaitToSubmit = null;
        target.tvChecking = null;
        target.tvAudited = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        viewWaitToSubmit.setOnClickListener(null);
        this.viewWaitToSubmit = null;
        viewChecking.setOnClickListener(null);
        this.viewChecking = null;
        viewAudited.setOnClickListener(null);
        this.viewAudited = null;
    }
}
