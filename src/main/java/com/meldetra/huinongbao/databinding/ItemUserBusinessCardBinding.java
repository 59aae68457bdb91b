/*
 * Binds the item_user_business_card layout and exposes an image and three TextViews (title,
 * subtitle, tag) as public final fields. Two bindable inputs drive it: a UserBusinessCardVo in
 * data and a Boolean in selected. Each input is set through an abstract setter that the subclass
 * implements and is read back through a getter. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. DataBindingUtil's
 * default component is used when none is given.
 */
package com.meldetra.huinongbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.meldetra.huinongbao.user.mvvm_user.vo.UserBusinessCardVo;

public abstract class ItemUserBusinessCardBinding extends ViewDataBinding {
    /**
     * Assigned by the subclass's setData; null until a card value is set.
     */
    @androidx.databinding.Bindable
    protected UserBusinessCardVo data;

    /**
     * A boxed Boolean, so it can hold true, false or null, and it is null before any value is set.
     */
    @androidx.databinding.Bindable
    protected Boolean selected;

    @androidx.annotation.NonNull
    public final ImageView image;
    @androidx.annotation.NonNull
    public final TextView subtitle;
    @androidx.annotation.NonNull
    public final TextView tag;
    @androidx.annotation.NonNull
    public final TextView title;

    /**
     * The parameter order image, title, subtitle, tag differs from the field declaration order, so
     * the subclass must pass its mapped views in this order.
     */
    protected ItemUserBusinessCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView title, TextView subtitle, TextView tag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.tag = tag;
    }

    /**
     * The subclass decides how a new selection reaches the views; this class only stores the
     * result in selected.
     */
    public abstract void setSelected(@androidx.annotation.Nullable Boolean arg);

    @androidx.annotation.Nullable
    public Boolean getSelected() {
        return selected;
    }

    public abstract void setData(@androidx.annotation.Nullable UserBusinessCardVo arg);

    @androidx.annotation.Nullable
    public UserBusinessCardVo getData() {
        return data;
    }

    @androidx.annotation.NonNull
    public static ItemUserBusinessCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static ItemUserBusinessCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ItemUserBusinessCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (ItemUserBusinessCardBinding)ViewDataBinding.inflateInternal(inflater, com.meldetra.huinongbao.R.layout.item_user_business_card, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ItemUserBusinessCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (ItemUserBusinessCardBinding)ViewDataBinding.inflateInternal(inflater, com.meldetra.huinongbao.R.layout.item_user_business_card, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static ItemUserBusinessCardBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUserBusinessCardBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        return (ItemUserBusinessCardBinding)ViewDataBinding.bind(component, view, com.meldetra.huinongbao.R.layout.item_user_business_card);
    }
}
