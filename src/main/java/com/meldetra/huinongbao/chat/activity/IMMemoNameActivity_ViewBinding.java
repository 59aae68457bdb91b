/*
 * Connects an IMMemoNameActivity to its layout: it finds the name input and the save button under
 * a root view and stores them in the activity's fields. It routes save clicks to onViewClicked
 * through a debouncing listener. unbind undoes all of this and may run only once per binding.
 */
package com.meldetra.huinongbao.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class IMMemoNameActivity_ViewBinding implements Unbinder {
  private IMMemoNameActivity target;

  private View viewSave;

  @UiThread
  public IMMemoNameActivity_ViewBinding(IMMemoNameActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMMemoNameActivity_ViewBinding(final IMMemoNameActivity target, View source) {
    this.target = target;

    View view;
    target.edidName = Utils.findRequiredViewAsType(source, R.id.edid_name, "field 'edidName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    // Kept so that unbind can detach the click listener from the save view.
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    IMMemoNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edidName = null;
    target.tvSave = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
