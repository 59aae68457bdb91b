/*
 * Shows a user's short-video profile page: a collapsing header with avatar, name, tags, counts and
 * an edit-or-follow button, above a two-page ViewPager of published and liked videos. onCreateView
 * binds the views, hooks up the view model's LiveData, reads the target user id and entry source
 * from the arguments, requests the profile and builds the pager, in that order. The loaded
 * MineInfoBean fills fields that the click handlers and the app-bar listener read later, such as
 * ownProfile, official, living, followState and the three list-visibility flags. EventBus events
 * reload or reset the header, keep follow buttons in step across instances, lower the liked count
 * and start or end page statistics.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.mine.setting.PersonalActivity;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.model.bean.SocialTagBean;
import com.meldetra.huinongbao.moments.util.MomentsHelper;
import com.meldetra.huinongbao.shortvideo.activity.FragmentContainerActivity;
import com.meldetra.huinongbao.shortvideo.bean.MineInfoBean;
import com.meldetra.huinongbao.shortvideo.bean.VipInfoBean;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.ExpandEvent;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.shortvideo.event.CountHolder;
import com.meldetra.huinongbao.shortvideo.event.IndexHolder;
import com.meldetra.huinongbao.shortvideo.event.IndexedText;
import com.meldetra.huinongbao.shortvideo.event.PositionHolder;
import com.meldetra.huinongbao.shortvideo.event.TextCount;
import com.meldetra.huinongbao.shortvideo.event.TextFlag;
import com.meldetra.huinongbao.shortvideo.event.ValueHolder;
import com.meldetra.huinongbao.shortvideo.helper.AppBarStateListener;
import com.meldetra.huinongbao.shortvideo.helper.ShortVideoUtils;
import com.meldetra.huinongbao.shortvideo.viewmodel.UserHomeViewModel;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.flowtag.FlowTagListeners;
import com.dalvetro.widget.misc.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses members inherited from BaseFragment: activity, rootView, hideLoading, startActivity(Class)
 * and an onBackPressed hook that returns a boolean.
 */
public class ShortVideoMineFragment extends BaseFragment {


