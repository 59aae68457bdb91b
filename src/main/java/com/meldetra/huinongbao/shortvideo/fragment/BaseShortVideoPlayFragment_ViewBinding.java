/*
 * Looks up the play fragment's recycler view, swipe layout and error layout by id inside the given
 * root view and assigns them to rlvRecyclerview, swp and hlErrorData. The lookup fails if any view
 * is missing or of the wrong type. unbind clears those fields and the target, and throws
 * IllegalStateException if it is called a second time.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class BaseShortVideoPlayFragment_ViewBinding implements Unbinder {
  private BaseShortVideoPlayFragment target;

  @UiThread
  public BaseShortVideoPlayFragment_ViewBinding(BaseShortVideoPlayFragment target, View source) {
    this.target = target;

    target.rlvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rlv_recyclerview, "field 'rlvRecyclerview'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
    target.hlErrorData = Utils.findRequiredViewAsType(source, R.id.hl_error_data, "field 'hlErrorData'", HnErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseShortVideoPlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields read null, so any code touching them after unbind
    // must check for null first.
    target.rlvRecyclerview = null;
    target.swp = null;
    target.hlErrorData = null;
  }
}
