/*
 * Binds the three image buttons of MomentTopicDetailsListActivity to its fields when
 * ButterKnife.bind runs, and clears them again when onDestroy calls unbind.
 */
package com.meldetra.huinongbao.moments.topic;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class MomentTopicDetailsListActivity_ViewBinding implements Unbinder {
  private MomentTopicDetailsListActivity target;

  @UiThread
  public MomentTopicDetailsListActivity_ViewBinding(MomentTopicDetailsListActivity target) {
    // Without an explicit root view, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentTopicDetailsListActivity_ViewBinding(MomentTopicDetailsListActivity target,
      View source) {
    this.target = target;

    target.publish_Iv = Utils.findRequiredViewAsType(source, R.id.publish_iv, "field 'publish_Iv'", ImageView.class);
    target.btnBackTop = Utils.findRequiredViewAsType(source, R.id.btn_back_top, "field 'btnBackTop'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentTopicDetailsListActivity target = this.target;
    // A second unbind throws. onDestroy keeps a single Unbinder and calls it at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publish_Iv = null;
    target.btnBackTop = null;
    target.ivShare = null;
  }
}
