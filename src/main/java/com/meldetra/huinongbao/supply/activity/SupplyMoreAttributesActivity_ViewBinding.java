// Generated code from Butter Knife. Do not modify!
package com.meldetra.huinongbao.supply.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

/**
 * Butter Knife binding that fills three view fields of the activity and routes taps on tv_button
 * to its saveInfo method; unbind undoes both.
 */
public class SupplyMoreAttributesActivity_ViewBinding implements Unbinder {
  private SupplyMoreAttributesActivity target;

  private View viewTvButton;

  @UiThread
  public SupplyMoreAttributesActivity_ViewBinding(SupplyMoreAttributesActivity target) {
    // Searches from the window's decor view, so setContentView must already have run for the ids
    // to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplyMoreAttributesActivity_ViewBinding(final SupplyMoreAttributesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed form throw IllegalStateException when the id is absent from
    // source or the view has another class, and the message names the field.
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'saveInfo'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    // The view is kept only so that unbind can detach its click listener.
    viewTvButton = view;
    // DebouncingOnClickListener ignores further taps on every debounced view until a reset posted
    // to the main thread runs, so a double tap calls saveInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveInfo();
      }
    });
    target.rvEditRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvEditRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplyMoreAttributesActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llButton = null;
    target.tvButton = null;
    target.rvEditRecyclerview = null;

    viewTvButton.setOnClickListener(null);
    viewTvButton = null;
  }
}
