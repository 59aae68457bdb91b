/*
 * Declares the binding type for the common_recycler_view layout, exposing its RecyclerView,
 * together with static factories that inflate or bind that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload ends in ViewDataBinding.bind. When no
 * component is given, the default DataBindingComponent is filled in, and the result is cast to
 * this type.
 */
package com.meldetra.huinongbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CommonRecyclerViewBinding extends ViewDataBinding {
    /**
     * Set once by the subclass constructor from the slot it maps to the recyclerView ID.
     */
    @NonNull
    public final RecyclerView recyclerView;

    protected CommonRecyclerViewBinding(Object _bindingComponent, View _root,
                                        int _localFieldCount,RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    @NonNull
    public static CommonRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The parent supplies layout parameters; the inflated root is added to it only when
     * attachToRoot is true.
     */
    @NonNull
    public static CommonRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CommonRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot,
                                            @Nullable Object component) {
        return (CommonRecyclerViewBinding)ViewDataBinding.inflateInternal(inflater, com.meldetra.huinongbao.R.layout.common_recycler_view, root, attachToRoot, component);
    }  @Deprecated

    @NonNull
    public static CommonRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable Object component) {
        // No parent is given and nothing is attached, so the root gets no layout parameters from a
        // container.
        return (CommonRecyclerViewBinding)ViewDataBinding.inflateInternal(inflater, com.meldetra.huinongbao.R.layout.common_recycler_view, null, false, component);
    }

    public static CommonRecyclerViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonRecyclerViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view tree that is already inflated rather than inflating a new one.
        return (CommonRecyclerViewBinding)ViewDataBinding.bind(component, view, com.meldetra.huinongbao.R.layout.common_recycler_view);
    }
}
