/*
 * Assigns MySalesCategoryDateChoiceActivity's five view fields from a root view, which is the
 * window's decor view in the one-argument constructor, and sets them to null in unbind. unbind
 * throws IllegalStateException if called a second time. No click listeners are attached here,
 * because the activity sets its own in initData. Each lookup fails when the id is missing or the
 * view has the wrong type.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class MySalesCategoryDateChoiceActivity_ViewBinding implements Unbinder {
    private MySalesCategoryDateChoiceActivity target;

    @UiThread
    public MySalesCategoryDateChoiceActivity_ViewBinding(MySalesCategoryDateChoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySalesCategoryDateChoiceActivity_ViewBinding(MySalesCategoryDateChoiceActivity target, View source) {
        this.target = target;

        target.allYearBtn = Utils.findRequiredViewAsType(source, R.id.all_year_btn, "field 'allYearBtn'", TextView.class);
        target.seasonBtn = Utils.findRequiredViewAsType(source, R.id.season_btn, "field 'seasonBtn'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
        // Bound as a plain View with no cast, since only its visibility is changed.
        target.title_month = Utils.findRequiredView(source, R.id.title_month, "field 'title_month'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MySalesCategoryDateChoiceActivity target = this.target;
        // target is cleared before the fields, so a repeated call is detected and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allYearBtn = null;
        target.seasonBtn = null;
        target.recyclerView = null;
        target.tvOk = null;
        target.title_month = null;
    }
}
