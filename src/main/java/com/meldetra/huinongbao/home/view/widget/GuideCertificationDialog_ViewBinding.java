/*
 * Binds the dialog's four view fields and three click handlers by id, and later undoes that
 * binding. The constructor finds each view under the source root and casts it into the dialog
 * field. For the three clickable views it also keeps a reference and attaches a debouncing
 * listener that calls the matching dialog method. unbind clears the dialog fields and the
 * listeners, and may run only once per instance.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class GuideCertificationDialog_ViewBinding implements Unbinder {
  private GuideCertificationDialog target;

  private View viewCheckUsePrimession;

  private View viewGoCertification;

  private View viewExit;

  @UiThread
  public GuideCertificationDialog_ViewBinding(GuideCertificationDialog target) {
    // Uses the window's decor view as the lookup root, so the dialog's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideCertificationDialog_ViewBinding(final GuideCertificationDialog target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // The view is found once and used for both the field and the click handler, and the message
    // names both in case the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_check_use_primession, "field 'tvCheckUsePrimession' and method 'checkUsePrimession'");
    target.tvCheckUsePrimession = Utils.castView(view, R.id.tv_check_use_primession, "field 'tvCheckUsePrimession'", TextView.class);
    viewCheckUsePrimession = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkUsePrimession();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_go_certification, "field 'buttonGoCertification' and method 'goCertification'");
    target.buttonGoCertification = Utils.castView(view, R.id.button_go_certification, "field 'buttonGoCertification'", Button.class);
    viewGoCertification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCertification();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_exit, "field 'ibExit' and method 'exit'");
    target.ibExit = Utils.castView(view, R.id.ib_exit, "field 'ibExit'", ImageButton.class);
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideCertificationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks the binding as released, which is what makes a second unbind throw.
    this.target = null;

    target.llRoot = null;
    target.tvCheckUsePrimession = null;
    target.buttonGoCertification = null;
    target.ibExit = null;

    // The listeners hold the dialog, so detaching them stops the views from keeping it reachable.
    viewCheckUsePrimession.setOnClickListener(null);
    viewCheckUsePrimession = null;
    viewGoCertification.setOnClickListener(null);
    viewGoCertification = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
