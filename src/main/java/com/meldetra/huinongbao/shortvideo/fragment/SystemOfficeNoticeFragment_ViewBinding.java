/*
 * Connects SystemOfficeNoticeFragment to its inflated layout. The constructor looks up the toolbar
 * and the WebView container, and throws if either is missing or of the wrong type. It also
 * attaches a debounced click listener that calls backOver. unbind reverses all of this.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class SystemOfficeNoticeFragment_ViewBinding implements Unbinder {
    private SystemOfficeNoticeFragment target;

    private View view2131297881;

    @UiThread
    public SystemOfficeNoticeFragment_ViewBinding(final SystemOfficeNoticeFragment target, View source) {
        this.target = target;

        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.flWebviewContent = Utils.findRequiredViewAsType(source, R.id.fl_webview_content, "field 'flWebviewContent'", FrameLayout.class);
        view2131297881 = Utils.findRequiredView(source, 2131297881, "method 'backOver'");
        view2131297881.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backOver();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemOfficeNoticeFragment target = this.target;
        // A second unbind call fails here, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar = null;
        target.flWebviewContent = null;

        // The clicked view is kept in a field so its listener can be cleared here, and it no
        // longer keeps the fragment reachable.
        view2131297881.setOnClickListener(null);
        view2131297881 = null;
    }
}
