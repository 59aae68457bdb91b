/*
 * Assigns TranspondProductChangePicActivity's grid and commit button fields from views found by
 * id, and clears them once in unbind.
 */
package com.meldetra.huinongbao.supply.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class TranspondProductChangePicActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a second unbind then throws.
     */
    private TranspondProductChangePicActivity target;

    @UiThread
    public TranspondProductChangePicActivity_ViewBinding(TranspondProductChangePicActivity target) {
        // Looks views up under the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TranspondProductChangePicActivity_ViewBinding(TranspondProductChangePicActivity target, View source) {
        this.target = target;

        // Both lookups throw if the id is missing or the view is of a different type, and the
        // string names the field in that error.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TranspondProductChangePicActivity target = this.target;
        // Guards against a second unbind after the fields are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.btnCommit = null;
    }
}
