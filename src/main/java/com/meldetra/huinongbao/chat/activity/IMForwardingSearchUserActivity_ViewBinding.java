/*
 * Looks up the search-user screen's views by id under a root view, stores them in the activity's
 * fields, and wires the back icon to onBack and the search text to onViewClicked. Both clicks go
 * through debouncing listeners. The two clickable views are also kept here so unbind can detach
 * their listeners. The constructor must run once before unbind, and unbind may run only once: it
 * nulls every field it set and throws on a second call.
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

public class IMForwardingSearchUserActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect that the bindings were
   * already cleared.
   */
  private IMForwardingSearchUserActivity target;

  private View ivBackView;

  private View tvSearchView;

  @UiThread
  public IMForwardingSearchUserActivity_ViewBinding(IMForwardingSearchUserActivity target) {
    // The window's decor view is the root of the whole activity layout, so every id below is
    // searched in it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMForwardingSearchUserActivity_ViewBinding(final IMForwardingSearchUserActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so a missing id fails with a readable
    // exception rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops a second tap that lands before the first click's handling resets, so a
    // quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataIcon = Utils.findRequiredViewAsType(source, R.id.no_data_icon, "field 'noDataIcon'", ImageView.class);
    target.noDataTipOne = Utils.findRequiredViewAsType(source, R.id.no_data_tip_one, "field 'noDataTipOne'", TextView.class);
    target.noDataTipTwo = Utils.findRequiredViewAsType(source, R.id.no_data_tip_two, "field 'noDataTipTwo'", TextView.class);
    target.btnNoData = Utils.findRequiredViewAsType(source, R.id.btn_no_data, "field 'btnNoData'", TextView.class);
    target.layNoData = Utils.findRequiredViewAsType(source, R.id.lay_noData, "field 'layNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMForwardingSearchUserActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.editSearch = null;
    target.tvSearch = null;
    target.rlSearch = null;
    target.recyclerView = null;
    target.noDataIcon = null;
    target.noDataTipOne = null;
    target.noDataTipTwo = null;
    target.btnNoData = null;
    target.layNoData = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // anonymous listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
