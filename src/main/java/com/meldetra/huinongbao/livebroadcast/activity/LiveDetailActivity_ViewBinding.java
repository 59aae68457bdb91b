/*
 * Connects LiveDetailActivity's annotated fields and its click handler to the views of its layout.
 * The constructor looks up each view by id, checks that it exists and has the right type, and
 * assigns it to the activity's field. The bottom button, share and recommend views also get a
 * debouncing click listener that calls onViewClicked. unbind reverses this by clearing the fields
 * and listeners and dropping its reference to the activity.
 */
package com.meldetra.huinongbao.livebroadcast.activity;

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
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

public class LiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private LiveDetailActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View bottomTextView;
  private View shareView;
  private View recommendView;

  @UiThread
  public LiveDetailActivity_ViewBinding(LiveDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveDetailActivity_ViewBinding(final LiveDetailActivity target, View source) {
    this.target = target;

    // A required lookup throws an exception naming the field when the view is missing or has
    // another type, rather than leaving the field null.
    target.llImageTagLayout = Utils.findRequiredViewAsType(source, R.id.ll_ImageTagLayout, "field 'llImageTagLayout'", LinearLayout.class);
    target.tvLiveCountDown = Utils.findRequiredViewAsType(source, R.id.tv_liveCountDown, "field 'tvLiveCountDown'", TextView.class);
    target.tvLiveTips = Utils.findRequiredViewAsType(source, R.id.tv_liveTips, "field 'tvLiveTips'", TextView.class);
    target.tvLiveRoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_liveRoomNumber, "field 'tvLiveRoomNumber'", TextView.class);
    target.tvLiveUserName = Utils.findRequiredViewAsType(source, R.id.tv_liveUserName, "field 'tvLiveUserName'", TextView.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_liveTitle, "field 'tvLiveTitle'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_liveTime, "field 'tvLiveTime'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.imLiveUserHead = Utils.findRequiredViewAsType(source, R.id.im_liveUserHead, "field 'imLiveUserHead'", CircleImageView.class);
    target.imLiveImage = Utils.findRequiredViewAsType(source, R.id.im_liveImage, "field 'imLiveImage'", RoundedImageView.class);
    target.tvLiveGoodes = Utils.findRequiredViewAsType(source, R.id.tv_liveGoodes, "field 'tvLiveGoodes'", TextView.class);
    target.rvLiveGoodes = Utils.findRequiredViewAsType(source, R.id.rv_liveGoodes, "field 'rvLiveGoodes'", RecyclerView.class);
    View view;
    // One view serves as both the field and the click source; the description names both so an
    // error message points at the right member.
    view = Utils.findRequiredView(source, R.id.tv_bottomText, "field 'tvBottomText' and method 'onViewClicked'");
    target.tvBottomText = Utils.castView(view, R.id.tv_bottomText, "field 'tvBottomText'", TextView.class);
    bottomTextView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomText = Utils.findRequiredViewAsType(source, R.id.ll_bottomText, "field 'llBottomText'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_recommend, "field 'tvLiveRecommend' and method 'onViewClicked'");
    target.tvLiveRecommend = Utils.castView(view, R.id.tv_live_recommend, "field 'tvLiveRecommend'", TextView.class);
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    LiveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llImageTagLayout = null;
    target.tvLiveCountDown = null;
    target.tvLiveTips = null;
    target.tvLiveRoomNumber = null;
    target.tvLiveUserName = null;
    target.tvLiveTitle = null;
    target.tvLiveTime = null;
    target.view2 = null;
    target.view3 = null;
    target.imLiveUserHead = null;
    target.imLiveImage = null;
    target.tvLiveGoodes = null;
    target.rvLiveGoodes = null;
    target.tvBottomText = null;
    target.llBottomText = null;
    target.tvShare = null;
    target.tvLiveRecommend = null;

    // Removing the listeners stops the views from calling back into an activity that has been
    // unbound.
    bottomTextView.setOnClickListener(null);
    bottomTextView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
  }
}
