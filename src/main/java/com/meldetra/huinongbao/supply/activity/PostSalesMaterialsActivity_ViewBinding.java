/*
 * Binds the picture grid, the submit view and the edit text of PostSalesMaterialsActivity to its
 * fields. No click handlers are wired here, because the activity sets the submit listener itself
 * in initView. unbind clears the target first so a second call throws, then nulls the three
 * fields.
 */
package com.meldetra.huinongbao.supply.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.misc.HnMarkColorAndClearEditText;
import com.dalvetro.widget.misc.WrappedGridView;

public class PostSalesMaterialsActivity_ViewBinding implements Unbinder {
  private PostSalesMaterialsActivity target;

  @UiThread
  public PostSalesMaterialsActivity_ViewBinding(PostSalesMaterialsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostSalesMaterialsActivity_ViewBinding(PostSalesMaterialsActivity target, View source) {
    this.target = target;

    target.gvPicVideo = Utils.findRequiredViewAsType(source, R.id.gv_pic_video, "field 'gvPicVideo'", WrappedGridView.class);
    // Bound as a plain View with no cast, matching the activity's View-typed field.
    target.tvSubmit = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editText'", HnMarkColorAndClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostSalesMaterialsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvPicVideo = null;
    target.tvSubmit = null;
    target.editText = null;
  }
}
