/*
 * Binds LiveMoreDialog's RecyclerView field from the inflated sheet view and clears it again on
 * unbind. The dialog creates this binding through ButterKnife.bind in onCreateView and releases it
 * in onDestroyView.
 */
package com.meldetra.huinongbao.livebroadcast.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class LiveMoreDialog_ViewBinding implements Unbinder {
    private LiveMoreDialog target;

    @UiThread
    public LiveMoreDialog_ViewBinding(LiveMoreDialog target, View source) {
        this.target = target;

        target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveMoreDialog target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRecyclerView = null;
    }
}
