/*
 * Connects the activity's recyclerView, swp and lay_no_data fields to views found by id, and nulls
 * them again on unbind.
 */
package com.meldetra.huinongbao.moments.circle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class MomentCircleMemberActivity_ViewBinding implements Unbinder {
    private MomentCircleMemberActivity target;

    @UiThread
    public MomentCircleMemberActivity_ViewBinding(MomentCircleMemberActivity target) {
        // Without an explicit root, lookup starts from the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MomentCircleMemberActivity_ViewBinding(MomentCircleMemberActivity target, View source) {
        this.target = target;
        // Each lookup requires the view to exist and, where a type is given, to be of that type;
        // the string names the field in the error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
        target.lay_no_data = Utils.findRequiredView(source, R.id.lay_no_data, "field 'lay_no_data'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MomentCircleMemberActivity target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.swp = null;
        target.lay_no_data = null;
    }
}
