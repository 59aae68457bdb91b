/*
 * Binds three views of QualificationsNewUpLoadActivity's layout into its fields and clears them
 * again on unbind. The one-argument constructor searches the whole window, and the two-argument
 * one does the lookups.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class QualificationsNewUpLoadActivity_ViewBinding implements Unbinder {
  private QualificationsNewUpLoadActivity target;

  @UiThread
  public QualificationsNewUpLoadActivity_ViewBinding(QualificationsNewUpLoadActivity target) {
    // The window's decor view is the root of the whole activity hierarchy, so every id in the
    // content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualificationsNewUpLoadActivity_ViewBinding(QualificationsNewUpLoadActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // shows up when binding rather than later.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tips_top = Utils.findRequiredViewAsType(source, R.id.tips_top, "field 'tips_top'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    QualificationsNewUpLoadActivity target = this.target;
    // A second unbind is rejected. target is nulled first so the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.tips_top = null;
    target.tv_submit = null;
  }
}
