/*
 * Abstract binding for the head_recent_constracts_list layout, exposing its recent-title and
 * contacts-title TextViews, a RecyclerView and a bindable SearchContactsViewModel. Instances come
 * from the static inflate and bind factories, which go through ViewDataBinding with either a given
 * component or the DataBindingUtil default and cast the result. The generated subclass supplies
 * the view references from its mapped array and implements setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.moments.mvvm.SearchContactsViewModel;

public abstract class RecentContactsHeadBinding extends ViewDataBinding {

    /**
     * Protected so the subclass can write it in setViewModel; getViewModel reads it back and
     * returns null until a model is set.
     */
    @Bindable
    protected SearchContactsViewModel viewModel;
    @NonNull
    public final RecyclerView recyclerViewHead;
    @NonNull
    public final TextView tvContactsTitle;
    @NonNull
    public final TextView tvRecentTitle;

    /**
     * The view arguments arrive in the order the subclass pulls them from its mapped bindings
     * array. _localFieldCount tells ViewDataBinding how many observable slots to reserve.
     */
    protected RecentContactsHeadBinding(Object _bindingComponent, View _root,
                                        int _localFieldCount, RecyclerView recyclerViewHead,
                                        TextView tvContactsTitle, TextView tvRecentTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerViewHead = recyclerViewHead;
        this.tvContactsTitle = tvContactsTitle;
        this.tvRecentTitle = tvRecentTitle;
    }

    public abstract void setViewModel(@Nullable SearchContactsViewModel viewModel);

    @Nullable
    public SearchContactsViewModel getViewModel() {
        return this.viewModel;
    }

    @NonNull
    public static RecentContactsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the DataBindingUtil default component; attachToRoot decides whether the inflated
        // view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecentContactsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object component) {
        return (RecentContactsHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.head_recent_constracts_list, root, attachToRoot, component);
    }

    @NonNull
    public static RecentContactsHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecentContactsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view hierarchy.
        return (RecentContactsHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.head_recent_constracts_list, null,
                false, component);
    }

    public static RecentContactsHeadBinding bind(@NonNull View view) {
        // For a view tree that was already inflated from head_recent_constracts_list, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecentContactsHeadBinding bind(@NonNull View view, @Nullable Object component) {
        return (RecentContactsHeadBinding)bind(component, view, R.layout.head_recent_constracts_list);
    }
}
