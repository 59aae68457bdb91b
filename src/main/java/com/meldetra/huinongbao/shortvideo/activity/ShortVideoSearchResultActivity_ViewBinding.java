/*
 * Finds the activity's tab strip and view pager by id and assigns them to its fields, then clears
 * them again on unbind. The one-argument constructor searches the window's decor view, so the
 * layout must already be set. A view that is missing or of the wrong type fails in
 * findRequiredViewAsType. unbind clears the target reference first, so a second call throws
 * IllegalStateException.
 */
package com.meldetra.huinongbao.shortvideo.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.tablayout.SlidingTabLayout;

public class ShortVideoSearchResultActivity_ViewBinding implements Unbinder {
  private ShortVideoSearchResultActivity target;

  @UiThread
  public ShortVideoSearchResultActivity_ViewBinding(ShortVideoSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoSearchResultActivity_ViewBinding(ShortVideoSearchResultActivity target,
      View source) {
    this.target = target;

    target.tablayoutFix = Utils.findRequiredViewAsType(source, R.id.tablayout_fix, "field 'tablayoutFix'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutFix = null;
    target.viewPage = null;
  }
}
