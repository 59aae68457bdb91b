/*
 * Binds BrowsingHistoryActivity's tabLayout field to the tab_layout view and clears it on unbind,
 * throwing if unbind runs twice.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.tablayout.CommonTabLayout;

public class BrowsingHistoryActivity_ViewBinding implements Unbinder {
  private BrowsingHistoryActivity target;

  @UiThread
  public BrowsingHistoryActivity_ViewBinding(BrowsingHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookup throws if tab_layout is missing or is not a CommonTabLayout.
   */
  @UiThread
  public BrowsingHistoryActivity_ViewBinding(BrowsingHistoryActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowsingHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
