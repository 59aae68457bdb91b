/*
 * Connects CertificationResultFragment's view fields to an inflated layout and sends reset button
 * clicks to resetCertification. The constructor looks up each required view by id and assigns it
 * to the target, and unbind clears those fields and the click listener; unbind may run only once.
 */
package com.meldetra.huinongbao.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class CertificationResultFragment_ViewBinding implements Unbinder {
    private CertificationResultFragment target;
    private View viewButtonReset;

    @UiThread
    public CertificationResultFragment_ViewBinding(final CertificationResultFragment target, View source) {
        this.target = target;

        View view;
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        // findRequiredView throws if the id is not in the layout, and the description string names
        // the field and the method for that error.
        view = Utils.findRequiredView(source, R.id.button_reset, "field 'buttonReset' and method 'resetCertification'");
        target.buttonReset = Utils.castView(view, R.id.button_reset, "field 'buttonReset'", Button.class);
        viewButtonReset = view;
        // The debouncing listener drops a repeated click that comes right after the first one, so
        // a quick double tap does not run resetCertification twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetCertification();
            }
        });
        target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CertificationResultFragment target = this.target;
        // target is cleared on the first call, so any second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReason = null;
        target.buttonReset = null;
        target.tv_remind = null;

        // Removing the listener stops the button from still holding a reference to the fragment.
        viewButtonReset.setOnClickListener(null);
        viewButtonReset = null;
    }
}
