/*
 * Binds SortGoodsFragment's views. The constructor looks up each required view in the source
 * layout, stores it in the matching fragment field, and routes the clickable ones to onAllClick
 * through debouncing listeners. The clickable views are also kept in this object, so unbind can
 * detach their listeners after clearing the fragment fields. unbind may run only once per binding.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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

public class SortGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SortGoodsFragment target;

  /**
   * These references exist so unbind can remove the click listeners; one is kept even for the back
   * button, which has no fragment field.
   */
  private View viewIvHead;

  private View viewIbExample;

  private View viewIvCheckNpt;

  private View viewButtonChange;

  private View viewButtonNext;

  private View viewTvRightButton;

  private View viewIbButtonBack;

  @UiThread
  public SortGoodsFragment_ViewBinding(final SortGoodsFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is missing from the layout,
    // so a layout change that drops a view fails here at bind time.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onAllClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    viewIvHead = view;
    // Debouncing ignores rapid repeat clicks. Every bound view shares the single onAllClick
    // handler, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131301572, "field 'tvTitle'", TextView.class);
    target.rvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_example, "field 'ibExample' and method 'onAllClick'");
    target.ibExample = Utils.castView(view, R.id.ib_example, "field 'ibExample'", ImageButton.class);
    viewIbExample = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check_npt, "field 'ivCheckNpt' and method 'onAllClick'");
    target.ivCheckNpt = Utils.castView(view, R.id.iv_check_npt, "field 'ivCheckNpt'", ImageView.class);
    viewIvCheckNpt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    target.llNptContent = Utils.findRequiredViewAsType(source, R.id.ll_npt_content, "field 'llNptContent'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_change, "field 'buttonChange' and method 'onAllClick'");
    target.buttonChange = Utils.castView(view, R.id.button_change, "field 'buttonChange'", Button.class);
    viewButtonChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_next, "field 'buttonNext' and method 'onAllClick'");
    target.buttonNext = Utils.castView(view, R.id.button_next, "field 'buttonNext'", Button.class);
    viewButtonNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    target.llBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'llBottomView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right_button, "field 'tvRightButton' and method 'onAllClick'");
    target.tvRightButton = Utils.castView(view, R.id.tv_right_button, "field 'tvRightButton'", TextView.class);
    viewTvRightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    // The back button gets only a click handler and no fragment field.
    view = Utils.findRequiredView(source, R.id.ib_button_back, "method 'onAllClick'");
    viewIbButtonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SortGoodsFragment target = this.target;
    // A second call throws, since the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields lets the view hierarchy be released while the fragment lives on.
    target.ivHead = null;
    target.tvTitle = null;
    target.rvRecyclerview = null;
    target.ibExample = null;
    target.ivCheckNpt = null;
    target.llNptContent = null;
    target.tvCount = null;
    target.buttonChange = null;
    target.buttonNext = null;
    target.llBottomView = null;
    target.tvRightButton = null;

    // Listeners are removed so the views no longer hold a reference back to the fragment through
    // onAllClick.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewIbExample.setOnClickListener(null);
    viewIbExample = null;
    viewIvCheckNpt.setOnClickListener(null);
    viewIvCheckNpt = null;
    viewButtonChange.setOnClickListener(null);
    viewButtonChange = null;
    viewButtonNext.setOnClickListener(null);
    viewButtonNext = null;
    viewTvRightButton.setOnClickListener(null);
    viewTvRightButton = null;
    viewIbButtonBack.setOnClickListener(null);
    viewIbButtonBack = null;
  }
}
