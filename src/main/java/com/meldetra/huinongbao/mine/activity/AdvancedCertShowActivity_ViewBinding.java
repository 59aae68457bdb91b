// Generated code from Butter Knife. Do not modify!
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

/**
 * Generated binder that finds five required views in the source tree and stores them into the
 * activity's fields. It sets no listeners, so unbind only has to clear those fields, once.
 */
public class AdvancedCertShowActivity_ViewBinding implements Unbinder {
  private AdvancedCertShowActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs. Otherwise a required lookup fails and throws.
   */
  @UiThread
  public AdvancedCertShowActivity_ViewBinding(AdvancedCertShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvancedCertShowActivity_ViewBinding(AdvancedCertShowActivity target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view is of another class. The quoted
    // text only names the field in that error.
    target.layRule = Utils.findRequiredViewAsType(source, R.id.lay_rule, "field 'layRule'", LinearLayout.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", CheckBox.class);
    target.doCertification = Utils.findRequiredViewAsType(source, R.id.do_certification, "field 'doCertification'", TextView.class);
    // This one is found without a class check, unlike the other four.
    target.show_protocol = Utils.findRequiredView(source, R.id.show_protocol, "field 'show_protocol'");
    target.imgBusi = Utils.findRequiredViewAsType(source, R.id.img_busi, "field 'imgBusi'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvancedCertShowActivity target = this.target;
    // target doubles as the bound state: it is non-null until the first unbind, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's fields read null instead of holding views from the unbound
    // layout.
    target.layRule = null;
    target.ivCheck = null;
    target.doCertification = null;
    target.show_protocol = null;
    target.imgBusi = null;
  }
}
