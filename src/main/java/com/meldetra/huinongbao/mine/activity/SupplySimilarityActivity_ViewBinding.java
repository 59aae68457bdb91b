/*
 * Connects SupplySimilarityActivity's mRecyclerView field to the view with that id and clears it
 * again on unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class SupplySimilarityActivity_ViewBinding implements Unbinder {
  private SupplySimilarityActivity target;

  @UiThread
  public SupplySimilarityActivity_ViewBinding(SupplySimilarityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplySimilarityActivity_ViewBinding(SupplySimilarityActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SupplySimilarityActivity target = this.target;
    // Unbinding is allowed only once; a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so the object no longer refers to the activity.
    this.target = null;

    target.mRecyclerView = null;
  }
}
