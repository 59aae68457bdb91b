/*
 * Connects ChooseSupplyToMassActivity to its layout: it looks up each required view by id and
 * stores it in the matching activity field, and it routes clicks on the search view to
 * onViewClicked. unbind reverses this and can succeed only once.
 */
package com.meldetra.huinongbao.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class ChooseSupplyToMassActivity_ViewBinding implements Unbinder {
    private ChooseSupplyToMassActivity target;

    /**
     * Kept so unbind can remove the click listener it installs.
     */
    private View searchView;

    @UiThread
    public ChooseSupplyToMassActivity_ViewBinding(ChooseSupplyToMassActivity target) {
        // With no source view given, lookups run against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseSupplyToMassActivity_ViewBinding(final ChooseSupplyToMassActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or has the wrong type, and the quoted text names
        // the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
        target.noDataIcon = Utils.findRequiredViewAsType(source, R.id.no_data_icon, "field 'noDataIcon'", ImageView.class);
        target.noDataTipOne = Utils.findRequiredViewAsType(source, R.id.no_data_tip_one, "field 'noDataTipOne'", TextView.class);
        target.noDataTipTwo = Utils.findRequiredViewAsType(source, R.id.no_data_tip_two, "field 'noDataTipTwo'", TextView.class);
        target.btnNoData = Utils.findRequiredViewAsType(source, R.id.btn_no_data, "field 'btnNoData'", TextView.class);
        target.layNoData = Utils.findRequiredViewAsType(source, R.id.lay_no_data, "field 'layNoData'", LinearLayout.class);
        target.keywordEt = Utils.findRequiredViewAsType(source, R.id.keyword_et, "field 'keywordEt'", EditText.class);
        searchView = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        // Clicks go through a debouncing listener before reaching onViewClicked.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseSupplyToMassActivity target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so later calls hit the check above.
        this.target = null;

        target.recyclerView = null;
        target.swp = null;
        target.noDataIcon = null;
        target.noDataTipOne = null;
        target.noDataTipTwo = null;
        target.btnNoData = null;
        target.layNoData = null;
        target.keywordEt = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
