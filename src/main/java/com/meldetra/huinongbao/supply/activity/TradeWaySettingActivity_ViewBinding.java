/*
 * Connects TradeWaySettingActivity's annotated fields and click methods to its views. The
 * constructor looks up the detail row, the list and the release button by id, assigns them to the
 * activity's fields, and attaches debouncing listeners that call viewDetail and onClickRelease.
 * unbind clears the fields and detaches both listeners, and it can run only once per binding.
 */
package com.meldetra.huinongbao.supply.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class TradeWaySettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is the guard that rejects a second unbind.
     */
    private TradeWaySettingActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners after the activity
     * fields are cleared.
     */
    private View viewDetailView;

    private View releaseView;

    @UiThread
    public TradeWaySettingActivity_ViewBinding(TradeWaySettingActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TradeWaySettingActivity_ViewBinding(final TradeWaySettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.ll_view_detail, "field 'llViewDetail' and method 'viewDetail'");
        target.llViewDetail = Utils.castView(view, R.id.ll_view_detail, "field 'llViewDetail'", LinearLayout.class);
        viewDetailView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a double tap runs viewDetail once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewDetail();
            }
        });
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        // The same local view variable is reused for the second clickable view after the first has
        // been stored in viewDetailView.
        view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onClickRelease'");
        target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
        releaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRelease();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TradeWaySettingActivity target = this.target;
        // A second unbind throws instead of silently clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llViewDetail = null;
        target.rvContent = null;
        target.tvRelease = null;

        // Removing the listeners breaks the views' references to the anonymous listeners, which
        // capture the activity.
        viewDetailView.setOnClickListener(null);
        viewDetailView = null;
        releaseView.setOnClickListener(null);
        releaseView = null;
    }
}
