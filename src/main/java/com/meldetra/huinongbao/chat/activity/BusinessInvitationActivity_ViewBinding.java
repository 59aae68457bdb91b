/*
 * Binds the activity's views by id into its fields and routes clicks on tv_selectAll, tv_delete
 * and rl_manage to onViewClicked. The constructor must run once the layout is set, because
 * findRequiredView throws when an id is missing. unbind reverses the binding by nulling the fields
 * and detaching the three listeners, whose views are kept in the view fields for that purpose.
 */
package com.meldetra.huinongbao.chat.activity;

import android.view.View;
import android.widget.CheckBox;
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

public class BusinessInvitationActivity_ViewBinding implements Unbinder {
  private BusinessInvitationActivity target;

  private View view2131301363;

  private View view2131300627;

  private View view2131299686;

  @UiThread
  public BusinessInvitationActivity_ViewBinding(BusinessInvitationActivity target) {
    // Uses the window's decor view as the root that every id is searched in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessInvitationActivity_ViewBinding(final BusinessInvitationActivity target,
      View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", HnSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", CheckBox.class);
    // The clickable views are looked up untyped first, so the same View can be cast for the field
    // and also given the listener.
    view = Utils.findRequiredView(source, R.id.tv_selectAll, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_selectAll, "field 'tvSelectAll'", TextView.class);
    view2131301363 = view;
    // DebouncingOnClickListener drops a click arriving right after another, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131300627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_manage, "field 'rlManage' and method 'onViewClicked'");
    target.rlManage = Utils.castView(view, R.id.rl_manage, "field 'rlManage'", RelativeLayout.class);
    view2131299686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'layNoData'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BusinessInvitationActivity target = this.target;
    // A second unbind throws instead of doing nothing; target is nulled right after the check so a
    // later call fails it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.ivCheck = null;
    target.tvSelectAll = null;
    target.tvDelete = null;
    target.rlManage = null;
    target.layNoData = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity.
    view2131301363.setOnClickListener(null);
    view2131301363 = null;
    view2131300627.setOnClickListener(null);
    view2131300627 = null;
    view2131299686.setOnClickListener(null);
    view2131299686 = null;
  }
}
