/*
 * Binds the payment order history fragment's fields to views in its layout and sends clicks on the
 * tips bar and its close button to onViewClicked; unbind reverses this. Both clickable views are
 * also kept in fields here, so their listeners can be removed after the fragment's fields are
 * nulled. unbind works once; a second call throws.
 */
package com.meldetra.huinongbao.chat.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class PaymentOrderHistoryListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; its null value means the bindings were already cleared.
     */
    private PaymentOrderHistoryListFragment target;

    /**
     * Kept apart from the fragment's own fields so unbind can still reach these views to clear
     * their listeners.
     */
    private View rlAdsDeleteView;
    private View llAdsButtomView;

    @UiThread
    public PaymentOrderHistoryListFragment_ViewBinding(final PaymentOrderHistoryListFragment target, View source) {
        this.target = target;

        View view;
        target.tvAdsContentId = Utils.findRequiredViewAsType(source, R.id.tv_ads_content_id, "field 'tvAdsContentId'", TextView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        // Looked up untyped because the view is both a field and a click target; castView then
        // checks its class.
        view = Utils.findRequiredView(source, R.id.rl_ads_delete_id, "field 'rlAdsDeleteId' and method 'onViewClicked'");
        target.rlAdsDeleteId = Utils.castView(view, R.id.rl_ads_delete_id, "field 'rlAdsDeleteId'", RelativeLayout.class);
        rlAdsDeleteView = view;
        // The debouncing listener ignores closely repeated clicks. The clicked view is passed
        // through so onViewClicked can tell the two sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ads_buttom_id, "field 'llAdsButtomId' and method 'onViewClicked'");
        target.llAdsButtomId = Utils.castView(view, R.id.ll_ads_buttom_id, "field 'llAdsButtomId'", LinearLayout.class);
        llAdsButtomView = view;
        // Routes to the same method as the close button; which branch runs is decided by the
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each of these lookups throws if the id is missing or the view has a different class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
        target.noDataIcon = Utils.findRequiredViewAsType(source, R.id.no_data_icon, "field 'noDataIcon'", ImageView.class);
        target.noDataTipOne = Utils.findRequiredViewAsType(source, R.id.no_data_tip_one, "field 'noDataTipOne'", TextView.class);
        target.noDataTipTwo = Utils.findRequiredViewAsType(source, R.id.no_data_tip_two, "field 'noDataTipTwo'", TextView.class);
        target.btnNoData = Utils.findRequiredViewAsType(source, R.id.btn_no_data, "field 'btnNoData'", TextView.class);
        target.layNoData = Utils.findRequiredViewAsType(source, R.id.lay_no_data, "field 'layNoData'", LinearLayout.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentOrderHistoryListFragment target = this.target;
        // A second unbind fails here, because the first one set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the destroyed view tree be collected while the fragment lives
        // on.
        target.tvAdsContentId = null;
        target.imgRight = null;
        target.rlAdsDeleteId = null;
        target.llAdsButtomId = null;
        target.recyclerView = null;
        target.swp = null;
        target.noDataIcon = null;
        target.noDataTipOne = null;
        target.noDataTipTwo = null;
        target.btnNoData = null;
        target.layNoData = null;
        target.rlSearch = null;

        // Removing the listeners ends their anonymous classes' hold on the fragment.
        rlAdsDeleteView.setOnClickListener(null);
        rlAdsDeleteView = null;
        llAdsButtomView.setOnClickListener(null);
        llAdsButtomView = null;
    }
}
