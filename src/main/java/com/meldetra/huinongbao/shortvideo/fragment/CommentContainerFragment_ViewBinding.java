/*
 * Connects CommentContainerFragment's fields and click handlers to views under its root.
 * tv_comment is assigned to tvComment and also calls onViewClicked(). cl_toolbar is assigned to
 * clToolbar, tv_back calls onViewClicked(View), and iv_search calls onSearch. Every listener is a
 * DebouncingOnClickListener, which drops rapid repeat taps. The clicked views are kept so that
 * unbind can remove their listeners.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class CommentContainerFragment_ViewBinding implements Unbinder {
  private CommentContainerFragment target;

  private View tvCommentView;

  private View tvBackView;

  private View ivSearchView;

  @UiThread
  public CommentContainerFragment_ViewBinding(final CommentContainerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.clToolbar = Utils.findRequiredViewAsType(source, R.id.cl_toolbar, "field 'clToolbar'", ConstraintLayout.class);
    // tv_back is wired only to a method and has no fragment field, so the view is held here solely
    // so its listener can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearch'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentContainerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComment = null;
    target.clToolbar = null;

    // Removing the listeners stops later taps from reaching the fragment. The stored views are
    // cleared like the fields, and a second unbind throws because target is already null.
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
