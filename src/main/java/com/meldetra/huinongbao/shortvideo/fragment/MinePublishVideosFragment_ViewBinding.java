/*
 * Binds MinePublishVideosFragment's four view fields from an inflated root by resource id, and
 * clears them again on unbind. The constructor fills each field with a required lookup that also
 * checks the view type. unbind nulls the fields and allows only one call per binding.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class MinePublishVideosFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment; it is set to null on unbind to mark the binding as cleared.
   */
  private MinePublishVideosFragment target;

  @UiThread
  public MinePublishVideosFragment_ViewBinding(MinePublishVideosFragment target, View source) {
    this.target = target;

    // A required lookup fails at bind time if the id is absent or the view has another type.
    target.rvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerview'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
    target.hlErrorData = Utils.findRequiredViewAsType(source, R.id.hl_error_data, "field 'hlErrorData'", HnErrorLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePublishVideosFragment target = this.target;
    // A second unbind call throws instead of silently clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerview = null;
    target.swp = null;
    target.hlErrorData = null;
    target.llError = null;
  }
}
