/*
 * Connects AdvanceCertificationActivity to its layout. The constructors fill the four annotated
 * view fields and wire the next-step and protocol views to nextStep and viewProtocol through
 * debouncing click listeners. unbind reverses this by clearing the fields and listeners, and it
 * can succeed only once per binding.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class AdvanceCertificationActivity_ViewBinding implements Unbinder {
  private AdvanceCertificationActivity target;

  private View viewNextStep;

  private View viewViewProtocol;

  @UiThread
  public AdvanceCertificationActivity_ViewBinding(AdvanceCertificationActivity target) {
    // With no explicit root, the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvanceCertificationActivity_ViewBinding(final AdvanceCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvRealNameTip = Utils.findRequiredViewAsType(source, R.id.tv_real_name_tip, "field 'tvRealNameTip'", TextView.class);
    target.edtRealName = Utils.findRequiredViewAsType(source, R.id.edt_real_name, "field 'edtRealName'", EditText.class);
    target.tvPersonIdTip = Utils.findRequiredViewAsType(source, R.id.tv_person_id_tip, "field 'tvPersonIdTip'", TextView.class);
    target.edtPersonId = Utils.findRequiredViewAsType(source, R.id.edt_person_id, "field 'edtPersonId'", EditText.class);
    // The click views are kept in fields only so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'nextStep'");
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.nextStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_protocol, "method 'viewProtocol'");
    viewViewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewProtocol();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvanceCertificationActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRealNameTip = null;
    target.edtRealName = null;
    target.tvPersonIdTip = null;
    target.edtPersonId = null;

    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewViewProtocol.setOnClickListener(null);
    viewViewProtocol = null;
  }
}
