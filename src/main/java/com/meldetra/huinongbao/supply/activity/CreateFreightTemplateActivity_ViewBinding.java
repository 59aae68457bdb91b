/*
 * Binds CreateFreightTemplateActivity's views. It puts the rv_content RecyclerView into rvContent
 * and routes btn_save clicks to target.save(). unbind clears both and may run only once.
 */
package com.meldetra.huinongbao.supply.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class CreateFreightTemplateActivity_ViewBinding implements Unbinder {
  private CreateFreightTemplateActivity target;

  private View saveView;

  @UiThread
  public CreateFreightTemplateActivity_ViewBinding(CreateFreightTemplateActivity target) {
    // The one-argument form looks up views under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateFreightTemplateActivity_ViewBinding(final CreateFreightTemplateActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing or wrongly typed view throws at once, with a message naming the
    // field.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    saveView = view;
    // The debouncing listener drops taps that arrive too quickly after one another, so a quick
    // double tap does not call save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateFreightTemplateActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;

    // The listener is removed so the button no longer references the activity.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
