/*
 * Finds the activity's pager by id, stores it in vpViewpager, and clears it on unbind. The
 * one-argument constructor searches the window's decor view, so setContentView must have run
 * first. A missing view or a view that is not a NoSlidingViewPager fails at lookup.
 */
package com.meldetra.huinongbao.shortvideo.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.shortvideo.view.NoSlidingViewPager;

public class ShortVideoViewPagerActivity_ViewBinding implements Unbinder {
  private ShortVideoViewPagerActivity target;

  @UiThread
  public ShortVideoViewPagerActivity_ViewBinding(ShortVideoViewPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoViewPagerActivity_ViewBinding(ShortVideoViewPagerActivity target, View source) {
    this.target = target;

    target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", NoSlidingViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoViewPagerActivity target = this.target;
    // The target reference is cleared before the field is cleared, so any later unbind call ends
    // here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpViewpager = null;
  }
}
