/*
 * Binds PictureEditActivity's two PictureGridLayout fields and routes debounced clicks on the save
 * button to save. The save button has no field on the activity; only its view is kept here. unbind
 * clears the target first so a repeat call throws, nulls both grid fields and removes the save
 * listener.
 */
package com.meldetra.huinongbao.supply.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.supply.widget.PictureGridLayout;

public class PictureEditActivity_ViewBinding implements Unbinder {
  private PictureEditActivity target;

  private View btnSaveView;

  @UiThread
  public PictureEditActivity_ViewBinding(PictureEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureEditActivity_ViewBinding(final PictureEditActivity target, View source) {
    this.target = target;

    View view;
    target.gv1 = Utils.findRequiredViewAsType(source, R.id.gv_1, "field 'gv1'", PictureGridLayout.class);
    target.gv2 = Utils.findRequiredViewAsType(source, R.id.gv_2, "field 'gv2'", PictureGridLayout.class);
    // Lookup is for the click handler only, so nothing is assigned on the target.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv1 = null;
    target.gv2 = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
