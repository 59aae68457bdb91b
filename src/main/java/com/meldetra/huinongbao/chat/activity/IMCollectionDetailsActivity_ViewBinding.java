/*
 * Connects IMCollectionDetailsActivity's views, looked up under a root view, to its fields, and
 * sends taps on the image frame to onViewClicked. The one-argument constructor uses the window's
 * decor view as that root. unbind later clears the fields and detaches the listener, and it may
 * run only once.
 */
package com.meldetra.huinongbao.chat.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

public class IMCollectionDetailsActivity_ViewBinding implements Unbinder {
  private IMCollectionDetailsActivity target;

  /**
   * Holds the image frame so unbind can remove its click listener; it is null after unbind.
   */
  private View clickView;

  @UiThread
  public IMCollectionDetailsActivity_ViewBinding(IMCollectionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMCollectionDetailsActivity_ViewBinding(final IMCollectionDetailsActivity target,
      View source) {
    this.target = target;

    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.imImImage = Utils.findRequiredViewAsType(source, R.id.im_imImage, "field 'imImImage'", RoundedImageView.class);
    target.imVideoCover = Utils.findRequiredViewAsType(source, R.id.im_videoCover, "field 'imVideoCover'", ImageView.class);
    View view;
    // Looked up once as a plain View so the same reference serves both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.fl_imImageLayout, "field 'flImImageLayout' and method 'onViewClicked'");
    target.flImImageLayout = Utils.castView(view, R.id.fl_imImageLayout, "field 'flImImageLayout'", FrameLayout.class);
    clickView = view;
    // The listener captures the final target, so it must be detached in unbind to drop that
    // reference from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMCollectionDetailsActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescribe = null;
    target.imImImage = null;
    target.imVideoCover = null;
    target.flImImageLayout = null;
    target.tvText = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
