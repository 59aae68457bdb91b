/*
 * Binds the a_test_file layout to a RedPointViewModel held in a bindable field. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id. When the caller passes no component, DataBindingUtil's default component is used
 * instead. The cast back to this type relies on the library returning the concrete binding mapped
 * to that layout. The subclass supplies setViewModel, which stores the model and schedules the
 * view update, and getViewModel reads the field back.
 */
package com.meldetra.huinongbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.meldetra.huinongbao.mvvm.test.RedPointViewModel;

public abstract class ATestFileBinding extends ViewDataBinding {
    /**
     * Written only by the subclass's setViewModel, so it stays null until a model is set, and
     * getViewModel returns that null.
     */
    @androidx.databinding.Bindable
    protected RedPointViewModel viewModel;


    /**
     * The local field count tells the base class how many observable slots this binding may
     * register for change notifications.
     */
    protected ATestFileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable RedPointViewModel arg);

    @androidx.annotation.Nullable
    public RedPointViewModel getViewModel() {
        return viewModel;
    }

    @androidx.annotation.NonNull
    public static ATestFileBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static ATestFileBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ATestFileBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (ATestFileBinding)ViewDataBinding.inflateInternal(inflater, com.meldetra.huinongbao.R.layout.a_test_file, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ATestFileBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (ATestFileBinding)ViewDataBinding.inflateInternal(inflater, com.meldetra.huinongbao.R.layout.a_test_file, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ATestFileBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ATestFileBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        return (ATestFileBinding)ViewDataBinding.bind(component, view, com.meldetra.huinongbao.R.layout.a_test_file);
    }
}
