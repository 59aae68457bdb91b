/*
 * Looks up the fragment's required views in a source view tree, casts each to its expected widget
 * type and stores it in the fragment's fields, and routes back-button clicks to the fragment's
 * onViewClicked. The constructor fails if any required id is absent or the view has the wrong
 * type. unbind may run only once: it nulls every bound field and detaches the click listener, and
 * a second call throws IllegalStateException.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class ShortVideoNearbyFragment_ViewBinding implements Unbinder {
    private ShortVideoNearbyFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View backView;

    @UiThread
    public ShortVideoNearbyFragment_ViewBinding(ShortVideoNearbyFragment target, View source) {
        this.target = target;
        // The description names both the field and the click method, so an error for a missing
        // tv_back view mentions both uses.
        View view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        target.flToolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'flToolbar'", FrameLayout.class);
        target.flFragmentContent = Utils.findRequiredViewAsType(source, R.id.fl_fragment_content, "field 'flFragmentContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortVideoNearbyFragment target = this.target;
        // A null target means unbind already ran, so a repeat call fails loudly instead of doing
        // nothing.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvBack = null;
            target.tvToolbar = null;
            target.flToolbar = null;
            target.flFragmentContent = null;
            // The anonymous listener holds a reference to the fragment, so detaching it keeps the
            // view from keeping the fragment reachable.
            this.backView.setOnClickListener(null);
            this.backView = null;
        }
    }
}
