/*
 * Copies the views of an OrderRefundDetailActivity's layout into its fields and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, so it only works once
 * the activity's content view is set. Each lookup is required: a missing id or a view of the wrong
 * class throws an error naming the field. unbind can run once per binding.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.OrderBottomButtonList;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class OrderRefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private OrderRefundDetailActivity target;

  @UiThread
  public OrderRefundDetailActivity_ViewBinding(OrderRefundDetailActivity target) {
    // Searches the whole window, so views anywhere in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRefundDetailActivity_ViewBinding(OrderRefundDetailActivity target, View source) {
    this.target = target;

    // The string is used only in the error message when the id is absent or the view is not of the
    // given class.
    target.layRoot = Utils.findRequiredViewAsType(source, R.id.lay_root, "field 'layRoot'", RelativeLayout.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp_refundDetail, "field 'swp'", HnSwipeRefreshLayout.class);
    target.refundBtnList = Utils.findRequiredViewAsType(source, R.id.btn_list, "field 'refundBtnList'", OrderBottomButtonList.class);
    target.layProgress = Utils.findRequiredViewAsType(source, R.id.lay_progress, "field 'layProgress'", RelativeLayout.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    target.pullImageHead = Utils.findRequiredViewAsType(source, R.id.pull_image_head, "field 'pullImageHead'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refund_recycler_view_id, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefundDetailActivity target = this.target;
    // A second unbind fails loudly rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from holding views after unbind.
    target.layRoot = null;
    target.swp = null;
    target.refundBtnList = null;
    target.layProgress = null;
    target.ivProgress = null;
    target.pullImageHead = null;
    target.recyclerView = null;
  }
}
