/*
 * Binds the fragment's four view fields to views found by id in the inflated layout, and clears
 * them again on unbind. ButterKnife.bind in onCreateView runs the constructor, which fails if an
 * id is missing or has the wrong type.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class CustomerDetailsFollowUpFragment_ViewBinding implements Unbinder {
    private CustomerDetailsFollowUpFragment target;

    @UiThread
    public CustomerDetailsFollowUpFragment_ViewBinding(CustomerDetailsFollowUpFragment target, View source) {
        this.target = target;
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'noDataLayout'", HnErrorLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", HnSwipeRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.add_follow_up = Utils.findRequiredView(source, R.id.add_follow_up, "field 'add_follow_up'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerDetailsFollowUpFragment target = this.target;
        // A second unbind throws, which is why the fragment nulls its Unbinder after the first
        // call; clearing the fields leaves the fragment holding no views after onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.noDataLayout = null;
        target.swipeRefreshLayout = null;
        target.rvList = null;
        target.add_follow_up = null;
    }
}
