/*
 * Assigns MineFragment's list, pull-image header and refresh layout fields by looking up their ids
 * in the source view, and sets them to null again in unbind. It attaches no click handlers.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.InterestGoodsListView;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and that null is the check against a second unbind.
     */
    private MineFragment target;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;
        // Each lookup fails when its id is missing or the view has the wrong type.
        target.viewList = Utils.findRequiredViewAsType(source,
                R.id.view_list, "field 'viewList'", InterestGoodsListView.class);

        target.pullImageHead = Utils.findRequiredViewAsType(source,
                R.id.pull_image_head, "field 'pullImageHead'", ImageView.class);

        target.hnSwipeRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.swp, "field 'hnSwipeRefreshLayout'", HnSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // Calling unbind again after the bindings are cleared throws an IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.viewList = null;
        target.pullImageHead = null;
        target.hnSwipeRefreshLayout = null;
    }

}
