/*
 * Binds three views of the circle detail activity into its fields and clears them again. The
 * one-argument constructor uses the window's decor view as the search root. Two ids differ from
 * their field names: rv_moments_circles fills recyclerView and srl_refresh fills swp. unbind()
 * nulls all three fields and throws if called twice.
 */
package com.meldetra.huinongbao.moments.circle;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class MomentCircleDetailsActivity_ViewBinding implements Unbinder {
  private MomentCircleDetailsActivity target;

  @UiThread
  public MomentCircleDetailsActivity_ViewBinding(MomentCircleDetailsActivity target) {
    // Searches the whole window, so the layout must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentCircleDetailsActivity_ViewBinding(MomentCircleDetailsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_moments_circles, "field 'recyclerView'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'swp'", HnSwipeRefreshLayout.class);
    target.publish_circle = Utils.findRequiredViewAsType(source, R.id.publish_circle, "field 'publish_circle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentCircleDetailsActivity target = this.target;
    // A second unbind() throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swp = null;
    target.publish_circle = null;
  }
}
