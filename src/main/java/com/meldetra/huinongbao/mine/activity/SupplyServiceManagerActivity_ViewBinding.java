/*
 * Binds seven view fields of SupplyServiceManagerActivity and attaches debouncing click listeners
 * to five views: both radio buttons, the check-all area, the change-service button and the search
 * button. All five route to onViewClicked, which dispatches on the view id. Each clickable view is
 * also kept in its own field so that unbind can detach its listener. unbind nulls the activity's
 * fields, removes the listeners and throws if the bindings were already cleared.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class SupplyServiceManagerActivity_ViewBinding implements Unbinder {
  private SupplyServiceManagerActivity target;

  private View radio1View;

  private View radio2View;

  private View expendCheckAllView;

  private View tvChangeServiceView;

  private View tvSearchView;

  @UiThread
  public SupplyServiceManagerActivity_ViewBinding(SupplyServiceManagerActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplyServiceManagerActivity_ViewBinding(final SupplyServiceManagerActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.radio1, "field 'radioJoined' and method 'onViewClicked'");
    target.radioJoined = Utils.castView(view, R.id.radio1, "field 'radioJoined'", RadioButton.class);
    radio1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio2, "field 'radioUnjoin' and method 'onViewClicked'");
    target.radioUnjoin = Utils.castView(view, R.id.radio2, "field 'radioUnjoin'", RadioButton.class);
    radio2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // deleteContainer is typed as a plain View, so no cast is needed.
    target.deleteContainer = Utils.findRequiredView(source, R.id.delete_container, "field 'deleteContainer'");
    view = Utils.findRequiredView(source, R.id.expend_check_all_click, "field 'expendCheckAll' and method 'onViewClicked'");
    // The check-all area is both a plain View field and a click source, so it is stored without a
    // cast.
    target.expendCheckAll = view;
    expendCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkAllImage = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAllImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_service, "field 'tvChangeService' and method 'onViewClicked'");
    target.tvChangeService = Utils.castView(view, R.id.tv_change_service, "field 'tvChangeService'", TextView.class);
    tvChangeServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.keywordEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'keywordEt'", EditText.class);
    // The search button has no field; only its listener is bound, and tvSearchView is kept so
    // unbind can remove it.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplyServiceManagerActivity target = this.target;
    // A second call throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioJoined = null;
    target.radioUnjoin = null;
    target.deleteContainer = null;
    target.expendCheckAll = null;
    target.checkAllImage = null;
    target.tvChangeService = null;
    target.keywordEt = null;

    // Removing each listener drops the views' references to the activity through the anonymous
    // listeners.
    radio1View.setOnClickListener(null);
    radio1View = null;
    radio2View.setOnClickListener(null);
    radio2View = null;
    expendCheckAllView.setOnClickListener(null);
    expendCheckAllView = null;
    tvChangeServiceView.setOnClickListener(null);
    tvChangeServiceView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
