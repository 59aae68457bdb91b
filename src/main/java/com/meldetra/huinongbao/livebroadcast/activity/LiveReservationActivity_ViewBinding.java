// Generated code from Butter Knife. Do not modify!
package com.meldetra.huinongbao.livebroadcast.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.widget.roundedimageview.RoundedImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

/**
 * Binds LiveReservationActivity's views and click handlers: the constructor fills the activity's
 * view fields and unbind clears them again. Every clickable view calls the same onAllClick, which
 * must tell the views apart by id.
 */
public class LiveReservationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null marks the bindings as cleared, and a second unbind then
   * fails.
   */
  private LiveReservationActivity target;

  /**
   * Only views that got a click listener keep a field here (nine in all), so that unbind can
   * detach their listeners.
   */
  private View viewIvShowNptExplain;

  private View viewRlAddGoods;

  private View viewButtonRelease;

  private View viewRlSelectReservationTime;

  private View viewButtonCancelReservation;

  private View viewButtonReleaseAgain;

  private View viewButtonShare;

  private View viewRlSelectCover;

  private View viewIvNotice;

  /**
   * With an activity, the window's decor view is the root, so every id is looked up across the
   * whole window.
   */
  @UiThread
  public LiveReservationActivity_ViewBinding(LiveReservationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All views are looked up under source. Each lookup is required, so a missing id or a view of
   * the wrong type throws at bind time instead of leaving a null field.
   */
  @UiThread
  public LiveReservationActivity_ViewBinding(final LiveReservationActivity target, View source) {
    this.target = target;

    View view;
    // The description text appears only in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_show_npt_explain, "field 'ivShowNptExplain' and method 'onAllClick'");
    // castView checks that the found view is really an ImageView before it is stored in the
    // activity.
    target.ivShowNptExplain = Utils.castView(view, R.id.iv_show_npt_explain, "field 'ivShowNptExplain'", ImageView.class);
    viewIvShowNptExplain = view;
    // The debouncing listener drops repeat clicks, on any debounced view, until the main thread
    // has handled its next message, so double taps do not run onAllClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onAllClick tells the nine sources apart by its id.
        target.onAllClick(p0);
      }
    });
    // Views with no click handler are just found and cast; no field is kept for them here because
    // unbind has no listener to remove.
    target.tbToobar = Utils.findRequiredViewAsType(source, R.id.tb_toobar, "field 'tbToobar'", Toolbar.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivCoverBackground = Utils.findRequiredViewAsType(source, R.id.iv_cover_background, "field 'ivCoverBackground'", ImageView.class);
    target.tvCoverBackground = Utils.findRequiredViewAsType(source, R.id.tv_cover_background, "field 'tvCoverBackground'", TextView.class);
    target.rvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerview'", RecyclerView.class);
    // The add-goods row follows the same pattern: required lookup, type check, a kept reference,
    // then a debounced click into onAllClick.
    view = Utils.findRequiredView(source, R.id.rl_add_goods, "field 'rlAddGoods' and method 'onAllClick'");
    target.rlAddGoods = Utils.castView(view, R.id.rl_add_goods, "field 'rlAddGoods'", RelativeLayout.class);
    viewRlAddGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    // The release button also routes to onAllClick.
    view = Utils.findRequiredView(source, R.id.button_release, "field 'buttonRelease' and method 'onAllClick'");
    target.buttonRelease = Utils.castView(view, R.id.button_release, "field 'buttonRelease'", Button.class);
    viewButtonRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    // Reservation time, title, goods count and the two button containers are display-only views.
    target.tvReservationTime = Utils.findRequiredViewAsType(source, R.id.tv_reservation_time, "field 'tvReservationTime'", TextView.class);
    target.tvAddTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_title, "field 'tvAddTitle'", TextView.class);
    target.tvGoodsSize = Utils.findRequiredViewAsType(source, R.id.tv_goods_size, "field 'tvGoodsSize'", TextView.class);
    target.ivTimeGo = Utils.findRequiredViewAsType(source, R.id.iv_time_go, "field 'ivTimeGo'", ImageView.class);
    target.llReservated = Utils.findRequiredViewAsType(source, R.id.ll_reservated, "field 'llReservated'", LinearLayout.class);
    target.llButtonRelease = Utils.findRequiredViewAsType(source, R.id.ll_button_release, "field 'llButtonRelease'", LinearLayout.class);
    // The reservation-time row is clickable and goes to the shared onAllClick.
    view = Utils.findRequiredView(source, R.id.rl_select_reservation_time, "field 'rlSelectReservationTime' and method 'onAllClick'");
    target.rlSelectReservationTime = Utils.castView(view, R.id.rl_select_reservation_time, "field 'rlSelectReservationTime'", RelativeLayout.class);
    viewRlSelectReservationTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    // Cancel-reservation, release-again and share buttons all share the one onAllClick handler.
    view = Utils.findRequiredView(source, R.id.button_cancel_reservation, "field 'buttonCancelReservation' and method 'onAllClick'");
    target.buttonCancelReservation = Utils.castView(view, R.id.button_cancel_reservation, "field 'buttonCancelReservation'", Button.class);
    viewButtonCancelReservation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_release_again, "field 'buttonReleaseAgain' and method 'onAllClick'");
    target.buttonReleaseAgain = Utils.castView(view, R.id.button_release_again, "field 'buttonReleaseAgain'", Button.class);
    viewButtonReleaseAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_share, "field 'buttonShare' and method 'onAllClick'");
    target.buttonShare = Utils.castView(view, R.id.button_share, "field 'buttonShare'", Button.class);
    viewButtonShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    // ivLiveCover must be a RoundedImageView in the layout, or the type check throws.
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
    target.ivLiveCover = Utils.findRequiredViewAsType(source, R.id.iv_live_cover, "field 'ivLiveCover'", RoundedImageView.class);
    // The cover-selection row is clickable and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_select_cover, "field 'rlSelectCover' and method 'onAllClick'");
    target.rlSelectCover = Utils.castView(view, R.id.rl_select_cover, "field 'rlSelectCover'", RelativeLayout.class);
    viewRlSelectCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    // The title is read from the etTitle EditText, and the cbCheckNpt box is bound like any other
    // view, with no listener added here.
    target.ivSelectGoods = Utils.findRequiredViewAsType(source, R.id.iv_select_goods, "field 'ivSelectGoods'", ImageView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.llLiveRootContent = Utils.findRequiredViewAsType(source, R.id.ll_live_root_content, "field 'llLiveRootContent'", LinearLayout.class);
    target.cbCheckNpt = Utils.findRequiredViewAsType(source, R.id.cb_check_npt, "field 'cbCheckNpt'", CheckBox.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvNptContent = Utils.findRequiredViewAsType(source, R.id.tv_npt_content, "field 'tvNptContent'", TextView.class);
    target.tvNptEnd = Utils.findRequiredViewAsType(source, R.id.tv_npt_end, "field 'tvNptEnd'", TextView.class);
    // ivNotice is the last clickable view; it too goes to onAllClick.
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onAllClick'");
    target.ivNotice = Utils.castView(view, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    viewIvNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    target.rlNpt = Utils.findRequiredViewAsType(source, R.id.rl_npt, "field 'rlNpt'", RelativeLayout.class);
    // The id is tv_toolbar_title while the field is tvToolbarTitile; renaming either side breaks
    // the binding.
    target.tvToolbarTitile = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveReservationActivity target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the check above rather than
    // part way through.
    this.target = null;

    // Every view field the constructor set is nulled, so the activity no longer holds views after
    // unbind.
    target.ivShowNptExplain = null;
    target.tbToobar = null;
    target.tvTitleName = null;
    target.ivCoverBackground = null;
    target.tvCoverBackground = null;
    target.rvRecyclerview = null;
    target.rlAddGoods = null;
    target.buttonRelease = null;
    target.tvReservationTime = null;
    target.tvAddTitle = null;
    target.tvGoodsSize = null;
    target.ivTimeGo = null;
    target.llReservated = null;
    target.llButtonRelease = null;
    target.rlSelectReservationTime = null;
    target.buttonCancelReservation = null;
    target.buttonReleaseAgain = null;
    target.buttonShare = null;
    target.tvNoticeContent = null;
    target.ivLiveCover = null;
    target.rlSelectCover = null;
    target.ivSelectGoods = null;
    target.etTitle = null;
    target.llLiveRootContent = null;
    target.cbCheckNpt = null;
    target.llContent = null;
    target.tvNptContent = null;
    target.tvNptEnd = null;
    target.ivNotice = null;
    target.rlNpt = null;
    target.tvToolbarTitile = null;

    // Each listener captures target, so detaching them stops clicks on these views from reaching
    // the activity after unbind.
    viewIvShowNptExplain.setOnClickListener(null);
    viewIvShowNptExplain = null;
    viewRlAddGoods.setOnClickListener(null);
    viewRlAddGoods = null;
    viewButtonRelease.setOnClickListener(null);
    viewButtonRelease = null;
    viewRlSelectReservationTime.setOnClickListener(null);
    viewRlSelectReservationTime = null;
    viewButtonCancelReservation.setOnClickListener(null);
    viewButtonCancelReservation = null;
    viewButtonReleaseAgain.setOnClickListener(null);
    viewButtonReleaseAgain = null;
    viewButtonShare.setOnClickListener(null);
    viewButtonShare = null;
    viewRlSelectCover.setOnClickListener(null);
    viewRlSelectCover = null;
    viewIvNotice.setOnClickListener(null);
    viewIvNotice = null;
  }
}
