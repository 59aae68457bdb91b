package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.i_2;
import androidx.annotation.w0;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.g_2;

import com.meldetra.huinongbao.R;

/**
 * Binds the views of the supply period screen. No click listeners are set here; the activity sets
 * them itself.
 */
public class MySalesCategoryDateChoiceActivity_ViewBinding implements Unbinder {
    private MySalesCategoryDateChoiceActivity target;

    @w0
    public MySalesCategoryDateChoiceActivity_ViewBinding(MySalesCategoryDateChoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @w0
    public MySalesCategoryDateChoiceActivity_ViewBinding(MySalesCategoryDateChoiceActivity target, View source) {
        this.target = target;

        target.allYearBtn = g_2.c(source, R.id.all_year_btn, "field 'allYearBtn'", TextView.class);
        target.seasonBtn = g_2.c(source, R.id.season_btn, "field 'seasonBtn'", TextView.class);
        target.recyclerView = g_2.c(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvOk = g_2.c(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
        target.title_month = g_2.a(source, R.id.title_month, "field 'title_month'");
    }

    /**
     * Throws if called a second time, and otherwise only clears the bound fields.
     */
    @Override
    @i_2
    public void unbind() {
        MySalesCategoryDateChoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allYearBtn = null;
        target.seasonBtn = null;
        target.recyclerView = null;
        target.tvOk = null;
        target.title_month = null;
    }
}
