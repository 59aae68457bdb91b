/*
 * Base binding class for the item_contacts_list row. It keeps @NonNull references to seven row
 * views (avatar, check mark, divider, name, phone, tag and status) and two bindable variables: a
 * contacts bean and an Integer type. Callers get an instance from an inflate overload, or from
 * bind on a view that is already inflated. They then push values through setData and setType,
 * which a subclass implements. The getters only return the last stored values.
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
import com.meldetra.huinongbao.moments.model.bean.MomentsContactsListBean;

public abstract class ItemContactsListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView checkView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final TextView statusView;

  /**
   * Holds the last value passed to setData. It is protected so the implementing subclass can write
   * it and read it back when it refreshes the views.
   */
  @Bindable
  protected MomentsContactsListBean mData;

  @Bindable
  protected Integer mType;

  /**
   * Only subclasses call this constructor. The view arguments must already be found in the
   * inflated layout, and each is stored in its matching final field.
   */
  protected ItemContactsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView, ImageView checkView, View dividerView, TextView nameView,
      TextView phoneView, TextView tagView, TextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.checkView = checkView;
    this.dividerView = dividerView;
    this.nameView = nameView;
    this.phoneView = phoneView;
    this.tagView = tagView;
    this.statusView = statusView;
  }

  public abstract void setData(@Nullable MomentsContactsListBean data);

  @Nullable
  public MomentsContactsListBean getData() {
    return mData;
  }

  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return mType;
  }

  @NonNull
  public static ItemContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component. With attachToRoot false, root only
    // supplies layout params and the row is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_contacts_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_contacts_list, null, false, component);
  }

  /**
   * The view must have been inflated from item_contacts_list, because the result of
   * ViewDataBinding.bind is cast to this type.
   */
  public static ItemContactsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactsListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemContactsListBinding)ViewDataBinding.bind(component, view, R.layout.item_contacts_list);
  }
}
