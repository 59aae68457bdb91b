/*
 * Connects WeChatBindingActivity's recyclerview field to the R.id.recyclerview view, found under
 * the activity's decor view or a given root, and clears the field again in unbind.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class WeChatBindingActivity_ViewBinding implements Unbinder {
  private WeChatBindingActivity target;

  @UiThread
  public WeChatBindingActivity_ViewBinding(WeChatBindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeChatBindingActivity_ViewBinding(WeChatBindingActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatBindingActivity target = this.target;
    // Target is set to null on the first unbind, so a second call throws instead of clearing the
    // field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
