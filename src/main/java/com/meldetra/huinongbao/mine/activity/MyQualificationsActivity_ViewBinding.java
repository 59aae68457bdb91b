package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.i_2;
import androidx.annotation.w0;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.c.c_2;
import butterknife.c.g_2;

import com.meldetra.huinongbao.R;

/**
 * Binds the activity's views and sends clicks on all three tabs to onClickTab.
 */
public class MyQualificationsActivity_ViewBinding implements Unbinder {
    private MyQualificationsActivity target;

    private View viewWaitToSubmit;
    private View viewChecking;
    private View viewAudited;

    /**
     * Uses the window's decor view as the root, so it finds the views only after setContentView
     * has run.
     */
    @w0
    public MyQualificationsActivity_ViewBinding(MyQualificationsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @w0
    public MyQualificationsActivity_ViewBinding(final MyQualificationsActivity target, View source) {
        this.target = target;

        View view;
        target.vpContent = g_2.c(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        target.llTab = g_2.c(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
        view = g_2.a(source, R.id.tv_wait_to_submit, "field 'tvWaitToSubmit' and method 'onClickTab'");
        target.tvWaitToSubmit = g_2.a(view, R.id.tv_wait_to_submit, "field 'tvWaitToSubmit'", CheckedTextView.class);
        // Each tab view is kept so unbind can remove its click listener.
        viewWaitToSubmit = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void doClick(View v) {
                target.onClickTab(v);
            }
        });
        view = g_2.a(source, R.id.tv_checking, "field 'tvChecking' and method 'onClickTab'");
        target.tvChecking = g_2.a(view, R.id.tv_checking, "field 'tvChecking'", CheckedTextView.class);
        viewChecking = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void doClick(View v) {
                target.onClickTab(v);
            }
        });
        view = g_2.a(source, R.id.tv_audited, "field 'tvAudited' and method 'onClickTab'");
        target.tvAudited = g_2.a(view, R.id.tv_audited, "field 'tvAudited'", CheckedTextView.class);
        viewAudited = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void doClick(View v) {
                target.onClickTab(v);
            }
        });
    }

    /**
     * Can be called once: a second call throws because target is already null. Clearing the
     * listeners drops the references these views hold back to the activity.
     */
    @Override
    @i_2
    public void unbind() {
        MyQualificationsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpContent = null;
        target.llTab = null;
        target.tvWaitToSubmit = null;
        target.tvChecking = null;
        target.tvAudited = null;

        viewWaitToSubmit.setOnClickListener(null);
        this.viewWaitToSubmit = null;
        viewChecking.setOnClickListener(null);
        this.viewChecking = null;
        viewAudited.setOnClickListener(null);
        this.viewAudited = null;
    }
}
