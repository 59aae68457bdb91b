/*
 * Connects ApplyCashWithdrawalActivity to its layout. It looks up the five bound views by id and
 * assigns them to the activity's fields, and it routes clicks on the two text views to
 * onViewClicked. unbind reverses this by nulling the fields and detaching the listeners, and it
 * can run only once per instance.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.user.view.widget.ClearableEditText;

public class ApplyCashWithdrawalActivity_ViewBinding implements Unbinder {
    private ApplyCashWithdrawalActivity target;

    private View viewChooseOther;
    private View viewWithdrawalRule;

    @UiThread
    public ApplyCashWithdrawalActivity_ViewBinding(ApplyCashWithdrawalActivity target) {
        // Uses the window's decor view as the root under which every id is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyCashWithdrawalActivity_ViewBinding(final ApplyCashWithdrawalActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the error
        // message names the field.
        target.tvReceiveAccount = Utils.findRequiredViewAsType(source, R.id.tv_receive_account, "field 'tvReceiveAccount'", TextView.class);
        target.editWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.edit_withdrawal_amount, "field 'editWithdrawalAmount'", ClearableEditText.class);
        target.tvWithdrawalTips = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_tips, "field 'tvWithdrawalTips'", TextView.class);
        target.tvEnterAccountTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_enter_account_time_tip, "field 'tvEnterAccountTimeTip'", TextView.class);
        target.btnCashWithdrawal = Utils.findRequiredViewAsType(source, R.id.btn_cash_withdrawal, "field 'btnCashWithdrawal'", Button.class);
        viewChooseOther = Utils.findRequiredView(source, R.id.tv_choose_other, "method 'onViewClicked'");
        // The debouncing listener drops a repeat click that follows too closely, then forwards the
        // click to the activity's handler.
        viewChooseOther.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewWithdrawalRule = Utils.findRequiredView(source, R.id.tv_withdrawal_rule, "method 'onViewClicked'");
        viewWithdrawalRule.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyCashWithdrawalActivity target = this.target;
        // A second call throws; the activity avoids this by nulling its Unbinder after the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReceiveAccount = null;
        target.editWithdrawalAmount = null;
        target.tvWithdrawalTips = null;
        target.tvEnterAccountTimeTip = null;
        target.btnCashWithdrawal = null;

        // Detaching the listeners drops their references to the activity.
        viewChooseOther.setOnClickListener(null);
        viewChooseOther = null;
        viewWithdrawalRule.setOnClickListener(null);
        viewWithdrawalRule = null;
    }
}
