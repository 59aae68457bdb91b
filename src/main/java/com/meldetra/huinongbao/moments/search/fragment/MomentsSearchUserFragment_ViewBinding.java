/*
 * Connects the fragment's three annotated view fields to views inside its inflated root view and
 * nulls them again on unbind. Calling unbind twice throws, which is why the fragment nulls its
 * unbinder in onDestroy.
 */
package com.meldetra.huinongbao.moments.search.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class MomentsSearchUserFragment_ViewBinding implements Unbinder {
    private MomentsSearchUserFragment target;

    @UiThread
    public MomentsSearchUserFragment_ViewBinding(MomentsSearchUserFragment target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is missing from the view tree or
        // the view is of another type.
        target.mRcView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRcView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", HnSwipeRefreshLayout.class);
        target.layNoData = Utils.findRequiredViewAsType(source, R.id.layNoData, "field 'layNoData'", HnErrorLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MomentsSearchUserFragment target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcView = null;
        target.mRefreshLayout = null;
        target.layNoData = null;
    }
}
