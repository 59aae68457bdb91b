/*
 * Binds the view pager fragment's content frame, bottom tab layout and divider line from a source
 * view tree into its fields, failing if any required id is missing. unbind clears those fields
 * once and throws if called again. No click listeners are attached here, so nothing else needs
 * releasing.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.google.android.material.tabs.TabLayout;

public class ShortVideoViewPagerFragment_ViewBinding implements Unbinder {
    private ShortVideoViewPagerFragment target;

    @UiThread
    public ShortVideoViewPagerFragment_ViewBinding(ShortVideoViewPagerFragment target, View source) {
        this.target = target;
        target.flFragmentContent = Utils.findRequiredViewAsType(source, R.id.fl_fragment_content, "field 'flFragmentContent'", FrameLayout.class);
        target.bottomTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tab_layout, "field 'bottomTabLayout'", TabLayout.class);
        // Bound as a plain View with no cast, so any widget type at view_line is accepted.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortVideoViewPagerFragment target = this.target;
        // A null target marks bindings already cleared by an earlier unbind call.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.flFragmentContent = null;
            target.bottomTabLayout = null;
            target.viewLine = null;
        }
    }
}
