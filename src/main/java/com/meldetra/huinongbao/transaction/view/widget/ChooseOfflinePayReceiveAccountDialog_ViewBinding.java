/*
 * Connects the dialog's fields and its close button to views found in an inflated layout;
 * ButterKnife.bind builds it for ChooseOfflinePayReceiveAccountDialog. The constructor assigns
 * tvTitle and rv and forwards close clicks to onViewClicked, and unbind clears these links again.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class ChooseOfflinePayReceiveAccountDialog_ViewBinding implements Unbinder {
    private ChooseOfflinePayReceiveAccountDialog target;

    private View ivCloseView;

    @UiThread
    public ChooseOfflinePayReceiveAccountDialog_ViewBinding(final ChooseOfflinePayReceiveAccountDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = view;
        // DebouncingOnClickListener drops clicks that come in fast succession, so a double tap on
        // close does not call dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseOfflinePayReceiveAccountDialog target = this.target;
        // A second call fails here, which is why the dialog nulls its unbinder after the first
        // call.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rv = null;


        // Removing the listener stops the view's reference to the click callback, which captures
        // the dialog, from outliving the binding.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
