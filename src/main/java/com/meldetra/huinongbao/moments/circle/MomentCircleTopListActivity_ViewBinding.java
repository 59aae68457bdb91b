/*
 * Binds the activity's recycler view, refresh layout and back-to-top image to their layout ids,
 * and sets them to null again on unbind. Each lookup requires a view with that id and type to
 * exist, and unbind may run only once, since a second call throws.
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

public class MomentCircleTopListActivity_ViewBinding implements Unbinder {
  private MomentCircleTopListActivity target;

  @UiThread
  public MomentCircleTopListActivity_ViewBinding(MomentCircleTopListActivity target) {
    // Looks the views up in the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentCircleTopListActivity_ViewBinding(MomentCircleTopListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_moments_circles, "field 'recyclerView'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'swp'", HnSwipeRefreshLayout.class);
    target.backUpView = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'backUpView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentCircleTopListActivity target = this.target;
    // Because target is set to null first, a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swp = null;
    target.backUpView = null;
  }
}
