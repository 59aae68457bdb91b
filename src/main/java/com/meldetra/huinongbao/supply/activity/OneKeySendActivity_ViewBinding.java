/*
 * Binds the detail layout, the RecyclerView and the release text view of OneKeySendActivity to its
 * fields, and routes debounced release clicks to onClickRelease. Required lookups fail with a
 * message naming the field when a view is missing. unbind clears the target first so a second call
 * throws, then nulls each bound field and removes the listener from the view kept for that
 * purpose.
 */
package com.meldetra.huinongbao.supply.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class OneKeySendActivity_ViewBinding implements Unbinder {
  private OneKeySendActivity target;

  /**
   * The release view is kept here so unbind can detach the click listener after the activity's
   * field is cleared.
   */
  private View tvReleaseView;

  @UiThread
  public OneKeySendActivity_ViewBinding(OneKeySendActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneKeySendActivity_ViewBinding(final OneKeySendActivity target, View source) {
    this.target = target;

    View view;
    target.llViewDetail = Utils.findRequiredViewAsType(source, R.id.ll_view_detail, "field 'llViewDetail'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // One lookup serves both the tvRelease field and the onClickRelease handler.
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onClickRelease'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRelease();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OneKeySendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llViewDetail = null;
    target.rvContent = null;
    target.tvRelease = null;

    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
  }
}
