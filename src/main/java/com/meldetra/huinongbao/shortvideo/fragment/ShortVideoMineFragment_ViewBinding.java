/*
 * Binds the "mine" profile fragment's views and thirteen click handlers from an inflated layout.
 * The constructor looks up each required view by id, casts it to the field's type and writes it
 * into the fragment. Each clickable view is also kept in a private field and given a debounced
 * listener. Two tab containers forward to onClickTab, and all the other clickable views forward to
 * onViewClicked with the clicked view, so those methods dispatch on view ids. unbind nulls every
 * fragment field, then detaches each listener through the saved references, leaving the fragment
 * with no view references. The constructor runs once per inflated layout, and unbind may run at
 * most once.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.misc.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ShortVideoMineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bound views. unbind sets it to null, and that null makes a
   * repeated unbind fail fast.
   */
  private ShortVideoMineFragment target;

  /**
   * This field and the twelve like it hold the clickable views, so their listeners can be removed
   * after the fragment's own fields are cleared.
   */
  private View viewCivHeadImage;

  private View viewIvToolbarBack;

  private View viewRlAttention;

  private View viewRlFans;

  private View viewTvEditContent;

  private View viewTvShop;

  private View viewTvToolbarEditContent;

  private View viewTvToolbarShop;

  private View viewRlLikes;

  private View viewLlWorks;

  private View viewLlLikes;

  private View viewTvAgriculturalTechnology;

  private View viewTvToolbarAgriculturalTechnology;

  /**
   * Must run on the main thread with the root view of the inflated layout. If any id is missing or
   * cast to the wrong type, construction stops with an IllegalStateException that names the field.
   */
  @UiThread
  public ShortVideoMineFragment_ViewBinding(final ShortVideoMineFragment target, View source) {
    this.target = target;

    View view;
    // The head image is both stored as a field and routed to onViewClicked, so it is found once
    // and then cast instead of using findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.civ_head_image, "field 'civHeadImage' and method 'onViewClicked'");
    target.civHeadImage = Utils.castView(view, R.id.civ_head_image, "field 'civHeadImage'", CircleImageView.class);
    viewCivHeadImage = view;
    // The debounced listener drops clicks that arrive before the main thread has re-enabled it, so
    // a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar, the collapsing layout and the app bar are bound without listeners; they take
    // part in unbinding only by being nulled.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.ablAppbar = Utils.findRequiredViewAsType(source, R.id.abl_appbar, "field 'ablAppbar'", AppBarLayout.class);
    // The toolbar back icon shares onViewClicked with the profile's other actions, so the handler
    // must tell it apart by id.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    viewIvToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.tvAttentionCount = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'tvAttentionCount'", TextView.class);
    // The attention and fans rows (and the likes row below) are clickable containers, while the
    // count TextViews inside them are bound as plain fields.
    view = Utils.findRequiredView(source, R.id.rl_attention, "field 'rlAttention' and method 'onViewClicked'");
    target.rlAttention = Utils.castView(view, R.id.rl_attention, "field 'rlAttention'", RelativeLayout.class);
    viewRlAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fans, "field 'rlFans' and method 'onViewClicked'");
    target.rlFans = Utils.castView(view, R.id.rl_fans, "field 'rlFans'", RelativeLayout.class);
    viewRlFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three text fields hold profile text and get no listeners.
    target.tvBussinessContent = Utils.findRequiredViewAsType(source, R.id.tv_bussiness_content, "field 'tvBussinessContent'", TextView.class);
    target.tvSellContent = Utils.findRequiredViewAsType(source, R.id.tv_sell_content, "field 'tvSellContent'", TextView.class);
    target.tvAutograph = Utils.findRequiredViewAsType(source, R.id.tv_autograph, "field 'tvAutograph'", TextView.class);
    // The edit and shop actions appear twice, once in the header and once in the toolbar
    // (tv_toolbar_*). All four go to onViewClicked, so the handler must treat the header and
    // toolbar ids alike if they are to act the same.
    view = Utils.findRequiredView(source, R.id.tv_edit_content, "field 'tvEditContent' and method 'onViewClicked'");
    target.tvEditContent = Utils.castView(view, R.id.tv_edit_content, "field 'tvEditContent'", TextView.class);
    viewTvEditContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    viewTvShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar_edit_content, "field 'tvToolbarEditContent' and method 'onViewClicked'");
    target.tvToolbarEditContent = Utils.castView(view, R.id.tv_toolbar_edit_content, "field 'tvToolbarEditContent'", TextView.class);
    viewTvToolbarEditContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar_shop, "field 'tvToolbarShop' and method 'onViewClicked'");
    target.tvToolbarShop = Utils.castView(view, R.id.tv_toolbar_shop, "field 'tvToolbarShop'", TextView.class);
    viewTvToolbarShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_likes, "field 'rlLikes' and method 'onViewClicked'");
    target.rlLikes = Utils.castView(view, R.id.rl_likes, "field 'rlLikes'", RelativeLayout.class);
    viewRlLikes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This block binds display-only views: tags, live and certification icons, counts container,
    // view pager and tab widgets.
    target.llTagContent = Utils.findRequiredViewAsType(source, R.id.ll_tag_content, "field 'llTagContent'", LinearLayout.class);
    target.ivLiving = Utils.findRequiredViewAsType(source, R.id.iv_living, "field 'ivLiving'", ImageView.class);
    target.ivPersonCert = Utils.findRequiredViewAsType(source, R.id.iv_person_cert, "field 'ivPersonCert'", ImageView.class);
    // The field vipView is bound from id tv_vip_view; the description string carries the field
    // name, so error messages refer to vipView.
    target.vipView = Utils.findRequiredViewAsType(source, R.id.tv_vip_view, "field 'vipView'", TextView.class);
    target.clCount = Utils.findRequiredViewAsType(source, R.id.cl_count, "field 'clCount'", ConstraintLayout.class);
    target.flowLayoutTags = Utils.findRequiredViewAsType(source, R.id.flow_layout_tags, "field 'flowLayoutTags'", FlowTagLayout.class);
    target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
    // The CheckedTextView tab labels have no listeners of their own; taps on the tabs arrive
    // through the ll_works and ll_likes containers bound below.
    target.ctvWorks = Utils.findRequiredViewAsType(source, R.id.ctv_works, "field 'ctvWorks'", CheckedTextView.class);
    target.ctvLikes = Utils.findRequiredViewAsType(source, R.id.ctv_likes, "field 'ctvLikes'", CheckedTextView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    // The works and likes containers are the only views routed to onClickTab rather than
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_works, "field 'llWorks' and method 'onClickTab'");
    target.llWorks = Utils.castView(view, R.id.ll_works, "field 'llWorks'", LinearLayout.class);
    viewLlWorks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_likes, "field 'llLikes' and method 'onClickTab'");
    target.llLikes = Utils.castView(view, R.id.ll_likes, "field 'llLikes'", LinearLayout.class);
    viewLlLikes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab(p0);
      }
    });
    // The agricultural-technology action, like edit and shop, has a header and a toolbar copy, and
    // both forward to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_agricultural_technology, "field 'tvAgriculturalTechnology' and method 'onViewClicked'");
    target.tvAgriculturalTechnology = Utils.castView(view, R.id.tv_agricultural_technology, "field 'tvAgriculturalTechnology'", TextView.class);
    viewTvAgriculturalTechnology = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar_agricultural_technology, "field 'tvToolbarAgriculturalTechnology' and method 'onViewClicked'");
    target.tvToolbarAgriculturalTechnology = Utils.castView(view, R.id.tv_toolbar_agricultural_technology, "field 'tvToolbarAgriculturalTechnology'", TextView.class);
    viewTvToolbarAgriculturalTechnology = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses overriding this must call super so that the fields and listeners are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShortVideoMineFragment target = this.target;
    // Guards against double unbinding: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the binding counts as spent even if a later step
    // throws.
    this.target = null;

    target.civHeadImage = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.ablAppbar = null;
    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;
    target.tvName = null;
    target.tvLikeCount = null;
    target.tvAttentionCount = null;
    target.rlAttention = null;
    target.tvFansCount = null;
    target.rlFans = null;
    target.tvBussinessContent = null;
    target.tvSellContent = null;
    target.tvAutograph = null;
    target.tvEditContent = null;
    target.tvShop = null;
    target.tvToolbarEditContent = null;
    target.tvToolbarShop = null;
    target.rlLikes = null;
    target.llTagContent = null;
    target.ivLiving = null;
    target.ivPersonCert = null;
    target.vipView = null;
    target.clCount = null;
    target.flowLayoutTags = null;
    target.vpViewpager = null;
    target.ctvWorks = null;
    target.ctvLikes = null;
    target.llTab = null;
    target.llWorks = null;
    target.llLikes = null;
    target.tvAgriculturalTechnology = null;
    target.tvToolbarAgriculturalTechnology = null;

    // Listeners are detached through the saved references because the fragment fields pointing at
    // these same views were nulled above. Removing them stops a retained view from calling back
    // into the fragment.
    viewCivHeadImage.setOnClickListener(null);
    viewCivHeadImage = null;
    viewIvToolbarBack.setOnClickListener(null);
    viewIvToolbarBack = null;
    viewRlAttention.setOnClickListener(null);
    viewRlAttention = null;
    viewRlFans.setOnClickListener(null);
    viewRlFans = null;
    viewTvEditContent.setOnClickListener(null);
    viewTvEditContent = null;
    viewTvShop.setOnClickListener(null);
    viewTvShop = null;
    viewTvToolbarEditContent.setOnClickListener(null);
    viewTvToolbarEditContent = null;
    viewTvToolbarShop.setOnClickListener(null);
    viewTvToolbarShop = null;
    viewRlLikes.setOnClickListener(null);
    viewRlLikes = null;
    viewLlWorks.setOnClickListener(null);
    viewLlWorks = null;
    viewLlLikes.setOnClickListener(null);
    viewLlLikes = null;
    viewTvAgriculturalTechnology.setOnClickListener(null);
    viewTvAgriculturalTechnology = null;
    viewTvToolbarAgriculturalTechnology.setOnClickListener(null);
    viewTvToolbarAgriculturalTechnology = null;
  }
}
