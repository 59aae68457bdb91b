/*
 * Binds the fragment's list and commit button from the inflated view, failing if either is
 * missing. unbind nulls both fields and releases the target, so a second call throws.
 */
package com.meldetra.huinongbao.transaction.view.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class DetailedEditOrderPriceFragment_ViewBinding implements Unbinder {
    private DetailedEditOrderPriceFragment target;

    @UiThread
    public DetailedEditOrderPriceFragment_ViewBinding(DetailedEditOrderPriceFragment target, View source) {
        this.target = target;
        target.rvSpec = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvSpec'", RecyclerView.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailedEditOrderPriceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated call hits the IllegalStateException above.
        this.target = null;
        target.rvSpec = null;
        target.btnCommit = null;
    }
}
