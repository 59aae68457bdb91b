/*
 * Binds the evaluation screen's recycler list and commit button onto fields of the target
 * activity, and clears those fields again on unbind.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class PublishOrderEvaluationActivity_ViewBinding implements Unbinder {
  private PublishOrderEvaluationActivity target;

  @UiThread
  public PublishOrderEvaluationActivity_ViewBinding(PublishOrderEvaluationActivity target) {
    // Without an explicit root view, the views are looked up from the activity window's decor
    // view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishOrderEvaluationActivity_ViewBinding(PublishOrderEvaluationActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishOrderEvaluationActivity target = this.target;
    // Target is cleared on the first unbind, so a second call throws rather than quietly nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnCommit = null;
  }
}
