/*
 * Connects ChooseImageMenuDialog to its inflated views. The constructor looks up the required
 * views and stores two of them in the dialog's fields. It also routes clicks on all four menu rows
 * to onViewClicked through debouncing listeners. unbind reverses this and may run only once per
 * instance.
 */
package com.meldetra.huinongbao.supply.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class ChooseImageMenuDialog_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind uses null as the already-cleared marker.
   */
  private ChooseImageMenuDialog target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View menuWebImageView;

  private View menuCameraView;

  private View menuPhotoView;

  private View menuCancelView;

  @UiThread
  public ChooseImageMenuDialog_ViewBinding(final ChooseImageMenuDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the inflated
    // layout.
    view = Utils.findRequiredView(source, R.id.menu_web_image, "field 'menuWebImage' and method 'onViewClicked'");
    target.menuWebImage = Utils.castView(view, R.id.menu_web_image, "field 'menuWebImage'", TextView.class);
    menuWebImageView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap gives one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lineWebMenu = Utils.findRequiredView(source, R.id.line_web_menu, "field 'lineWebMenu'");
    view = Utils.findRequiredView(source, R.id.menu_camera, "method 'onViewClicked'");
    menuCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_photo, "method 'onViewClicked'");
    menuPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_cancel, "method 'onViewClicked'");
    menuCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseImageMenuDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the dialog's fields so it holds no views once its view is destroyed.
    target.menuWebImage = null;
    target.lineWebMenu = null;

    menuWebImageView.setOnClickListener(null);
    menuWebImageView = null;
    menuCameraView.setOnClickListener(null);
    menuCameraView = null;
    menuPhotoView.setOnClickListener(null);
    menuPhotoView = null;
    menuCancelView.setOnClickListener(null);
    menuCancelView = null;
  }
}
