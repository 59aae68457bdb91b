/*
 * Connects the six bound view fields of ComplaintDetailActivity to views found under a source
 * view, and clears them again on unbind. Each lookup checks that the view exists and has the
 * expected type, failing otherwise.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.OrderBottomButtonList;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class ComplaintDetailActivity_ViewBinding implements Unbinder {
    private ComplaintDetailActivity activity;

    @UiThread
    public ComplaintDetailActivity_ViewBinding(ComplaintDetailActivity activity) {
        // Without an explicit source, views are searched under the activity window's decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ComplaintDetailActivity_ViewBinding(ComplaintDetailActivity activity, View source) {
        this.activity = activity;
        activity.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        activity.hnSwipeRefreshLayout = Utils.findRequiredViewAsType(source, 2131300115, "field 'hnSwipeRefreshLayout'", HnSwipeRefreshLayout.class);
        activity.btnViewList = Utils.findRequiredViewAsType(source, R.id.btn_list, "field 'btnViewList'", OrderBottomButtonList.class);
        activity.pullImageHead = Utils.findRequiredViewAsType(source, R.id.pull_image_head, "field 'pullImageHead'", ImageView.class);
        activity.layRoot = Utils.findRequiredViewAsType(source, R.id.lay_root, "field 'layRoot'", RelativeLayout.class);
        activity.layBottomBtn = Utils.findRequiredViewAsType(source, R.id.lay_bottom_btn, "field 'layBottomBtn'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComplaintDetailActivity activity = this.activity;
        // A second unbind throws, because the first one set activity to null before clearing the
        // six fields.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activity.rvContent = null;
            activity.hnSwipeRefreshLayout = null;
            activity.btnViewList = null;
            activity.pullImageHead = null;
            activity.layRoot = null;
            activity.layBottomBtn = null;
        }
    }
}
