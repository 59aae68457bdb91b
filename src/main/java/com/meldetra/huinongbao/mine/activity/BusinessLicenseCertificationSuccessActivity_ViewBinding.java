/*
 * Wires the success screen's home button to the activity. The constructors look up the button
 * under the given root view and attach a click listener that forwards the clicked view to the
 * activity's onViewClicked. A later unbind detaches that listener. Unbind may run only once,
 * because the cleared target marks a binding that has already been used.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class BusinessLicenseCertificationSuccessActivity_ViewBinding implements Unbinder {
    private BusinessLicenseCertificationSuccessActivity target;

    private View myHomeButton;

    @UiThread
    public BusinessLicenseCertificationSuccessActivity_ViewBinding(BusinessLicenseCertificationSuccessActivity target) {
        // With no root supplied, the window's decor view is searched, so the layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessLicenseCertificationSuccessActivity_ViewBinding(final BusinessLicenseCertificationSuccessActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_my_home, "method 'onViewClicked'");
        myHomeButton = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        myHomeButton.setOnClickListener(null);
        myHomeButton = null;
    }
}
