/*
 * Binds the forwarding-target screen's seven views by id into the activity's fields and attaches a
 * debouncing click listener to five of them. Every listener calls the same onViewClicked with the
 * clicked view, so the activity chooses its action by view id. Those five views are kept in fields
 * here so unbind can remove their listeners. Unbind clears the fields and listeners once and
 * throws if called again.
 */
package com.meldetra.huinongbao.chat.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class IMForwardingToActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here makes a second unbind throw.
   */
  private IMForwardingToActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View editSearchView;

  private View tvSearchView;

  private View myAttentionView;

  private View attentionMeView;

  private View callContactView;

  @UiThread
  public IMForwardingToActivity_ViewBinding(IMForwardingToActivity target) {
    // Searches the whole window's view tree for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMForwardingToActivity_ViewBinding(final IMForwardingToActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes this throw with the description naming the field and the method, instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_edit_search, "field 'tvEditSearch' and method 'onViewClicked'");
    target.tvEditSearch = Utils.castView(view, R.id.tv_edit_search, "field 'tvEditSearch'", TextView.class);
    editSearchView = view;
    // The debouncer ignores a repeat tap that arrives before the previous click's handling resets,
    // so a quick double tap runs one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the activity's switch on its id picks the action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myAttention, "field 'rlMyAttention' and method 'onViewClicked'");
    target.rlMyAttention = Utils.castView(view, R.id.rl_myAttention, "field 'rlMyAttention'", RelativeLayout.class);
    myAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_attentionMe, "field 'rlAttentionMe' and method 'onViewClicked'");
    target.rlAttentionMe = Utils.castView(view, R.id.rl_attentionMe, "field 'rlAttentionMe'", RelativeLayout.class);
    attentionMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_callContact, "field 'rlCallContact' and method 'onViewClicked'");
    target.rlCallContact = Utils.castView(view, R.id.rl_callContact, "field 'rlCallContact'", RelativeLayout.class);
    callContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views have no click binding, so they are only looked up and cast.
    target.rlRecentForwarding = Utils.findRequiredViewAsType(source, R.id.rl_recentForwarding, "field 'rlRecentForwarding'", RecyclerView.class);
    target.latNodata = Utils.findRequiredViewAsType(source, R.id.lay_noData, "field 'latNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMForwardingToActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvEditSearch = null;
    target.tvSearch = null;
    target.rlMyAttention = null;
    target.rlAttentionMe = null;
    target.rlCallContact = null;
    target.rlRecentForwarding = null;
    target.latNodata = null;

    // Removing the listeners drops the references that the anonymous listener classes hold from
    // the views back to the activity.
    editSearchView.setOnClickListener(null);
    editSearchView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    myAttentionView.setOnClickListener(null);
    myAttentionView = null;
    attentionMeView.setOnClickListener(null);
    attentionMeView = null;
    callContactView.setOnClickListener(null);
    callContactView = null;
  }
}
