/*
 * Connects OnlineUserActivity's layTitle field to the view with id lay_title and clears it again
 * on unbind.
 */
package com.meldetra.huinongbao.chat.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class OnlineUserActivity_ViewBinding implements Unbinder {
  private OnlineUserActivity target;

  @UiThread
  public OnlineUserActivity_ViewBinding(OnlineUserActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineUserActivity_ViewBinding(OnlineUserActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no such view or it is not a RelativeLayout.
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineUserActivity target = this.target;
    // Unbinding works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layTitle = null;
  }
}
