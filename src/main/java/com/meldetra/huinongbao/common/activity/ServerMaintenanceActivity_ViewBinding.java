/*
 * Connects ServerMaintenanceActivity's annotated fields and close handler. The constructor finds
 * the time text and content layout under the source view, and wires a debounced click on the close
 * icon to close(). unbind clears those fields and the listener, and throws if it is called a
 * second time.
 */
package com.meldetra.huinongbao.common.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class ServerMaintenanceActivity_ViewBinding implements Unbinder {

    private ServerMaintenanceActivity target;

    /**
     * Kept so unbind can detach its click listener.
     */
    private View viewClose;

    @UiThread
    public ServerMaintenanceActivity_ViewBinding(ServerMaintenanceActivity activity) {
        // Searches from the window decor view, so the content view must already be set, as
        // onCreate does before binding.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ServerMaintenanceActivity_ViewBinding(final ServerMaintenanceActivity target, View source) {
        this.target = target;

        target.tvTimeInfo = Utils.findRequiredViewAsType(source, R.id.tv_time_info, "field 'tvTimeInfo'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        viewClose = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
        viewClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServerMaintenanceActivity target = this.target;
        // A null target marks an earlier unbind, so a repeat call fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTimeInfo = null;
        target.llContent = null;

        // The listener is removed so the close icon no longer holds a callback that captures the
        // activity.
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
