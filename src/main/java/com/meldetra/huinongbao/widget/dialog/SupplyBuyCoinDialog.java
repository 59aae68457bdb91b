/*
 * Lets the user pick how many extra positions to buy, using a UserVipDaysBean passed through
 * arguments. init reads the bean and bounds the stepper between 1 and the bean's maximum. It shows
 * rules and total text from the bean for the current count and refreshes them on every stepper
 * change. The right button passes the chosen count to the dialog listener.
 */
package com.meldetra.huinongbao.widget.dialog;

import android.os.Bundle;
import android.view.View;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.databinding.DialogSupplyBuyCoinBinding;
import com.meldetra.huinongbao.mine.model.bean.UserVipDaysBean;
import com.meldetra.huinongbao.mvvm.dialog.BaseDataBindingDialog;
import com.meldetra.huinongbao.transaction.view.widget.StepperView;

/**
 * Buys extra weighted positions for supplies with farm coins: the user picks how many positions,
 * sees the total (price x days x positions), and the right button hands the count to the listener.
 */
public class SupplyBuyCoinDialog extends BaseDataBindingDialog<DialogSupplyBuyCoinBinding> {
    private static final String KEY_VIP_DAYS = "vipDays";
    private UserVipDaysBean vipDays;

    /**
     * Create the dialog through this factory: init reads the bean back with requireArguments,
     * which throws when no arguments were set.
     */
    public static SupplyBuyCoinDialog newInstance(UserVipDaysBean vipDays) {
        SupplyBuyCoinDialog dialog = new SupplyBuyCoinDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_VIP_DAYS, vipDays);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_supply_buy_coin;
    }

    @Override
    protected void init() {
        vipDays = (UserVipDaysBean) requireArguments().getSerializable(KEY_VIP_DAYS);
        dataBinding.titleText.setText(R.string.supply_buy_weight_title);
        dataBinding.contentText.setText(vipDays.getStopDayStr(mContext));
        dataBinding.stepperView.setMaxValue(vipDays.getMaxBuy());
        // The listener is attached only after this call, so the starting text comes from the
        // explicit showTotal(1) below.
        dataBinding.stepperView.setMinValueAndRefresh(1, true);
        showTotal(1);
        dataBinding.stepperView.setListener(new StepperView.OnValueChangeListener() {
            @Override
            public void onValueChange(View view, long newValue) {
                // The stepper reports a long; it is narrowed to int for the bean's text methods.
                showTotal((int) newValue);
            }

            @Override
            public void edtOnClick() {
            }
        });
        dataBinding.leftButton.setOnClickListener(v -> close());
        // The dialog is not closed here; the listener decides what happens next, and without a
        // listener the tap does nothing.
        dataBinding.rightButton.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onButtonClicked(this, dataBinding.stepperView.getValue());
            }
        });
    }

    private void showTotal(int count) {
        dataBinding.rulesText.setText(vipDays.getRulesStr(count));
        dataBinding.totalText.setText(vipDays.getTotalStr(mContext, count));
    }
}
