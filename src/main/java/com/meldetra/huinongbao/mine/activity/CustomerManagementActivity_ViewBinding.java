/*
 * Fills the activity's tabLay, tabLine and layMenuGuide fields from the decor view or from a given
 * root, and routes guide clicks to onViewClicked through a debouncing listener. unbind reverses
 * this by nulling those fields and removing the listener.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.tablayout.CommonTabLayout;

public class CustomerManagementActivity_ViewBinding implements Unbinder {
  private CustomerManagementActivity target;

  /**
   * Kept so unbind can still remove the click listener after the activity's field is nulled.
   */
  private View layMenuView;

  @UiThread
  public CustomerManagementActivity_ViewBinding(CustomerManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerManagementActivity_ViewBinding(final CustomerManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.tabLay = Utils.findRequiredViewAsType(source, R.id.tab_lay, "field 'tabLay'", CommonTabLayout.class);
    target.tabLine = Utils.findRequiredView(source, R.id.tab_line, "field 'tabLine'");
    // A missing view makes findRequiredView throw with this description instead of leaving the
    // field null.
    view = Utils.findRequiredView(source, R.id.lay_menu_guide, "field 'layMenuGuide' and method 'onViewClicked'");
    target.layMenuGuide = Utils.castView(view, R.id.lay_menu_guide, "field 'layMenuGuide'", LinearLayout.class);
    layMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerManagementActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tabLay = null;
    target.tabLine = null;
    target.layMenuGuide = null;

    layMenuView.setOnClickListener(null);
    layMenuView = null;
  }
}
