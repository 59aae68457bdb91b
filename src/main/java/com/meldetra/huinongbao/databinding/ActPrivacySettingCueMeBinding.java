/*
 * Binds the act_privacy_setting_cue_me layout and exposes its two CheckBoxes, cbAttention and
 * cbFans, as public final fields that callers reach directly. Two bindable fields hold a
 * PrivacySettingViewModel and the PrivacySettingCueMeAct. The subclass supplies the setters for
 * these fields, and the getters here read them back. Every inflate and bind overload reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. DataBindingUtil's
 * default component is filled in when none is passed.
 */
package com.meldetra.huinongbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.meldetra.huinongbao.mine.mvvm.PrivacySettingCueMeAct;
import com.meldetra.huinongbao.mine.mvvm.PrivacySettingViewModel;

public abstract class ActPrivacySettingCueMeBinding extends ViewDataBinding {
    /**
     * Stored by the subclass's setViewModel; null until one is set.
     */
    @androidx.databinding.Bindable
    protected PrivacySettingViewModel viewModel;
    /**
     * Holds the screen object for the layout; null until setActivity is called.
     */
    @androidx.databinding.Bindable
    protected PrivacySettingCueMeAct activity;

    @androidx.annotation.NonNull
    public final CheckBox cbAttention;
    @androidx.annotation.NonNull
    public final CheckBox cbFans;

    /**
     * The CheckBoxes come from the subclass's mapped view array and are final, so they stay the
     * same views for the life of the binding.
     */
    protected ActPrivacySettingCueMeBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbAttention, CheckBox cbFans) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbAttention = cbAttention;
        this.cbFans = cbFans;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable PrivacySettingViewModel arg);

    @androidx.annotation.Nullable
    public PrivacySettingViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setActivity(@androidx.annotation.Nullable PrivacySettingCueMeAct arg);

    @androidx.annotation.Nullable
    public PrivacySettingCueMeAct getActivity() {
        return activity;
    }

    @androidx.annotation.NonNull
    public static ActPrivacySettingCueMeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static ActPrivacySettingCueMeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ActPrivacySettingCueMeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (ActPrivacySettingCueMeBinding)ViewDataBinding.inflateInternal(inflater, com.meldetra.huinongbao.R.layout.act_privacy_setting_cue_me, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ActPrivacySettingCueMeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (ActPrivacySettingCueMeBinding)ViewDataBinding.inflateInternal(inflater, com.meldetra.huinongbao.R.layout.act_privacy_setting_cue_me, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static ActPrivacySettingCueMeBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActPrivacySettingCueMeBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        return (ActPrivacySettingCueMeBinding)ViewDataBinding.bind(component, view, com.meldetra.huinongbao.R.layout.act_privacy_setting_cue_me);
    }
}
