/*
 * Assigns AutomaticQuotationListFragment's four view fields from the inflated root and clears them
 * again; ButterKnife.bind creates this from the fragment's onCreateView, and its unbind runs from
 * onDestroy.
 */
package com.meldetra.huinongbao.sale.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.HnErrorLayout;

public class AutomaticQuotationListFragment_ViewBinding implements Unbinder {
    private AutomaticQuotationListFragment target;

    @UiThread
    public AutomaticQuotationListFragment_ViewBinding(AutomaticQuotationListFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has the wrong
        // class, so the layout must contain all four views.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.btnAdId = Utils.findRequiredView(source, R.id.btn_ad_id, "field 'btnAdId'");
        target.hnEmptyView = Utils.findRequiredViewAsType(source, 2131298520, "field 'hnEmptyView'", HnErrorLayout.class);
        target.top_title = Utils.findRequiredView(source, R.id.top_title, "field 'top_title'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AutomaticQuotationListFragment target = this.target;
        // Clearing target before the fields makes a second unbind throw; the fragment avoids this
        // by nulling its Unbinder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.btnAdId = null;
        target.hnEmptyView = null;
        target.top_title = null;
    }
}
