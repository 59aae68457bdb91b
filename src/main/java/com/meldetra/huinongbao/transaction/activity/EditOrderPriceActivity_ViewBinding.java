/*
 * Binds EditOrderPriceActivity's tab layout and fragment container fields to their views by id,
 * and clears both fields again on unbind.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.tablayout.CommonTabLayout;

public class EditOrderPriceActivity_ViewBinding implements Unbinder {
  private EditOrderPriceActivity target;

  @UiThread
  public EditOrderPriceActivity_ViewBinding(EditOrderPriceActivity target) {
    // Looks the views up in the activity window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditOrderPriceActivity_ViewBinding(EditOrderPriceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails here at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", CommonTabLayout.class);
    target.fragmentContent = Utils.findRequiredViewAsType(source, R.id.fragment_conet, "field 'fragmentContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditOrderPriceActivity target = this.target;
    // A second unbind call throws, because the first call dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.fragmentContent = null;
  }
}
