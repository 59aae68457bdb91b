/*
 * Wires a MerchantListActivity to its layout: it looks up each required view under a root view,
 * stores it in the activity's fields, and routes six click targets to the activity's single
 * onViewClicked(View) handler. The constructor does all lookups and listener setup at once, while
 * unbind() reverses that work and may run only once per instance. The private View fields exist
 * only so unbind() can reach the clicked views again and remove their listeners. A missing view or
 * a view of the wrong type makes construction throw, so every listed id must be in the inflated
 * layout.
 */
package com.meldetra.huinongbao.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

/**
 * Returned as an Unbinder so the owner can release the bindings later through unbind().
 */
public class MerchantListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind(); a null value marks the bindings as
   * already cleared.
   */
  private MerchantListActivity target;

  /**
   * Each View field in this group keeps one click target, the tv_track view here as set below, so
   * unbind() can detach its listener; none of them is read anywhere else.
   */
  private View view7f0914ec;

  private View view7f0913eb;

  private View view7f0907f4;

  private View view7f09083c;

  private View view7f090898;

  private View view7f0908cf;

  @UiThread
  public MerchantListActivity_ViewBinding(MerchantListActivity target) {
    // With no explicit root, lookups search the whole window through its decor view, so views
    // anywhere in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantListActivity_ViewBinding(final MerchantListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is absent under source or the view is not of the given class.
    target.hnErrorLayout = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'hnErrorLayout'", HnErrorLayout.class);
    target.tvMainBusiness = Utils.findRequiredViewAsType(source, R.id.tv_selected_main_business, "field 'tvMainBusiness'", TextView.class);
    target.ivMainBusiness = Utils.findRequiredViewAsType(source, R.id.iv_main_business, "field 'ivMainBusiness'", ImageView.class);
    target.tvSelectArea = Utils.findRequiredViewAsType(source, R.id.tv_select_area, "field 'tvSelectArea'", TextView.class);
    target.ivSelectArea = Utils.findRequiredViewAsType(source, R.id.iv_select_area, "field 'ivSelectArea'", ImageView.class);
    target.rvMerchant = Utils.findRequiredViewAsType(source, R.id.rv_merchant, "field 'rvMerchant'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
    target.ffShowDataLayout = Utils.findRequiredViewAsType(source, R.id.ff_showDataLayout, "field 'ffShowDataLayout'", FrameLayout.class);
    target.layDynamicView = Utils.findRequiredViewAsType(source, R.id.lay_dynamic_view, "field 'layDynamicView'", FrameLayout.class);
    target.tvDefaultSelect = Utils.findRequiredViewAsType(source, R.id.tv_default_select, "field 'tvDefaultSelect'", TextView.class);
    target.ivDefaultSelect = Utils.findRequiredViewAsType(source, R.id.iv_default_select, "field 'ivDefaultSelect'", ImageView.class);
    target.tvVipUser = Utils.findRequiredViewAsType(source, R.id.tv_vipUser, "field 'tvVipUser'", TextView.class);
    // Views that are both a field and a click target are looked up once as a plain View, then cast
    // for the field, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_track, "field 'tvTrack' and method 'onViewClicked'");
    target.tvTrack = Utils.castView(view, R.id.tv_track, "field 'tvTrack'", ImageView.class);
    view7f0914ec = view;
    // DebouncingOnClickListener drops repeat clicks until the main thread posts its reset, so a
    // fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scrollTop, "field 'tvScrollTop' and method 'onViewClicked'");
    target.tvScrollTop = Utils.castView(view, R.id.tv_scrollTop, "field 'tvScrollTop'", ImageView.class);
    view7f0913eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views from here on are click targets only: no activity field receives them, and only the
    // fields below keep them.
    view = Utils.findRequiredView(source, R.id.lay_default_select, "method 'onViewClicked'");
    view7f0907f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_main_business, "method 'onViewClicked'");
    view7f09083c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_select_area, "method 'onViewClicked'");
    view7f090898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_vipUser, "method 'onViewClicked'");
    view7f0908cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantListActivity target = this.target;
    // A second call to unbind() fails here instead of silently clearing the already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields so the binding no longer holds the
    // activity, even though the local copy is still used below.
    this.target = null;

    target.hnErrorLayout = null;
    target.tvMainBusiness = null;
    target.ivMainBusiness = null;
    target.tvSelectArea = null;
    target.ivSelectArea = null;
    target.rvMerchant = null;
    target.swp = null;
    target.ffShowDataLayout = null;
    target.layDynamicView = null;
    target.tvDefaultSelect = null;
    target.ivDefaultSelect = null;
    target.tvVipUser = null;
    target.tvTrack = null;
    target.tvScrollTop = null;

    // Removing each listener stops the views, whose anonymous listeners capture the activity, from
    // keeping the activity reachable after unbinding.
    view7f0914ec.setOnClickListener(null);
    view7f0914ec = null;
    view7f0913eb.setOnClickListener(null);
    view7f0913eb = null;
    view7f0907f4.setOnClickListener(null);
    view7f0907f4 = null;
    view7f09083c.setOnClickListener(null);
    view7f09083c = null;
    view7f090898.setOnClickListener(null);
    view7f090898 = null;
    view7f0908cf.setOnClickListener(null);
    view7f0908cf = null;
  }
}
