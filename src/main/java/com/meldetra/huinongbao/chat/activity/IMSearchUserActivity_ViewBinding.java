/*
 * Binds IMSearchUserActivity's search field, result list and refresh layout from a source view
 * into the activity's fields, and clears them again in unbind. The one-argument constructor uses
 * the window's decor view, so the content view must already be set, as onCreate does before
 * binding. A second unbind call throws, because the first one clears the target.
 */
package com.meldetra.huinongbao.chat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.user.view.widget.ClearableEditText;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class IMSearchUserActivity_ViewBinding implements Unbinder {
  private IMSearchUserActivity target;

  @UiThread
  public IMSearchUserActivity_ViewBinding(IMSearchUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMSearchUserActivity_ViewBinding(IMSearchUserActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view found is not of the given class.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editSearch'", ClearableEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMSearchUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.recyclerView = null;
    target.swp = null;
  }
}
