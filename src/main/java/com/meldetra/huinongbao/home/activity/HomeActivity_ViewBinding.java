/*
 * Binds HomeActivity's layout views into its fields and wires a click on add_fl to showMenuPop,
 * then undoes all of it in unbind. The one-argument constructor searches from the window's decor
 * view, and the two-argument one searches from any given root. Each lookup is required, and the
 * quoted text names the field (and the method, for add_fl) in the error raised when a view is
 * missing or has the wrong type. unbind can run only once per binding: it drops its own reference
 * to the activity first, then nulls every bound field and detaches the click listener.
 */
package com.meldetra.huinongbao.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.homebottomnavigation.HnHomeBottomNavigation;
import com.meldetra.huinongbao.widget.homebottomnavigation.HnHomeBottomNavigationMenuView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Keeps the add_fl view so unbind can still remove its click listener after target.add_fl has
   * been nulled.
   */
  private View viewAddFl;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.layout_main = Utils.findRequiredView(source, R.id.layout_main, "field 'layout_main'");
    target.homeBottomNavigation = Utils.findRequiredViewAsType(source, R.id.hnHomeBottomNavigation, "field 'homeBottomNavigation'", HnHomeBottomNavigation.class);
    target.navigationHomeHome = Utils.findRequiredViewAsType(source, R.id.navigation_home_home, "field 'navigationHomeHome'", HnHomeBottomNavigationMenuView.class);
    target.navigationHomeSeller = Utils.findRequiredViewAsType(source, R.id.navigation_home_seller, "field 'navigationHomeSeller'", HnHomeBottomNavigationMenuView.class);
    target.navigationHomeIm = Utils.findRequiredViewAsType(source, R.id.navigation_home_im, "field 'navigationHomeIm'", HnHomeBottomNavigationMenuView.class);
    target.navigationHomeMine = Utils.findRequiredViewAsType(source, R.id.navigation_home_mine, "field 'navigationHomeMine'", HnHomeBottomNavigationMenuView.class);
    target.add_iv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'add_iv'", ImageView.class);
    target.ivAddBottom = Utils.findRequiredViewAsType(source, R.id.iv_add_bottom, "field 'ivAddBottom'", ImageView.class);
    target.flHomeCategoryGuide = Utils.findRequiredViewAsType(source, R.id.fl_homeCategoryGuide, "field 'flHomeCategoryGuide'", LinearLayout.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.add_fl, "field 'add_fl' and method 'showMenuPop'");
    target.add_fl = Utils.castView(view, R.id.add_fl, "field 'add_fl'", LinearLayout.class);
    viewAddFl = view;
    // The debouncing listener collapses rapid repeated taps, so showMenuPop is not run twice for
    // one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMenuPop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind call throws here, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails fast at the check
    // above.
    this.target = null;

    target.layout_main = null;
    target.homeBottomNavigation = null;
    target.navigationHomeHome = null;
    target.navigationHomeSeller = null;
    target.navigationHomeIm = null;
    target.navigationHomeMine = null;
    target.add_iv = null;
    target.ivAddBottom = null;
    target.flHomeCategoryGuide = null;
    target.add_fl = null;

    viewAddFl.setOnClickListener(null);
    viewAddFl = null;
  }
}
