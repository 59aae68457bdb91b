/*
 * Looks up the edit text, button and layout that NewAddAttributeActivity uses, stores them in its
 * fields, and sends debounced clicks on the button to onSave. Each lookup goes through Utils with
 * a description string, so a missing view fails with a message that names the field. unbind may
 * run only once: it clears the target reference first, so a second call throws, and then it nulls
 * the fields and detaches the click listener.
 */
package com.meldetra.huinongbao.supply.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class NewAddAttributeActivity_ViewBinding implements Unbinder {
  private NewAddAttributeActivity target;

  /**
   * The button view is kept here so unbind can still remove its listener after the activity's own
   * field has been nulled.
   */
  private View tvButtonView;

  @UiThread
  public NewAddAttributeActivity_ViewBinding(NewAddAttributeActivity target) {
    // The window's decor view is the search root, so the content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAddAttributeActivity_ViewBinding(final NewAddAttributeActivity target, View source) {
    this.target = target;

    View view;
    target.etAddNewProperties = Utils.findRequiredViewAsType(source, R.id.et_add_new_properties, "field 'etAddNewProperties'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onSave'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    tvButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSave();
      }
    });
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAddAttributeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddNewProperties = null;
    target.tvButton = null;
    target.llButton = null;

    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
  }
}
