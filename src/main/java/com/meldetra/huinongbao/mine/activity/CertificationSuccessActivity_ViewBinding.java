/*
 * Connects CertificationSuccessActivity to its layout. It binds the home button into the
 * activity's field and routes clicks on both the home and certification buttons to the activity's
 * onViewClicked(View). It keeps those two views so unbind() can detach their listeners and clear
 * the field.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

/**
 * @desc 认证成功
 */
public class CertificationSuccessActivity_ViewBinding implements Unbinder {
    private CertificationSuccessActivity target;

    private View toHomeView;
    private View toCertView;

    @UiThread
    public CertificationSuccessActivity_ViewBinding(CertificationSuccessActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CertificationSuccessActivity_ViewBinding(final CertificationSuccessActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.btn_to_home_id, "field 'btnToHomeId' and method 'onViewClicked'");
        target.btnToHomeId = Utils.castView(view, R.id.btn_to_home_id, "field 'btnToHomeId'", Button.class);
        toHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The certification button has no field in the activity; it is looked up only to attach
        // its listener.
        view = Utils.findRequiredView(source, R.id.btn_to_cert_id, "method 'onViewClicked'");
        toCertView = view;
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
        CertificationSuccessActivity target = this.target;
        // A second unbind() throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnToHomeId = null;

        toHomeView.setOnClickListener(null);
        toHomeView = null;

        toCertView.setOnClickListener(null);
        toCertView = null;

    }
}
