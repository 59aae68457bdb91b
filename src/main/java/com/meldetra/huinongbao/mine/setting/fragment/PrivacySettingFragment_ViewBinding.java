/*
 * Binds the privacy fragment's annotated fields to views in an inflated layout and routes clicks
 * on its two entry rows to onViewClicked. The rows are kept so unbind can remove their listeners
 * and clear the fragment's references.
 */
package com.meldetra.huinongbao.mine.setting.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class PrivacySettingFragment_ViewBinding implements Unbinder {
  private PrivacySettingFragment target;

  /**
   * Kept separately from the fragment's fields so unbind can still reach these views after
   * clearing those fields.
   */
  private View viewCircleCueMeClick;
  private View viewVideoCueMeClick;

  @UiThread
  public PrivacySettingFragment_ViewBinding(final PrivacySettingFragment fragment, View source) {
    this.target = fragment;

    // Each lookup throws if the id is missing from source or the view has another type, and names
    // the field in the message.
    fragment.cbShowMomentFollow = Utils.findRequiredViewAsType(source, R.id.cb_show_moment_follow, "field 'cbShowMomentFollow'", CheckBox.class);
    fragment.cbShowMomentFollowers = Utils.findRequiredViewAsType(source, R.id.cb_show_moment_followers, "field 'cbShowMomentFollowers'", CheckBox.class);
    fragment.cbShowShortvideoFollow = Utils.findRequiredViewAsType(source, R.id.cb_show_shortvideo_follow, "field 'cbShowShortvideoFollow'", CheckBox.class);
    fragment.cbShowShortvideoFollowers = Utils.findRequiredViewAsType(source, R.id.cb_show_shortvideo_followers, "field 'cbShowShortvideoFollowers'", CheckBox.class);
    fragment.cbShowShortvideoLikes = Utils.findRequiredViewAsType(source, R.id.cb_show_shortvideo_likes, "field 'cbShowShortvideoLikes'", CheckBox.class);
    fragment.ivPersonal = Utils.findRequiredViewAsType(source, R.id.iv_personal, "field 'ivPersonal'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.viewCircleCueMe, "field 'viewCircleCueMe' and method 'onViewClicked'");
    fragment.viewCircleCueMe = view;
    viewCircleCueMeClick = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a double tap
    // opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewVideoCueMe, "field 'viewVideoCueMe' and method 'onViewClicked'");
    fragment.viewVideoCueMe = view;
    viewVideoCueMeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacySettingFragment target = this.target;
    // Because target is set to null on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbShowMomentFollow = null;
    target.cbShowMomentFollowers = null;
    target.cbShowShortvideoFollow = null;
    target.cbShowShortvideoFollowers = null;
    target.cbShowShortvideoLikes = null;
    target.ivPersonal = null;
    target.viewCircleCueMe = null;
    target.viewVideoCueMe = null;

    // Removing the listeners drops the fragment reference that the anonymous click handlers
    // captured.
    viewCircleCueMeClick.setOnClickListener(null);
    viewCircleCueMeClick = null;
    viewVideoCueMeClick.setOnClickListener(null);
    viewVideoCueMeClick = null;
  }
}
