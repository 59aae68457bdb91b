/*
 * Connects ApplyAccountDeleteActivity's three view fields to the views with ids edt_person,
 * edt_id_card and submit. The views are looked up in the window's decor view unless a source view
 * is passed. findRequiredViewAsType makes a missing or wrongly typed view fail at bind time.
 * unbind nulls the fields and the target, and a second unbind throws IllegalStateException.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class ApplyAccountDeleteActivity_ViewBinding implements Unbinder {
  private ApplyAccountDeleteActivity target;

  @UiThread
  public ApplyAccountDeleteActivity_ViewBinding(ApplyAccountDeleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyAccountDeleteActivity_ViewBinding(ApplyAccountDeleteActivity target, View source) {
    this.target = target;

    target.edtPerson = Utils.findRequiredViewAsType(source, R.id.edt_person, "field 'edtPerson'", EditText.class);
    target.edtIdCard = Utils.findRequiredViewAsType(source, R.id.edt_id_card, "field 'edtIdCard'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyAccountDeleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPerson = null;
    target.edtIdCard = null;
    target.submit = null;
  }
}
