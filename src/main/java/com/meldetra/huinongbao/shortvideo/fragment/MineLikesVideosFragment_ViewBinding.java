/*
 * Looks up MineLikesVideosFragment's four views by id when constructed, failing if any is missing
 * or of the wrong type. unbind nulls those fields; no listeners are attached, so nothing else
 * needs releasing.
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

public class MineLikesVideosFragment_ViewBinding implements Unbinder {
  private MineLikesVideosFragment target;

  /**
   * Runs on the UI thread with the inflated root view as source.
   */
  @UiThread
  public MineLikesVideosFragment_ViewBinding(MineLikesVideosFragment target, View source) {
    this.target = target;

    target.rvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerview'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
    target.hlErrorData = Utils.findRequiredViewAsType(source, R.id.hl_error_data, "field 'hlErrorData'", HnErrorLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineLikesVideosFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerview = null;
    target.swp = null;
    target.hlErrorData = null;
    target.llError = null;
  }
}
