/*
 * Binds the category list screen's views to nineteen fields of CategorysActivity: list, letter
 * side bar, title parts, tip layout, several flow-tag sections and their headings. The constructor
 * looks up every view by id and casts it, and unbind() sets the same nineteen fields back to null.
 * No click listeners are wired, so unbinding only clears fields. A second unbind() throws, because
 * target is cleared at the start of the first.
 */
package com.meldetra.huinongbao.common.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.supply.widget.TipsLayout;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.misc.LetterSortSideBar;

public class CategorysActivity_ViewBinding implements Unbinder {
  private CategorysActivity target;

  @UiThread
  public CategorysActivity_ViewBinding(CategorysActivity target) {
    // Takes the window's decor view as the root, so it must be called after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategorysActivity_ViewBinding(CategorysActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class. The quoted string names the field in that error.
    target.ll_class = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'll_class'", LinearLayout.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", LetterSortSideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    // mClearEditText and titleSearchEv are bound as TextView, so the activity can only use them
    // through TextView methods.
    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mClearEditText'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_layout_catalog, "field 'title'", TextView.class);
    target.tvNofriends = Utils.findRequiredViewAsType(source, R.id.title_layout_no_friends, "field 'tvNofriends'", TextView.class);
    target.titleSearchEv = Utils.findRequiredViewAsType(source, R.id.title_search_ev, "field 'titleSearchEv'", TextView.class);
    // The tip view uses a widget type from the supply package, so the layout must declare that
    // class at this id for the cast to pass.
    target.tipsLastTimeSelectedCategoryAndBreed = Utils.findRequiredViewAsType(source, R.id.tips_lastTimeSelectedCategoryAndBreed, "field 'tipsLastTimeSelectedCategoryAndBreed'", TipsLayout.class);
    target.llCommonLayId = Utils.findRequiredViewAsType(source, R.id.ll_common_lay_id, "field 'llCommonLayId'", LinearLayout.class);
    target.ftlLastTimeId = Utils.findRequiredViewAsType(source, R.id.ftl_lasttime_id, "field 'ftlLastTimeId'", FlowTagLayout.class);
    target.ftlBrowse = Utils.findRequiredViewAsType(source, R.id.ftl__history_browse, "field 'ftlBrowse'", FlowTagLayout.class);
    target.ftlHotId = Utils.findRequiredViewAsType(source, R.id.ftl_hot_id, "field 'ftlHotId'", FlowTagLayout.class);
    target.ftl_keneng_zaizhao = Utils.findRequiredViewAsType(source, R.id.ftl_keneng_zaizhao, "field 'ftl_keneng_zaizhao'", FlowTagLayout.class);
    target.tv_hot_id = Utils.findRequiredViewAsType(source, R.id.tv_hot_id, "field 'tv_hot_id'", TextView.class);
    target.tvLastTimeId = Utils.findRequiredViewAsType(source, R.id.tv_lasttime_id, "field 'tvLastTimeId'", TextView.class);
    target.tvHistoryBrowse = Utils.findRequiredViewAsType(source, R.id.tv_history_browse_id, "field 'tvHistoryBrowse'", TextView.class);
    target.tv_keneng_zaizhao = Utils.findRequiredViewAsType(source, R.id.tv_keneng_zaizhao, "field 'tv_keneng_zaizhao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategorysActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields turns a repeated unbind into an IllegalStateException
    // instead of a silent second pass.
    this.target = null;

    // The nulled fields mirror the bound ones exactly. A field added to the constructor needs a
    // matching line here, or the activity keeps a reference to the view after unbinding.
    target.ll_class = null;
    target.sortListView = null;
    target.sideBar = null;
    target.dialog = null;
    target.mClearEditText = null;
    target.titleLayout = null;
    target.title = null;
    target.tvNofriends = null;
    target.titleSearchEv = null;
    target.tipsLastTimeSelectedCategoryAndBreed = null;
    target.llCommonLayId = null;
    target.ftlLastTimeId = null;
    target.ftlBrowse = null;
    target.ftlHotId = null;
    target.ftl_keneng_zaizhao = null;
    target.tv_hot_id = null;
    target.tvLastTimeId = null;
    target.tvHistoryBrowse = null;
    target.tv_keneng_zaizhao = null;
  }
}
