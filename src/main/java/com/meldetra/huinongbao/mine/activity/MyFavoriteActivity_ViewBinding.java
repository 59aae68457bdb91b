/*
 * ButterKnife binding that finds the required list view in the activity's layout, assigns it to
 * viewList and clears that field again on unbind.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.InterestGoodsListView;

public class MyFavoriteActivity_ViewBinding implements Unbinder {
  private MyFavoriteActivity target;

  @UiThread
  public MyFavoriteActivity_ViewBinding(MyFavoriteActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFavoriteActivity_ViewBinding(MyFavoriteActivity target, View source) {
    this.target = target;

    target.viewList = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'viewList'", InterestGoodsListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoriteActivity target = this.target;
    // A second unbind fails fast instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewList = null;
  }
}
