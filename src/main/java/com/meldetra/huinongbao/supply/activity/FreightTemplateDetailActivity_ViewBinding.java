// Generated code from Butter Knife. Do not modify!
package com.meldetra.huinongbao.supply.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

/**
 * Wires FreightTemplateDetailActivity's views. It fills the rvContent field and hooks two buttons
 * to editTemplate and viewSupply. unbind undoes all of it.
 */
public class FreightTemplateDetailActivity_ViewBinding implements Unbinder {
  private FreightTemplateDetailActivity target;

  private View viewBtnEdit;

  private View viewBtnViewSupply;

  @UiThread
  public FreightTemplateDetailActivity_ViewBinding(FreightTemplateDetailActivity target) {
    // Looks up views under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreightTemplateDetailActivity_ViewBinding(final FreightTemplateDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws right away if the view is missing or not a RecyclerView.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131296621, "method 'editTemplate'");
    viewBtnEdit = view;
    // Debounced: quick repeated taps run editTemplate only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTemplate();
      }
    });
    view = Utils.findRequiredView(source, 2131296689, "method 'viewSupply'");
    viewBtnViewSupply = view;
    // Also debounced; each tap that gets through calls viewSupply on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewSupply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreightTemplateDetailActivity target = this.target;
    // Bindings can be cleared only once; a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;

    // Listeners are removed before the references are dropped, so the buttons stop pointing at the
    // activity.
    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
    viewBtnViewSupply.setOnClickListener(null);
    viewBtnViewSupply = null;
  }
}
