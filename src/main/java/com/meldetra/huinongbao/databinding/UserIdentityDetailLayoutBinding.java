/*
 * Base binding for layout_user_identity_detail. It exposes an avatar image and a name text view as
 * public final fields and carries a bindable UserInfoEditViewModel. Static inflate and bind
 * helpers pass the default binding component to the deprecated overloads, which inflate or bind
 * through ViewDataBinding. setViewModel is abstract, so the concrete binding decides how a new
 * model marks views dirty and triggers a rebind.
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
import com.meldetra.huinongbao.user.mvvm_user.UserInfoEditViewModel;

public abstract class UserIdentityDetailLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final TextView nameView;
    /**
     * Read through getViewModel and changed only through setViewModel, so a subclass can record
     * the change.
     */
    @Bindable
    protected UserInfoEditViewModel viewModel;

    /**
     * Both views are stored as given. No include is registered, so no child binding is rebound
     * with this one.
     */
    protected UserIdentityDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarView, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nameView = nameView;
    }

    @NonNull
    public static UserIdentityDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserIdentityDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public UserInfoEditViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable UserInfoEditViewModel viewModel);

    @Deprecated
    @NonNull
    public static UserIdentityDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_user_identity_detail, root, attachToRoot, component);
    }

    @NonNull
    public static UserIdentityDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserIdentityDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give a detached root that has no layout parameters from a
        // parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_user_identity_detail, null, false, component);
    }

    @Deprecated
    public static UserIdentityDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this type, so it must be a binding for
        // this layout.
        return (UserIdentityDetailLayoutBinding)ViewDataBinding.bind(component, view, R.layout.layout_user_identity_detail);
    }
}
