/*
 * Binds the five views of MomentTopicListActivity to its fields when ButterKnife.bind runs. The
 * constructor looks up each required view by id, searching the window's decor view by default, and
 * unbind sets the fields back to null.
 */
package com.meldetra.huinongbao.moments.topic;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class MomentTopicListActivity_ViewBinding implements Unbinder {
  private MomentTopicListActivity target;

  @UiThread
  public MomentTopicListActivity_ViewBinding(MomentTopicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentTopicListActivity_ViewBinding(MomentTopicListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", HnErrorLayout.class);
    // search_tv is declared as a plain View, so it is looked up without a type check.
    target.search_tv = Utils.findRequiredView(source, R.id.search_tv, "field 'search_tv'");
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentTopicListActivity target = this.target;
    // A second unbind throws, so this Unbinder can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views after onDestroy.
    target.recyclerView = null;
    target.swp = null;
    target.noDataView = null;
    target.search_tv = null;
    target.editSearch = null;
  }
}
