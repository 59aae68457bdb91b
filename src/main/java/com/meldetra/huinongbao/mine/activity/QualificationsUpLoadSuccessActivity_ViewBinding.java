/*
 * Attaches the four plain View fields of QualificationsUpLoadSuccessActivity to their layout views
 * and nulls them again on unbind.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class QualificationsUpLoadSuccessActivity_ViewBinding implements Unbinder {
  private QualificationsUpLoadSuccessActivity target;

  @UiThread
  public QualificationsUpLoadSuccessActivity_ViewBinding(
      QualificationsUpLoadSuccessActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualificationsUpLoadSuccessActivity_ViewBinding(QualificationsUpLoadSuccessActivity target,
      View source) {
    this.target = target;

    // findRequiredView returns an untyped View, which matches the fields' declared View type. A
    // missing id throws during binding.
    target.btn_to_home = Utils.findRequiredView(source, R.id.btn_to_home, "field 'btn_to_home'");
    target.btn_my_supply = Utils.findRequiredView(source, R.id.btn_my_supply, "field 'btn_my_supply'");
    target.btn_manger_home = Utils.findRequiredView(source, R.id.btn_manger_home, "field 'btn_manger_home'");
    target.bt_supply = Utils.findRequiredView(source, R.id.bt_supply, "field 'bt_supply'");
  }

  @CallSuper
  @Override
  public void unbind() {
    QualificationsUpLoadSuccessActivity target = this.target;
    // Rejects a repeated unbind. target is cleared before the fields so the binding keeps no
    // reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_to_home = null;
    target.btn_my_supply = null;
    target.btn_manger_home = null;
    target.bt_supply = null;
  }
}
