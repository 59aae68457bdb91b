/*
 * Base binding class for the a_simple_test_item layout, giving access to its single message
 * TextView and a bindable MessageBean. Inflation and binding go through ViewDataBinding with that
 * layout id, and the short overloads supply DataBindingUtil's default component. setData is
 * implemented in SimpleTestItemBindingImpl, which copies the bean's msg into the text view.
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
import com.meldetra.huinongbao.mvvm.bean.MessageBean;

public abstract class SimpleTestItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageView;

  /**
   * The subclass writes this field in setData and reads it during its binding pass.
   */
  @Bindable
  protected MessageBean mData;

  protected SimpleTestItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageView = messageView;
  }

  public abstract void setData(@Nullable MessageBean data);

  @Nullable
  public MessageBean getData() {
    return mData;
  }

  @NonNull
  public static SimpleTestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleTestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.a_simple_test_item, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleTestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleTestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches the view, so the caller must add it and give it
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.a_simple_test_item, null, false, component);
  }

  public static SimpleTestItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleTestItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from a_simple_test_item, because the result is cast to this
    // type.
    return (SimpleTestItemBinding)ViewDataBinding.bind(component, view, R.layout.a_simple_test_item);
  }
}
