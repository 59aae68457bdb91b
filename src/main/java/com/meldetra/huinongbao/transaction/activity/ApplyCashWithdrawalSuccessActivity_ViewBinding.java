/*
 * Connects ApplyCashWithdrawalSuccessActivity's annotated fields and click handler to its layout
 * through ButterKnife. The constructor looks up six TextViews and three buttons. Each button gets
 * a debouncing listener that calls the activity's onViewClicked. The button references and the
 * target are kept so unbind can detach the listeners and null every reference. unbind may run once
 * only.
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

/**
 * 申请提现成功
 */

public class ApplyCashWithdrawalSuccessActivity_ViewBinding implements Unbinder {
    private ApplyCashWithdrawalSuccessActivity target;
    private View btnGoBillDetail;
    private View btnGoHomePage;
    private View btnGoAccountCenter;

    @UiThread
    public ApplyCashWithdrawalSuccessActivity_ViewBinding(ApplyCashWithdrawalSuccessActivity target) {
        // The window's decor view serves as the root when searching for each id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyCashWithdrawalSuccessActivity_ViewBinding(final ApplyCashWithdrawalSuccessActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the
        // quoted name goes into that error message.
        target.tvTradeNumber = Utils.findRequiredViewAsType(source, R.id.tv_trade_number, "field 'tvTradeNumber'", TextView.class);
        target.tvWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_amount, "field 'tvWithdrawalAmount'", TextView.class);
        target.tvEnterAccountAmount = Utils.findRequiredViewAsType(source, R.id.tv_enter_account_amount, "field 'tvEnterAccountAmount'", TextView.class);
        target.tvHandlingCharge = Utils.findRequiredViewAsType(source, R.id.tv_handling_charge, "field 'tvHandlingCharge'", TextView.class);
        target.tvReceiveAccount = Utils.findRequiredViewAsType(source, R.id.tv_receive_account, "field 'tvReceiveAccount'", TextView.class);
        target.tvEnterAccountTime = Utils.findRequiredViewAsType(source, R.id.tv_enter_account_time, "field 'tvEnterAccountTime'", TextView.class);
        View view;
        // All three buttons share onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_go_bill_detail, "method 'onViewClicked'");
        btnGoBillDetail = view;
        // DebouncingOnClickListener drops a rapid repeat click, so one tap cannot start two
        // screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_go_account_center, "method 'onViewClicked'");
        btnGoAccountCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_go_home_page, "method 'onViewClicked'");
        btnGoHomePage = view;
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
        ApplyCashWithdrawalSuccessActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTradeNumber = null;
        target.tvWithdrawalAmount = null;
        target.tvEnterAccountAmount = null;
        target.tvHandlingCharge = null;
        target.tvReceiveAccount = null;
        target.tvEnterAccountTime = null;
        // The listeners capture the activity, so they are removed to stop the buttons holding it
        // after destruction.
        btnGoBillDetail.setOnClickListener(null);
        btnGoBillDetail = null;
        btnGoAccountCenter.setOnClickListener(null);
        btnGoAccountCenter = null;
        btnGoHomePage.setOnClickListener(null);
        btnGoHomePage = null;
    }
}
