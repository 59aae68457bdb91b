/*
 * Binds MessageInfoFragment's views by id when constructed and releases them in unbind. Each
 * lookup uses the required-view helpers, which fail if an id is absent or holds a different view
 * type. The back arrow gets a debouncing click listener that forwards to onBacked, and backView
 * keeps that view so unbind can remove the listener.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.view.View;
import android.widget.ImageView;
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

public class MessageInfoFragment_ViewBinding implements Unbinder {
  private MessageInfoFragment target;

  /**
   * Kept only so unbind can detach the back button's click listener.
   */
  private View backView;

  @UiThread
  public MessageInfoFragment_ViewBinding(final MessageInfoFragment target, View source) {
    this.target = target;

    View view;
    target.tvNewTitle = Utils.findRequiredViewAsType(source, R.id.tv_new_title, "field 'tvNewTitle'", TextView.class);
    target.rvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerview'", RecyclerView.class);
    target.hsrlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.hsrl_refresh_layout, "field 'hsrlRefreshLayout'", HnSwipeRefreshLayout.class);
    target.hlErrorData = Utils.findRequiredViewAsType(source, R.id.hl_error_data, "field 'hlErrorData'", HnErrorLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBacked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBacked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageInfoFragment target = this.target;
    // A second unbind throws instead of clearing twice; target is nulled first so this check
    // catches the repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewTitle = null;
    target.rvRecyclerview = null;
    target.hsrlRefreshLayout = null;
    target.hlErrorData = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetting = null;

    // Removing the listener drops the back view's reference to the fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
