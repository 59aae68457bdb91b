/*
 * Links the comment-list fragment's four view fields to views in the layout it inflated, and nulls
 * them again when unbind() is called. unbind() may run only once.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class ShortVideoCommentListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null after unbind(), which marks the binding as cleared.
   */
  private ShortVideoCommentListFragment target;

  @UiThread
  public ShortVideoCommentListFragment_ViewBinding(ShortVideoCommentListFragment target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or the view has the
    // wrong type.
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.layError = Utils.findRequiredViewAsType(source, R.id.lay_error, "field 'layError'", HnErrorLayout.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoCommentListFragment target = this.target;
    // A second unbind() throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners were attached here, so clearing the fields is all that unbinding requires.
    target.rvComment = null;
    target.layError = null;
    target.swp = null;
    target.edtComment = null;
  }
}
