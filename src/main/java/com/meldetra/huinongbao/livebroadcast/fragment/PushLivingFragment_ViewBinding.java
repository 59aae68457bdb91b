/*
 * Connects a PushLivingFragment to the views in its inflated layout through Butter Knife: the
 * constructor looks up each required view by resource id, casts it, and stores it in the matching
 * fragment field. Twelve of those views also get a debouncing click listener that forwards every
 * click to the fragment's single onAllClick handler. The binding keeps its own reference to each
 * clickable view so that unbind can later detach those listeners. The constructor must run once
 * per inflated layout, and unbind reverses it exactly once; calling unbind a second time throws.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.livebroadcast.view.LiveSpeedLinearLayout;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.dalvetro.widget.roundwidget.HnUIRoundRelativeLayout;

/**
 * Returned to the caller as an Unbinder, so the fragment's owner only needs to keep this object
 * and call unbind when the views go away.
 */
public class PushLivingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets it to null, and that null is what marks
   * the bindings as already cleared.
   */
  private PushLivingFragment target;

  /**
   * Holds the same View object that was cast into fragment.ivMore, kept uncast so unbind can
   * remove its click listener after the fragment field has been nulled. The other eleven View
   * fields below play the same role for their own clickable views.
   */
  private View moreView;

  private View closeLivingView;

  private View pauseButtonView;

  private View goodsView;

  private View shareView;

  private View switchCameraView;

  private View explainItemView;

  private View recordView;

  private View recordHideView;

  private View recordPauseView;

  private View recordStopView;

  private View couponCoverView;

  /**
   * Must be called on the main thread, after the layout containing every listed id has been
   * inflated into source; the fragment parameter is final because each anonymous listener captures
   * it.
   */
  @UiThread
  public PushLivingFragment_ViewBinding(final PushLivingFragment fragment, View source) {
    // Stored first so that unbind can reach the fragment later, even though every assignment below
    // goes through the parameter directly.
    target = fragment;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method from this
    // description string if the id is absent, so a layout that drops any bound view fails here
    // rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onAllClick'");
    // castView checks the found view against ImageView and throws with the field description on a
    // type mismatch, which catches a layout that changes the widget class behind an id.
    fragment.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // Kept in the binding as well as the fragment, because unbind nulls the fragment field before
    // it clears listeners and would otherwise have no handle to this view.
    moreView = view;
    // DebouncingOnClickListener drops a second click that arrives before its re-enable post runs
    // on the main thread, so a quick double tap reaches onAllClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this layout calls the same method, so onAllClick must tell them
        // apart by the id of the view passed in.
        fragment.onAllClick(v);
      }
    });
    // Views without a click handler are found and type-checked in one call, since nothing else
    // needs to keep a reference to them.
    fragment.rlNotification = Utils.findRequiredViewAsType(source, R.id.rl_notification, "field 'rlNotification'", RelativeLayout.class);
    fragment.llLivingShare = Utils.findRequiredViewAsType(source, R.id.ll_living_share, "field 'llLivingShare'", RelativeLayout.class);
    fragment.llLivingComing = Utils.findRequiredViewAsType(source, R.id.ll_living_coming, "field 'llLivingComing'", RelativeLayout.class);
    fragment.tvSharePrompt = Utils.findRequiredViewAsType(source, R.id.tv_share_prompt, "field 'tvSharePrompt'", TextView.class);
    fragment.tvComingName = Utils.findRequiredViewAsType(source, R.id.tv_coming_name, "field 'tvComingName'", TextView.class);
    fragment.tvWatchPeople = Utils.findRequiredViewAsType(source, R.id.tv_watch_people, "field 'tvWatchPeople'", TextView.class);
    fragment.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    // The close button follows the same find, cast, store and listen sequence as the more button
    // above, with ImageButton as the checked type.
    view = Utils.findRequiredView(source, R.id.ib_close_living, "field 'ibCloseLiving' and method 'onAllClick'");
    fragment.ibCloseLiving = Utils.castView(view, R.id.ib_close_living, "field 'ibCloseLiving'", ImageButton.class);
    closeLivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onAllClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pause_button, "field 'ivPauseButton' and method 'onAllClick'");
    fragment.ivPauseButton = Utils.castView(view, R.id.iv_pause_button, "field 'ivPauseButton'", ImageView.class);
    pauseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onAllClick(v);
      }
    });
    fragment.tvPauseTime = Utils.findRequiredViewAsType(source, R.id.tv_pause_time, "field 'tvPauseTime'", TextView.class);
    fragment.llPauseContent = Utils.findRequiredViewAsType(source, R.id.ll_pause_content, "field 'llPauseContent'", LinearLayout.class);
    fragment.flFragmentContent = Utils.findRequiredViewAsType(source, R.id.fl_fragment_content, "field 'flFragmentContent'", FrameLayout.class);
    // A FrameLayout is made clickable here, so taps anywhere inside the goods container reach
    // onAllClick with this container as the view, not with a child.
    view = Utils.findRequiredView(source, R.id.fl_goods, "field 'flGoods' and method 'onAllClick'");
    fragment.flGoods = Utils.castView(view, R.id.fl_goods, "field 'flGoods'", FrameLayout.class);
    goodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onAllClick(v);
      }
    });
    fragment.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onAllClick'");
    fragment.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onAllClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_camera, "field 'ivSwitchCamera' and method 'onAllClick'");
    fragment.ivSwitchCamera = Utils.castView(view, R.id.iv_switch_camera, "field 'ivSwitchCamera'", ImageView.class);
    switchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onAllClick(v);
      }
    });
    // Several layout containers are bound alongside their child views so the fragment can show or
    // hide whole groups, such as the explain panel, in one step.
    fragment.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    fragment.tvCountdownNumber = Utils.findRequiredViewAsType(source, R.id.tv_countdown_number, "field 'tvCountdownNumber'", TextView.class);
    fragment.rlExplainContent = Utils.findRequiredViewAsType(source, R.id.rl_explain_content, "field 'rlExplainContent'", RelativeLayout.class);
    fragment.tvWatchName = Utils.findRequiredViewAsType(source, R.id.tv_watch_name, "field 'tvWatchName'", TextView.class);
    fragment.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    fragment.riGoodImage = Utils.findRequiredViewAsType(source, R.id.ri_good_image, "field 'riGoodImage'", RoundedImageView.class);
    fragment.tvGoodNumber = Utils.findRequiredViewAsType(source, R.id.tv_good_number, "field 'tvGoodNumber'", TextView.class);
    fragment.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'tvGoodTitle'", TextView.class);
    fragment.tvGoodMoney = Utils.findRequiredViewAsType(source, R.id.tv_good_money, "field 'tvGoodMoney'", TextView.class);
    // The field name tvGoodUnit does not follow the id here; it is bound from tv_unit, so renaming
    // either side must keep this pairing.
    fragment.tvGoodUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvGoodUnit'", TextView.class);
    fragment.ivPuaseBlurBackground = Utils.findRequiredViewAsType(source, R.id.iv_pause_blur_background, "field 'ivPuaseBlurBackground'", ImageView.class);
    fragment.tvPauseContent = Utils.findRequiredViewAsType(source, R.id.tv_pause_content, "field 'tvPauseContent'", TextView.class);
    // The explain item container is clickable, but the close icon bound a few lines below it gets
    // no listener from this binding.
    view = Utils.findRequiredView(source, R.id.rl_explain_item, "field 'rlExplainItem' and method 'onAllClick'");
    fragment.rlExplainItem = Utils.castView(view, R.id.rl_explain_item, "field 'rlExplainItem'", RelativeLayout.class);
    explainItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onAllClick(v);
      }
    });
    fragment.tvLiveId = Utils.findRequiredViewAsType(source, R.id.tv_live_id, "field 'tvLiveId'", TextView.class);
    fragment.btnAttention = Utils.findRequiredViewAsType(source, R.id.btn_attention, "field 'btnAttention'", HnUIRoundButton.class);
    fragment.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    fragment.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    fragment.layCenter = Utils.findRequiredViewAsType(source, R.id.lay_center, "field 'layCenter'", LinearLayout.class);
    fragment.rlHeaderInfo = Utils.findRequiredViewAsType(source, R.id.rl_header_info, "field 'rlHeaderInfo'", RelativeLayout.class);
    fragment.tvTxt1 = Utils.findRequiredViewAsType(source, R.id.tv_txt1, "field 'tvTxt1'", TextView.class);
    // ivCloseExplain is only looked up and type-checked; any click handling for it would have to
    // be attached by the fragment itself.
    fragment.ivCloseExplain = Utils.findRequiredViewAsType(source, R.id.iv_close_explain, "field 'ivCloseExplain'", ImageView.class);
    fragment.llCertLayout = Utils.findRequiredViewAsType(source, R.id.ll_cert_layout, "field 'llCertLayout'", LinearLayout.class);
    fragment.tvRedDot = Utils.findRequiredViewAsType(source, R.id.tv_redDot, "field 'tvRedDot'", TextView.class);
    // The record container is clickable as a whole, while ivRecord inside it is bound without a
    // listener, so record taps arrive with flRecord as the view.
    view = Utils.findRequiredView(source, R.id.fl_record, "field 'flRecord' and method 'onAllClick'");
    fragment.flRecord = Utils.castView(view, R.id.fl_record, "field 'flRecord'", FrameLayout.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onAllClick(v);
      }
    });
    fragment.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    fragment.hrbLiveRecord = Utils.findRequiredViewAsType(source, R.id.hrb_live_record, "field 'hrbLiveRecord'", HnUIRoundRelativeLayout.class);
    fragment.rlLivingRecording = Utils.findRequiredViewAsType(source, R.id.rl_living_recording, "field 'rlLivingRecording'", RelativeLayout.class);
    fragment.lslLayout = Utils.findRequiredViewAsType(source, R.id.lsl_layout, "field 'lslLayout'", LiveSpeedLinearLayout.class);
    fragment.tvLiveRecording = Utils.findRequiredViewAsType(source, R.id.tv_live_recording, "field 'tvLiveRecording'", TextView.class);
    fragment.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    // The hide, pause and stop record controls are TextViews that each get their own listener, all
    // routed to onAllClick and distinguished there by id.
    view = Utils.findRequiredView(source, R.id.tv_record_hide, "field 'tvRecordHide' and method 'onAllClick'");
    fragment.tvRecordHide = Utils.castView(view, R.id.tv_record_hide, "field 'tvRecordHide'", TextView.class);
    recordHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onAllClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_pause, "field 'tvRecordPause' and method 'onAllClick'");
    fragment.tvRecordPause = Utils.castView(view, R.id.tv_record_pause, "field 'tvRecordPause'", TextView.class);
    recordPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onAllClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_stop, "field 'tvRecordStop' and method 'onAllClick'");
    fragment.tvRecordStop = Utils.castView(view, R.id.tv_record_stop, "field 'tvRecordStop'", TextView.class);
    recordStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onAllClick(v);
      }
    });
    fragment.ivReordMicrophone = Utils.findRequiredViewAsType(source, R.id.iv_reord_microphone, "field 'ivReordMicrophone'", ImageView.class);
    fragment.rlLivingGobuy = Utils.findRequiredViewAsType(source, R.id.rl_living_gobuy, "field 'rlLivingGobuy'", RelativeLayout.class);
    fragment.tvGobuyName = Utils.findRequiredViewAsType(source, R.id.tv_gobuy_name, "field 'tvGobuyName'", TextView.class);
    // The last clickable view bound; it is cast to ImageView even though the field name suggests a
    // rounded image, so the layout widget only has to extend ImageView.
    view = Utils.findRequiredView(source, R.id.riv_coupon_cover, "field 'rivCouponCover' and method 'onAllClick'");
    fragment.rivCouponCover = Utils.castView(view, R.id.riv_coupon_cover, "field 'rivCouponCover'", ImageView.class);
    couponCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onAllClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call through to it, because only this method clears the
   * fragment fields and detaches the twelve listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    PushLivingFragment fragment = target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once
    // per binding.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a repeated call is still
    // reported as already cleared.
    target = null;

    // Each fragment view field assigned in the constructor is nulled in the same order, so the
    // fragment stops holding views from a layout that is being discarded.
    fragment.ivMore = null;
    fragment.rlNotification = null;
    fragment.llLivingShare = null;
    fragment.llLivingComing = null;
    fragment.tvSharePrompt = null;
    fragment.tvComingName = null;
    fragment.tvWatchPeople = null;
    fragment.tvLike = null;
    fragment.ibCloseLiving = null;
    fragment.ivPauseButton = null;
    fragment.tvPauseTime = null;
    fragment.llPauseContent = null;
    fragment.flFragmentContent = null;
    fragment.flGoods = null;
    fragment.tvGoodsCount = null;
    fragment.ivShare = null;
    fragment.ivSwitchCamera = null;
    fragment.rlContent = null;
    fragment.tvCountdownNumber = null;
    fragment.rlExplainContent = null;
    fragment.tvWatchName = null;
    fragment.tvGoodName = null;
    fragment.riGoodImage = null;
    fragment.tvGoodNumber = null;
    fragment.tvGoodTitle = null;
    fragment.tvGoodMoney = null;
    fragment.tvGoodUnit = null;
    fragment.ivPuaseBlurBackground = null;
    fragment.tvPauseContent = null;
    fragment.rlExplainItem = null;
    fragment.tvLiveId = null;
    fragment.btnAttention = null;
    fragment.ivHeader = null;
    fragment.tvShopName = null;
    fragment.layCenter = null;
    fragment.rlHeaderInfo = null;
    fragment.tvTxt1 = null;
    fragment.ivCloseExplain = null;
    fragment.llCertLayout = null;
    fragment.tvRedDot = null;
    fragment.flRecord = null;
    fragment.ivRecord = null;
    fragment.hrbLiveRecord = null;
    fragment.rlLivingRecording = null;
    fragment.lslLayout = null;
    fragment.tvLiveRecording = null;
    fragment.tvRecordTime = null;
    fragment.tvRecordHide = null;
    fragment.tvRecordPause = null;
    fragment.tvRecordStop = null;
    fragment.ivReordMicrophone = null;
    fragment.rlLivingGobuy = null;
    fragment.tvGobuyName = null;
    fragment.rivCouponCover = null;

    // Removing each listener drops the anonymous object that captured the fragment, so a view that
    // outlives this binding no longer keeps the fragment reachable; the reference is then nulled
    // as well.
    moreView.setOnClickListener(null);
    moreView = null;
    closeLivingView.setOnClickListener(null);
    closeLivingView = null;
    pauseButtonView.setOnClickListener(null);
    pauseButtonView = null;
    goodsView.setOnClickListener(null);
    goodsView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    explainItemView.setOnClickListener(null);
    explainItemView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    recordHideView.setOnClickListener(null);
    recordHideView = null;
    recordPauseView.setOnClickListener(null);
    recordPauseView = null;
    recordStopView.setOnClickListener(null);
    recordStopView = null;
    // The coupon cover is the last of the twelve stored views; after this, the binding holds no
    // references to views or to the fragment.
    couponCoverView.setOnClickListener(null);
    couponCoverView = null;
  }
}
