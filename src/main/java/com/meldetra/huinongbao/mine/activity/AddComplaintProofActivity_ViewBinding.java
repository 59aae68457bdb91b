/*
 * Binds and clears the four view fields of AddComplaintProofActivity. The constructors find each
 * view by id under a root view and cast it to the field's type, and unbind sets all four fields
 * back to null so the activity no longer references those views.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class AddComplaintProofActivity_ViewBinding implements Unbinder {
  private AddComplaintProofActivity target;

  @UiThread
  public AddComplaintProofActivity_ViewBinding(AddComplaintProofActivity target) {
    // With no root given, lookups start at the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddComplaintProofActivity_ViewBinding(AddComplaintProofActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes the lookup throw, with the field name in
    // the message.
    target.edtProofDesc = Utils.findRequiredViewAsType(source, R.id.edt_proof_desc, "field 'edtProofDesc'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.gvPhotoVideo = Utils.findRequiredViewAsType(source, R.id.gv_photo_video, "field 'gvPhotoVideo'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddComplaintProofActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtProofDesc = null;
    target.tvSubmit = null;
    target.tv_left = null;
    target.gvPhotoVideo = null;
  }
}
