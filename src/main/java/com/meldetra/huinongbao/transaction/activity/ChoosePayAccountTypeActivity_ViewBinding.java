/*
 * Connects the four account-type rows of ChoosePayAccountTypeActivity to its click methods and
 * removes those connections on unbind. The constructor looks up each row in the source view,
 * failing if one is missing, and keeps it so unbind can clear its listener later. Each tap goes
 * through a DebouncingOnClickListener to the matching activity method.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class ChoosePayAccountTypeActivity_ViewBinding implements Unbinder {
    private ChoosePayAccountTypeActivity target;

    private View aliPayView;
    private View wechatPayView;
    private View personAccountView;
    private View companyAccountView;

    @UiThread
    public ChoosePayAccountTypeActivity_ViewBinding(ChoosePayAccountTypeActivity target) {
        // The one-argument form searches the whole window decor view, so the activity's layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoosePayAccountTypeActivity_ViewBinding(final ChoosePayAccountTypeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and its error message names the method that
        // needed the view.
        view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'aliPayType'");
        aliPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.aliPayType();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wecaht_pay, "method 'wechatPay'");
        wechatPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.wechatPay();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bank_person_account, "method 'personAccount'");
        personAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.personAccount();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bank_company_account, "method 'companyAccount'");
        companyAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.companyAccount();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoosePayAccountTypeActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners are removed and the references dropped so the rows no longer point back at the
        // activity.
        aliPayView.setOnClickListener(null);
        aliPayView = null;
        wechatPayView.setOnClickListener(null);
        wechatPayView = null;
        personAccountView.setOnClickListener(null);
        personAccountView = null;
        companyAccountView.setOnClickListener(null);
        companyAccountView = null;
    }
}
