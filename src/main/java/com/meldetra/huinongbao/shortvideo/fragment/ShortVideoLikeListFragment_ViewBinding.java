/*
 * Binds the like-list fragment's recycler view, error layout and swipe-refresh layout from a root
 * view into its fields, and clears those fields again on unbind.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class ShortVideoLikeListFragment_ViewBinding implements Unbinder {
    private ShortVideoLikeListFragment target;

    @UiThread
    public ShortVideoLikeListFragment_ViewBinding(ShortVideoLikeListFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class; the quoted
        // field name only feeds that error message.
        target.rvLike = Utils.findRequiredViewAsType(source, R.id.rv_like, "field 'rvLike'", RecyclerView.class);
        target.layError = Utils.findRequiredViewAsType(source, R.id.lay_error, "field 'layError'", HnErrorLayout.class);
        target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortVideoLikeListFragment target = this.target;
        // A second unbind call fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLike = null;
        target.layError = null;
        target.swp = null;
    }
}
