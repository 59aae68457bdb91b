/*
 * Binds eight views of the topic list activity into its fields and clears them again. The
 * one-argument constructor searches the window's decor view and hands off to the two-argument
 * constructor. Six lookups cast to a concrete widget type. noDataView and search_tv use the uncast
 * required lookup, so any view type with those ids is accepted. Butter Knife's required lookups
 * throw if a view is missing. unbind() nulls all eight fields and throws if called a second time.
 */
package com.meldetra.huinongbao.moments.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class MomentCircleAllTopicListActivity_ViewBinding implements Unbinder {
  private MomentCircleAllTopicListActivity target;

  @UiThread
  public MomentCircleAllTopicListActivity_ViewBinding(MomentCircleAllTopicListActivity target) {
    // Needs the content view to be set already, so the activity calls ButterKnife.bind after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentCircleAllTopicListActivity_ViewBinding(MomentCircleAllTopicListActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
    // No type check here, since the field is declared as a plain View.
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'noDataTv'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.head_tv, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    // Also an uncast lookup. The activity only sets a click listener on this view.
    target.search_tv = Utils.findRequiredView(source, R.id.search_tv, "field 'search_tv'");
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentCircleAllTopicListActivity target = this.target;
    // Fails on a repeated call, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swp = null;
    target.noDataView = null;
    target.noDataTv = null;
    target.tv_title = null;
    target.tv_right = null;
    target.search_tv = null;
    target.editSearch = null;
  }
}
