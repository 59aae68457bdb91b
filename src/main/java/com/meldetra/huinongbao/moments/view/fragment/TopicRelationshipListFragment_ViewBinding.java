/*
 * Binds and clears TopicRelationshipListFragment's two view fields: the constructor finds the
 * RecyclerView and the swipe layout by id in the given root view, and unbind sets both back to
 * null.
 */
package com.meldetra.huinongbao.moments.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class TopicRelationshipListFragment_ViewBinding implements Unbinder {
  private TopicRelationshipListFragment target;

  @UiThread
  public TopicRelationshipListFragment_ViewBinding(TopicRelationshipListFragment target,
      View source) {
    this.target = target;

    // Required lookups fail when the id is missing or the view has another type; the text names
    // the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.moments_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicRelationshipListFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swp = null;
  }
}
