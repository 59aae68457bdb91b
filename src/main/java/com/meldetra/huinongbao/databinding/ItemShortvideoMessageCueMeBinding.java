/*
 * Base binding class for the item_shortvideo_message_cue_me row. It exposes the row's rounded
 * avatar, its icon and three text views as final fields, plus one bindable MessageCueMeBean. Every
 * inflate and bind overload ends in ViewDataBinding with the same layout id, and the short
 * overloads fill in DataBindingUtil's default component. ItemShortvideoMessageCueMeBindingImpl
 * implements setData: it stores the bean in mData, marks it dirty and schedules the view refresh.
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
import com.meldetra.huinongbao.shortvideo.bean.MessageCueMeBean;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

public abstract class ItemShortvideoMessageCueMeBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView contentView;

  /**
   * The subclass's binding pass reads this field. getData returns it even before any rebind has
   * run.
   */
  @Bindable
  protected MessageCueMeBean mData;

  /**
   * The subclass passes in the five view references after it has located them in the inflated row.
   */
  protected ItemShortvideoMessageCueMeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView avatarView, ImageView iconView, TextView titleView,
      TextView timeView, TextView contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.timeView = timeView;
    this.contentView = contentView;
  }

  public abstract void setData(@Nullable MessageCueMeBean data);

  @Nullable
  public MessageCueMeBean getData() {
    return mData;
  }

  @NonNull
  public static ItemShortvideoMessageCueMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShortvideoMessageCueMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_shortvideo_message_cue_me, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShortvideoMessageCueMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShortvideoMessageCueMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row gets no layout params from a container and is never attached.
    // The caller must add it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_shortvideo_message_cue_me, null, false, component);
  }

  public static ItemShortvideoMessageCueMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShortvideoMessageCueMeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemShortvideoMessageCueMeBinding)ViewDataBinding.bind(component, view, R.layout.item_shortvideo_message_cue_me);
  }
}
