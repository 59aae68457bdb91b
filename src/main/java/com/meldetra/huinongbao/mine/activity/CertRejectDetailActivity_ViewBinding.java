/*
 * Binds the reject-detail activity's reason text view and routes clicks on its commit button to
 * the activity's no-argument onViewClicked. The button is held in a field only so unbind can
 * detach its listener. Unbind then nulls both the activity's field and that reference, and a
 * second unbind throws.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class CertRejectDetailActivity_ViewBinding implements Unbinder {
    private CertRejectDetailActivity target;

    private View commitButton;

    @UiThread
    public CertRejectDetailActivity_ViewBinding(CertRejectDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CertRejectDetailActivity_ViewBinding(final CertRejectDetailActivity target, View source) {
        this.target = target;

        View view;
        target.rvReasonId = Utils.findRequiredViewAsType(source, R.id.tv_reason_id, "field 'rvReasonId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
        commitButton = view;
        // The debouncing listener drops clicks that arrive before the previous one has been
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CertRejectDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvReasonId = null;

        commitButton.setOnClickListener(null);
        commitButton = null;
    }
}
