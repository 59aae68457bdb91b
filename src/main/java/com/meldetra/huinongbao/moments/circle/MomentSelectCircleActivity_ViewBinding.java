/*
 * Fills MomentSelectCircleActivity's view fields by looking up each id in a source view, and
 * clears them again on unbind. Each lookup goes through a findRequired call, which throws if the
 * id is absent or the view has the wrong type. A layout change that drops one of these ids
 * therefore fails when binding, not later.
 */
package com.meldetra.huinongbao.moments.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class MomentSelectCircleActivity_ViewBinding implements Unbinder {
  private MomentSelectCircleActivity target;

  /**
   * Uses the window's decor view as the source, so the content view must already be set; onCreate
   * calls setContentView before binding.
   */
  @UiThread
  public MomentSelectCircleActivity_ViewBinding(MomentSelectCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentSelectCircleActivity_ViewBinding(MomentSelectCircleActivity target, View source) {
    // target is kept only so that unbind can reach the fields.
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    // line and noDataView are bound as plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
    target.noDataIcon = Utils.findRequiredViewAsType(source, R.id.no_data_icon, "field 'noDataIcon'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvSubIps = Utils.findRequiredViewAsType(source, R.id.tv_sub_ips, "field 'tvSubIps'", TextView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.no_data_view, "field 'noDataView'");
    target.toPublish = Utils.findRequiredViewAsType(source, R.id.to_publish, "field 'toPublish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before nulling the fields makes a second unbind throw rather than quietly
    // repeat; the activity drops its Unbinder after calling this once.
    MomentSelectCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.titleLayout = null;
    target.line = null;
    target.searchTv = null;
    target.editSearch = null;
    target.recyclerView = null;
    target.swp = null;
    target.noDataIcon = null;
    target.tvTips = null;
    target.tvSubIps = null;
    target.noDataView = null;
    target.toPublish = null;
  }
}