    /**
     * ButterKnife.bind in onCreateView fills these view fields, and unbind in onDestroyView sets
     * them back to null. Code that runs after the view is destroyed, such as a delayed post or an
     * event, sees null views.
     */
    @BindView(R.id.abl_appbar)
    AppBarLayout ablAppbar;
    @BindView(R.id.civ_head_image)
    CircleImageView civHeadImage;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_living)
    ImageView ivLiving;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_edit_content)
    TextView tvToolbarEditContent;
    @BindView(R.id.tv_toolbar_shop)
    TextView tvToolbarShop;
    @BindView(R.id.tv_toolbar_agricultural_technology)
    TextView tvToolbarAgriculturalTechnology;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_person_cert)
    ImageView ivPersonCert;
    @BindView(R.id.flow_layout_tags)
    FlowTagLayout flowLayoutTags;
    @BindView(R.id.tv_agricultural_technology)
    TextView tvAgriculturalTechnology;
    @BindView(R.id.tv_edit_content)
    TextView tvEditContent;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_bussiness_content)
    TextView tvBussinessContent;
    @BindView(R.id.tv_sell_content)
    TextView tvSellContent;
    @BindView(R.id.tv_autograph)
    TextView tvAutograph;
    @BindView(R.id.ll_tag_content)
    LinearLayout llTagContent;
    @BindView(R.id.tv_vip_view)
    TextView vipView;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R.id.rl_likes)
    RelativeLayout rlLikes;
    @BindView(R.id.tv_attention_count)
    TextView tvAttentionCount;
    @BindView(R.id.rl_attention)
    RelativeLayout rlAttention;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.rl_fans)
    RelativeLayout rlFans;
    @BindView(R.id.cl_count)
    ConstraintLayout clCount;
    @BindView(R.id.ctv_works)
    CheckedTextView ctvWorks;
    @BindView(R.id.ctv_likes)
    CheckedTextView ctvLikes;
    @BindView(R.id.ll_works)
    LinearLayout llWorks;
    @BindView(R.id.ll_likes)
    LinearLayout llLikes;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;


    /**
     * Visibility flags from the profile for the follow list, the fans list and the liked videos.
     * They stay false until bindUserInfo runs, so before the profile loads, another user's lists
     * are refused and the liked tab shows an icon instead of a count.
     */
    private boolean shakeFollow,shakeFans,shakeLikes;


    /**
     * Starts as the logged-in user's id. initView replaces it with the "toUserId" argument
     * whenever arguments exist, and that value is null if the key is missing. ObserverPostInfo can
     * replace it again later.
     */
    private String userId = HnUserInfoManager.getUserId();
    private boolean ownProfile;// 自己的账号

    /**
     * Kept so that a follow result can change the displayed fans count locally, without reloading
     * the profile.
     */
    private int fansCount;
    /**
     * updateFollowState only ever writes 0 or 1 here. This value is sent to changeFollowState and
     * decides whether fansCount goes down or up.
     */
    private int followState;// 关注状态

    /**
     * Count of videos this user has liked (getToLikeCount). It is shown on the liked tab and
     * lowered by ObserverCancelLikes.
     */
    private int likeCount;  // 点赞数量
    private boolean living;  // 直播
    /**
     * Passed to openLiveRoom when the avatar is tapped while living is true.
     */
    private long liveId;

    private boolean official; // 官方
    /**
     * Only assigned inside the official branch of bindUserInfo. updateToolbarStyle reads it only
     * when official is true.
     */
    private boolean agricultural;
    private List<SocialTagBean> socialTags;

    private UserHomeViewModel presenter;
    private Unbinder unbinder;

    private List<Fragment> fragments;

    private MinePublishVideosFragment publishFragment;
    private MineLikesVideosFragment likesFragment;

    /**
     * Read from the "from" argument and 0 when that is absent. The values 2 and 3 change back
     * handling, hide the back arrow, gate several events and skip statistics.
     */
    private int from;

    public ShortVideoMineFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_* attributes are not resolved against
        // container. The base class keeps the view in rootView.
        rootView = inflater.inflate(R.layout.fragment_shortvideo_mine, null);
        unbinder = ButterKnife.bind(this, rootView);
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        presenter = new UserHomeViewModel((BaseActivity) activity);
        // Registration here is paired with unregister in onDestroyView. Each created view
        // therefore holds one subscription.
        EventBusHelper.register(this);
        initStatusBar();
        // initView must run before initData and setupViewPager, because it overwrites userId and
        // from with the arguments and both later steps read userId.
        initView();
        subscribeCallbacks();
        initData();
        // Runs after initData, so the first initData call finds publishFragment and likesFragment
        // still null. The two pages get the user id through their arguments instead.
        setupViewPager();
        return rootView;
    }

    /**
     * When no one is logged in, this opens LoginActivity and returns false, and the caller drops
     * its action. The user has to tap again after logging in.
     */
    private boolean checkLoggedIn() {
        if (!HnUserInfoManager.isLoggedIn()) {
            startActivity(LoginActivity.class);
            return false;
        }
        return true;
    }

    private void initStatusBar() {
        ShortVideoUtils.setStatusBarStyle(activity, false);
    }

    private void subscribeCallbacks() {
        presenter.mineInfo.observe(this, mineInfoBean -> {
            hideLoading();
            bindUserInfo(mineInfoBean);
        });
        // Receives the new relation code after changeFollowState. updateFollowState runs first, so
        // the fans count moves according to the updated followState. For example, 10 fans and a
        // code of 2 give followState 1 and 11 fans. The posted IndexedText carries this class
        // name, so this instance's own ObserverAttention skips it while other instances update
        // their buttons.
        presenter.followResult.observe(this, index -> {
            updateFollowState(index);
            if (followState == 0) {
                fansCount--;
            } else {
                fansCount++;
            }
            tvFansCount.setText(ShortVideoUtils.formatCount(fansCount));
            EventBusHelper.post(new IndexedText(index, ShortVideoMineFragment.class.getName()));
        });
        // Only clears the loading indicator. Opening the room itself is done by openLiveRoom.
        presenter.liveStarted.observe(this, ok -> {
            hideLoading();
        });
    }

    private void initData() {
        // With an empty or null id no request is made, and the header keeps the placeholder state
        // set by initView.
        if (!TextUtils.isEmpty(userId)) {
            presenter.loadMineInfo(userId);
        }
        // Later calls, from onHiddenChanged or ExpandEvent, push the current userId into the
        // existing pages so that they reload for it.
        if (publishFragment != null) {
            publishFragment.setUserId(userId);
        }
        if (likesFragment != null) {
            likesFragment.reloadForUser(userId);
        }
    }

    private void initView() {
        Log.i("abc--", " Mine- initView: ");
        // The "toUserId" and "from" keys are also what setupViewPager and the list screens opened
        // from this page pass on.
        if (getArguments() != null) {
            userId = getArguments().getString("toUserId");
            from = getArguments().getInt("from", 0);
        }
        // Provisional value. bindUserInfo overwrites it with the server's getIsViewOurSelf flag.
        ownProfile = ShortVideoUtils.isCurrentUser(userId);
        // The buttons stay hidden until bindUserInfo knows whether the profile is official.
        // INVISIBLE keeps the header buttons' space in the layout, while GONE removes the toolbar
        // copies entirely.
        tvToolbarShop.setVisibility(View.GONE);
        tvToolbarEditContent.setVisibility(View.GONE);
        tvToolbarAgriculturalTechnology.setVisibility(View.GONE);
        tvAgriculturalTechnology.setVisibility(View.GONE);
        tvEditContent.setVisibility(View.INVISIBLE);
        tvShop.setVisibility(View.INVISIBLE);
        // Fully expanded and fully collapsed states get complete styles. Every state in between
        // dims the title and name to a translucent grey and sets the back button background alpha
        // to 60 out of 255.
        ablAppbar.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    updateToolbarStyle(true);
                } else if (state == State.COLLAPSED) {
                    updateToolbarStyle(false);
                } else {
                    tvToolbarTitle.setTextColor(Color.parseColor("#66222222"));
                    tvName.setTextColor(Color.parseColor("#66222222"));
                    if (ivToolbarBack != null && ivToolbarBack.getBackground() != null) {
                        ivToolbarBack.getBackground().setAlpha(60);
                    }
                }
            }
        });
        flowLayoutTags.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
            @Override
            public void onTagCrossClick(int position) {
            }

            @Override
            public void onTagClick(int position, String text) {

                if (socialTags != null && socialTags.size() > 0) {
                    String url = "";
                    int state = 0;
                    String matchedName = "";
                    for (SocialTagBean tagBean : socialTags) {
                        // A tag matches when the clicked text contains its non-empty name. The
                        // longest matching name wins, and the last one among equal lengths.
                        String tagName = tagBean.getTagName();
                        if (!TextUtils.isEmpty(tagName) && text.contains(tagName)
                                && tagName.length() >= matchedName.length()) {
                            matchedName = tagName;
                            url = tagBean.getJumpUrl();
                            state = tagBean.getState();
                        }
                    }
                    // Navigates only when the best match has a non-empty url and state 1. If no
                    // tag matches, url stays empty and the click does nothing.
                    if (!TextUtils.isEmpty(url) && state == 1) {
                        RedirectActivityUtil.redirectActivity(activity, "web", url);
                    }
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }
        });
        // Posted to the toolbar so the margin is applied after onCreateView returns and the view
        // is attached, not while the view tree is still being built.
        toolbar.post(() -> {
            ShortVideoUtils.applyToolbarMargin(ShortVideoMineFragment.this,
                    toolbar);
        });
    }

    private void updateToolbarStyle(boolean expand) {
        // The app bar can report offsets while the activity is finishing. Restyling is skipped
        // then.
        if (activity == null || activity.isFinishing()) return;
        // Restores alpha 125 in both end states, undoing the value of 60 set during scrolling.
        if (ivToolbarBack != null && ivToolbarBack.getBackground() != null) {
            ivToolbarBack.getBackground().setAlpha(125);
        }
        // When expanded, the header itself shows the name and buttons, so the toolbar copies are
        // hidden. When collapsed, the toolbar shows the title, edit and shop buttons, and official
        // profiles swap these for the agricultural-technology button when agricultural is set.
        if (expand) {
            // 展开
            ivToolbarBack.setImageResource(R.drawable.img_shortvideo_white_back);
            tvName.setTextColor(Color.parseColor("#222222"));
            tvToolbarTitle.setVisibility(View.GONE);
            tvToolbarEditContent.setVisibility(View.GONE);
            tvToolbarShop.setVisibility(View.GONE);
            tvToolbarAgriculturalTechnology.setVisibility(View.GONE);
        } else {
            ivToolbarBack.setImageResource(R.drawable.img_shortvideo_black_back);
            tvToolbarTitle.setTextColor(Color.parseColor("#222222"));
            tvToolbarTitle.setVisibility(View.VISIBLE);
            tvToolbarEditContent.setVisibility(View.VISIBLE);
            tvToolbarShop.setVisibility(View.VISIBLE);
            if (official) {
                tvToolbarEditContent.setVisibility(View.GONE);
                tvToolbarShop.setVisibility(View.GONE);
                if (agricultural) {
                    tvToolbarAgriculturalTechnology.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @OnClick({R.id.iv_toolbar_back, R.id.rl_attention, R.id.rl_fans, R.id.rl_likes,
            R.id.tv_edit_content, R.id.tv_toolbar_edit_content, R.id.civ_head_image,
            R.id.tv_toolbar_agricultural_technology, R.id.tv_agricultural_technology,
            R.id.tv_toolbar_shop, R.id.tv_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_head_image:
                //直播
                if (living) {
                    if (checkLoggedIn()) {
                        presenter.openLiveRoom(activity, liveId);
                    }
                }
                break;
            case R.id.iv_toolbar_back:
                //返回
                handleBackPressed();
                break;
            case R.id.rl_attention:
                if (checkLoggedIn()) {
                    // Another user's follow list opens only when shakeFollow is true, while the
                    // own profile skips this check. The target id travels in a Bundle to
                    // FragmentContainerActivity with type 4.
                    if (!shakeFollow &&
                            !ShortVideoUtils.isCurrentUser(userId)) {
                        UiUtil.showToast("由于该用户隐私设置，关注列表不可见");
                        return;
                    }
                    Bundle args = new Bundle();
                    args.putString("toUserId", userId);
                    FragmentContainerActivity.startWithType(activity,
                            4,
                            args);
                }
                break;
            case R.id.rl_fans:
                if (checkLoggedIn()) {
                    // Same visibility rule as the follow list, but gated by shakeFans, plus a
                    // "RequestType" of 1 in the bundle and type 2.
                    if (!shakeFans &&
                            !ShortVideoUtils.isCurrentUser(userId)) {
                        UiUtil.showToast("由于该用户隐私设置，粉丝列表不可见");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("toUserId", userId);
                    bundle.putInt("RequestType", 1);
                    FragmentContainerActivity.startWithType(activity,
                            2,
                            bundle);
                }
                break;
            case R.id.rl_likes:
                showLikeDialog();
                break;
            case R.id.tv_edit_content:
            case R.id.tv_toolbar_edit_content:
                onEditOrFollowClick();
                break;
            case R.id.tv_toolbar_agricultural_technology:
            case R.id.tv_agricultural_technology:
                RedirectActivityUtil.redirectActivity(activity, "web", ServerUrls.hammerIndexUrl);
                break;
            case R.id.tv_shop:
            case R.id.tv_toolbar_shop:
                // 店铺
                Intent intent = new Intent(activity,
                        BaseWebViewActivity.class);
                // The shop page address is the fixed prefix with the viewed user's id appended.
                intent.putExtra("url", ServerUrls.shopIndexUrl + userId);
                startActivity(intent);
                break;
        }
    }

    /**
     * One button serves two roles. On the own profile it edits the profile; otherwise it toggles
     * following, which requires a login.
     */
    private void onEditOrFollowClick() {
        if (ownProfile) {
            // 编辑资料
            startActivity(PersonalActivity.class);
        } else {
            if (checkLoggedIn()) {
                // userId must be a numeric string here. Long.valueOf throws NumberFormatException
                // for null or non-digits. The current followState is sent, and the reply arrives
                // through followResult.
                presenter.changeFollowState(Long.valueOf(userId), followState);
            }
        }
    }

    /**
     * Maps a server relation code to both follow buttons. A code of 2 shows the mutual style and 0
     * the followed style, both setting followState to 1. Any other code shows "+ follow" and sets
     * 0. On the own profile nothing changes, so the edit text stays.
     */
    private void updateFollowState(int state) {
        if (!ownProfile) {
            if (state == 2) {
                setMutualFollowStyle(tvToolbarEditContent);
                setMutualFollowStyle(tvEditContent);
                followState = 1;
            } else if (state == 0) {
                setFollowedStyle(tvToolbarEditContent);
                setFollowedStyle(tvEditContent);
                followState = 1;
            } else {
                setFollowStyle(tvToolbarEditContent);
                setFollowStyle(tvEditContent);
                followState = 0;
            }
        }
    }

    /**
     * A null bean leaves the header as it is. Otherwise every field below is refreshed from it.
     */
    private void bindUserInfo(MineInfoBean mineInfoBean) {
        if (mineInfoBean != null) {

            shakeFollow =mineInfoBean.isShakeFollow();
            shakeFans =mineInfoBean.isShakeFans();
            shakeLikes=mineInfoBean.isShakeLikes();

            // The liked page receives the flag here because setupViewPager built it before the
            // profile arrived.
            if(likesFragment!=null) {
                likesFragment.setShowLikes(shakeLikes);
            }
            ImageLoadUtil.displayHeadImage(FilePrefixUtil.getImageUrl(mineInfoBean.getHeadPic()), civHeadImage);
            tvToolbarTitle.setText(mineInfoBean.getLinkUserName());
            tvName.setText(mineInfoBean.getLinkUserName());

            // The label prefix is written even when the value is empty, so text left over from a
            // previous user is replaced.
            if (!TextUtils.isEmpty(mineInfoBean.getManageName())) {
                tvBussinessContent.setText("经营地：" + mineInfoBean.getManageName());
            } else {
                tvBussinessContent.setText("经营地：");
            }

            if (!TextUtils.isEmpty(mineInfoBean.getCategoryNames())) {
                tvSellContent.setText("主营：" + mineInfoBean.getCategoryNames());
            } else {
                tvSellContent.setText("主营：");
            }

            if (!TextUtils.isEmpty(mineInfoBean.getAutograph())) {
                tvAutograph.setVisibility(View.VISIBLE);
                tvAutograph.setText("签名：" + mineInfoBean.getAutograph());
            } else {
                tvAutograph.setText("签名：");
            }

            // Stored so later follow results can adjust it. The displayed count is formatted by
            // ShortVideoUtils.formatCount.
            fansCount = mineInfoBean.getFansCount();
            tvLikeCount.setText(ShortVideoUtils.formatCount(mineInfoBean.getLikeCount()));
            tvAttentionCount.setText(ShortVideoUtils.formatCount(mineInfoBean.getFollowCount()));
            tvFansCount.setText(ShortVideoUtils.formatCount(mineInfoBean.getFansCount()));

            ctvWorks.setText("作品 " + mineInfoBean.getShakeGoodsNum());
            likeCount = mineInfoBean.getToLikeCount();
            // When liked videos are public, the tab shows the count with no icon. Otherwise it
            // shows an icon chosen by the current page: the lock icon while page 1 is selected,
            // the unlock icon on page 0.
            if (shakeLikes) {
                ctvLikes.setText("赞过 " + likeCount);
                ctvLikes.setCompoundDrawables(null, null, null, null);
            } else {
                if (vpViewpager != null && vpViewpager.getCurrentItem() == 1) {
                    updateLikesIcon(true);
                } else {
                    updateLikesIcon(false);
                }

            }

            // The server decides whether this is the viewer's own profile, overriding the local
            // check in initView.
            ownProfile = mineInfoBean.getIsViewOurSelf() == 1;

            if (ownProfile) {
                tvEditContent.setText("编辑资料");
                tvToolbarEditContent.setText("编辑资料");
                // 自己的页面，需要隐藏退出按钮
                if (from == 2) {
                    ivToolbarBack.setVisibility(View.GONE);
                }
            } else {
                tvEditContent.setText("关注");
                tvToolbarEditContent.setText("关注");
                ivToolbarBack.setVisibility(View.VISIBLE);
            }
            // Must come after ownProfile is set, because updateFollowState does nothing on the own
            // profile and so keeps the edit label.
            updateFollowState(mineInfoBean.getFollowState());
            // Official profiles hide the follow, shop and count views. They show the
            // agricultural-technology button only when the bean says so.
            if (mineInfoBean.isOfficial()) {
                official = true;
                //官方
                tvToolbarEditContent.setVisibility(View.GONE);
                tvEditContent.setVisibility(View.INVISIBLE);
                tvShop.setVisibility(View.INVISIBLE);
                tvToolbarShop.setVisibility(View.GONE);
                clCount.setVisibility(View.GONE);
                tvAgriculturalTechnology.setVisibility(View.GONE);
                tvToolbarAgriculturalTechnology.setVisibility(View.GONE);
                agricultural = mineInfoBean.isAgricultural();
                if (agricultural) {
                    tvAgriculturalTechnology.setVisibility(View.VISIBLE);
                }
            } else {
                tvEditContent.setVisibility(View.VISIBLE);
                tvShop.setVisibility(View.VISIBLE);
                clCount.setVisibility(View.VISIBLE);
            }

            // A live profile gets a red avatar border and the live badge, and living enables the
            // avatar tap.
            if (mineInfoBean.isLiveState()) {
                living = true;
                civHeadImage.setBorderColor(Color.parseColor("#FF1F11"));
                ivLiving.setVisibility(View.VISIBLE);
            } else {
                living = false;
                //头像边框颜色
                civHeadImage.setBorderColor(Color.WHITE);
                ivLiving.setVisibility(View.GONE);
            }
            liveId = mineInfoBean.getLiveId();

            // The helper returns -1 when the certification info maps to no badge, and the badge is
            // then hidden.
            int verifiedBadge = MomentsHelper.getVerifiedBadge(mineInfoBean.getCertificationInfo());
            if (verifiedBadge != -1) {
                ivPersonCert.setImageResource(verifiedBadge);
                ivPersonCert.setVisibility(View.VISIBLE);
            } else {
                ivPersonCert.setVisibility(View.GONE);
            }

            // Only the first tag's name is checked. If it is empty, the whole tag row is hidden.
            // socialTags is assigned only when the row is shown, so otherwise the click handler
            // keeps the previous list.
            if (mineInfoBean.getSocialTagList() != null && mineInfoBean.getSocialTagList().size() > 0) {
                if (TextUtils.isEmpty(mineInfoBean.getSocialTagList().get(0).getTagName())) {
                    flowLayoutTags.setVisibility(View.GONE);
                } else {
                    flowLayoutTags.setVisibility(View.VISIBLE);
                    socialTags = mineInfoBean.getSocialTagList();
                    MomentsHelper.setSocialTags(flowLayoutTags, mineInfoBean.getSocialTagList());
                }
            } else {
                flowLayoutTags.setVisibility(View.GONE);
            }
            VipInfoBean vipInfo = mineInfoBean.getVipInfo();
            // Shown only for a year count above zero. For example, 3 gives " 3年". This method
            // never hides the view again; resetHeader does that.
            if (vipInfo != null && vipInfo.getYear() > 0) {
                vipView.setVisibility(View.VISIBLE);
                vipView.setText(String.format(" %s年", vipInfo.getYear()));
            }
        }
    }

    /**
     * Returns the header and both lists to a placeholder state and selects the works page. Fields
     * such as fansCount, likeCount, living and the visibility flags keep their old values until
     * the next bindUserInfo.
     */
    private void resetHeader() {
        ablAppbar.setExpanded(true, false);
        tvToolbarShop.setVisibility(View.GONE);
        tvToolbarEditContent.setVisibility(View.GONE);
        tvEditContent.setVisibility(View.INVISIBLE);
        tvShop.setVisibility(View.INVISIBLE);
        tvToolbarAgriculturalTechnology.setVisibility(View.GONE);
        tvAgriculturalTechnology.setVisibility(View.GONE);
        civHeadImage.setImageResource(R.drawable.app_logo);
        ivPersonCert.setVisibility(View.GONE);
        flowLayoutTags.setVisibility(View.GONE);
        vipView.setVisibility(View.GONE);

        tvBussinessContent.setText("经营地：");
        tvSellContent.setText("主营：");
        tvAutograph.setText("签名：");

        tvToolbarTitle.setText("示例平台");
        tvName.setText("示例平台");

        tvLikeCount.setText(String.valueOf(0));
        tvAttentionCount.setText(String.valueOf(0));
        tvFansCount.setText(String.valueOf(0));
        if (likesFragment != null) {
            likesFragment.clearList();
        }
        if (publishFragment != null) {
            publishFragment.clearList();
        }
        ctvWorks.setText("作品 0");
        ctvLikes.setText("赞过 0");
        vpViewpager.setCurrentItem(0);
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so bounds of 12 by 14 dp are set first,
     * or the icon would not show.
     */
    private void updateLikesIcon(boolean isLocked) {
        Drawable icon;
        if (!isLocked) {
           icon = getResources().getDrawable(R.drawable.img_shortvideo_mine_unlock);
        }else {
            icon = getResources().getDrawable(R.drawable.img_shortvideo_mine_lock);
        }
        icon.setBounds(0, 0,
                DensityUtils.dp2px(12.0F), DensityUtils.dp2px(14.0F));
        ctvLikes.setCompoundDrawables(null, null, icon, null);
    }

    /**
     * These three helpers set the same text and background on both the header button and the
     * toolbar button, so the two always match.
     */
    private void setFollowStyle(TextView tvFollow) {
        tvFollow.setText("+ 关注");
        tvFollow.setBackgroundResource(R.drawable.green_btn_radius_bg);
    }

    private void setMutualFollowStyle(TextView tvFollow) {
        tvFollow.setText("互相关注");
        tvFollow.setBackgroundResource(R.drawable.gray_btn_radius_bg);
    }

    private void setFollowedStyle(TextView tvFollow) {
        tvFollow.setText("已关注");
        tvFollow.setBackgroundResource(R.drawable.gray_btn_radius_bg);
    }


    /**
     * Holds the caller's list by reference. FragmentPagerAdapter calls getItem only when a page's
     * fragment is not already in the child FragmentManager.
     */
    static class MinePagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();

        public MinePagerAdapter(List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

    }

    private void setupViewPager() {
        Bundle args = new Bundle();
        args.putString("toUserId", userId);
        // shakeLikes is still the field's initial value here unless a profile was already bound.
        // bindUserInfo later corrects it through setShowLikes.
        args.putBoolean("showLikes", shakeLikes);
        fragments = new ArrayList<>();
        publishFragment = MinePublishVideosFragment.newInstance(args);
        likesFragment = MineLikesVideosFragment.newInstance(args);
        fragments.add(publishFragment);
        fragments.add(likesFragment);
        // A limit equal to the page count keeps both pages alive, so switching tabs does not
        // recreate either list.
        vpViewpager.setOffscreenPageLimit(fragments.size());
        vpViewpager.setAdapter(new MinePagerAdapter(fragments, getChildFragmentManager()));
        vpViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        vpViewpager.setCurrentItem(0);
        // Selecting page 0 again does not fire onPageSelected, so the tab styling is applied
        // directly through onClickTab.
        onClickTab(llWorks);
    }

    /**
     * Positions other than 0 and 1 fall back to the works tab.
     */
    private void onPageChanged(int position) {
        int tabId = R.id.ll_works;
        if (position == 0) {
            tabId = R.id.ll_works;
        } else if (position == 1) {
            tabId = R.id.ll_likes;
        }
        updateTabState(tabId);
    }

    private void updateTabState(int tabId) {
        ctvWorks.setChecked(R.id.ll_works == tabId);
        ctvLikes.setChecked(R.id.ll_likes == tabId);

        // The selected tab is enlarged to 17 sp and the other set to 15 sp.
        ctvWorks.setTextSize((R.id.ll_works == tabId) ? 17 : 15);
        ctvLikes.setTextSize((R.id.ll_likes == tabId) ? 17 : 15);
        if(!shakeLikes) {
            if (tabId == R.id.ll_likes) {
                updateLikesIcon(true);
            } else {
                updateLikesIcon(false);
            }
        }
    }

    @OnClick({R.id.ll_works, R.id.ll_likes})
    public void onClickTab(View view) {
        updateTabState(view.getId());
        // updateTabState sets the checked states first, and they then pick the page. An id
        // matching neither tab leaves both unchecked and goes to page 0.
        if (ctvWorks.isChecked()) {
            vpViewpager.setCurrentItem(0);
        } else if (ctvLikes.isChecked()) {
            vpViewpager.setCurrentItem(1);
        } else {
            vpViewpager.setCurrentItem(0);
        }
    }

    private void setToolbarScrollFlags(boolean enable) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams)
                collapsingToolbarLayout.getLayoutParams();
        if (enable) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        } else {
            params.setScrollFlags(0);
        }
        collapsingToolbarLayout.setLayoutParams(params);
    }

    /**
     * With from 3 or 2, an event is posted instead of closing the screen, and the host reacts to
     * it. Otherwise the activity finishes. The method returns true in every case, so back is
     * reported as handled.
     */
    private boolean handleBackPressed() {
        if (from == 3) {
            EventBusHelper.post(new ValueHolder(0));
        } else if (from == 2) {
            EventBusHelper.post(new IndexHolder(0));
        }else {
            if (activity != null) {
                activity.finish();
            }
        }
        return true;
    }

    @Override
    public boolean onBackPressed() {
        return handleBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("abc--", "onStart: simpleName : " + ShortVideoMineFragment.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must match the register in onCreateView. Otherwise events would keep reaching this
        // fragment after its views were unbound.
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("abc--", "onHiddenChanged: simpleName : " + ShortVideoMineFragment.class.getSimpleName());
        Log.i("abc--", " Mine- onHiddenChanged: hidden : " + hidden);
        // When shown again, the status bar style is reapplied and data reloads 200 ms later. When
        // hidden, the statistics page ends.
        if (!hidden) {
            initStatusBar();
            if (toolbar != null) {
                toolbar.postDelayed(() -> {
                    initData();
                }, 200);
            }
        }else {
            StatisticsHelper.recordPageEnd(
                    activity, ShortVideoMineFragment.class.getSimpleName());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The page start is recorded each time the fragment becomes visible to the user.
        if (isVisibleToUser) {
            StatisticsHelper.recordPageStart(
                    activity, ShortVideoMineFragment.class.getSimpleName());
        }
        Log.i("abc--", "StatisticsHelper - setUserVisibleHint: " +
                ShortVideoMineFragment.class.getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("abc--", "onPause: simpleName : " + ShortVideoMineFragment.class.getSimpleName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverAttention(IndexedText event) {
        if (activity != null && activity.isFinishing())
            return;
        // Follow changes posted by this class are skipped, since the text contains its class name.
        // Changes from other screens only restyle the buttons and leave fansCount as it is.
        if (event != null && !event.text.contains(ShortVideoMineFragment.class.getName())) {
            updateFollowState(event.index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverLoginStatus(ExpandEvent event) {
        if (event != null) {
            // The profile reloads only when the event's expanded flag is true.
            if (event.expanded) {
                initData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverPostInfo(TextCount event) {
        // Applies only with from 3 and a count of 3. It just replaces userId; the new user loads
        // on the next initData call.
        if (event != null && event.count == 3
                && from == 3) {
            userId = event.text;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverClearInfo(CountHolder event) {
        // Clears the header under the same from-3, count-3 condition as ObserverPostInfo.
        if (event != null && event.count == 3
                && from == 3) {
            resetHeader();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverCancelLikes(PositionHolder event) {
        if (activity != null && activity.isFinishing())
            return;
        hideLoading();
        // Lowers the count only when liked videos are public and the count is above zero, so it
        // never goes negative. The icon is cleared to match the public style.
        if (event != null && shakeLikes) {
            if (likeCount > 0) {
                likeCount--;
                ctvLikes.setText("赞过 " + likeCount);
                ctvLikes.setCompoundDrawables(null, null, null, null);
            }
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverBuryingPoint(TextFlag event) {
        Log.i("abc", "StatisticsHelper ObserverBuryingPoint: mFrom :" + from);

        // Applies only to events naming this class and is skipped for from 3. A false flag starts
        // the statistics page and a true flag ends it.
        if (event != null && event.getText().equals(ShortVideoMineFragment.class.getSimpleName())) {
            if (from != 3) {
                if (!event.getEnabled()) {
                    StatisticsHelper.recordPageStart(
                            activity, ShortVideoMineFragment.class.getSimpleName());
                }else {
                    StatisticsHelper.recordPageEnd(
                            activity, ShortVideoMineFragment.class.getSimpleName());
                }
            }
        }

    }

    private void showLikeDialog() {
        // Built from the texts currently shown, so the dialog repeats the title and the formatted
        // like count as displayed. Both dialog callbacks do nothing.
        StringBuffer sb = new StringBuffer();
        sb.append("“").append(tvToolbarTitle.getText()).append("”").append("共获得")
                .append(tvLikeCount.getText()).append("个赞");
        ButtonDialog.createOneButtonWithContent(
                activity, "提示", sb.toString(), new ButtonDialog.SingleButtonListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onClickButton() {

                    }
                }).show();
    }

}
