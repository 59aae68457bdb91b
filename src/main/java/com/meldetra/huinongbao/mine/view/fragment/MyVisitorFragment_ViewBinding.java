/*
 * Connects MyVisitorFragment's fields to views in its layout and sends clicks on eight of those
 * views to its single onViewClicked method. The constructor fails at once through Utils if a
 * required id is missing or a view has the wrong type. Each clickable view is also kept here so
 * that unbind can remove its listener. unbind then nulls every bound field and may run only once.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

public class MyVisitorFragment_ViewBinding implements Unbinder {
    private MyVisitorFragment target;

    /**
     * These references are held only so unbind can detach the click listeners. iv_tip and
     * tv_more_filter have no fragment field, so these are the only references this class keeps to
     * them.
     */
    private View rlLineView;
    private View rlImportView;
    private View loginFilterView;
    private View timeFilterView;
    private View importFilterView;
    private View tvRulesView;
    private View ivTipView;
    private View tvMoreFilterView;

    @UiThread
    public MyVisitorFragment_ViewBinding(final MyVisitorFragment target, View source) {
        this.target = target;

        target.today_num_visitor = Utils.findRequiredViewAsType(source, R.id.today_num_visitor, "field 'today_num_visitor'", TextView.class);
        // The _ll containers are bound as plain Views, with no cast, because they are only looked
        // up and never treated as a specific type.
        target.yesterday_num_visitor_ll = Utils.findRequiredView(source, R.id.yesterday_num_visitor_ll, "field 'yesterday_num_visitor_ll'");
        target.month_num_visitor_ll = Utils.findRequiredView(source, R.id.month_num_visitor_ll, "field 'month_num_visitor_ll'");
        target.yesterday_num_visitor = Utils.findRequiredViewAsType(source, R.id.yesterday_num_visitor, "field 'yesterday_num_visitor'", TextView.class);
        target.month_num_visitor = Utils.findRequiredViewAsType(source, R.id.month_num_visitor, "field 'month_num_visitor'", TextView.class);
        target.rvVisitor = Utils.findRequiredViewAsType(source, R.id.rv_visitor, "field 'rvVisitor'", RecyclerView.class);
        target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
        target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
        target.top_line = Utils.findRequiredView(source, R.id.top_line, "field 'top_line'");
        // The same local is reused for each clickable lookup. Each description names both the
        // field and the method, so a failed lookup's message shows which binding failed.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_line, "field 'rl_line' and method 'onViewClicked'");
        target.rl_line = view;
        rlLineView = view;
        // Forwards debounced clicks to onViewClicked with the clicked view, so the fragment must
        // branch on the view's id to tell the eight sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.select_ll = Utils.findRequiredView(source, R.id.select_ll, "field 'select_ll'");
        view = Utils.findRequiredView(source, R.id.rl_import, "field 'rl_import' and method 'onViewClicked'");
        target.rl_import = view;
        rlImportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_filter_tv, "field 'loginFilter' and method 'onViewClicked'");
        // The view is looked up once and then cast, so the same instance serves as both the
        // TextView field and the listener owner kept for unbind.
        target.loginFilter = Utils.castView(view, R.id.login_filter_tv, "field 'loginFilter'", TextView.class);
        loginFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_filter_tv, "field 'time_filter_tv' and method 'onViewClicked'");
        target.time_filter_tv = Utils.castView(view, R.id.time_filter_tv, "field 'time_filter_tv'", TextView.class);
        timeFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_import_filter, "field 'importFilter' and method 'onViewClicked'");
        target.importFilter = Utils.castView(view, R.id.tv_import_filter, "field 'importFilter'", TextView.class);
        importFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.importRv = Utils.findRequiredViewAsType(source, R.id.import_rv, "field 'importRv'", RecyclerView.class);
        target.importTv = Utils.findRequiredViewAsType(source, R.id.tv_import, "field 'importTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_rules, "field 'tv_rules' and method 'onViewClicked'");
        target.tv_rules = Utils.castView(view, R.id.tv_rules, "field 'tv_rules'", TextView.class);
        tvRulesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        // This view is bound only for its click, and the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_tip, "method 'onViewClicked'");
        ivTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_filter, "method 'onViewClicked'");
        tvMoreFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * target is cleared before any field is touched, so a second call throws before anything
     * changes.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyVisitorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.today_num_visitor = null;
        target.yesterday_num_visitor_ll = null;
        target.month_num_visitor_ll = null;
        target.yesterday_num_visitor = null;
        target.month_num_visitor = null;
        target.rvVisitor = null;
        target.swp = null;
        target.appbar_layout = null;
        target.top_line = null;
        target.rl_line = null;
        target.select_ll = null;
        target.rl_import = null;
        target.loginFilter = null;
        target.time_filter_tv = null;
        target.importFilter = null;
        target.importRv = null;
        target.importTv = null;
        target.tv_rules = null;
        target.coordinatorLayout = null;

        // Removing the listeners stops these views from holding callbacks into the fragment after
        // it has been unbound.
        rlLineView.setOnClickListener(null);
        rlLineView = null;
        rlImportView.setOnClickListener(null);
        rlImportView = null;
        loginFilterView.setOnClickListener(null);
        loginFilterView = null;
        timeFilterView.setOnClickListener(null);
        timeFilterView = null;
        importFilterView.setOnClickListener(null);
        importFilterView = null;
        tvRulesView.setOnClickListener(null);
        tvRulesView = null;
        ivTipView.setOnClickListener(null);
        ivTipView = null;
        tvMoreFilterView.setOnClickListener(null);
        tvMoreFilterView = null;
    }
}
