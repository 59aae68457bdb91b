/*
 * Binds the views of a TranspondImageTextFragment layout into the fragment's fields and wires
 * seven click handlers, then undoes all of it in unbind. The constructor looks up each id in the
 * source view and casts it to the field's type. For each clickable view it also keeps the view in
 * a private field of its own, so unbind can later detach the listener. unbind may run once per
 * binding, after the constructor; it clears the fragment's fields first and the stored views'
 * listeners after.
 */
package com.meldetra.huinongbao.supply.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.sale.view.widget.MyScrollView;
import com.meldetra.huinongbao.utils.GridViewExt;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

public class TranspondImageTextFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private TranspondImageTextFragment target;

  /**
   * Holds the edit-title button view only so unbind can remove its click listener; each view field
   * below does the same for its own button.
   */
  private View viewEditTitle;

  private View viewHidePrice;

  private View viewAddThreePrice;

  private View viewAddTenMoney;

  private View viewAddTwentyMoney;

  private View viewEditPrice;

  private View viewChangePic;

  @UiThread
  public TranspondImageTextFragment_ViewBinding(final TranspondImageTextFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has the wrong type,
    // with the quoted description in its message, so a layout lacking one of these ids fails here
    // rather than later at a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridViewExt.class);
    target.layPushLoadMore = Utils.findRequiredViewAsType(source, R.id.lay_push_load_more, "field 'layPushLoadMore'", LinearLayout.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The view is first fetched untyped and then cast into the field, so one lookup serves both
    // the field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_edit_title, "field 'btnEditTitle' and method 'onViewClicked'");
    target.btnEditTitle = Utils.castView(view, R.id.btn_edit_title, "field 'btnEditTitle'", HnUIRoundButton.class);
    viewEditTitle = view;
    // The debouncing listener drops clicks that arrive too close together; this is the only
    // handler that passes the clicked view on to the fragment, while the others call no-argument
    // methods.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_hide_price, "field 'btnHidePrice' and method 'onClickHidePrice'");
    target.btnHidePrice = Utils.castView(view, R.id.btn_hide_price, "field 'btnHidePrice'", RadioButton.class);
    viewHidePrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHidePrice();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_three_price, "field 'btnAddThreePrice' and method 'onAdd30PercentPrice'");
    target.btnAddThreePrice = Utils.castView(view, R.id.btn_add_three_price, "field 'btnAddThreePrice'", RadioButton.class);
    viewAddThreePrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd30PercentPrice();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_ten_money, "field 'btnAddTenMoney' and method 'onAddTen'");
    target.btnAddTenMoney = Utils.castView(view, R.id.btn_add_ten_money, "field 'btnAddTenMoney'", RadioButton.class);
    viewAddTenMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTen();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_twenty_money, "field 'btnAddTwentyMoney' and method 'onAddTwenty'");
    target.btnAddTwentyMoney = Utils.castView(view, R.id.btn_add_twenty_money, "field 'btnAddTwentyMoney'", RadioButton.class);
    viewAddTwentyMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTwenty();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_price, "field 'btnEditPrice' and method 'showEditPrice'");
    target.btnEditPrice = Utils.castView(view, R.id.btn_edit_price, "field 'btnEditPrice'", RadioButton.class);
    viewEditPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEditPrice();
      }
    });
    // This RadioGroup field takes its view from the lay_price_menu id, not from an id matching the
    // field's name.
    target.rgPriceMenu = Utils.findRequiredViewAsType(source, R.id.lay_price_menu, "field 'rgPriceMenu'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_change_pic, "field 'btnChangePic' and method 'onClickChangePic'");
    target.btnChangePic = Utils.castView(view, R.id.btn_change_pic, "field 'btnChangePic'", HnUIRoundButton.class);
    viewChangePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePic();
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranspondImageTextFragment target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPrice = null;
    target.tvSpec = null;
    target.gridView = null;
    target.layPushLoadMore = null;
    target.viewTop = null;
    target.tvMoney = null;
    target.btnEditTitle = null;
    target.scrollView = null;
    target.btnHidePrice = null;
    target.btnAddThreePrice = null;
    target.btnAddTenMoney = null;
    target.btnAddTwentyMoney = null;
    target.btnEditPrice = null;
    target.rgPriceMenu = null;
    target.btnChangePic = null;
    target.rlContent = null;

    // Listeners are removed through the stored views, not the fragment's fields, because those
    // fields were just set to null above; this drops the anonymous listeners' references to the
    // fragment.
    viewEditTitle.setOnClickListener(null);
    viewEditTitle = null;
    viewHidePrice.setOnClickListener(null);
    viewHidePrice = null;
    viewAddThreePrice.setOnClickListener(null);
    viewAddThreePrice = null;
    viewAddTenMoney.setOnClickListener(null);
    viewAddTenMoney = null;
    viewAddTwentyMoney.setOnClickListener(null);
    viewAddTwentyMoney = null;
    viewEditPrice.setOnClickListener(null);
    viewEditPrice = null;
    viewChangePic.setOnClickListener(null);
    viewChangePic = null;
  }
}
