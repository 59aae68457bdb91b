/*
 * Wires MyVisitorDetailsActivity's view fields to the views of its layout through ButterKnife's
 * Unbinder contract, and routes clicks on four of those views back to the activity. The
 * constructor looks up each id under a source view and stores the result in the activity's field.
 * For the four clickable views it also keeps its own reference, so that unbind can later detach
 * the listeners. unbind reverses this once: it clears every activity field it filled, then removes
 * the four listeners and drops its own references. All four click handlers call the same
 * setViewOnClickListener with the clicked view, so the activity tells them apart only by that
 * view.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the bound activity plus the views that received click listeners. A non-null target also
 * marks the binding as live, and unbind checks it.
 */
public class MyVisitorDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call finds null and throws.
     */
    private MyVisitorDetailsActivity target;

    /**
     * These four references exist only so unbind can remove the listeners. The matching activity
     * fields point at the same views, but unbind nulls those fields first, before it reaches the
     * listener step.
     */
    private View imageHeadView;
    private View imView;
    private View attentionView;
    private View callView;

    /**
     * Binds against the window's decor view, so an id anywhere in the activity's window content is
     * found. It must be called after setContentView; otherwise the required lookups find nothing
     * and throw.
     */
    @UiThread
    public MyVisitorDetailsActivity_ViewBinding(MyVisitorDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root under which every id is searched. Every lookup is required: a missing id
     * throws IllegalStateException, with the description string naming the field. A view of the
     * wrong class fails the typed lookup in the same way, so a layout change that renames or
     * retypes any of these ids breaks the screen at bind time rather than later.
     */
    @UiThread
    public MyVisitorDetailsActivity_ViewBinding(final MyVisitorDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Fetched first as a plain View so that one reference can both be cast into the activity's
        // field and be kept here for listener removal.
        view = Utils.findRequiredView(source, R.id.image_head, "field 'imageHead' and method 'setViewOnClickListener'");
        target.imageHead = Utils.castView(view, R.id.image_head, "field 'imageHead'", CircleImageView.class);
        this.imageHeadView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread runs its
        // next posted task. A fast double tap therefore reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view itself. Because image_head, tv_im, tv_attention and
                // tv_call all call this one method, the activity has to branch on the view or its
                // id.
                target.setViewOnClickListener(v);
            }
        });

        // Views with no click binding are cast straight into the activity's field. The binding
        // keeps no reference of its own for them, so unbind only has to null the field.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.nameFlag = Utils.findRequiredViewAsType(source, R.id.name_flag, "field 'nameFlag'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridRecyclerView, "field 'gridView'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.tags = Utils.findRequiredViewAsType(source, R.id.flow_layout_tags, "field 'tags'", FlowTagLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.hnSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.hnRefreshLayout, "field 'hnSwipeRefreshLayout'", HnSwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_im, "field 'tv_im' and method 'setViewOnClickListener'");
        target.tv_im = Utils.castView(view, R.id.tv_im, "field 'tv_im'", TextView.class);
        this.imView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setViewOnClickListener(v);
            }
        });

        target.cl_tbLayout = Utils.findRequiredViewAsType(source, R.id.cl_tbLayout, "field 'cl_tbLayout'", CollapsingToolbarLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tv_attention' and method 'setViewOnClickListener'");
        target.tv_attention = Utils.castView(view, R.id.tv_attention, "field 'tv_attention'", TextView.class);
        this.attentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setViewOnClickListener(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_call, "field 'tv_call' and method 'setViewOnClickListener'");
        target.tv_call = Utils.castView(view, R.id.tv_call, "field 'tv_call'", TextView.class);
        this.callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setViewOnClickListener(v);
            }
        });

        target.ll_melinketext = Utils.findRequiredViewAsType(source, R.id.ll_melinketext, "field 'll_melinketext'", LinearLayout.class);
        target.ll_op = Utils.findRequiredViewAsType(source, R.id.ll_op, "field 'll_op'", LinearLayout.class);
        target.ll_showHistory = Utils.findRequiredViewAsType(source, R.id.ll_showHistory, "field 'll_showHistory'", LinearLayout.class);
        target.rel_opl = Utils.findRequiredViewAsType(source, R.id.rel_opl, "field 'rel_opl'", RelativeLayout.class);
        target.regdaysTv = Utils.findRequiredViewAsType(source, R.id.reg_days_tv, "field 'regdaysTv'", TextView.class);
        target.authenticationPeople = Utils.findRequiredViewAsType(source, R.id.authentication_people, "field 'authenticationPeople'", HnUIRoundButton.class);
        target.authenticationName = Utils.findRequiredViewAsType(source, R.id.authentication_name, "field 'authenticationName'", HnUIRoundButton.class);
        target.authenticationCompany = Utils.findRequiredViewAsType(source, R.id.authentication_company, "field 'authenticationCompany'", HnUIRoundButton.class);
        target.authenticationBuy = Utils.findRequiredViewAsType(source, R.id.authentication_buy, "field 'authenticationBuy'", HnUIRoundButton.class);
        // These four are bound as plain View rather than a concrete widget class, so the activity
        // can call only View methods on them unless it casts.
        target.cateView = Utils.findRequiredView(source, R.id.new_cate_ll, "field 'cateView'");
        target.visitorView = Utils.findRequiredView(source, R.id.new_visitor_ll, "field 'visitorView'");
        target.mVisitorTv = Utils.findRequiredViewAsType(source, R.id.visitor_number_tv, "field 'mVisitorTv'", TextView.class);
        target.mVisitorRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_visitor_recyclerView, "field 'mVisitorRecyclerView'", RecyclerView.class);
        target.showAll = Utils.findRequiredView(source, R.id.bt_show_all, "field 'showAll'");
        target.hideAll = Utils.findRequiredView(source, R.id.bt_hide_all, "field 'hideAll'");
        target.showRl = Utils.findRequiredView(source, R.id.bt_show_rl, "field 'showRl'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyVisitorDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before any field is touched, so a repeated call trips the guard above
        // even if a later step here throws.
        this.target = null;

        target.imageHead = null;
        target.tvName = null;
        target.nameFlag = null;
        target.gridView = null;
        target.tabLayout = null;
        target.tags = null;
        target.mRecyclerView = null;
        target.hnSwipeRefreshLayout = null;
        target.tv_im = null;
        target.cl_tbLayout = null;
        target.tv_attention = null;
        target.tv_call = null;
        target.ll_melinketext = null;
        target.ll_op = null;
        target.ll_showHistory = null;
        target.rel_opl = null;
        target.regdaysTv = null;
        target.authenticationPeople = null;
        target.authenticationName = null;
        target.authenticationCompany = null;
        target.authenticationBuy = null;
        target.cateView = null;
        target.visitorView = null;
        target.mVisitorTv = null;
        target.mVisitorRecyclerView = null;
        target.showAll = null;
        target.hideAll = null;
        target.showRl = null;

        // The anonymous listeners capture the activity through the final target parameter.
        // Detaching them stops these views from keeping the activity reachable after the binding
        // ends.
        this.imageHeadView.setOnClickListener(null);
        this.imageHeadView = null;
        this.imView.setOnClickListener(null);
        this.imView = null;
        this.attentionView.setOnClickListener(null);
        this.attentionView = null;
        this.callView.setOnClickListener(null);
        this.callView = null;
    }
}
