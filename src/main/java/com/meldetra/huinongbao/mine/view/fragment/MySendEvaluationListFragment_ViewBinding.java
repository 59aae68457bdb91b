/*
 * Connects the fragment's four view fields to views in its inflated layout, and clears them again
 * on unbind. The constructor looks up each id and fails if a view is missing or has the wrong
 * type.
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
import com.dalvetro.widget.misc.ListTopTabView;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class MySendEvaluationListFragment_ViewBinding implements Unbinder {
    private MySendEvaluationListFragment target;

    @UiThread
    public MySendEvaluationListFragment_ViewBinding(MySendEvaluationListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", ListTopTabView.class);
        target.hnErrorLayout = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'hnErrorLayout'", HnErrorLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySendEvaluationListFragment target = this.target;
        // A second unbind throws instead of running again. The fragment nulls its Unbinder after
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swp = null;
        target.tab = null;
        target.hnErrorLayout = null;
    }
}
