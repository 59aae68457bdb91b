/*
 * Binds the fragment's seven view fields to views looked up by id in the inflated layout, and sets
 * them back to null on unbind.
 */
package com.meldetra.huinongbao.transaction.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class SellOrderListContentFragment_ViewBinding implements Unbinder {
  private SellOrderListContentFragment target;

  /**
   * Each lookup needs a view with that id and type; otherwise it fails, and the quoted field name
   * appears in the error.
   */
  @UiThread
  public SellOrderListContentFragment_ViewBinding(SellOrderListContentFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
    target.noDataTipOne = Utils.findRequiredViewAsType(source, R.id.no_data_tip_one, "field 'noDataTipOne'", TextView.class);
    target.noDataTipTwo = Utils.findRequiredViewAsType(source, R.id.no_data_tip_two, "field 'noDataTipTwo'", TextView.class);
    target.btnNoData = Utils.findRequiredViewAsType(source, R.id.btn_no_data, "field 'btnNoData'", TextView.class);
    target.ivScrollTop = Utils.findRequiredViewAsType(source, R.id.iv_scrollTop, "field 'ivScrollTop'", ImageView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", HnErrorLayout.class);
  }

  /**
   * Nulls every bound field, so the fragment holds no views after onDestroyView; the fragment's
   * swp null checks rely on this.
   */
  @Override
  @CallSuper
  public void unbind() {
    SellOrderListContentFragment target = this.target;
    // A second call throws because the first one cleared target; the fragment avoids this by
    // setting its unbinder to null after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swp = null;
    target.noDataTipOne = null;
    target.noDataTipTwo = null;
    target.btnNoData = null;
    target.ivScrollTop = null;
    target.layoutEmpty = null;
  }
}
