/*
 * Connects IMCollectionSearchActivity's views, looked up under a root view, to its fields, and
 * sends taps on the back icon to onBack and taps on the search text to onViewClicked. The
 * one-argument constructor uses the window's decor view as the root. If a required view is missing
 * from the layout or has the wrong type, the constructor throws. unbind clears every field,
 * detaches both listeners and may be called only once.
 */
package com.meldetra.huinongbao.chat.activity;

import android.view.View;
import android.widget.EditText;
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
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class IMCollectionSearchActivity_ViewBinding implements Unbinder {
  private IMCollectionSearchActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners; they are null after
   * unbind.
   */
  private View backClickView;
  private View searchClickView;

  @UiThread
  public IMCollectionSearchActivity_ViewBinding(IMCollectionSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMCollectionSearchActivity_ViewBinding(final IMCollectionSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Looked up as a plain View so one reference serves the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener hands the tap to doClick and drops repeated taps that arrive while
    // an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    // The search text uses the same look-up, cast and listener steps, this time calling
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.rlCollection = Utils.findRequiredViewAsType(source, R.id.rl_collection, "field 'rlCollection'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", HnSwipeRefreshLayout.class);
    target.noDataIcon = Utils.findRequiredViewAsType(source, R.id.no_data_icon, "field 'noDataIcon'", ImageView.class);
    target.noDataTipOne = Utils.findRequiredViewAsType(source, R.id.no_data_tip_one, "field 'noDataTipOne'", TextView.class);
    target.noDataTipTwo = Utils.findRequiredViewAsType(source, R.id.no_data_tip_two, "field 'noDataTipTwo'", TextView.class);
    target.btnNoData = Utils.findRequiredViewAsType(source, R.id.btn_no_data, "field 'btnNoData'", TextView.class);
    target.layNoData = Utils.findRequiredViewAsType(source, R.id.lay_no_data, "field 'layNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMCollectionSearchActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.editSearch = null;
    target.tvSearch = null;
    target.rlSearch = null;
    target.rlCollection = null;
    target.swipeRefreshLayout = null;
    target.noDataIcon = null;
    target.noDataTipOne = null;
    target.noDataTipTwo = null;
    target.btnNoData = null;
    target.layNoData = null;

    // Both listeners capture target, so they are detached here to drop that reference from the
    // views.
    backClickView.setOnClickListener(null);
    backClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
