/*
 * Base binding class for the a_list_test_file layout. It holds the layout's RecyclerView and
 * refresh container as final fields, plus a bindable MessageListViewModel. The inflate and bind
 * methods resolve the layout through ViewDataBinding, using DataBindingUtil's default component
 * unless one is passed. ListTestBindingImpl supplies setViewModel.
 */
package com.meldetra.huinongbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mvvm.test.MessageListViewModel;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public abstract class ListTestBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HnSwipeRefreshLayout refreshLayout;

  /**
   * The last view model given to setViewModel. getViewModel returns it without triggering any
   * rebind.
   */
  @Bindable
  protected MessageListViewModel mViewModel;

  /**
   * The subclass passes both views after mapping the inflated layout, the list first and then the
   * refresh layout.
   */
  protected ListTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, HnSwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable MessageListViewModel viewModel);

  @Nullable
  public MessageListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root at once. With false, root only
    // supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.a_list_test_file, root, attachToRoot, component);
  }

  @NonNull
  public static ListTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.a_list_test_file, null, false, component);
  }

  public static ListTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an a_list_test_file layout, because the result is cast to this
    // type.
    return (ListTestBinding)ViewDataBinding.bind(component, view, R.layout.a_list_test_file);
  }
}
