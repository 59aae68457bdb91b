/*
 * Connects GroupForwardDetailActivity's list and swipe-refresh layout to its fields by id. Each
 * lookup throws when the view is missing or of another type. The one-argument constructor binds
 * against the activity's window decor view, so the content view must already be set. unbind clears
 * both fields and throws if called a second time.
 */
package com.meldetra.huinongbao.chat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class GroupForwardDetailActivity_ViewBinding implements Unbinder {
  private GroupForwardDetailActivity target;

  @UiThread
  public GroupForwardDetailActivity_ViewBinding(GroupForwardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupForwardDetailActivity_ViewBinding(GroupForwardDetailActivity target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", HnSwipeRefreshLayout.class);
  }

  /**
   * Clearing target first makes any later call fail at the null check. The two view fields are
   * then nulled so the activity stops holding its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    GroupForwardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.swipeRefreshLayout = null;
  }
}
