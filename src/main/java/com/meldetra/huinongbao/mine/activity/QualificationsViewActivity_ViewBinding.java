/*
 * Looks up the seven views QualificationsViewActivity uses, assigns them to its fields and nulls
 * them all again in unbind. Six are fetched with a type check, including the round button, and
 * ll_example_change as a plain View.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

public class QualificationsViewActivity_ViewBinding implements Unbinder {
  private QualificationsViewActivity target;

  @UiThread
  public QualificationsViewActivity_ViewBinding(QualificationsViewActivity target) {
    // The decor view is the root of the activity's window, so the lookups below cover its whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualificationsViewActivity_ViewBinding(QualificationsViewActivity target, View source) {
    this.target = target;

    // ivBack and tvTitle are found by literal numeric ids rather than R.id constants. As with the
    // others, a missing or wrongly typed view makes binding throw.
    target.ivBack = Utils.findRequiredViewAsType(source, 2131297881, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131301572, "field 'tvTitle'", TextView.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", HnUIRoundButton.class);
    target.del_ic = Utils.findRequiredViewAsType(source, R.id.del_ic, "field 'del_ic'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_example_change = Utils.findRequiredViewAsType(source, R.id.tv_example_change, "field 'tv_example_change'", TextView.class);
    // Only the View type is needed here, so no cast check is done.
    target.ll_example_change = Utils.findRequiredView(source, R.id.ll_example_change, "field 'll_example_change'");
  }

  @CallSuper
  @Override
  public void unbind() {
    QualificationsViewActivity target = this.target;
    // A second call throws. The target is dropped before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tv_change = null;
    target.del_ic = null;
    target.iv_pic = null;
    target.tv_example_change = null;
    target.ll_example_change = null;
  }
}
