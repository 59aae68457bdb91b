package com.meldetra.huinongbao.sale.activity;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.NoScrollViewPager;

/**
 * Binds the four tabs to onClickTab, plus the pager and guide. The tab views are kept so unbind
 * can remove their listeners.
 */
public class PurchaseListActivity_ViewBinding implements Unbinder {
  private PurchaseListActivity target;

  private View viewInterested;

  private View viewAutoQuote;

  private View viewInviteQuote;

  private View viewPurchase;

  @UiThread
  public PurchaseListActivity_ViewBinding(PurchaseListActivity target) {
    // Searches for the views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseListActivity_ViewBinding(final PurchaseListActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout; the message names the field and the method.
    view =
        Utils.findRequiredView(source, R.id.tv_list_purchase, "field 'tvPurchase' and method 'onClickTab'");
    target.tvPurchase = Utils.castView(view, R.id.tv_list_purchase, "field 'tvPurchase'", CheckedTextView.class);
    viewPurchase = view;
    // The debouncing listener ignores a quick repeated click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTab(v);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.tv_list_interested, "field 'tvInterested' and method 'onClickTab'");
    target.tvInterested = Utils.castView(view, R.id.tv_list_interested, "field 'tvInterested'", CheckedTextView.class);
    viewInterested = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTab(v);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.tv_invite_quote, "field 'tvInviteQuote' and method 'onClickTab'");
    target.tvInviteQuote = Utils.castView(view, R.id.tv_invite_quote, "field 'tvInviteQuote'", CheckedTextView.class);
    viewInviteQuote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTab(v);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.tv_auto_quote, "field 'tvAutoQuote' and method 'onClickTab'");
    target.tvAutoQuote = Utils.castView(view, R.id.tv_auto_quote, "field 'tvAutoQuote'", CheckedTextView.class);
    viewAutoQuote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTab(v);
      }
    });
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPage'", NoScrollViewPager.class);
    target.ll_guide = Utils.findRequiredView(source, R.id.ll_guide, "field 'll_guide'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseListActivity target = this.target;
    // A second unbind throws. onDestroy nulls unbinder after its first call, so that call happens
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPurchase = null;
    target.tvInterested = null;
    target.tvInviteQuote = null;
    target.tvAutoQuote = null;
    target.viewPage = null;
    target.ll_guide = null;

    // Removing the listeners drops their references to the activity.
    viewPurchase.setOnClickListener(null);
    viewPurchase = null;
    viewInterested.setOnClickListener(null);
    viewInterested = null;
    viewInviteQuote.setOnClickListener(null);
    viewInviteQuote = null;
    viewAutoQuote.setOnClickListener(null);
    viewAutoQuote = null;
  }
}
