/*
 * Binds the activity's views by id and routes clicks on tv_button and tv_notSetbreed to
 * onViewClicked through debouncing listeners. unbind undoes this by clearing the activity's fields
 * and removing the listeners, and it can run only once.
 */
package com.meldetra.huinongbao.supply.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.misc.LetterSortSideBar;

public class SupplySelectGoodsTypeActivity_ViewBinding implements Unbinder {
  private SupplySelectGoodsTypeActivity target;

  /**
   * Clicked views are kept so that unbind can detach their listeners.
   */
  private View viewTvButton;

  private View viewTvNotSetbreed;

  @UiThread
  public SupplySelectGoodsTypeActivity_ViewBinding(SupplySelectGoodsTypeActivity target) {
    // Looks views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplySelectGoodsTypeActivity_ViewBinding(final SupplySelectGoodsTypeActivity target,
      View source) {
    this.target = target;

    // findRequired lookups throw if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.rvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    viewTvButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notSetbreed, "field 'tv_notSetbreed' and method 'onViewClicked'");
    target.tv_notSetbreed = Utils.castView(view, R.id.tv_notSetbreed, "field 'tv_notSetbreed'", TextView.class);
    viewTvNotSetbreed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", LetterSortSideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplySelectGoodsTypeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerview = null;
    target.tvButton = null;
    target.tv_notSetbreed = null;
    target.sidrbar = null;
    target.dialog = null;

    // Removing the listeners drops their references to the activity.
    viewTvButton.setOnClickListener(null);
    viewTvButton = null;
    viewTvNotSetbreed.setOnClickListener(null);
    viewTvNotSetbreed = null;
  }
}
