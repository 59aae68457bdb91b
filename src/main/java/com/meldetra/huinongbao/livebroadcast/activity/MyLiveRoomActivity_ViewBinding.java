// Generated code from Butter Knife. Do not modify!
package com.meldetra.huinongbao.livebroadcast.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

/**
 * Generated binder. The constructor finds each required view in the source tree, stores it into
 * the activity's fields and wires four of them to onAllClick. unbind must be called once, later,
 * to undo both.
 */
public class MyLiveRoomActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null value to detect a second call
   * and throw.
   */
  private MyLiveRoomActivity target;

  /**
   * The four raw-view fields keep the clickable views apart from the activity's fields, so unbind
   * can still reach them to remove listeners after those fields are nulled.
   */
  private View viewButtonControlLive;

  private View viewButtonImmediatelyLive;

  private View viewButtonReservationLive;

  private View viewRlLiveGuide;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   * Otherwise the required lookups fail and throw.
   */
  @UiThread
  public MyLiveRoomActivity_ViewBinding(MyLiveRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLiveRoomActivity_ViewBinding(final MyLiveRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted text only names the field in that error.
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    target.civHeadImage = Utils.findRequiredViewAsType(source, R.id.civ_head_image, "field 'civHeadImage'", CircleImageView.class);
    target.tvRoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_room_number, "field 'tvRoomNumber'", TextView.class);
    target.llCertLayout = Utils.findRequiredViewAsType(source, R.id.ll_cert_layout, "field 'llCertLayout'", LinearLayout.class);
    target.tvLikescount = Utils.findRequiredViewAsType(source, R.id.tv_likescount, "field 'tvLikescount'", TextView.class);
    target.llLikeCount = Utils.findRequiredViewAsType(source, R.id.ll_like_count, "field 'llLikeCount'", LinearLayout.class);
    target.tvWatchman = Utils.findRequiredViewAsType(source, R.id.tv_watchman, "field 'tvWatchman'", TextView.class);
    // Each clickable view is looked up once as a plain View, then cast into the activity's field,
    // saved here for unbind, and given its listener.
    view = Utils.findRequiredView(source, R.id.button_control_live, "field 'buttonControlLive' and method 'onAllClick'");
    target.buttonControlLive = Utils.castView(view, R.id.button_control_live, "field 'buttonControlLive'", TextView.class);
    viewButtonControlLive = view;
    // The debouncing listener drops a click that arrives before the main thread has run the
    // re-enable step posted by the previous click. A fast double tap therefore reaches onAllClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners share onAllClick and pass the clicked view along, so the activity
        // tells them apart by the view's id.
        target.onAllClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_immediately_live, "field 'buttonImmediatelyLive' and method 'onAllClick'");
    target.buttonImmediatelyLive = Utils.castView(view, R.id.button_immediately_live, "field 'buttonImmediatelyLive'", TextView.class);
    viewButtonImmediatelyLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_reservation_live, "field 'buttonReservationLive' and method 'onAllClick'");
    target.buttonReservationLive = Utils.castView(view, R.id.button_reservation_live, "field 'buttonReservationLive'", TextView.class);
    viewButtonReservationLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_live_guide, "field 'rlLiveGuide' and method 'onAllClick'");
    target.rlLiveGuide = Utils.castView(view, R.id.rl_live_guide, "field 'rlLiveGuide'", RelativeLayout.class);
    viewRlLiveGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    target.tvLivelistTitle = Utils.findRequiredViewAsType(source, R.id.tv_livelist_title, "field 'tvLivelistTitle'", TextView.class);
    target.rlRecycleview = Utils.findRequiredViewAsType(source, R.id.rl_recycleview, "field 'rlRecycleview'", RecyclerView.class);
    // The stub itself is bound. Any layout it later inflates is not bound here.
    target.vsNodata = Utils.findRequiredViewAsType(source, R.id.vs_nodata, "field 'vsNodata'", ViewStub.class);
    target.hnSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.hn_swipe_refresh_layout, "field 'hnSwipeRefreshLayout'", HnSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared first, so a second call fails at the null check instead of
    // touching released views.
    MyLiveRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's fields read null instead of holding views from the unbound
    // layout.
    target.tvLiveTitle = null;
    target.civHeadImage = null;
    target.tvRoomNumber = null;
    target.llCertLayout = null;
    target.tvLikescount = null;
    target.llLikeCount = null;
    target.tvWatchman = null;
    target.buttonControlLive = null;
    target.buttonImmediatelyLive = null;
    target.buttonReservationLive = null;
    target.rlLiveGuide = null;
    target.tvLivelistTitle = null;
    target.rlRecycleview = null;
    target.vsNodata = null;
    target.hnSwipeRefreshLayout = null;

    // Listeners are removed through the saved raw views because the activity's fields were just
    // nulled. Each anonymous listener holds the activity, so the view would otherwise keep it
    // reachable.
    viewButtonControlLive.setOnClickListener(null);
    viewButtonControlLive = null;
    viewButtonImmediatelyLive.setOnClickListener(null);
    viewButtonImmediatelyLive = null;
    viewButtonReservationLive.setOnClickListener(null);
    viewButtonReservationLive = null;
    viewRlLiveGuide.setOnClickListener(null);
    viewRlLiveGuide = null;
  }
}
