/*
 * Connects each view field of PersonalBusinessPlaceActivity to the view with the matching id, and
 * clears all of them when unbind is called.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class PersonalBusinessPlaceActivity_ViewBinding implements Unbinder {
  private PersonalBusinessPlaceActivity target;

  @UiThread
  public PersonalBusinessPlaceActivity_ViewBinding(PersonalBusinessPlaceActivity target) {
    // Uses the window's decor view as the root in which views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalBusinessPlaceActivity_ViewBinding(PersonalBusinessPlaceActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name appears in that error.
    target.businessPlace = Utils.findRequiredViewAsType(source, R.id.business_place, "field 'businessPlace'", TextView.class);
    target.layBusinessPlace = Utils.findRequiredViewAsType(source, R.id.lay_business_place, "field 'layBusinessPlace'", LinearLayout.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detailTv'", TextView.class);
    target.editDetailAddress = Utils.findRequiredViewAsType(source, R.id.edit_detail_address, "field 'editDetailAddress'", EditText.class);
    target.layCategory = Utils.findRequiredViewAsType(source, R.id.lay_category, "field 'layCategory'", RelativeLayout.class);
    // tvSubmit is looked up as a plain View, so any kind of view with that id satisfies it.
    target.tvSubmit = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalBusinessPlaceActivity target = this.target;
    // A second call to unbind throws. The target is set to null first, then every bound field is
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.businessPlace = null;
    target.layBusinessPlace = null;
    target.detailTv = null;
    target.editDetailAddress = null;
    target.layCategory = null;
    target.tvSubmit = null;
  }
}
