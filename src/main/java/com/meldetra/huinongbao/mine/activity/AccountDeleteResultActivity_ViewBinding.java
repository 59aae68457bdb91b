/*
 * Binds and clears the two view fields of AccountDeleteResultActivity. The constructors look up
 * each view by id under a root view and cast it to the field's type, and unbind sets the fields
 * back to null.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class AccountDeleteResultActivity_ViewBinding implements Unbinder {
  private AccountDeleteResultActivity target;

  @UiThread
  public AccountDeleteResultActivity_ViewBinding(AccountDeleteResultActivity target) {
    // With no root given, lookups start at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDeleteResultActivity_ViewBinding(AccountDeleteResultActivity target, View source) {
    this.target = target;

    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'rlResult'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDeleteResultActivity target = this.target;
    // A binding can be cleared only once; target is nulled right after this check, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResult = null;
    target.rlResult = null;
  }
}
