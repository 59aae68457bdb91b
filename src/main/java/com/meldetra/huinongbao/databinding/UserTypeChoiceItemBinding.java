/*
 * Base binding for one item_user_type_choices entry. It exposes a single text view and a bindable
 * CommonVo. Static inflate and bind helpers pass the default binding component to the deprecated
 * overloads, which inflate or bind through ViewDataBinding. setData is abstract; the concrete
 * binding marks the item dirty and later shows the value's content and selected state.
 */
package com.meldetra.huinongbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mvvm.bean.CommonVo;

public abstract class UserTypeChoiceItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView contentView;
    /**
     * Read through getData and changed only through setData, so a subclass can record the change.
     */
    @Bindable
    protected CommonVo data;

    protected UserTypeChoiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
    }

    @NonNull
    public static UserTypeChoiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // returned detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserTypeChoiceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public CommonVo getData() {
        return data;
    }

    public abstract void setData(@Nullable CommonVo data);

    @Deprecated
    @NonNull
    public static UserTypeChoiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_user_type_choices, root, attachToRoot, component);
    }

    @NonNull
    public static UserTypeChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserTypeChoiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give a detached root that has no layout parameters from a
        // parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_user_type_choices, null, false, component);
    }

    @Deprecated
    public static UserTypeChoiceItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this type, so it must be a binding for
        // this layout.
        return (UserTypeChoiceItemBinding)ViewDataBinding.bind(component, view, R.layout.item_user_type_choices);
    }
}
