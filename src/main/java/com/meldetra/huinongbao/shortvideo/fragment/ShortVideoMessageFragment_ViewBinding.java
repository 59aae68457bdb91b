/*
 * Binds the message fragment's views and click handlers from an inflated layout. The constructor
 * looks up each required view by id, casts it to the field's type and stores it in the fragment.
 * For seven clickable views it also keeps a private reference and attaches a debounced listener
 * that forwards to one of the fragment's two click methods. unbind reverses all of this: it nulls
 * every fragment field, detaches each listener through the saved references and drops them, so the
 * fragment keeps no view references once its view is gone. The constructor runs once per inflated
 * layout, and unbind may run at most once per binding.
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
import com.dalvetro.widget.banner.Banner;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

public class ShortVideoMessageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. It is set to null by unbind, and that null is how a
   * second unbind call is detected.
   */
  private ShortVideoMessageFragment target;

  /**
   * This field and the six like it keep the clickable views, so unbind can still detach their
   * listeners after the fragment's own fields have been nulled.
   */
  private View viewIvClose;

  private View viewHrbOpen;

  private View viewRlMessageLike;

  private View viewRlMessageComment;

  private View viewRlMessageCueMe;

  private View viewRlMessageFans;

  private View viewRlMessageNotify;

  /**
   * Must run on the main thread. Every lookup is rooted at source, and a missing id or a view of
   * the wrong type throws IllegalStateException whose message includes the description string.
   */
  @UiThread
  public ShortVideoMessageFragment_ViewBinding(final ShortVideoMessageFragment target,
      View source) {
    this.target = target;

    View view;
    // The quoted description is used only to build the error message when the view is absent or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onclickToNotificationSetting'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled its
    // posted re-enable, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickToNotificationSetting(p0);
      }
    });
    // The close icon and the open button share onclickToNotificationSetting; the clicked view is
    // passed through so the handler can tell them apart by id.
    view = Utils.findRequiredView(source, R.id.hrb_open, "field 'hrbOpen' and method 'onclickToNotificationSetting'");
    target.hrbOpen = Utils.castView(view, R.id.hrb_open, "field 'hrbOpen'", HnUIRoundButton.class);
    viewHrbOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickToNotificationSetting(p0);
      }
    });
    // The icon and the round-button badge of each row are bound without listeners; only the
    // enclosing RelativeLayout row reacts to clicks.
    target.ivMessageLike = Utils.findRequiredViewAsType(source, R.id.iv_message_like, "field 'ivMessageLike'", ImageView.class);
    target.tvMessageLikeNewadd = Utils.findRequiredViewAsType(source, R.id.tv_message_like_newadd, "field 'tvMessageLikeNewadd'", HnUIRoundButton.class);
    // All five rows (like, comment, cue-me, fans, notify) forward to onViewClicked with the row
    // view, so that method has to switch on the row ids.
    view = Utils.findRequiredView(source, R.id.rl_message_like, "field 'rlMessageLike' and method 'onViewClicked'");
    target.rlMessageLike = Utils.castView(view, R.id.rl_message_like, "field 'rlMessageLike'", RelativeLayout.class);
    viewRlMessageLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMessageComment = Utils.findRequiredViewAsType(source, R.id.iv_message_comment, "field 'ivMessageComment'", ImageView.class);
    target.tvMessageCommentNewadd = Utils.findRequiredViewAsType(source, R.id.tv_message_comment_newadd, "field 'tvMessageCommentNewadd'", HnUIRoundButton.class);
    view = Utils.findRequiredView(source, R.id.rl_message_comment, "field 'rlMessageComment' and method 'onViewClicked'");
    target.rlMessageComment = Utils.castView(view, R.id.rl_message_comment, "field 'rlMessageComment'", RelativeLayout.class);
    viewRlMessageComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMessageCueMe = Utils.findRequiredViewAsType(source, R.id.ivMessageCueMe, "field 'ivMessageCueMe'", ImageView.class);
    // In the cue-me row the badge field is named Count rather than Newadd, but it is bound the
    // same way as the other badges.
    target.tvMessageCueMeCount = Utils.findRequiredViewAsType(source, R.id.tvMessageCueMeCount, "field 'tvMessageCueMeCount'", HnUIRoundButton.class);
    view = Utils.findRequiredView(source, R.id.rlMessageCueMe, "field 'rlMessageCueMe' and method 'onViewClicked'");
    target.rlMessageCueMe = Utils.castView(view, R.id.rlMessageCueMe, "field 'rlMessageCueMe'", RelativeLayout.class);
    viewRlMessageCueMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMessageFans = Utils.findRequiredViewAsType(source, R.id.iv_message_fans, "field 'ivMessageFans'", ImageView.class);
    target.tvMessageFansNewadd = Utils.findRequiredViewAsType(source, R.id.tv_message_fans_newadd, "field 'tvMessageFansNewadd'", HnUIRoundButton.class);
    view = Utils.findRequiredView(source, R.id.rl_message_fans, "field 'rlMessageFans' and method 'onViewClicked'");
    target.rlMessageFans = Utils.castView(view, R.id.rl_message_fans, "field 'rlMessageFans'", RelativeLayout.class);
    viewRlMessageFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMessageNotify = Utils.findRequiredViewAsType(source, R.id.iv_message_notify, "field 'ivMessageNotify'", ImageView.class);
    target.tvMessageNotifyNewadd = Utils.findRequiredViewAsType(source, R.id.tv_message_notify_newadd, "field 'tvMessageNotifyNewadd'", HnUIRoundButton.class);
    view = Utils.findRequiredView(source, R.id.rl_message_notify, "field 'rlMessageNotify' and method 'onViewClicked'");
    target.rlMessageNotify = Utils.castView(view, R.id.rl_message_notify, "field 'rlMessageNotify'", RelativeLayout.class);
    viewRlMessageNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are plain lookups with no listeners, so nothing about them needs undoing
    // in unbind beyond nulling the fields.
    target.rvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerview'", RecyclerView.class);
    target.tvMessageLike = Utils.findRequiredViewAsType(source, R.id.tv_message_like, "field 'tvMessageLike'", TextView.class);
    target.tvMessageComment = Utils.findRequiredViewAsType(source, R.id.tv_message_comment, "field 'tvMessageComment'", TextView.class);
    target.tvMessageFans = Utils.findRequiredViewAsType(source, R.id.tv_message_fans, "field 'tvMessageFans'", TextView.class);
    target.tvMessageNotify = Utils.findRequiredViewAsType(source, R.id.tv_message_notify, "field 'tvMessageNotify'", TextView.class);
    target.bnMessageBanner = Utils.findRequiredViewAsType(source, R.id.bn_message_banner, "field 'bnMessageBanner'", Banner.class);
    target.hsrlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.hsrl_refresh_layout, "field 'hsrlRefreshLayout'", HnSwipeRefreshLayout.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rl_notification, "field 'rlNotification'", RelativeLayout.class);
    target.tvCommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_commend_title, "field 'tvCommendTitle'", TextView.class);
    target.hlErrorData = Utils.findRequiredViewAsType(source, R.id.hl_error_data, "field 'hlErrorData'", HnErrorLayout.class);
  }

  /**
   * Subclasses that override this must call super, or these fields and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShortVideoMessageFragment target = this.target;
    // A second call throws instead of silently doing nothing, because target was nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails at the check above.
    this.target = null;

    target.ivClose = null;
    target.hrbOpen = null;
    target.ivMessageLike = null;
    target.tvMessageLikeNewadd = null;
    target.rlMessageLike = null;
    target.ivMessageComment = null;
    target.tvMessageCommentNewadd = null;
    target.rlMessageComment = null;
    target.ivMessageCueMe = null;
    target.tvMessageCueMeCount = null;
    target.rlMessageCueMe = null;
    target.ivMessageFans = null;
    target.tvMessageFansNewadd = null;
    target.rlMessageFans = null;
    target.ivMessageNotify = null;
    target.tvMessageNotifyNewadd = null;
    target.rlMessageNotify = null;
    target.rvRecyclerview = null;
    target.tvMessageLike = null;
    target.tvMessageComment = null;
    target.tvMessageFans = null;
    target.tvMessageNotify = null;
    target.bnMessageBanner = null;
    target.hsrlRefreshLayout = null;
    target.rlNotification = null;
    target.tvCommendTitle = null;
    target.hlErrorData = null;

    // The listeners are removed through the saved references because the fragment fields that
    // pointed at the same views were nulled just above.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewHrbOpen.setOnClickListener(null);
    viewHrbOpen = null;
    viewRlMessageLike.setOnClickListener(null);
    viewRlMessageLike = null;
    viewRlMessageComment.setOnClickListener(null);
    viewRlMessageComment = null;
    viewRlMessageCueMe.setOnClickListener(null);
    viewRlMessageCueMe = null;
    viewRlMessageFans.setOnClickListener(null);
    viewRlMessageFans = null;
    viewRlMessageNotify.setOnClickListener(null);
    viewRlMessageNotify = null;
  }
}
