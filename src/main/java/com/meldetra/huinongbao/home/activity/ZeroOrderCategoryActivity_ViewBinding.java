/*
 * Butter Knife binder for ZeroOrderCategoryActivity that finds four views by id and writes them
 * into the activity's package-visible fields. Each lookup throws if the view is missing or has the
 * wrong type, and unbind clears the same fields again.
 */
package com.meldetra.huinongbao.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class ZeroOrderCategoryActivity_ViewBinding implements Unbinder {
  private ZeroOrderCategoryActivity target;

  @UiThread
  public ZeroOrderCategoryActivity_ViewBinding(ZeroOrderCategoryActivity target) {
    // Uses the window's decor view as the search root, so the content view has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZeroOrderCategoryActivity_ViewBinding(ZeroOrderCategoryActivity target, View source) {
    this.target = target;

    target.titleSearchEv = Utils.findRequiredViewAsType(source, R.id.title_search_ev, "field 'titleSearchEv'", TextView.class);
    target.flCategoryLayout = Utils.findRequiredViewAsType(source, R.id.fl_categoryLayout, "field 'flCategoryLayout'", FrameLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZeroOrderCategoryActivity target = this.target;
    // A second unbind throws; clearing target first makes any repeat call fail this way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleSearchEv = null;
    target.flCategoryLayout = null;
    target.back = null;
    target.title = null;
  }
}
