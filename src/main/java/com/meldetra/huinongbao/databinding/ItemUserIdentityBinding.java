/*
 * Binds the item_user_identity layout and exposes an image and two TextViews, title and subtitle,
 * as public final fields. A UserIdentityListBean is the only bindable input. It is stored through
 * the subclass's setData and returned by getData, which gives null before it is set. Each static
 * inflate and bind overload passes this layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. DataBindingUtil's default component is used when the caller gives none.
 */
package com.meldetra.huinongbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.meldetra.huinongbao.user.mvvm_user.dto.UserIdentityListBean;

public abstract class ItemUserIdentityBinding extends ViewDataBinding {
    /**
     * Assigned by the subclass's setData; null until a bean is set.
     */
    @androidx.databinding.Bindable
    protected UserIdentityListBean data;

    @androidx.annotation.NonNull
    public final ImageView image;
    @androidx.annotation.NonNull
    public final TextView subtitle;
    @androidx.annotation.NonNull
    public final TextView title;

    /**
     * Takes the parameters in the order image, title, subtitle, and the subclass's array indexes
     * must match this order.
     */
    protected ItemUserIdentityBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setData(@androidx.annotation.Nullable UserIdentityListBean arg);

    @androidx.annotation.Nullable
    public UserIdentityListBean getData() {
        return data;
    }

    @androidx.annotation.NonNull
    public static ItemUserIdentityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static ItemUserIdentityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ItemUserIdentityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (ItemUserIdentityBinding)ViewDataBinding.inflateInternal(inflater, com.meldetra.huinongbao.R.layout.item_user_identity, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ItemUserIdentityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (ItemUserIdentityBinding)ViewDataBinding.inflateInternal(inflater, com.meldetra.huinongbao.R.layout.item_user_identity, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ItemUserIdentityBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUserIdentityBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        return (ItemUserIdentityBinding)ViewDataBinding.bind(component, view, com.meldetra.huinongbao.R.layout.item_user_identity);
    }
}
