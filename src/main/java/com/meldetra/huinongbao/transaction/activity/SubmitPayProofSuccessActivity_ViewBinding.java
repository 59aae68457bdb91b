/*
 * Connects SubmitPayProofSuccessActivity's commitTime field to its view and sends clicks on the
 * customer-service row and the commit button to onViewClicked. unbind clears the field and both
 * listeners, and it can only succeed once.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class SubmitPayProofSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind, so a repeated unbind throws.
     */
    private SubmitPayProofSuccessActivity target;

    /**
     * Kept only so unbind can detach their listeners.
     */
    private View contactServiceView;
    private View commitView;

    @UiThread
    public SubmitPayProofSuccessActivity_ViewBinding(SubmitPayProofSuccessActivity target) {
        // The decor view is searched, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitPayProofSuccessActivity_ViewBinding(final SubmitPayProofSuccessActivity target, View source) {
        this.target = target;

        target.commitTime = Utils.findRequiredViewAsType(source, R.id.commit_time, "field 'commitTime'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.lay_contact_customer_service, "method 'onViewClicked'");
        contactServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitPayProofSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commitTime = null;

        // Clearing the listeners stops the views from referencing the activity.
        contactServiceView.setOnClickListener(null);
        contactServiceView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
