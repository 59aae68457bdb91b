/*
 * Looks up the settings list and the tips text by resource id, assigns them to the activity's
 * fields, and nulls them on unbind. Each lookup throws if the view is missing or has the wrong
 * type.
 */
package com.meldetra.huinongbao.chat.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class CallSettingActivity_ViewBinding implements Unbinder {
  private CallSettingActivity boundActivity;

  @UiThread
  public CallSettingActivity_ViewBinding(CallSettingActivity boundActivity) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(boundActivity, boundActivity.getWindow().getDecorView());
  }

  @UiThread
  public CallSettingActivity_ViewBinding(CallSettingActivity boundActivity, View contentView) {
    this.boundActivity = boundActivity;
    boundActivity.rvSettingContent = Utils.findRequiredViewAsType(contentView, R.id.rv_setting_content, "field 'rvSettingContent'", RecyclerView.class);
    boundActivity.tvTips = Utils.findRequiredViewAsType(contentView, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallSettingActivity boundActivity = this.boundActivity;
    // Unbind works once; after the reference is cleared, any repeat call throws here.
    if (boundActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } 
    this.boundActivity = null;
    boundActivity.rvSettingContent = null;
    boundActivity.tvTips = null;
  }
}
