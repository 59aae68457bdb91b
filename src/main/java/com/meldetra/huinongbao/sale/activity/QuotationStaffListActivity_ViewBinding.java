/*
 * Looks up five views for QuotationStaffListActivity and wires tv_quote_btn to its onViewClicked
 * method through a debouncing click listener. unbind nulls every bound field and detaches that
 * listener. After the first unbind the target is null, so a second call throws
 * IllegalStateException.
 */
package com.meldetra.huinongbao.sale.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class QuotationStaffListActivity_ViewBinding implements Unbinder {
  private QuotationStaffListActivity target;

  /**
   * The quote button view is kept here so unbind can remove its click listener after the activity
   * fields are cleared.
   */
  private View quoteBtnView;

  @UiThread
  public QuotationStaffListActivity_ViewBinding(QuotationStaffListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuotationStaffListActivity_ViewBinding(final QuotationStaffListActivity target,
      View source) {
    this.target = target;

    target.noDataLayout = Utils.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
    View view;
    // A single lookup serves both the tvQuoteBtn field and the click binding, which is why the
    // error text names both.
    view = Utils.findRequiredView(source, R.id.tv_quote_btn, "field 'tvQuoteBtn' and method 'onViewClicked'");
    target.tvQuoteBtn = Utils.castView(view, R.id.tv_quote_btn, "field 'tvQuoteBtn'", TextView.class);
    quoteBtnView = view;
    // The debouncing listener forwards taps to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.flQuote = Utils.findRequiredViewAsType(source, R.id.fl_quote, "field 'flQuote'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    QuotationStaffListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLayout = null;
    target.recyclerView = null;
    target.swp = null;
    target.tvQuoteBtn = null;
    target.flQuote = null;

    // The listener is removed so the button no longer holds a reference to the activity through
    // the click callback.
    quoteBtnView.setOnClickListener(null);
    quoteBtnView = null;
  }
}
