/*
 * Connects IMContactsActivity's views, looked up under a root view, to its fields, and sends taps
 * on the search text to onViewClicked. The one-argument constructor uses the window's decor view
 * as the root. A required view that is missing from the layout or has the wrong type makes the
 * constructor throw. unbind clears the fields and the single listener and may run only once.
 */
package com.meldetra.huinongbao.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.user.view.widget.ClearableSearchIconEditText;
import com.dalvetro.widget.pulltorefresh.SwipeMenuListView;

public class IMContactsActivity_ViewBinding implements Unbinder {
  private IMContactsActivity target;

  /**
   * The search text is the only view given a listener here; it is kept so unbind can detach it.
   */
  private View searchClickView;

  @UiThread
  public IMContactsActivity_ViewBinding(IMContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMContactsActivity_ViewBinding(final IMContactsActivity target, View source) {
    this.target = target;

    // back is bound as a field only; no click handler is attached to it in this class.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", ClearableSearchIconEditText.class);
    View view;
    // Looked up as a plain View so one reference serves the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llSearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_searchLayout, "field 'llSearchLayout'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SwipeMenuListView.class);
    target.noDataIcon = Utils.findRequiredViewAsType(source, R.id.no_data_icon, "field 'noDataIcon'", ImageView.class);
    target.noDataTipOne = Utils.findRequiredViewAsType(source, R.id.no_data_tip_one, "field 'noDataTipOne'", TextView.class);
    target.noDataTipTwo = Utils.findRequiredViewAsType(source, R.id.no_data_tip_two, "field 'noDataTipTwo'", TextView.class);
    target.btnNoData = Utils.findRequiredViewAsType(source, R.id.btn_no_data, "field 'btnNoData'", TextView.class);
    target.layNoData = Utils.findRequiredViewAsType(source, R.id.lay_no_data, "field 'layNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMContactsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.editSearch = null;
    target.tvSearch = null;
    target.llSearchLayout = null;
    target.listView = null;
    target.noDataIcon = null;
    target.noDataTipOne = null;
    target.noDataTipTwo = null;
    target.btnNoData = null;
    target.layNoData = null;

    // The listener captures target, so it is removed here to drop that reference from the view.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
