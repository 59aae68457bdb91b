// Generated code from Butter Knife. Do not modify!
package com.meldetra.huinongbao.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class PasswordSetSuccessActivity_ViewBinding implements Unbinder {
  private PasswordSetSuccessActivity target;

  private View viewBackToHomepage;

  private View viewPublishSupply;

  @UiThread
  public PasswordSetSuccessActivity_ViewBinding(PasswordSetSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordSetSuccessActivity_ViewBinding(final PasswordSetSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvPwdSetSuccess = Utils.findRequiredViewAsType(source, R.id.tv_pwdset_success, "field 'tvPwdSetSuccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_to_homepage, "field 'btnBackToHome' and method 'onViewClicked'");
    target.btnBackToHome = Utils.castView(view, R.id.back_to_homepage, "field 'btnBackToHome'", Button.class);
    viewBackToHomepage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_supply, "field 'btnPublishSupply' and method 'onViewClicked'");
    target.btnPublishSupply = Utils.castView(view, R.id.publish_supply, "field 'btnPublishSupply'", Button.class);
    viewPublishSupply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordSetSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPwdSetSuccess = null;
    target.btnBackToHome = null;
    target.btnPublishSupply = null;

    viewBackToHomepage.setOnClickListener(null);
    viewBackToHomepage = null;
    viewPublishSupply.setOnClickListener(null);
    viewPublishSupply = null;
  }
}
