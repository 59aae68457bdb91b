/*
 * Wires the settings-list screen's views into its fields and clears them again. The two-argument
 * constructor looks up each view by ID under the given root and assigns it to the matching field
 * of the activity. unbind nulls those fields once and refuses a second call, so a binding instance
 * is single-use.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.SuperLineTextLayout;

public class OpenPhoneSettingListActivity_ViewBinding implements Unbinder {
  private OpenPhoneSettingListActivity target;

  @UiThread
  public OpenPhoneSettingListActivity_ViewBinding(OpenPhoneSettingListActivity target) {
    // Uses the window's decor view as the search root, so every ID below has to be present in the
    // activity's content, which means binding must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenPhoneSettingListActivity_ViewBinding(OpenPhoneSettingListActivity target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife's helper throws if the ID is absent or the view is not
    // of the requested class, and the quoted string names the field in that error.
    target.checkBoxNotify = Utils.findRequiredViewAsType(source, R.id.checkBoxNotify, "field 'checkBoxNotify'", CheckBox.class);
    target.checkFloatingDialog = Utils.findRequiredViewAsType(source, R.id.checkFloatingDialog, "field 'checkFloatingDialog'", CheckBox.class);
    target.cbControlDing = Utils.findRequiredViewAsType(source, R.id.cb_control_ding, "field 'cbControlDing'", CheckBox.class);
    target.llSettingTime = Utils.findRequiredViewAsType(source, R.id.ll_settingTime, "field 'llSettingTime'", LinearLayout.class);
    target.rlStartTime = Utils.findRequiredViewAsType(source, R.id.rl_startTime, "field 'rlStartTime'", SuperLineTextLayout.class);
    target.rlEndtime = Utils.findRequiredViewAsType(source, R.id.rl_endtime, "field 'rlEndtime'", SuperLineTextLayout.class);
    target.tvFloatBallTips = Utils.findRequiredViewAsType(source, R.id.tv_float_ball_tips, "field 'tvFloatBallTips'", TextView.class);
    target.cbFloatBall = Utils.findRequiredViewAsType(source, R.id.cb_float_ball, "field 'cbFloatBall'", CheckBox.class);
    target.layFloatBall = Utils.findRequiredViewAsType(source, R.id.lay_float_ball, "field 'layFloatBall'", FrameLayout.class);
    target.openMessageReceivedManager = Utils.findRequiredViewAsType(source, R.id.open_message_received_manager, "field 'openMessageReceivedManager'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenPhoneSettingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call hit the check above and
    // throw instead of running twice.
    this.target = null;

    target.checkBoxNotify = null;
    target.checkFloatingDialog = null;
    target.cbControlDing = null;
    target.llSettingTime = null;
    target.rlStartTime = null;
    target.rlEndtime = null;
    target.tvFloatBallTips = null;
    target.cbFloatBall = null;
    target.layFloatBall = null;
    target.openMessageReceivedManager = null;
  }
}
