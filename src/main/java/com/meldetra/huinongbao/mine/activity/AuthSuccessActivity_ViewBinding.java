/*
 * Connects AuthSuccessActivity's tvTip, edtName and tvAuthTip fields to their views and sends
 * clicks on the tv_submit view to the activity's submit method. The click goes through a
 * DebouncingOnClickListener, which drops repeat clicks that arrive before the first one has been
 * handled. The click view is kept in a field so unbind can remove its listener. unbind then nulls
 * every bound field and throws IllegalStateException if called a second time.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class AuthSuccessActivity_ViewBinding implements Unbinder {
  private AuthSuccessActivity target;

  private View submitView;

  @UiThread
  public AuthSuccessActivity_ViewBinding(AuthSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthSuccessActivity_ViewBinding(AuthSuccessActivity target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, 2131301566, "field 'tvTip'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.tvAuthTip = Utils.findRequiredViewAsType(source, R.id.tv_auth_tip, "field 'tvAuthTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.edtName = null;
    target.tvAuthTip = null;

    // The listener is removed so the view no longer holds a reference back to the target after
    // unbinding.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
