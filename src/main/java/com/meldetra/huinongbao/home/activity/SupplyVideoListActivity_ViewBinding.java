/*
 * Binds SupplyVideoListActivity's views from a root view. It finds the pager list and the close
 * button, and routes debounced clicks on the button to onViewClicked. unbind clears the fields and
 * the listener, and may run only once.
 */
package com.meldetra.huinongbao.home.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class SupplyVideoListActivity_ViewBinding implements Unbinder
{
    private SupplyVideoListActivity target;

    /**
     * Close button kept so unbind can detach its click listener.
     */
    private View view7f090540;

    @UiThread
    public SupplyVideoListActivity_ViewBinding(SupplyVideoListActivity target)
    {
        // Uses the activity window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupplyVideoListActivity_ViewBinding(final SupplyVideoListActivity target, View source)
    {
        this.target = target;

        View view;
        // Missing views throw, and the quoted text names the field in the error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.im_closeVideo, "field 'imCloseVideo' and method 'onViewClicked'");
        target.imCloseVideo = Utils.castView(view, R.id.im_closeVideo, "field 'imCloseVideo'", ImageView.class);
        view7f090540 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        SupplyVideoListActivity target = this.target;
        // A second unbind throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.imCloseVideo = null;

        view7f090540.setOnClickListener(null);
        view7f090540 = null;
    }
}
