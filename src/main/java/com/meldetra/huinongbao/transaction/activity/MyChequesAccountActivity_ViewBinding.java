/*
 * Looks up the activity's RecyclerView and HnSwipeRefreshLayout by id, stores them in its fields,
 * and nulls them on unbind. ButterKnife.bind in onCreate returns this object as the Unbinder that
 * onDestroy calls.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class MyChequesAccountActivity_ViewBinding implements Unbinder {
  private MyChequesAccountActivity target;

  @UiThread
  public MyChequesAccountActivity_ViewBinding(MyChequesAccountActivity target) {
    // The window's decor view is the root searched for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChequesAccountActivity_ViewBinding(MyChequesAccountActivity target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.hnSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.hn_swipe_refresh_container, "field 'hnSwipeRefreshLayout'", HnSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChequesAccountActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.hnSwipeRefreshLayout = null;
  }
}
