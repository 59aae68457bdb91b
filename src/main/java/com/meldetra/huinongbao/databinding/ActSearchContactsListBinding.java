/*
 * Binds the act_search_contacts_list layout and exposes its search field, RecyclerView and title
 * TextView as public final fields for the screen to use directly. A SearchContactsViewModel and
 * the SearchContactsListAct are held in bindable fields whose setters the subclass provides. The
 * getters return those fields and return null before anything is set. The static inflate and bind
 * overloads pass this layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * DataBindingUtil's default component is used when the caller supplies none.
 */
package com.meldetra.huinongbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.moments.mvvm.SearchContactsListAct;
import com.meldetra.huinongbao.moments.mvvm.SearchContactsViewModel;
import com.meldetra.huinongbao.user.view.widget.ClearableSearchIconEditText;

public abstract class ActSearchContactsListBinding extends ViewDataBinding {
    /**
     * Assigned by the subclass's setViewModel; null until then.
     */
    @androidx.databinding.Bindable
    protected SearchContactsViewModel viewModel;
    /**
     * Assigned by the subclass's setActivity; null until then.
     */
    @androidx.databinding.Bindable
    protected SearchContactsListAct activity;

    @androidx.annotation.NonNull
    public final ClearableSearchIconEditText search;
    @androidx.annotation.NonNull
    public final RecyclerView list;
    @androidx.annotation.NonNull
    public final TextView title;

    /**
     * The views arrive already resolved from the subclass's mapped array; the parameter order
     * search, list, title decides which mapped view lands in which field.
     */
    protected ActSearchContactsListBinding(Object _bindingComponent, View _root, int _localFieldCount, ClearableSearchIconEditText search, RecyclerView list, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.search = search;
        this.list = list;
        this.title = title;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable SearchContactsViewModel arg);

    @androidx.annotation.Nullable
    public SearchContactsViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setActivity(@androidx.annotation.Nullable SearchContactsListAct arg);

    @androidx.annotation.Nullable
    public SearchContactsListAct getActivity() {
        return activity;
    }

    @androidx.annotation.NonNull
    public static ActSearchContactsListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static ActSearchContactsListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ActSearchContactsListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (ActSearchContactsListBinding)ViewDataBinding.inflateInternal(inflater, com.meldetra.huinongbao.R.layout.act_search_contacts_list, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ActSearchContactsListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (ActSearchContactsListBinding)ViewDataBinding.inflateInternal(inflater, com.meldetra.huinongbao.R.layout.act_search_contacts_list, null, false, component);
    }

    /**
     * Binds a view that was already inflated from this layout instead of inflating a new one.
     */
    public static ActSearchContactsListBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActSearchContactsListBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        return (ActSearchContactsListBinding)ViewDataBinding.bind(component, view, com.meldetra.huinongbao.R.layout.act_search_contacts_list);
    }
}
