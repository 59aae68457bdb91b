/*
 * Base binding for the business card screen. It holds the included head binding and the card list,
 * carries the bindable view model, and offers static inflate and bind helpers for
 * act_user_business_card. The helpers without a component pass the default binding component to
 * the deprecated overloads, which do the actual inflation or binding. setViewModel is left to the
 * concrete binding, which also hands the model to the head.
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
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.user.mvvm_user.BusinessCardViewModel;

public abstract class UserBusinessCardBinding extends ViewDataBinding {

    @NonNull
    public final UserBusinessCardHeadBinding headLayout;
    @NonNull
    public final RecyclerView cardList;
    @Bindable
    protected BusinessCardViewModel viewModel;

    protected UserBusinessCardBinding(Object _bindingComponent, View _root, int _localFieldCount, UserBusinessCardHeadBinding headLayout, RecyclerView cardList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headLayout = headLayout;
        // Marks the head binding as a child of this one, so the head is treated as part of this
        // binding rather than as an independent one.
        setContainedBinding(this.headLayout);
        this.cardList = cardList;
    }

    @NonNull
    public static UserBusinessCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserBusinessCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public BusinessCardViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Concrete implementations are expected to store the model, mark it dirty and request a
     * rebind, as UserBusinessCardContentBinding does.
     */
    public abstract void setViewModel(@Nullable BusinessCardViewModel viewModel);

    @Deprecated
    @NonNull
    public static UserBusinessCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.act_user_business_card, root, attachToRoot, component);
    }

    @NonNull
    public static UserBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserBusinessCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give a detached root that has no layout parameters from a
        // parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.act_user_business_card, null, false, component);
    }

    @Deprecated
    public static UserBusinessCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (UserBusinessCardBinding)ViewDataBinding.bind(component, view, R.layout.act_user_business_card);
    }
}
