/*
 * Binds MomentSearchActivity's view fields and its three click handlers to views found under a
 * root view, and undoes both in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Each lookup is required, so a missing id or a wrong view type fails
 * during binding instead of leaving a null field.
 */
package com.meldetra.huinongbao.moments.search;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.flowtag.FlowTagLayout;

public class MomentSearchActivity_ViewBinding implements Unbinder {
  private MomentSearchActivity target;

  /**
   * The click targets are kept so that unbind can remove their listeners.
   */
  private View cancelView;

  private View deleteView;

  private View searchView;

  @UiThread
  public MomentSearchActivity_ViewBinding(MomentSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentSearchActivity_ViewBinding(final MomentSearchActivity target, View source) {
    this.target = target;

    View view;
    target.ftlHistorySearch = Utils.findRequiredViewAsType(source, R.id.ftl_history_search, "field 'ftlHistorySearch'", FlowTagLayout.class);
    target.ftlHotSearch = Utils.findRequiredViewAsType(source, R.id.ftl_hot_search, "field 'ftlHotSearch'", FlowTagLayout.class);
    target.svHistorySearchContainer = Utils.findRequiredViewAsType(source, R.id.sv_history_search_container, "field 'svHistorySearchContainer'", ScrollView.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEditSearch'", EditText.class);
    target.rlHistorySearchTop = Utils.findRequiredViewAsType(source, R.id.rl_history_top, "field 'rlHistorySearchTop'", RelativeLayout.class);
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line_1, "field 'vLine1'");
    target.tvHotTip = Utils.findRequiredViewAsType(source, R.id.tv_search_hot_tip, "field 'tvHotTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickBack'");
    cancelView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first one is
    // handled, so a double tap leaves the page, shows the dialog or searches only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'showClearHistoryDialog'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showClearHistoryDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentSearchActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; after this, code that
    // checks ftlHotSearch for null, as loadHotSearch does, skips its view work.
    target.ftlHistorySearch = null;
    target.ftlHotSearch = null;
    target.svHistorySearchContainer = null;
    target.mEditSearch = null;
    target.rlHistorySearchTop = null;
    target.vLine1 = null;
    target.tvHotTip = null;

    // Listeners are removed so the views no longer call back into the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
