/*
 * Binds IMTagMenuRecommendActivity's grid and image views by id into its fields, failing at bind
 * time if a required view is absent; unbind clears them again.
 */
package com.meldetra.huinongbao.chat.activity.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class IMTagMenuRecommendActivity_ViewBinding implements Unbinder {
  private IMTagMenuRecommendActivity target;

  @UiThread
  public IMTagMenuRecommendActivity_ViewBinding(IMTagMenuRecommendActivity target) {
    // Searches the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMTagMenuRecommendActivity_ViewBinding(IMTagMenuRecommendActivity target, View source) {
    this.target = target;

    target.rvTagList = Utils.findRequiredViewAsType(source, R.id.rv_tagList, "field 'rvTagList'", RecyclerView.class);
    target.imPageImage = Utils.findRequiredViewAsType(source, R.id.im_pageImage, "field 'imPageImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMTagMenuRecommendActivity target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTagList = null;
    target.imPageImage = null;
  }
}
