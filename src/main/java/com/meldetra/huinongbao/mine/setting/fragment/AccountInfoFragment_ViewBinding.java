/*
 * Connects AccountInfoFragment's annotated fields and click handler to the views under a given
 * root. The constructor looks up each view by id and assigns it to the fragment. For the phone,
 * WeChat and password rows it also keeps the view and installs a debouncing listener that forwards
 * the click to onViewClick. unbind reverses this: it nulls every field, removes the three
 * listeners, and can run only once.
 */
package com.meldetra.huinongbao.mine.setting.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class AccountInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, which marks this binding as used up.
   */
  private AccountInfoFragment target;

  /**
   * Kept, like the two fields below, so unbind can detach the listener even after the fragment's
   * field is cleared.
   */
  private View layBoundPhoneView;

  private View layBindingWechatView;

  private View modifyPwdView;

  @UiThread
  public AccountInfoFragment_ViewBinding(final AccountInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type, so the
    // layout must contain all these ids with matching widget classes.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.lineUserName = Utils.findRequiredViewAsType(source, R.id.line_user_name, "field 'lineUserName'", ImageView.class);
    target.layPersoninfo = Utils.findRequiredViewAsType(source, R.id.lay_personinfo, "field 'layPersoninfo'", RelativeLayout.class);
    target.boundPhoneTitle = Utils.findRequiredViewAsType(source, R.id.bound_phone_title, "field 'boundPhoneTitle'", TextView.class);
    target.boundPhone = Utils.findRequiredViewAsType(source, R.id.bound_phone, "field 'boundPhone'", TextView.class);
    target.lineBoundPhone = Utils.findRequiredViewAsType(source, R.id.line_bound_phone, "field 'lineBoundPhone'", ImageView.class);
    // The description string names both the field and the method, so a missing row reports both in
    // its error.
    view = Utils.findRequiredView(source, R.id.lay_bound_phone, "field 'layBoundPhone' and method 'onViewClick'");
    target.layBoundPhone = Utils.castView(view, R.id.lay_bound_phone, "field 'layBoundPhone'", RelativeLayout.class);
    layBoundPhoneView = view;
    // The debouncing listener collapses rapid repeated taps, so one burst of taps opens one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.bindingWechatTitle = Utils.findRequiredViewAsType(source, R.id.bindingWechat_title, "field 'bindingWechatTitle'", TextView.class);
    target.bindingWechatState = Utils.findRequiredViewAsType(source, R.id.bindingWechat_state, "field 'bindingWechatState'", TextView.class);
    target.lineBindingWechat = Utils.findRequiredViewAsType(source, R.id.line_bindingWechat, "field 'lineBindingWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_bindingWechat, "field 'layBindingWechat' and method 'onViewClick'");
    target.layBindingWechat = Utils.castView(view, R.id.lay_bindingWechat, "field 'layBindingWechat'", RelativeLayout.class);
    layBindingWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_pwd, "field 'modifyPwd' and method 'onViewClick'");
    target.modifyPwd = Utils.castView(view, R.id.modify_pwd, "field 'modifyPwd'", RelativeLayout.class);
    modifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInfoFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its views when its view hierarchy is destroyed.
    target.view = null;
    target.tvUserName = null;
    target.lineUserName = null;
    target.layPersoninfo = null;
    target.boundPhoneTitle = null;
    target.boundPhone = null;
    target.lineBoundPhone = null;
    target.layBoundPhone = null;
    target.bindingWechatTitle = null;
    target.bindingWechatState = null;
    target.lineBindingWechat = null;
    target.layBindingWechat = null;
    target.modifyPwd = null;

    // Listeners come off the stored views because the fragment's matching fields were already set
    // to null above.
    layBoundPhoneView.setOnClickListener(null);
    layBoundPhoneView = null;
    layBindingWechatView.setOnClickListener(null);
    layBindingWechatView = null;
    modifyPwdView.setOnClickListener(null);
    modifyPwdView = null;
  }
}
