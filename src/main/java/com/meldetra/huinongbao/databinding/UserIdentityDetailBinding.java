/*
 * Base binding for the identity detail screen. It exposes the name and ID-number inputs, three
 * image lists, a scroll view, three text views and three linear sections as public final fields,
 * plus a bindable activity and view model. Static inflate and bind helpers load
 * act_user_identity_detail. The overloads without a component pass the default binding component
 * to the deprecated ones, which call ViewDataBinding. Concrete bindings implement setActivity and
 * setViewModel.
 */
package com.meldetra.huinongbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.user.mvvm_user.UserIdentityDetailAct;
import com.meldetra.huinongbao.user.mvvm_user.UserInfoEditViewModel;

public abstract class UserIdentityDetailBinding extends ViewDataBinding {

    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText idNumberInput;
    @NonNull
    public final RecyclerView frontImageList;
    @NonNull
    public final RecyclerView backImageList;
    @NonNull
    public final RecyclerView otherImageList;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView actionView;
    @NonNull
    public final LinearLayout sectionOne;
    @NonNull
    public final LinearLayout sectionTwo;
    @NonNull
    public final LinearLayout sectionThree;
    /**
     * Protected and read through the getters; subclasses change these only through the abstract
     * setters, which can mark them dirty.
     */
    @Bindable
    protected UserIdentityDetailAct activity;
    @Bindable
    protected UserInfoEditViewModel viewModel;

    /**
     * Each view argument is stored as given. No included binding is registered here, so no child
     * binding is rebound with this one.
     */
    protected UserIdentityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText nameInput, EditText idNumberInput, RecyclerView frontImageList, RecyclerView backImageList, RecyclerView otherImageList, NestedScrollView scrollView, TextView labelView, TextView statusView, TextView actionView, LinearLayout sectionOne, LinearLayout sectionTwo, LinearLayout sectionThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.idNumberInput = idNumberInput;
        this.frontImageList = frontImageList;
        this.backImageList = backImageList;
        this.otherImageList = otherImageList;
        this.scrollView = scrollView;
        this.labelView = labelView;
        this.statusView = statusView;
        this.actionView = actionView;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
    }

    @NonNull
    public static UserIdentityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from act_user_identity_detail, the layout id passed down to
     * ViewDataBinding.bind.
     */
    public static UserIdentityDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public UserIdentityDetailAct getActivity() {
        return activity;
    }

    /**
     * Abstract so the concrete binding can mark the activity dirty and schedule a rebind when it
     * changes.
     */
    public abstract void setActivity(@Nullable UserIdentityDetailAct activity);

    @Nullable
    public UserInfoEditViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable UserInfoEditViewModel viewModel);

    @Deprecated
    @NonNull
    public static UserIdentityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.act_user_identity_detail, root, attachToRoot, component);
    }

    @NonNull
    public static UserIdentityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserIdentityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give a detached root that has no layout parameters from a
        // parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.act_user_identity_detail, null, false, component);
    }

    @Deprecated
    public static UserIdentityDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this type, so it must be a binding for
        // this layout.
        return (UserIdentityDetailBinding)ViewDataBinding.bind(component, view, R.layout.act_user_identity_detail);
    }
}
