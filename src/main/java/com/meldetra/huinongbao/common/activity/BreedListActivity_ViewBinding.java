/*
 * Fills BreedListActivity's grid and button-row fields from a root view and clears them on unbind.
 * Each lookup is a required one, so a missing id or a view of the wrong type fails at bind time.
 * Calling unbind twice throws.
 */
package com.meldetra.huinongbao.common.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.misc.WrappedGridView;

public class BreedListActivity_ViewBinding implements Unbinder {
    private BreedListActivity target;

    @UiThread
    public BreedListActivity_ViewBinding(BreedListActivity target) {
        // With only the activity given, its window's decor view is the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BreedListActivity_ViewBinding(BreedListActivity target,
                                         View source) {
        this.target = target;

        target.mGridViewBreed = Utils.findRequiredViewAsType(source, R.id.breed_gridview, "field 'mGridViewBreed'", WrappedGridView.class);
        target.btnNoLimitBreedId = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'btnNoLimitBreedId'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BreedListActivity target = this.target;
        // The target is cleared first, so a second call fails here instead of running the field
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGridViewBreed = null;
        target.btnNoLimitBreedId = null;
    }
}
