/*
 * Generated Butter Knife binding for the reminder settings screen. It fills the activity's view
 * fields and routes clicks on the unbind label and the two time rows to onViewClicked. It keeps
 * its own references to those three clickable views so unbind can detach their listeners after
 * clearing the activity fields. One instance binds once and unbinds once.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class OpenWeChatSettingActivity_ViewBinding implements Unbinder {
  private OpenWeChatSettingActivity target;

  /**
   * Held only so unbind can remove the click listeners; the activity's own fields are nulled first
   * and cannot be used for that.
   */
  private View unBindingClickView;
  private View startTimeClickView;
  private View endTimeClickView;

  @UiThread
  public OpenWeChatSettingActivity_ViewBinding(OpenWeChatSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenWeChatSettingActivity_ViewBinding(
          final OpenWeChatSettingActivity activity, View source) {
    this.target = activity;

    View view;
    // For clickable views the lookup and the cast are split, so the same View can be stored for
    // listener removal and also assigned to the typed field.
    view = Utils.findRequiredView(source, R.id.tv_unBinding, "field 'tvUnBinding' and method 'onViewClicked'");
    activity.tvUnBinding = Utils.castView(view, R.id.tv_unBinding, "field 'tvUnBinding'", TextView.class);
    unBindingClickView = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a fast
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through; onViewClicked switches on its ID to decide the action.
        activity.onViewClicked(p0);
      }
    });
    activity.checkBoxSetting = Utils.findRequiredViewAsType(source, R.id.checkBoxSetting, "field 'checkBoxSetting'", CheckBox.class);
    activity.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    activity.imStartTimeMore = Utils.findRequiredViewAsType(source, R.id.im_startTimeMore, "field 'imStartTimeMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_startTime, "field 'rlStartTime' and method 'onViewClicked'");
    activity.rlStartTime = Utils.castView(view, R.id.rl_startTime, "field 'rlStartTime'", RelativeLayout.class);
    startTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    activity.imEndTimeMore = Utils.findRequiredViewAsType(source, R.id.im_endTimeMore, "field 'imEndTimeMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_endtime, "field 'rlEndtime' and method 'onViewClicked'");
    activity.rlEndtime = Utils.castView(view, R.id.rl_endtime, "field 'rlEndtime'", RelativeLayout.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.llSettingTime = Utils.findRequiredViewAsType(source, R.id.ll_settingTime, "field 'llSettingTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenWeChatSettingActivity target = this.target;
    // A second unbind throws here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnBinding = null;
    target.checkBoxSetting = null;
    target.tvStartTime = null;
    target.imStartTimeMore = null;
    target.rlStartTime = null;
    target.tvEndtime = null;
    target.imEndTimeMore = null;
    target.rlEndtime = null;
    target.llSettingTime = null;

    // Listeners are detached so the views no longer reference the anonymous listeners, which
    // capture the activity.
    unBindingClickView.setOnClickListener(null);
    unBindingClickView = null;
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
  }
}
