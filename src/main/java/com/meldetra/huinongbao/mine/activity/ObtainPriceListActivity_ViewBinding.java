/*
 * Fills in the activity's RecyclerView and swipe-refresh fields from views found by id, and sets
 * them back to null when unbound.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class ObtainPriceListActivity_ViewBinding implements Unbinder {
    private ObtainPriceListActivity target;

    @UiThread
    public ObtainPriceListActivity_ViewBinding(ObtainPriceListActivity target) {
        // Uses the window's decor view as the root for finding the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ObtainPriceListActivity_ViewBinding(ObtainPriceListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ObtainPriceListActivity target = this.target;
        // A second unbind finds target already null and throws; each binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swp = null;
    }
}
