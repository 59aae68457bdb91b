/*
 * Fills the four view fields of MyReceiveEvaluationListFragment from its inflated root and sets
 * them back to null on unbind. Unbinding works once; a second call throws IllegalStateException.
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

public class MyReceiveEvaluationListFragment_ViewBinding implements Unbinder {
    private MyReceiveEvaluationListFragment target;

    @UiThread
    public MyReceiveEvaluationListFragment_ViewBinding(MyReceiveEvaluationListFragment target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the given class, and it fails with the
        // quoted field name when the view is missing or has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, 2131299553, "field 'recyclerView'", RecyclerView.class);
        target.swp = Utils.findRequiredViewAsType(source, 2131300115, "field 'swp'", HnSwipeRefreshLayout.class);
        target.layNoData = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'layNoData'", HnErrorLayout.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", ListTopTabView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyReceiveEvaluationListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any repeated unbind call hits the exception.
        this.target = null;

        target.recyclerView = null;
        target.swp = null;
        target.layNoData = null;
        target.tab = null;
    }
}
