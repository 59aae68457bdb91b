/*
 * Abstract binding for the head_user_business_card layout, exposing the avatar image, the title
 * text, five Guidelines, two divider Views and three LinearLayout sections, plus a bindable
 * BusinessCardViewModel. The static inflate and bind factories create instances through
 * ViewDataBinding, using either the supplied component or the DataBindingUtil default, and cast
 * the result to this type. The generated subclass builds the view references from its mapped
 * array, implements setViewModel and reacts to the model's LiveData.
 */
package com.meldetra.huinongbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.user.mvvm_user.BusinessCardViewModel;

public abstract class UserBusinessCardHeadBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel and returned by getViewModel; it is null until a
     * model is set.
     */
    @Bindable
    protected BusinessCardViewModel viewModel;
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final Guideline guideline3;
    @NonNull
    public final Guideline guideline4;
    @NonNull
    public final Guideline guideline5;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final View viewLine;
    @NonNull
    public final View viewLine0;
    @NonNull
    public final LinearLayout viewTeamNum;
    @NonNull
    public final LinearLayout viewType;
    @NonNull
    public final LinearLayout viewYear;
    @NonNull
    public final TextView tvTitle;

    /**
     * The parameters run: avatar, the five guidelines, title, the two dividers, then the
     * team-number, type and year sections. This differs from the field declaration order, so
     * callers must follow this signature, not the field list.
     */
    protected UserBusinessCardHeadBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount, ImageView ivAvatar, Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5, TextView tvTitle, View viewLine, View viewLine0, LinearLayout viewTeamNum, LinearLayout viewType, LinearLayout viewYear) {
        super(_bindingComponent, _root, _localFieldCount);

        this.ivAvatar = ivAvatar;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
        this.viewLine0 = viewLine0;
        this.viewTeamNum = viewTeamNum;
        this.viewType = viewType;
        this.viewYear = viewYear;
    }

    public abstract void setViewModel(@Nullable BusinessCardViewModel viewModel);

    @Nullable
    public BusinessCardViewModel getViewModel() {
        return this.viewModel;
    }

    @NonNull
    public static UserBusinessCardHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default-component overload; the layout is added to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserBusinessCardHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                     @Nullable Object component) {
        return (UserBusinessCardHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.head_user_business_card, root, attachToRoot, component);
    }

    @NonNull
    public static UserBusinessCardHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserBusinessCardHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation: there is no parent and the view is not attached.
        return (UserBusinessCardHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.head_user_business_card, null,
                false, component);
    }

    public static UserBusinessCardHeadBinding bind(@NonNull View view) {
        // Binds a view tree that was already inflated from head_user_business_card, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserBusinessCardHeadBinding bind(@NonNull View view, @Nullable Object component) {
        return (UserBusinessCardHeadBinding)bind(component, view, R.layout.head_user_business_card);
    }
}
