/*
 * Extends the base play fragment's view binding with the three views that RecommendChildFragment
 * adds. The parent constructor binds the inherited fields first, and this one then looks up the
 * live strip, its RecyclerView and the touch-intercepting video panel. unbind clears these fields
 * before handing over to the parent.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.shortvideo.view.ShortVideosTouchLinearLayout;

public class RecommendChildFragment_ViewBinding extends BaseShortVideoPlayFragment_ViewBinding {
  private RecommendChildFragment target;

  @UiThread
  public RecommendChildFragment_ViewBinding(RecommendChildFragment target, View source) {
    // Runs first so the inherited view fields are bound before the subclass fields.
    super(target, source);
    this.target = target;

    target.llLivingLists = Utils.findRequiredViewAsType(source, R.id.ll_living_lists, "field 'llLivingLists'", LinearLayout.class);
    target.rlvHorizontalRecyclerview = Utils.findRequiredViewAsType(source, R.id.rlv_horizontal_recyclerview, "field 'rlvHorizontalRecyclerview'", RecyclerView.class);
    target.llVideos = Utils.findRequiredViewAsType(source, R.id.ll_videos, "field 'llVideos'", ShortVideosTouchLinearLayout.class);
  }

  @Override
  public void unbind() {
    RecommendChildFragment target = this.target;
    // A second unbind call throws, and the parent's unbind is not reached in that case.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLivingLists = null;
    target.rlvHorizontalRecyclerview = null;
    target.llVideos = null;

    // Called last, after this class's fields are cleared, so the parent can release its own
    // bindings.
    super.unbind();
  }
}
