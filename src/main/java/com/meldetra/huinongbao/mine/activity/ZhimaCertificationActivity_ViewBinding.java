/*
 * Binds ZhimaCertificationActivity's four view fields by id inside a given root, which defaults to
 * the window's decor view, and sets them back to null on unbind. A required view that is missing
 * or of the wrong type makes binding fail, and the error message names the quoted field.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

public class ZhimaCertificationActivity_ViewBinding implements Unbinder {
  private ZhimaCertificationActivity target;

  @UiThread
  public ZhimaCertificationActivity_ViewBinding(ZhimaCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhimaCertificationActivity_ViewBinding(ZhimaCertificationActivity target, View source) {
    this.target = target;

    target.edtRealName = Utils.findRequiredViewAsType(source, R.id.edt_real_name, "field 'edtRealName'", EditText.class);
    target.edtPersonId = Utils.findRequiredViewAsType(source, R.id.edt_person_id, "field 'edtPersonId'", EditText.class);
    target.btnZhimaCert = Utils.findRequiredViewAsType(source, R.id.btn_zhima_cert, "field 'btnZhimaCert'", HnUIRoundButton.class);
    target.infoView = Utils.findRequiredView(source, R.id.btn_zhima_info, "field 'infoView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhimaCertificationActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtRealName = null;
    target.edtPersonId = null;
    target.btnZhimaCert = null;
    target.infoView = null;
  }
}
