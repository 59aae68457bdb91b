/*
 * Declares the abstract binding for the head_constracts_title layout, which holds no view
 * references of its own and carries a bindable SearchContactsViewModel. Storing a model and
 * marking it dirty is left to the concrete binding's setViewModel. The static factories resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, filling in the default
 * DataBindingComponent when none is given.
 */
package com.meldetra.huinongbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meldetra.huinongbao.moments.mvvm.SearchContactsViewModel;

public abstract class HeadContractsTitleBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected SearchContactsViewModel viewModel;

    @Nullable
    public SearchContactsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Left to the concrete binding, which owns the dirty flags that a new model must mark.
     */
    public abstract void setViewModel(@Nullable SearchContactsViewModel modelView);

    /**
     * Takes no view arguments; localFieldCount tells the base class how many observable fields the
     * subclass will register.
     */
    protected HeadContractsTitleBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static HeadContractsTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeadContractsTitleBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static HeadContractsTitleBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot,
                                            @Nullable Object component) {
        return (HeadContractsTitleBinding)ViewDataBinding.inflateInternal(inflater, com.meldetra.huinongbao.R.layout.head_constracts_title, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HeadContractsTitleBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable Object component) {
        // No parent and no attachment, so the root comes back detached.
        return (HeadContractsTitleBinding)ViewDataBinding.inflateInternal(inflater, com.meldetra.huinongbao.R.layout.head_constracts_title, null, false, component);
    }

    public static HeadContractsTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HeadContractsTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree already inflated from head_constracts_title instead of inflating one.
        return (HeadContractsTitleBinding)ViewDataBinding.bind(component, view, com.meldetra.huinongbao.R.layout.head_constracts_title);
    }

}
