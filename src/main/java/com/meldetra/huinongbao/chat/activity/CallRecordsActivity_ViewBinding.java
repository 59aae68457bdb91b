/*
 * Looks up the call records screen's segment tab bar and its two frame containers by resource id
 * and assigns them to the activity's fields, then clears them again in unbind. Each lookup throws
 * if the id is missing or the view has the wrong type.
 */
package com.meldetra.huinongbao.chat.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.tablayout.SegmentTabLayout;

public class CallRecordsActivity_ViewBinding implements Unbinder {
  private CallRecordsActivity boundActivity;

  @UiThread
  public CallRecordsActivity_ViewBinding(CallRecordsActivity boundActivity) {
    // The one-argument form searches the whole window's decor view, so it only works after the
    // activity has set its content view.
    this(boundActivity, boundActivity.getWindow().getDecorView());
  }

  @UiThread
  public CallRecordsActivity_ViewBinding(CallRecordsActivity boundActivity, View contentView) {
    this.boundActivity = boundActivity;
    boundActivity.segmentTablayout = Utils.findRequiredViewAsType(contentView, R.id.segment_tablayout, "field 'segmentTablayout'", SegmentTabLayout.class);
    boundActivity.fragmentTitle = Utils.findRequiredViewAsType(contentView, R.id.fragment_title, "field 'fragmentTitle'", FrameLayout.class);
    boundActivity.fragmentConet = Utils.findRequiredViewAsType(contentView, R.id.fragment_conet, "field 'fragmentConet'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallRecordsActivity boundActivity = this.boundActivity;
    // Unbinding is one-shot: the first call clears the reference, so a second call lands here and
    // throws.
    if (boundActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } 
    // The reference is dropped before the fields are nulled, so a later call hits the guard above.
    this.boundActivity = null;
    boundActivity.segmentTablayout = null;
    boundActivity.fragmentTitle = null;
    boundActivity.fragmentConet = null;
  }
}
