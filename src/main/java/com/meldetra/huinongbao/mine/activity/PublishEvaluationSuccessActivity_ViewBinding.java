/*
 * Connects the activity's viewList field to the view with id view_list and clears it again on
 * unbind. The single-argument constructor uses the window's decor view as the lookup root. The
 * lookup fails if the view is missing or has the wrong type. A second unbind call throws instead
 * of passing silently.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.InterestGoodsListView;

public class PublishEvaluationSuccessActivity_ViewBinding implements Unbinder {
  private PublishEvaluationSuccessActivity target;

  @UiThread
  public PublishEvaluationSuccessActivity_ViewBinding(PublishEvaluationSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishEvaluationSuccessActivity_ViewBinding(PublishEvaluationSuccessActivity target,
      View source) {
    this.target = target;

    target.viewList = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'viewList'", InterestGoodsListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishEvaluationSuccessActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the field, so any repeated call hits the null check above.
    this.target = null;

    target.viewList = null;
  }
}
