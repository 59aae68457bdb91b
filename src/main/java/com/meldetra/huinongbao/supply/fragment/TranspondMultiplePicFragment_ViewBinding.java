/*
 * Looks up the grid and the change button of a TranspondMultiplePicFragment layout into its fields
 * and clears them again in unbind; there are no click bindings, since the fragment sets its own
 * listener.
 */
package com.meldetra.huinongbao.supply.fragment;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

public class TranspondMultiplePicFragment_ViewBinding implements Unbinder {
  private TranspondMultiplePicFragment target;

  @UiThread
  public TranspondMultiplePicFragment_ViewBinding(TranspondMultiplePicFragment target,
      View source) {
    this.target = target;

    target.gridViewPic = Utils.findRequiredViewAsType(source, R.id.grid_view_pic, "field 'gridViewPic'", GridView.class);
    target.btnChangePic = Utils.findRequiredViewAsType(source, R.id.btn_change, "field 'btnChangePic'", HnUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranspondMultiplePicFragment target = this.target;
    // Throws on a second unbind, which is why the fragment nulls its unbinder after using it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridViewPic = null;
    target.btnChangePic = null;
  }
}
