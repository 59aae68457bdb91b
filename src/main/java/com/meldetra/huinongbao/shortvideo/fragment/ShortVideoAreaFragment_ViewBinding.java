/*
 * Wires a short-video area fragment's views to the layout it inflated, and later clears those
 * links. The constructor looks up seven views by id and stores each in the fragment's fields. It
 * also attaches a click listener to the open button that calls the fragment's openLocation().
 * unbind() must run once, after the constructor, to null those fields and detach the listener.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

public class ShortVideoAreaFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; set to null by unbind(), which is how a second unbind()
   * is detected.
   */
  private ShortVideoAreaFragment target;

  /**
   * Kept so unbind() can detach the click listener from the same view it was attached to.
   */
  private View viewHrbOpen;

  @UiThread
  public ShortVideoAreaFragment_ViewBinding(final ShortVideoAreaFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field description if the id is absent from the layout or the view is
    // not an ImageView.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.hrb_open, "field 'hrbOpen' and method 'openLocation'");
    target.hrbOpen = Utils.castView(view, R.id.hrb_open, "field 'hrbOpen'", HnUIRoundButton.class);
    // Stored before the listener is attached so unbind() can later remove that same listener.
    viewHrbOpen = view;
    // The debouncing listener drops clicks that arrive in rapid succession, so openLocation() runs
    // once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openLocation();
      }
    });
    target.rvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerview'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.rlPoint = Utils.findRequiredViewAsType(source, R.id.rl_point, "field 'rlPoint'", RelativeLayout.class);
    target.hlErrorData = Utils.findRequiredViewAsType(source, R.id.hl_error_data, "field 'hlErrorData'", HnErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoAreaFragment target = this.target;
    // A second call throws rather than nulling already-cleared fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.hrbOpen = null;
    target.rvRecyclerview = null;
    target.swp = null;
    target.tvToolbar = null;
    target.rlPoint = null;
    target.hlErrorData = null;

    // Removing the listener stops the button from calling openLocation() on a fragment whose views
    // are gone.
    viewHrbOpen.setOnClickListener(null);
    viewHrbOpen = null;
  }
}
