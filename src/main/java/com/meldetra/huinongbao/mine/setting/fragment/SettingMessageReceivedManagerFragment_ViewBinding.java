/*
 * Binds the two switch icons and their row layouts into SettingMessageReceivedManagerFragment. It
 * wires the grain-sign icon's click to clickSwitchGrainSign and the supply icon's click to
 * clickSwitchSupply. The clickable views are kept so unbind can detach their listeners. unbind
 * nulls every bound field and may be called only once.
 */
package com.meldetra.huinongbao.mine.setting.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class SettingMessageReceivedManagerFragment_ViewBinding implements Unbinder {
  private SettingMessageReceivedManagerFragment target;

  /**
   * Held apart from the fragment's field so its listener can still be removed after that field is
   * nulled.
   */
  private View lpNoticeView;

  private View supplyNoticeView;

  @UiThread
  public SettingMessageReceivedManagerFragment_ViewBinding(final SettingMessageReceivedManagerFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_lp_notice, "field 'ivLpNotice' and method 'clickSwitchGrainSign'");
    target.ivLpNotice = Utils.castView(view, R.id.iv_lp_notice, "field 'ivLpNotice'", ImageView.class);
    lpNoticeView = view;
    // Debounced, so a repeat tap that arrives before the first is handled is dropped instead of
    // flipping the switch back and sending a second submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSwitchGrainSign();
      }
    });
    target.rlLpNotice = Utils.findRequiredViewAsType(source, R.id.rl_lp_notice, "field 'rlLpNotice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_supply_notice, "field 'ivSupplyNotice' and method 'clickSwitchSupply'");
    target.ivSupplyNotice = Utils.castView(view, R.id.iv_supply_notice, "field 'ivSupplyNotice'", ImageView.class);
    supplyNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSwitchSupply();
      }
    });
    target.rlSupplyNotice = Utils.findRequiredViewAsType(source, R.id.rl_supply_notice, "field 'rlSupplyNotice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingMessageReceivedManagerFragment target = this.target;
    // Throws on a second call so a double unbind is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLpNotice = null;
    target.rlLpNotice = null;
    target.ivSupplyNotice = null;
    target.rlSupplyNotice = null;

    // Detaching the listeners drops the anonymous classes' reference to the fragment.
    lpNoticeView.setOnClickListener(null);
    lpNoticeView = null;
    supplyNoticeView.setOnClickListener(null);
    supplyNoticeView = null;
  }
}
