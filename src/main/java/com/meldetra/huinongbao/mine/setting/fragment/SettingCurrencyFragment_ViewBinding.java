/*
 * Binds the views of SettingCurrencyFragment's layout into that fragment's fields, and sends
 * clicks on the clean-cache, repair and update rows to its onViewClick. The constructor looks up
 * each view in the given source view and fails if an id is missing or has the wrong type. It keeps
 * the three clickable views so their listeners can be removed later. unbind reverses all of this
 * and may run only once.
 */
package com.meldetra.huinongbao.mine.setting.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class SettingCurrencyFragment_ViewBinding implements Unbinder {
  private SettingCurrencyFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still reach the view to detach its listener
   * after that field is nulled.
   */
  private View cleanCacheView;

  private View llRepairView;

  private View updateView;

  @UiThread
  public SettingCurrencyFragment_ViewBinding(SettingCurrencyFragment target, View source) {
    this.target = target;

    target.downloadCheck = Utils.findRequiredViewAsType(source, R.id.download_check, "field 'downloadCheck'", CheckBox.class);
    target.tvCachesize = Utils.findRequiredViewAsType(source, R.id.tv_cachesize, "field 'tvCachesize'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener, and the description names both, so
    // a missing view reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.clean_cache, "field 'cleanCache' and method 'onViewClick'");
    target.cleanCache = Utils.castView(view, R.id.clean_cache, "field 'cleanCache'", RelativeLayout.class);
    cleanCacheView = view;
    // The debounced listener drops a repeat click that arrives before the previous one is handled.
    // All three rows pass the clicked view to the same handler, so that one method can tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repair, "field 'llRepair' and method 'onViewClick'");
    target.llRepair = Utils.castView(view, R.id.ll_repair, "field 'llRepair'", RelativeLayout.class);
    llRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'onViewClick'");
    target.update = Utils.castView(view, R.id.update, "field 'update'", RelativeLayout.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingCurrencyFragment target = this.target;
    // A second call throws instead of quietly doing nothing, which makes a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadCheck = null;
    target.tvCachesize = null;
    target.cleanCache = null;
    target.llRepair = null;
    target.version = null;
    target.arrow = null;
    target.update = null;

    // The anonymous listeners hold the target fragment, so they are removed to keep the views from
    // holding on to it.
    cleanCacheView.setOnClickListener(null);
    cleanCacheView = null;
    llRepairView.setOnClickListener(null);
    llRepairView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
