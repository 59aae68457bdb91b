/*
 * Binds the fragment's view fields to views in an inflated layout and wires one click handler,
 * then undoes both on unbind. The constructor looks up each id under the source view, checks its
 * class, and assigns it to the matching field on the fragment. The one clickable view is also kept
 * in this object, so unbind can detach its listener after the fragment's fields are cleared.
 * unbind is meant to run once after construction; a second call throws because the target
 * reference is already null.
 */
package com.meldetra.huinongbao.chat.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.meldetra.huinongbao.supply.widget.HnUIRoundLinearLayout;

public class OnlineMessageUserListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value here marks the bindings as already
     * cleared.
     */
    private OnlineMessageUserListFragment target;

    /**
     * Kept here as well as in the fragment's field, because unbind nulls that field before
     * removing the listener.
     */
    private View viewGoAllMessage;

    @UiThread
    public OnlineMessageUserListFragment_ViewBinding(final OnlineMessageUserListFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout, and the quoted string names the
        // field in that error. The AsType variants also check the view's class; imStatusBar is
        // bound as a plain View.
        target.imStatusBar = Utils.findRequiredView(source, R.id.im_statusBar, "field 'imStatusBar'");
        target.clTitleLayout = Utils.findRequiredViewAsType(source, R.id.cl_titleLayout, "field 'clTitleLayout'", ConstraintLayout.class);
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
        target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_titleLeft, "field 'tvTitleLeft'", TextView.class);
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_titleCenter, "field 'tvTitleCenter'", TextView.class);
        target.llTitleSearch = Utils.findRequiredViewAsType(source, R.id.ll_titleSearch, "field 'llTitleSearch'", HnUIRoundLinearLayout.class);
        target.tvFollowRedDot = Utils.findRequiredViewAsType(source, R.id.tv_followRedDot, "field 'tvFollowRedDot'", TextView.class);
        target.tvFollowredNum = Utils.findRequiredViewAsType(source, R.id.tv_followred_num, "field 'tvFollowredNum'", TextView.class);
        target.flFollow = Utils.findRequiredViewAsType(source, R.id.fl_follow, "field 'flFollow'", FrameLayout.class);
        target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
        target.tvImsetRedDot = Utils.findRequiredViewAsType(source, R.id.tv_imSetRedDot, "field 'tvImsetRedDot'", TextView.class);
        target.flSet = Utils.findRequiredViewAsType(source, R.id.fl_set, "field 'flSet'", FrameLayout.class);
        target.ivSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'ivSet'", ImageView.class);
        target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.userListRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'userListRecyclerView'", RecyclerView.class);
        target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvClickBack = Utils.findRequiredViewAsType(source, R.id.tv_click_back, "field 'tvClickBack'", TextView.class);
        // Looked up untyped first because this one view serves both as a field and as the target
        // of goAllMessage; castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_go_all_message, "field 'tvGoAllMessage' and method 'goAllMessage'");
        target.tvGoAllMessage = Utils.castView(view, R.id.tv_go_all_message, "field 'tvGoAllMessage'",TextView.class);
        viewGoAllMessage = view;
        // A debouncing listener drops clicks that follow each other too closely, so a quick double
        // tap does not call goAllMessage twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the final constructor parameter, not the field, which unbind sets
                // to null.
                target.goAllMessage();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first, so the nulling below still reaches the fragment after the field
        // is cleared, and a repeated call fails fast.
        OnlineMessageUserListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the destroyed view hierarchy be collected while the
        // fragment instance stays alive.
        target.imStatusBar = null;
        target.clTitleLayout = null;
        target.titleBack = null;
        target.tvTitleLeft = null;
        target.tvTitleCenter = null;
        target.llTitleSearch = null;
        target.tvFollowRedDot = null;
        target.tvFollowredNum = null;
        target.flFollow = null;
        target.ivFollow = null;
        target.tvImsetRedDot = null;
        target.flSet = null;
        target.ivSet = null;
        target.flSearch = null;
        target.ivSearch = null;
        target.scrollView = null;
        target.userListRecyclerView = null;
        target.swp = null;
        target.ivLeft = null;
        target.tvClickBack = null;
        target.tvGoAllMessage = null;

        // Removing the listener ends the anonymous class's hold on the fragment.
        viewGoAllMessage.setOnClickListener(null);
        viewGoAllMessage = null;
    }
}
