/*
 * Binds the fragment's view fields to views in its inflated layout, looked up by id, and clears
 * them again afterwards. The constructor resolves each id with findRequiredViewAsType, so a
 * missing view or one of the wrong type fails at bind time instead of later. unbind nulls the same
 * eight fields and the stored target, and the nulled target is how a second call gets detected.
 */
package com.meldetra.huinongbao.chat.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class IMOrderHistoryFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings are already cleared.
     */
    private IMOrderHistoryFragment target;

    @UiThread
    public IMOrderHistoryFragment_ViewBinding(IMOrderHistoryFragment target, View source) {
        this.target = target;

        target.rlCollection = Utils.findRequiredViewAsType(source, R.id.rl_collection, "field 'rlCollection'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", HnSwipeRefreshLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.noDataIcon = Utils.findRequiredViewAsType(source, R.id.no_data_icon, "field 'noDataIcon'", ImageView.class);
        target.noDataTipOne = Utils.findRequiredViewAsType(source, R.id.no_data_tip_one, "field 'noDataTipOne'", TextView.class);
        target.noDataTipTwo = Utils.findRequiredViewAsType(source, R.id.no_data_tip_two, "field 'noDataTipTwo'", TextView.class);
        target.btnNoData = Utils.findRequiredViewAsType(source, R.id.btn_no_data, "field 'btnNoData'", TextView.class);
        target.layNoData = Utils.findRequiredViewAsType(source, R.id.lay_no_data, "field 'layNoData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IMOrderHistoryFragment target = this.target;
        // A second unbind throws, which is why the fragment drops its Unbinder after the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the bindings count as released even if a later
        // step fails.
        this.target = null;

        target.rlCollection = null;
        target.swipeRefreshLayout = null;
        target.llContent = null;
        target.noDataIcon = null;
        target.noDataTipOne = null;
        target.noDataTipTwo = null;
        target.btnNoData = null;
        target.layNoData = null;
    }
}
