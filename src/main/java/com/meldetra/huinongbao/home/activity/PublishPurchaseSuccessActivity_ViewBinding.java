/*
 * Binds a PublishPurchaseSuccessActivity to its layout: the constructor finds each required view
 * under a root, assigns it to the activity's package-visible fields, and sends five click targets
 * to its onViewClicked(View). Each View field keeps one clicked view so that unbind() can remove
 * its listener. unbind() nulls the activity's fields and may be called only once. Construction
 * throws if any listed id is missing from the layout or has an unexpected type.
 */
package com.meldetra.huinongbao.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class PublishPurchaseSuccessActivity_ViewBinding implements Unbinder {
  /**
   * A null value after unbind() is what makes a second unbind() call throw.
   */
  private PublishPurchaseSuccessActivity target;

  /**
   * The View fields in this group each keep one click target, such as iv_transaction_center here,
   * solely so unbind() can clear its listener.
   */
  private View view7f090778;

  private View view7f09129d;

  private View view7f091046;

  private View view7f090e74;

  private View view7f09124e;

  @UiThread
  public PublishPurchaseSuccessActivity_ViewBinding(PublishPurchaseSuccessActivity target) {
    // Passing the window's decor view lets the lookups reach every view in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishPurchaseSuccessActivity_ViewBinding(final PublishPurchaseSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the view is missing or not of the requested class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_send = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'll_send'", LinearLayout.class);
    target.ll_send_select = Utils.findRequiredViewAsType(source, R.id.ll_send_select, "field 'll_send_select'", RelativeLayout.class);
    target.chk_select = Utils.findRequiredViewAsType(source, R.id.chk_select, "field 'chk_select'", ImageView.class);
    target.tv_select_num = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tv_select_num'", TextView.class);
    target.send_title = Utils.findRequiredViewAsType(source, R.id.send_title, "field 'send_title'", TextView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    // This field is typed as a plain View, so findRequiredView is used with no cast.
    target.purchase_identity_line = Utils.findRequiredView(source, R.id.purchase_identity_line, "field 'purchase_identity_line'");
    // ivTransactionCenter is both a field and a click target, so it is looked up once and then
    // cast, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_transaction_center, "field 'ivTransactionCenter' and method 'onViewClicked'");
    target.ivTransactionCenter = Utils.castView(view, R.id.iv_transaction_center, "field 'ivTransactionCenter'", ImageView.class);
    view7f090778 = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread posts its reset, so
    // one fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These remaining targets are bound for clicks only; the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.tv_my_purchase_manager_id, "method 'onViewClicked'");
    view7f09129d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_home_id, "method 'onViewClicked'");
    view7f091046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_msg, "method 'onViewClicked'");
    view7f090e74 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lj, "method 'onViewClicked'");
    view7f09124e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPurchaseSuccessActivity target = this.target;
    // Calling unbind() twice fails here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ll_send = null;
    target.ll_send_select = null;
    target.chk_select = null;
    target.tv_select_num = null;
    target.send_title = null;
    target.ll_empty = null;
    target.purchase_identity_line = null;
    target.ivTransactionCenter = null;

    // Detaching the listeners ends the views' references to the activity, because every anonymous
    // listener captures the target.
    view7f090778.setOnClickListener(null);
    view7f090778 = null;
    view7f09129d.setOnClickListener(null);
    view7f09129d = null;
    view7f091046.setOnClickListener(null);
    view7f091046 = null;
    view7f090e74.setOnClickListener(null);
    view7f090e74 = null;
    view7f09124e.setOnClickListener(null);
    view7f09124e = null;
  }
}
