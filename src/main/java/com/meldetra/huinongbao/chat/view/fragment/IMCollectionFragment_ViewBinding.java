/*
 * Connects IMCollectionFragment to its layout for ButterKnife. The constructor finds each required
 * view by ID, casts it and stores it in the fragment's field, and wires the share and delete
 * frames to onViewClicked through debounced listeners. unbind clears those fields and listeners so
 * the fragment no longer holds the views.
 */
package com.meldetra.huinongbao.chat.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class IMCollectionFragment_ViewBinding implements Unbinder {
  private IMCollectionFragment target;

  /**
   * Kept so unbind can remove the click listener from this view after the fragment field is
   * cleared.
   */
  private View flImShareView;

  private View flImDeleteView;

  @UiThread
  public IMCollectionFragment_ViewBinding(final IMCollectionFragment target, View source) {
    this.target = target;

    // Throws if the ID is missing from the layout or has another type. The description string
    // names the field in that error.
    target.rlCollection = Utils.findRequiredViewAsType(source, R.id.rl_collection, "field 'rlCollection'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", HnSwipeRefreshLayout.class);
    target.noDataIcon = Utils.findRequiredViewAsType(source, R.id.no_data_icon, "field 'noDataIcon'", ImageView.class);
    target.noDataTipOne = Utils.findRequiredViewAsType(source, R.id.no_data_tip_one, "field 'noDataTipOne'", TextView.class);
    target.noDataTipTwo = Utils.findRequiredViewAsType(source, R.id.no_data_tip_two, "field 'noDataTipTwo'", TextView.class);
    target.btnNoData = Utils.findRequiredViewAsType(source, R.id.btn_no_data, "field 'btnNoData'", TextView.class);
    target.layNoData = Utils.findRequiredViewAsType(source, R.id.lay_no_data, "field 'layNoData'", LinearLayout.class);
    target.tvImShare = Utils.findRequiredViewAsType(source, R.id.tv_imShare, "field 'tvImShare'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_imShare, "field 'flImShare' and method 'onViewClicked'");
    target.flImShare = Utils.castView(view, R.id.fl_imShare, "field 'flImShare'", FrameLayout.class);
    flImShareView = view;
    // The debouncing listener suppresses repeat clicks that arrive before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvImDelete = Utils.findRequiredViewAsType(source, R.id.tv_imDelete, "field 'tvImDelete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_imDelete, "field 'flImDelete' and method 'onViewClicked'");
    target.flImDelete = Utils.castView(view, R.id.fl_imDelete, "field 'flImDelete'", FrameLayout.class);
    flImDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llEditLayout = Utils.findRequiredViewAsType(source, R.id.ll_editLayout, "field 'llEditLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMCollectionFragment target = this.target;
    // A second call throws. The fragment sets its Unbinder to null after the first call, so this
    // is reached only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCollection = null;
    target.swipeRefreshLayout = null;
    target.noDataIcon = null;
    target.noDataTipOne = null;
    target.noDataTipTwo = null;
    target.btnNoData = null;
    target.layNoData = null;
    target.tvImShare = null;
    target.flImShare = null;
    target.tvImDelete = null;
    target.flImDelete = null;
    target.llContent = null;
    target.llEditLayout = null;

    // Listeners are removed through the stored views, because the fragment's fields were already
    // set to null above.
    flImShareView.setOnClickListener(null);
    flImShareView = null;
    flImDeleteView.setOnClickListener(null);
    flImDeleteView = null;
  }
}
