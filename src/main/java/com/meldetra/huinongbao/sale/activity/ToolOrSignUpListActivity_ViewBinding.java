/*
 * Connects the activity's recyclerView field to the view with id R.id.recyclerView and clears it
 * again. The one-argument constructor searches from the window's decor view.
 * findRequiredViewAsType fails if the id is missing or the view has another type. unbind can run
 * only once.
 */
package com.meldetra.huinongbao.sale.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class ToolOrSignUpListActivity_ViewBinding implements Unbinder {
    private ToolOrSignUpListActivity target;

    @UiThread
    public ToolOrSignUpListActivity_ViewBinding(ToolOrSignUpListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToolOrSignUpListActivity_ViewBinding(ToolOrSignUpListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToolOrSignUpListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the field, so a second unbind call hits the null check and
        // throws.
        this.target = null;

        target.recyclerView = null;
    }
}
