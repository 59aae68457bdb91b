/*
 * A ButterKnife binding that links LogViewActivity.tvLog to the R.id.tv_log view when it is built,
 * and clears it in unbind.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class LogViewActivity_ViewBinding implements Unbinder {
    private LogViewActivity target;

    @UiThread
    public LogViewActivity_ViewBinding(LogViewActivity target) {
        // When built from the activity alone, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogViewActivity_ViewBinding(LogViewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
        target.tvLog = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'tvLog'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogViewActivity target = this.target;
        // Unbind works once: a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLog = null;
    }
}
