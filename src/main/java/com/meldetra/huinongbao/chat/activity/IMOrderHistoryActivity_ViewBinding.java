/*
 * Finds the tab strip and the fragment container of an IMOrderHistoryActivity under a root view
 * and assigns them to its fields; unbind sets both fields to null and throws if it is called a
 * second time.
 */
package com.meldetra.huinongbao.chat.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.tablayout.CommonTabLayout;

public class IMOrderHistoryActivity_ViewBinding implements Unbinder {
  private IMOrderHistoryActivity target;

  @UiThread
  public IMOrderHistoryActivity_ViewBinding(IMOrderHistoryActivity target) {
    // The decor view is the root, so this needs setContentView to have run first, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMOrderHistoryActivity_ViewBinding(IMOrderHistoryActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.fragmentConet = Utils.findRequiredViewAsType(source, R.id.fragment_conet, "field 'fragmentConet'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    IMOrderHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind fail fast.
    this.target = null;

    target.tablayout = null;
    target.fragmentConet = null;
  }
}
