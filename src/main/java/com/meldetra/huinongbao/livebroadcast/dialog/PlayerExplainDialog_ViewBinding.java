/*
 * Finds the title TextView and RecyclerView for PlayerExplainDialog and sets them to null on
 * unbind. Passing only the dialog binds against its window decor view, so the binding must follow
 * setContentView, as it does in onCreate.
 */
package com.meldetra.huinongbao.livebroadcast.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class PlayerExplainDialog_ViewBinding implements Unbinder {
    private PlayerExplainDialog target;

    @UiThread
    public PlayerExplainDialog_ViewBinding(PlayerExplainDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayerExplainDialog_ViewBinding(PlayerExplainDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerExplainDialog target = this.target;
        // Calling unbind a second time throws, because the first call clears target; the fields
        // are nulled only after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rvRecyclerview = null;
    }
}
