/*
 * Binds ShopBrowsingHistoryFragment's viewList field to the InterestGoodsListView with id
 * view_list under the source view. unbind clears it again and throws if called a second time.
 */
package com.meldetra.huinongbao.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.InterestGoodsListView;

public class ShopBrowsingHistoryFragment_ViewBinding implements Unbinder {
  private ShopBrowsingHistoryFragment target;

  @UiThread
  public ShopBrowsingHistoryFragment_ViewBinding(ShopBrowsingHistoryFragment target, View source) {
    this.target = target;

    target.viewList = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'viewList'", InterestGoodsListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopBrowsingHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, viewList is null. The fragment's click handler checks for that and skips
    // forwarding.
    target.viewList = null;
  }
}
