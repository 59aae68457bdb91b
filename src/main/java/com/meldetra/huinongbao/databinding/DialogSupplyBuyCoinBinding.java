/*
 * Declares the abstract binding for the dialog_supply_buy_coin layout: eight public view
 * references fixed at construction, plus static inflate and bind factories.
 * BuyCoinStepDialogBinding supplies the views by slot, so the constructor's parameter order is the
 * contract between the two classes. Two TextViews swapped on either side would not fail any cast;
 * they would just show up in each other's place. The factories add the default
 * DataBindingComponent when none is passed and cast the result of ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind to this type.
 */
package com.meldetra.huinongbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meldetra.huinongbao.transaction.view.widget.StepperView;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

/**
 * 购币弹窗
 */
public abstract class DialogSupplyBuyCoinBinding extends ViewDataBinding {

    /**
     * Filled from slot 6 (btn_left) by BuyCoinStepDialogBinding; rightButton comes from slot 7
     * (btn_right).
     */
    @NonNull
    public final HnUIRoundButton leftButton;
    @NonNull
    public final HnUIRoundButton rightButton;
    /**
     * This is the layout root itself (slot 0), not a child bar; the subclass clears its binding
     * tag.
     */
    @NonNull
    public final LinearLayout buttonBar;
    /**
     * Slot 2 (tvMainContent); rulesText is slot 5 (tvRules), titleText is slot 1 (tvTitle) and
     * totalText is slot 4 (tvTotal).
     */
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView rulesText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView totalText;
    /**
     * Slot 3, resolved from the viewStep ID.
     */
    @NonNull
    public final StepperView stepperView;
    protected DialogSupplyBuyCoinBinding(Object bindingComponent, View root, int localFieldCount,
                                      HnUIRoundButton leftButton, HnUIRoundButton rightButton, LinearLayout buttonBar,
                                      TextView contentText, TextView rulesText, TextView titleText,
                                      TextView totalText, StepperView stepperView
    ) {

        // localFieldCount is the number of observed fields; BuyCoinStepDialogBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.buttonBar = buttonBar;
        this.contentText = contentText;
        this.rulesText = rulesText;
        this.titleText = titleText;
        this.totalText = totalText;
        this.stepperView = stepperView;

    }
    @NonNull
    public static DialogSupplyBuyCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSupplyBuyCoinBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static DialogSupplyBuyCoinBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot,
                                            @Nullable Object component) {
        return (DialogSupplyBuyCoinBinding)ViewDataBinding.inflateInternal(inflater, com.meldetra.huinongbao.R.layout.dialog_supply_buy_coin, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogSupplyBuyCoinBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable Object component) {
        // Inflates without a parent, so the root is not attached and gets no container layout
        // parameters.
        return (DialogSupplyBuyCoinBinding)ViewDataBinding.inflateInternal(inflater, com.meldetra.huinongbao.R.layout.dialog_supply_buy_coin, null, false, component);
    }

    public static DialogSupplyBuyCoinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogSupplyBuyCoinBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogSupplyBuyCoinBinding)ViewDataBinding.bind(component, view, com.meldetra.huinongbao.R.layout.dialog_supply_buy_coin);
    }

}
