/*
 * Binds the search screen's views to CategorySearchActivity's fields and wires the
 * customer-service text to target.callService() through a debouncing click listener. Binding
 * happens once in the constructor; unbind() clears every bound field and the listener, and a
 * second call throws.
 */
package com.meldetra.huinongbao.common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.flowtag.FlowTagLayout;

/**
 * Desc: 搜索界面
 */
public class CategorySearchActivity_ViewBinding implements Unbinder {
  private CategorySearchActivity target;

  /**
   * Kept so unbind() can remove the click listener it set.
   */
  private View callServiceView;

  @UiThread
  public CategorySearchActivity_ViewBinding(CategorySearchActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategorySearchActivity_ViewBinding(final CategorySearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or has the wrong type. The quoted text
    // names the field in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.normalTitleBg = Utils.findRequiredViewAsType(source, R.id.normal_title_bg, "field 'normalTitleBg'", LinearLayout.class);
    target.flHistory = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", FlowTagLayout.class);
    target.flHot = Utils.findRequiredViewAsType(source, R.id.fl_hot, "field 'flHot'", FlowTagLayout.class);
    target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", LinearLayout.class);
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", ListView.class);
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.tvHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_history_title, "field 'tvHistoryTitle'", TextView.class);
    target.tvHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tvHotTitle'", TextView.class);
    // This view is looked up without a cast first, because it is needed both as the field value
    // and as the listener owner.
    view = Utils.findRequiredView(source, R.id.tv_call_service, "field 'tvCallService' and method 'callService'");
    target.tvCallService = Utils.castView(view, R.id.tv_call_service, "field 'tvCallService'", TextView.class);
    callServiceView = view;
    // The debouncing listener drops rapid repeat taps, so callService is not started twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) { target.callService(); }
    });
    target.categorySelect = Utils.findRequiredViewAsType(source, R.id.purchaser_category_select, "field 'categorySelect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategorySearchActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of writing nulls again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.normalTitleBg = null;
    target.flHistory = null;
    target.flHot = null;
    target.tvNoDataTips = null;
    target.lvSearch = null;
    target.llSearchResult = null;
    target.edtSearch = null;
    target.tvHistoryTitle = null;
    target.tvHotTitle = null;
    target.tvCallService = null;
    target.categorySelect = null;

    callServiceView.setOnClickListener(null);
    callServiceView = null;
  }
}
