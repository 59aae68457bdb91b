/*
 * Wires the fragment's three @BindView fields to their views by id in the constructor, and
 * unbind() sets them back to null. findRequiredViewAsType fails when a view is missing or of
 * another type, and names the field in its message.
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

public class CustomerDetailsTransactionRecordFragment_ViewBinding implements Unbinder {
    private CustomerDetailsTransactionRecordFragment target;

    @UiThread
    public CustomerDetailsTransactionRecordFragment_ViewBinding(CustomerDetailsTransactionRecordFragment target, View source) {
        this.target = target;

        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'noDataLayout'", HnErrorLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", HnSwipeRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerDetailsTransactionRecordFragment target = this.target;
        if (target == null) {
            // unbind may run only once. A second call throws because target has already been
            // cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.noDataLayout = null;
        target.swipeRefreshLayout = null;
        target.rvList = null;
    }
}
