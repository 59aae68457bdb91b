/*
 * Binds the item_user_type layout, exposing its single ImageView as a public final field and
 * holding an InfoCategoryListBean in a bindable field. The subclass implements setData to store
 * the bean and update the view, and getData reads the field back. Every inflate and bind overload
 * hands this layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * DataBindingUtil's default component is substituted when the caller passes none.
 */
package com.meldetra.huinongbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.meldetra.huinongbao.mine.model.bean.InfoCategoryListBean;

public abstract class ItemUserTypeBinding extends ViewDataBinding {
    /**
     * Assigned by the subclass's setData; null until a bean is set.
     */
    @androidx.databinding.Bindable
    protected InfoCategoryListBean data;

    @androidx.annotation.NonNull
    public final ImageView image;

    /**
     * The image arrives already resolved from the subclass's mapped view array and is fixed for
     * the life of the binding.
     */
    protected ItemUserTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public abstract void setData(@androidx.annotation.Nullable InfoCategoryListBean arg);

    @androidx.annotation.Nullable
    public InfoCategoryListBean getData() {
        return data;
    }

    @androidx.annotation.NonNull
    public static ItemUserTypeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static ItemUserTypeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ItemUserTypeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (ItemUserTypeBinding)ViewDataBinding.inflateInternal(inflater, com.meldetra.huinongbao.R.layout.item_user_type, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ItemUserTypeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (ItemUserTypeBinding)ViewDataBinding.inflateInternal(inflater, com.meldetra.huinongbao.R.layout.item_user_type, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static ItemUserTypeBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUserTypeBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        return (ItemUserTypeBinding)ViewDataBinding.bind(component, view, com.meldetra.huinongbao.R.layout.item_user_type);
    }
}
