/*
 * Abstract binding for the head_user_identity_list layout, exposing an avatar ImageView, a name
 * TextView and a bindable IdentityListViewModel. The static factories inflate or bind through
 * ViewDataBinding with a given or default component and cast the result. The generated subclass
 * wires the views and implements setViewModel.
 */
package com.meldetra.huinongbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.user.mvvm_user.IdentityListViewModel;

public abstract class UserIdentityHeadBinding extends ViewDataBinding {

    /**
     * Set by the subclass's setViewModel and read by getViewModel; it is null until a model is
     * set.
     */
    @Bindable
    protected IdentityListViewModel viewModel;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvName;

    /**
     * The subclass passes the avatar and name views from slots 1 and 2 of its mapped bindings
     * array; _localFieldCount reserves the observable slots.
     */
    protected UserIdentityHeadBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, ImageView ivAvatar, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
    }

    public abstract void setViewModel(@Nullable IdentityListViewModel viewModel);

    @Nullable
    public IdentityListViewModel getViewModel() {
        return this.viewModel;
    }

    @NonNull
    public static UserIdentityHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default-component overload; attachToRoot decides whether the view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserIdentityHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object component) {
        return (UserIdentityHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.head_user_identity_list, root, attachToRoot, component);
    }

    @NonNull
    public static UserIdentityHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserIdentityHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and no attachment, so the returned root is detached.
        return (UserIdentityHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.head_user_identity_list, null,
                false, component);
    }

    public static UserIdentityHeadBinding bind(@NonNull View view) {
        // For a view tree already inflated from head_user_identity_list, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserIdentityHeadBinding bind(@NonNull View view, @Nullable Object component) {
        return (UserIdentityHeadBinding)bind(component, view, R.layout.head_user_identity_list);
    }
}
