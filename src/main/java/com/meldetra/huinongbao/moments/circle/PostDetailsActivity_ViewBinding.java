/*
 * Binds a post-details screen's views into fields on a PostDetailsActivity and wires its clickable
 * views to that activity's single onViewClicked handler. The constructor looks up every view by
 * resource id under one root view, stores it on the target, and for clickable ones also keeps the
 * raw view in a field of this class. unbind() reverses this: it nulls the target's fields, then
 * detaches and drops each stored listener view. The constructor must run once before unbind, and
 * unbind may be called only once.
 */
package com.meldetra.huinongbao.moments.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.NoScrollViewPager;
import com.meldetra.huinongbao.sale.view.widget.CommentScrollView;
import com.meldetra.huinongbao.widget.xrichtext.RichTextView;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.tablayout.SlidingTabLayout;

public class PostDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private PostDetailsActivity target;

  /**
   * Views that got a click listener are kept here too, so unbind can detach the listeners even
   * after the target's fields have been nulled.
   */
  private View statusBtView;

  private View ivHeaderView;

  private View tvFollowStatesView;

  private View bussinesIvView;

  private View callRlView;

  private View backView;

  private View titleSlidedView;

  private View titleView;

  private View followSlidedView;

  private View shareView;

  private View commentTvView;

  private View likeRlView;

  @UiThread
  public PostDetailsActivity_ViewBinding(PostDetailsActivity target) {
    // Searches from the window's decor view, so this only finds views once the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing under source, so a layout lacking any listed
   * view fails here rather than later with a null field.
   */
  @UiThread
  public PostDetailsActivity_ViewBinding(final PostDetailsActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, or a listener only.
    View view;
    // The quoted description only feeds the exception message when the view is missing; emptyView
    // and networkError are stored as plain View with no cast.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.networkError = Utils.findRequiredView(source, R.id.v_network_error, "field 'networkError'");
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLayout'", LinearLayout.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.moment_scrollview, "field 'mScrollview'", CommentScrollView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.comment_details_status, "field 'statusView'", RelativeLayout.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.comment_details_status_tv, "field 'statusTv'", TextView.class);
    // statusBt is stored as a plain View, so the same object serves as the field value and as the
    // listener view kept for unbind.
    view = Utils.findRequiredView(source, R.id.status_bt, "field 'statusBt' and method 'onViewClicked'");
    target.statusBt = view;
    statusBtView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each of the twelve listeners passes the clicked view to the same onViewClicked, which
        // has to tell them apart by the view it receives.
        target.onViewClicked(clickedView);
      }
    });
    target.tvPostContent = Utils.findRequiredViewAsType(source, R.id.tv_postContent, "field 'tvPostContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    // castView checks that the found view is a RoundedImageView and throws otherwise; the uncast
    // view is what gets stored for unbind.
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", RoundedImageView.class);
    ivHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.vipView = Utils.findRequiredViewAsType(source, R.id.tv_vip_view, "field 'vipView'", TextView.class);
    target.ivCertification = Utils.findRequiredViewAsType(source, R.id.iv_certification, "field 'ivCertification'", ImageView.class);
    target.flowLayoutTags = Utils.findRequiredViewAsType(source, R.id.flow_layout_tags, "field 'flowLayoutTags'", FlowTagLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_followStates, "field 'tvFollowStates' and method 'onViewClicked'");
    target.tvFollowStates = Utils.castView(view, R.id.tv_followStates, "field 'tvFollowStates'", TextView.class);
    tvFollowStatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.richContent = Utils.findRequiredViewAsType(source, R.id.rich_content, "field 'richContent'", RichTextView.class);
    target.tvShowNumber = Utils.findRequiredViewAsType(source, R.id.tv_browse, "field 'tvShowNumber'", TextView.class);
    target.likeTv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'likeTv'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    // bussesRl is bound without a listener, while the bussinesIv view inside the same business
    // area handles clicks.
    target.bussesRl = Utils.findRequiredView(source, R.id.bussines_rl, "field 'bussesRl'");
    view = Utils.findRequiredView(source, R.id.bussines_iv, "field 'bussinesIv' and method 'onViewClicked'");
    target.bussinesIv = view;
    bussinesIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_rl, "field 'callRl' and method 'onViewClicked'");
    target.callRl = Utils.castView(view, R.id.call_rl, "field 'callRl'", RelativeLayout.class);
    callRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.callIv = Utils.findRequiredViewAsType(source, R.id.call_iv, "field 'callIv'", ImageView.class);
    // chat_rl is bound as a field only; any click handling for it is not set up here.
    target.chat_rl = Utils.findRequiredView(source, R.id.chat_rl, "field 'chat_rl'");
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_slided, "field 'titleSlided' and method 'onViewClicked'");
    target.titleSlided = Utils.castView(view, R.id.tv_title_slided, "field 'titleSlided'", TextView.class);
    titleSlidedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Both the slided title and the plain title share one handler, so a click on either reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The view with id tv_follow fills the followSlided field, not a field named after that id.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'followSlided' and method 'onViewClicked'");
    target.followSlided = Utils.castView(view, R.id.tv_follow, "field 'followSlided'", TextView.class);
    followSlidedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.iv_share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.showMore = Utils.findRequiredViewAsType(source, R.id.iv_titleMore, "field 'showMore'", ImageView.class);
    // The Space is bound by type, so a layout swapping it for another view class fails the cast
    // here.
    target.anchor = Utils.findRequiredViewAsType(source, R.id.space_anchor, "field 'anchor'", Space.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tv_title_tag, "field 'tag'", TextView.class);
    target.tablayoutFix = Utils.findRequiredViewAsType(source, R.id.tablayout_fix, "field 'tablayoutFix'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", NoScrollViewPager.class);
    target.managerView = Utils.findRequiredView(source, R.id.iv_official, "field 'managerView'");
    // comment_tv has no field on the target; only its listener is set, so this class's own field
    // is the sole reference kept to it.
    view = Utils.findRequiredView(source, R.id.comment_tv, "method 'onViewClicked'");
    commentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Same as the comment view: like_rl is bound for clicks only, while likeTv and ivLike above
    // show its state.
    view = Utils.findRequiredView(source, R.id.like_rl, "method 'onViewClicked'");
    likeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Calling this a second time throws IllegalStateException because target was nulled on the first
   * call.
   */
  @Override
  @CallSuper
  public void unbind() {
    PostDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a repeat call hits the check above instead of touching
    // the views again.
    this.target = null;

    // Nulling the target's fields stops the activity holding views after unbinding; code that
    // reads these fields afterwards gets null.
    target.emptyView = null;
    target.networkError = null;
    target.contentLayout = null;
    target.mScrollview = null;
    target.statusView = null;
    target.statusTv = null;
    target.statusBt = null;
    target.tvPostContent = null;
    target.ivHeader = null;
    target.tvName = null;
    target.vipView = null;
    target.ivCertification = null;
    target.flowLayoutTags = null;
    target.tvAddress = null;
    target.tvFollowStates = null;
    target.richContent = null;
    target.tvShowNumber = null;
    target.likeTv = null;
    target.ivLike = null;
    target.bussesRl = null;
    target.bussinesIv = null;
    target.commentNum = null;
    target.callRl = null;
    target.callIv = null;
    target.chat_rl = null;
    target.back = null;
    target.titleSlided = null;
    target.title = null;
    target.followSlided = null;
    target.share = null;
    target.showMore = null;
    target.anchor = null;
    target.tag = null;
    target.tablayoutFix = null;
    target.viewPage = null;
    target.managerView = null;

    // Each anonymous listener captures target, so removing it from its view breaks that reference
    // as well as stopping further onViewClicked calls.
    statusBtView.setOnClickListener(null);
    statusBtView = null;
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    tvFollowStatesView.setOnClickListener(null);
    tvFollowStatesView = null;
    bussinesIvView.setOnClickListener(null);
    bussinesIvView = null;
    callRlView.setOnClickListener(null);
    callRlView = null;
    backView.setOnClickListener(null);
    backView = null;
    titleSlidedView.setOnClickListener(null);
    titleSlidedView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    followSlidedView.setOnClickListener(null);
    followSlidedView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    commentTvView.setOnClickListener(null);
    commentTvView = null;
    likeRlView.setOnClickListener(null);
    likeRlView = null;
  }
}
