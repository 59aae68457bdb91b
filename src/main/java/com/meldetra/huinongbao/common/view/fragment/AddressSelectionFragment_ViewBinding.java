/*
 * Binds the address picker fragment's widgets from its inflated layout into the fragment's fields,
 * and sends taps on ten of them to the fragment's single onViewClicked handler. The constructor
 * needs a root that already contains every id it looks up. unbind reverses the work once: it nulls
 * every field the constructor set and detaches every listener it attached. The ten clickable views
 * are also kept here, so unbind can still reach them after it has nulled the fragment's fields.
 */
package com.meldetra.huinongbao.common.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class AddressSelectionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private AddressSelectionFragment target;

  /**
   * These are the views that got a click listener, held so unbind can remove each listener. Some
   * are also stored in the fragment, but unbind nulls those fields first.
   */
  private View locationClickView;
  private View refreshLocationClickView;
  private View historicalProvinceClickView;
  private View historicalCityClickView;
  private View historicalAreaClickView;
  private View selectionProvinceClickView;
  private View selectionCityClickView;
  private View selectionAreaClickView;
  private View resetClickView;
  private View okClickView;

  /**
   * Runs on the UI thread with source as the fragment's inflated root. Any id missing from the
   * layout makes the lookup throw, so a layout change that drops or renames one of these ids fails
   * here when binding, not later as a null field.
   */
  @UiThread
  public AddressSelectionFragment_ViewBinding(final AddressSelectionFragment target,
      View source) {
    this.target = target;

    // Reused holder: for each clickable widget it keeps the view through the lookup, the cast into
    // the fragment field, the save for unbind and the listener attach.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llSelectLocation' and method 'onViewClicked'");
    // castView checks the view's type against LinearLayout and throws on a mismatch. The
    // description string is used only in the error message.
    target.llSelectLocation = Utils.castView(view, R.id.ll_location, "field 'llSelectLocation'", LinearLayout.class);
    locationClickView = view;
    // The debouncing listener filters rapid repeat taps, then passes the tapped view on. All ten
    // clickable widgets share onViewClicked, so any per-widget behavior depends on the view
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views like this get no listener, so unbind needs no extra reference to them.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.imRefreshLocation = Utils.findRequiredViewAsType(source, R.id.im_refresh_location, "field 'imRefreshLocation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_refresh_location, "field 'llRefreshLocation' and method 'onViewClicked'");
    target.llRefreshLocation = Utils.castView(view, R.id.ll_refresh_location, "field 'llRefreshLocation'", LinearLayout.class);
    refreshLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of the three historical-selection texts is itself clickable and forwards to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_historicalSelectionProvince, "field 'tvHistoricalSelectionProvince' and method 'onViewClicked'");
    target.tvHistoricalSelectionProvince = Utils.castView(view, R.id.tv_historicalSelectionProvince, "field 'tvHistoricalSelectionProvince'", TextView.class);
    historicalProvinceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_historicalSelectionCity, "field 'tvHistoricalSelectionCity' and method 'onViewClicked'");
    target.tvHistoricalSelectionCity = Utils.castView(view, R.id.tv_historicalSelectionCity, "field 'tvHistoricalSelectionCity'", TextView.class);
    historicalCityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_historicalSelectionArea, "field 'tvHistoricalSelectionArea' and method 'onViewClicked'");
    target.tvHistoricalSelectionArea = Utils.castView(view, R.id.tv_historicalSelectionArea, "field 'tvHistoricalSelectionArea'", TextView.class);
    historicalAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container for the historical row. It is looked up but not made clickable.
    target.llHistoricalSelection = Utils.findRequiredViewAsType(source, R.id.ll_historicalSelection, "field 'llHistoricalSelection'", LinearLayout.class);
    // The province, city and area columns each follow the same order: a not-selected label, a
    // selected label, a clickable header, then the RecyclerView list.
    target.tvNotSelectionProvince = Utils.findRequiredViewAsType(source, R.id.tv_notSelectionProvince, "field 'tvNotSelectionProvince'", TextView.class);
    target.tvSelectionProvince = Utils.findRequiredViewAsType(source, R.id.tv_selectionProvince, "field 'tvSelectionProvince'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectionProvince, "field 'llSelectionProvince' and method 'onViewClicked'");
    // The cast target is FrameLayout despite the ll prefix. The layout must put a FrameLayout or a
    // subclass at this id, or the cast throws.
    target.llSelectionProvince = Utils.castView(view, R.id.ll_selectionProvince, "field 'llSelectionProvince'", FrameLayout.class);
    selectionProvinceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvProvinceListView = Utils.findRequiredViewAsType(source, R.id.rv_provinceListView, "field 'rvProvinceListView'", RecyclerView.class);
    target.tvNotSelectionCity = Utils.findRequiredViewAsType(source, R.id.tv_notSelectionCity, "field 'tvNotSelectionCity'", TextView.class);
    target.tvSelectionCity = Utils.findRequiredViewAsType(source, R.id.tv_selectionCity, "field 'tvSelectionCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectionCity, "field 'llSelectionCity' and method 'onViewClicked'");
    target.llSelectionCity = Utils.castView(view, R.id.ll_selectionCity, "field 'llSelectionCity'", FrameLayout.class);
    selectionCityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCityListView = Utils.findRequiredViewAsType(source, R.id.rv_cityListView, "field 'rvCityListView'", RecyclerView.class);
    target.tvNotSelectionArea = Utils.findRequiredViewAsType(source, R.id.tv_notSelectionArea, "field 'tvNotSelectionArea'", TextView.class);
    target.tvSelectionArea = Utils.findRequiredViewAsType(source, R.id.tv_selectionArea, "field 'tvSelectionArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectionArea, "field 'llSelectionArea' and method 'onViewClicked'");
    target.llSelectionArea = Utils.castView(view, R.id.ll_selectionArea, "field 'llSelectionArea'", FrameLayout.class);
    selectionAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvAreaListView = Utils.findRequiredViewAsType(source, R.id.rv_areaListView, "field 'rvAreaListView'", RecyclerView.class);
    // Reset and OK are the last clickable views, and both go to the same handler as the rest.
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    resetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The city and area titles and containers are bound last. They get no listener and are held
    // only as fields.
    target.tvCityTitle = Utils.findRequiredViewAsType(source, R.id.tv_cityTitle, "field 'tvCityTitle'", TextView.class);
    target.llCityLayout = Utils.findRequiredViewAsType(source, R.id.ll_cityLayout, "field 'llCityLayout'", FrameLayout.class);
    target.tvAreaTitle = Utils.findRequiredViewAsType(source, R.id.tv_areaTitle, "field 'tvAreaTitle'", TextView.class);
    target.llAreaLayout = Utils.findRequiredViewAsType(source, R.id.ll_areaLayout, "field 'llAreaLayout'", FrameLayout.class);
  }

  /**
   * Works once per binding: the first call clears target, and a second call throws
   * IllegalStateException. Because of CallSuper, a subclass that overrides this must call this
   * version.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddressSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the field work, so the binding counts as cleared even if a later
    // step fails.
    this.target = null;

    // Nulls all 26 view fields the constructor assigned, so the fragment keeps no reference to
    // these views.
    target.llSelectLocation = null;
    target.tvLocation = null;
    target.imRefreshLocation = null;
    target.llRefreshLocation = null;
    target.tvHistoricalSelectionProvince = null;
    target.tvHistoricalSelectionCity = null;
    target.tvHistoricalSelectionArea = null;
    target.llHistoricalSelection = null;
    target.tvNotSelectionProvince = null;
    target.tvSelectionProvince = null;
    target.llSelectionProvince = null;
    target.rvProvinceListView = null;
    target.tvNotSelectionCity = null;
    target.tvSelectionCity = null;
    target.llSelectionCity = null;
    target.rvCityListView = null;
    target.tvNotSelectionArea = null;
    target.tvSelectionArea = null;
    target.llSelectionArea = null;
    target.rvAreaListView = null;
    target.tvReset = null;
    target.tvOk = null;
    target.tvCityTitle = null;
    target.llCityLayout = null;
    target.tvAreaTitle = null;
    target.llAreaLayout = null;

    // Each anonymous listener captured target, so removing it stops the views from keeping the
    // fragment reachable. The saved views are then nulled too.
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    refreshLocationClickView.setOnClickListener(null);
    refreshLocationClickView = null;
    historicalProvinceClickView.setOnClickListener(null);
    historicalProvinceClickView = null;
    historicalCityClickView.setOnClickListener(null);
    historicalCityClickView = null;
    historicalAreaClickView.setOnClickListener(null);
    historicalAreaClickView = null;
    selectionProvinceClickView.setOnClickListener(null);
    selectionProvinceClickView = null;
    selectionCityClickView.setOnClickListener(null);
    selectionCityClickView = null;
    selectionAreaClickView.setOnClickListener(null);
    selectionAreaClickView = null;
    resetClickView.setOnClickListener(null);
    resetClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
  }
}
