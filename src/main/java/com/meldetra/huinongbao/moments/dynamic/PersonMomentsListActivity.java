/*
 * Shows another user's profile page: a header with avatar, name, identity, VIP and certification
 * badges, like/follow/fan counts and social tags, above a two-page pager of that user's moments
 * and posts. onCreate binds the views, then initViews reads the userId and optional selectTab
 * extras, builds both fragments, keeps the tab strip and pager in sync both ways, and starts
 * loadUserInfo. The fetched UserInfoBean is stored in userInfo, which onClick and toggleFollow
 * read; handlers that need it return early until it arrives. The follow state lives in
 * `following`, which is written only through updateFollowButton. onDestroy cancels both tagged
 * requests and releases the bindings.
 */
package com.meldetra.huinongbao.moments.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.ShowEvent;
import com.meldetra.huinongbao.home.model.bean.TabTitleBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.model.bean.SocialTagBean;
import com.meldetra.huinongbao.moments.model.bean.UserInfoBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.moments.util.MomentsHelper;
import com.meldetra.huinongbao.moments.view.fragment.MomentNewShowListFragment;
import com.meldetra.huinongbao.moments.view.fragment.MomentsCirclesFragment;
import com.meldetra.huinongbao.moments.visitorfollow.ContactListActivity;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.model.PostFollowStatusBean;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.flowtag.FlowTagListeners;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.tablayout.CommonTabLayout;
import com.dalvetro.widget.tablayout.listener.OnTabSelectListener;
import com.dalvetro.widget.tablayout.listener.TabEntity;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One onClick serves every view registered in bindClickListeners and dispatches on the view id.
 */
public class PersonMomentsListActivity extends BaseActivity implements View.OnClickListener {
    private Unbinder unbinder;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_my_link_man)
    TextView tvMyLinkMan;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.lay_user_info)
    RelativeLayout layUserInfo;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.tv_follower_num)
    TextView tvFansNum;
    @BindView(R.id.view_page)
    ViewPager viewPage;
    @BindView(R.id.rl_personal_shop)
    View personalShop;
    @BindView(R.id.iv_certification)
    ImageView ivCertification;
    @BindView(R.id.flow_layout_tags)
    FlowTagLayout flowLayoutTags;
    @BindView(R.id.tv_vip_view)
    TextView vipView;
    @BindView(R.id.info_product)
    TextView infoProduct;
    @BindView(R.id.info_remark)
    TextView infoRemark;
    @BindView(R.id.tl_topic)
    CommonTabLayout topicTabLayout;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.abl_header)
    AppBarLayout header;
    @BindView(R.id.toolbar)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.view_user_info)
    View userInfoView;
    @BindView(R.id.ll_menus)
    View menusView;
    /**
     * Stays an empty string when the intent has no "userId" extra, and is passed unchanged to both
     * fragments and to the profile request.
     */
    private String userId = "";
    private List<Fragment> fragments = new ArrayList<>();
    private UserInfoBean userInfo;
    public List<Integer> selectedIds;
    private MomentNewShowListFragment momentsFragment;
    private MomentsCirclesFragment postsFragment;
    /**
     * Becomes true when the app bar reaches offset 0 and false when it moves away from 0; it flips
     * only on a change, so each transition posts exactly one ShowEvent.
     */
    private boolean headerCollapsed;
    /**
     * Measured height of userInfoView, captured on the first pre-draw and used as the divisor for
     * the status bar fade.
     */
    private int headerHeight;
    private boolean headerMeasured;
    /**
     * Mirrors the follow button; toggleFollow reads it to pick the request state and again on
     * success to decide which way to flip.
     */
    private boolean following;
    /**
     * Order matches the fragments list: index 0 is the moments fragment and index 1 the posts
     * fragment, so one position works for both the tabs and the pager.
     */
    private static final String[] TAB_TITLES = {"动态", "帖子"};
    /**
     * Set only when the loaded profile's first tag has a name; the tag click handler searches this
     * list.
     */
    private List<SocialTagBean> socialTags;
    /**
     * -1 means no tab was requested; both the pager listener and the tab listener overwrite it
     * with the current position.
     */
    private int selectedTab = -1;

    /**
     * Opens the profile without a preset tab, so the pager starts on its first page.
     */
    public static Intent buildIntent(Context context, String userId) {
        Intent intent = new Intent(context, PersonMomentsListActivity.class);
        intent.putExtra("userId", userId);
        return intent;
    }

    /**
     * Repaints only when the immersion bar is enabled and has been created; it is called on every
     * app bar offset change.
     */
    private void setImmersionBarColor(int color) {
        if (isImmersionBarEnabled() && mImmersionBar != null) {
            mImmersionBar.statusBarColorInt(color).init();
        }
    }

    /**
     * Touches the bound views, so it must run after ButterKnife.bind in onCreate.
     */
    private void initViews() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("userId")) {
                userId = getIntent().getStringExtra("userId");
            }

            if (getIntent().hasExtra("selectTab")) {
                selectedTab = getIntent().getIntExtra("selectTab",-1);
            }

        }
        momentsFragment = MomentNewShowListFragment.newInstance(MomentNewShowListFragment.TYPE_USER, userId,2);
        fragments.add(momentsFragment);
        postsFragment = MomentsCirclesFragment.newInstanceForQuery(userId);
        fragments.add(postsFragment);

        bindClickListeners();
        // A limit equal to the page count (2) keeps the non-visible page retained instead of
        // destroyed when switching tabs.
        viewPage.setOffscreenPageLimit(fragments.size());
        viewPage.setAdapter(new TabPagerAdapter(fragments, getSupportFragmentManager()));
        // Pager-to-tab direction of the sync: a swipe moves the tab indicator and records the
        // position.
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedTab = position;
                topicTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }
        });
        ArrayList<TabEntity> tabEntities = new ArrayList<>();
        for (String title : TAB_TITLES) {
            tabEntities.add(new TabTitleBean(title));
        }
        topicTabLayout.setTabData(tabEntities);
        // Tab-to-pager direction of the sync: a tap moves the pager and records the position.
        topicTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectedTab = position;
                viewPage.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Applied only after both sides have data and listeners, so a preset tab from
        // buildIntentWithTab selects the same index in the tabs and the pager.
        if (selectedTab != -1) {
            topicTabLayout.setCurrentTab(selectedTab);
            viewPage.setCurrentItem(selectedTab);
        }
        // Fills headerHeight, which the offset listener below divides by.
        measureUserInfoHeight();
        header.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The bar fades from opaque white to transparent as the header scrolls; with
                // headerHeight 300 and verticalOffset -150, fraction is 0.5 and the alpha is
                // (int)(0.5 * 255) = 127, while offset 0 gives 255 and -300 gives 0.
                float fraction = 1.0F - Math.abs(verticalOffset) / (float) headerHeight;
                setImmersionBarColor(Color.argb((int) (fraction * 255), 255, 255, 255));
                // Repeated callbacks at the same side of offset 0 post nothing because
                // headerCollapsed already holds that side.
                if (verticalOffset == 0) {
                    if (!headerCollapsed) {
                        headerCollapsed = true;
                        EventBusHelper.post(new ShowEvent(true));
                    }

                } else {
                    if (headerCollapsed) {
                        headerCollapsed = false;
                        EventBusHelper.post(new ShowEvent(false));
                    }
                }
            }
        });

        flowLayoutTags.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
            @Override
            public void onTagClick(int index, String title) {
                // Every tag is checked, and the longest non-empty name contained in the clicked
                // title (the last one among equal lengths) supplies the url and state. Only state
                // 1 with a non-empty url opens the web page.
                if (socialTags != null && socialTags.size() > 0) {
                    String jumpUrl = "";
                    int state = 0;
                    String matchedName = "";
                    for (SocialTagBean tag : socialTags) {
                        String tagName = tag.getTagName();
                        if (!TextUtils.isEmpty(tagName) && title.contains(tagName)
                                && tagName.length() >= matchedName.length()) {
                            matchedName = tagName;
                            jumpUrl = tag.getJumpUrl();
                            state = tag.getState();
                        }
                    }
                    if (!TextUtils.isEmpty(jumpUrl) && state == 1) {
                        RedirectActivityUtil.redirectActivity(PersonMomentsListActivity.this, "web", jumpUrl);
                    }
                }
            }

            @Override
            public void onTagCrossClick(int index) {

            }

            @Override
            public void onTagLongClick(int index, String title) {

            }
        });
        loadUserInfo();
    }

    /**
     * Setting the flag and the button's look in one place keeps them from diverging: true shows
     * the grey "取消关注" style, and false shows the dark "+ 关注" style.
     */
    private void updateFollowButton(boolean follow) {
        if (follow) {
            following = true;
            tvFollow.setTextColor(Color.parseColor("#FF909090"));
            tvFollow.setText("取消关注");
            tvFollow.setBackgroundResource(R.drawable.radius_grey_f5f5f5_20);
        } else {
            following = false;
            tvFollow.setTextColor(Color.parseColor("#FF222222"));
            tvFollow.setText("+ 关注");
            tvFollow.setBackgroundResource(R.drawable.gray_radius_20_bg);
        }
    }

    /**
     * The listener stays registered and runs before every draw, but only the first measured height
     * is kept; returning true lets each draw proceed.
     */
    private void measureUserInfoHeight() {
        coordinatorLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!headerMeasured) {
                    headerHeight = userInfoView.getMeasuredHeight();
                    headerMeasured = true;
                }
                return true;
            }
        });
    }

    /**
     * A null or empty URL sets the default photo directly; otherwise the same default is also the
     * image shown while loading and on failure.
     */
    private void loadHeadImage(String headImage) {
        if (TextUtils.isEmpty(headImage)) {
            ivHeader.setImageResource(R.drawable.default_member_photo);
        } else {
            ImageLoadUtil.displayImage(StringUtils.asString(headImage),
                    ivHeader, R.drawable.default_member_photo,
                    R.drawable.default_member_photo, R.drawable.default_member_photo);
        }
    }

    /**
     * Asks for the profile of userId with type 2, switching to the main thread for the callbacks.
     * A non-null response is stored and bound, and a failure only hides the loading view. The
     * request tag lets onDestroy cancel it.
     */
    private void loadUserInfo() {
        showLoading(false);
        MomentNewApiService apiService =
                RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", userId);
        params.put("type",2);
        apiService.getShakePersonInfo(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<UserInfoBean>(AppConstants.RequestTag.SAVE_OTHER_HEAD_IMG.tagName) {
                    @Override
                    public void onSuccess(UserInfoBean response) {
                        hideLoading();
                        if (response != null) {
                            userInfo = response;
                            bindUserInfo(response);
                        }
                    }

                    @Override
                    public void onFail(int errorcode, String msg) {
                        hideLoading();
                    }

                });
    }

    /**
     * The three lay_ containers are not bound fields, so they are looked up with findViewById; all
     * of them route to onClick.
     */
    private void bindClickListeners() {
        tvFollow.setOnClickListener(this);
        tvIdentity.setOnClickListener(this);
        tvMyLinkMan.setOnClickListener(this);
        layUserInfo.setOnClickListener(this);
        personalShop.setOnClickListener(this);
        back.setOnClickListener(this);

        findViewById(R.id.lay_like).setOnClickListener(this);
        findViewById(R.id.lay_follow).setOnClickListener(this);
        findViewById(R.id.lay_follower).setOnClickListener(this);
    }


    /**
     * The login check comes first, so a logged-out user is sent to login even before the profile
     * has loaded. On success the button flips and a PostFollowStatusBean is posted on the event
     * bus with the new follow value. On failure the server message is shown and the state is left
     * as it was.
     */
    public void toggleFollow() {
        if (!HnUserInfoManager.isLoggedIn()) {
            MomentsHelper.redirectToLogin(this);
            return;
        }
        if (userInfo == null) return;
        showLoading(false);
        MomentNewApiService apiService =
                RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("followedUserId", userInfo.getLinkUserId());
        // The state sent is the current one, not the target: while following it sends 1, and
        // otherwise 0.
        params.put("state", following ? 1 : 0);
        apiService.operateShakeFollow(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.BATCH_OTHER_FOLLOW.tagName) {
                    @Override
                    public void onFail(int errorcode, String msg) {
                        hideLoading();
                        UiUtil.showToast(msg);
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        PostFollowStatusBean statusBean = new PostFollowStatusBean();
                        statusBean.userId = userInfo.getLinkUserId();
                        // Still reads the pre-request value of `following`, so following becomes
                        // follow 0 and "unfollowed", and not following becomes follow 1 and
                        // "followed".
                        if (following) {
                            statusBean.follow = 0;
                            UiUtil.showToast("取消成功");
                            updateFollowButton(false);
                        } else {
                            statusBean.follow = 1;
                            UiUtil.showToast("关注成功");
                            updateFollowButton(true);
                        }
                        EventBusHelper.post(statusBean);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The three views share one action: open the profile's shop address, but only when
            // that address is non-empty.
            case R.id.rl_personal_shop:
            case R.id.tv_my_link_man:
            case R.id.lay_user_info:
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getShopAddress())) {
                    RedirectActivityUtil.redirectActivity(this, userInfo.getShopAddress());
                }
                break;
            case R.id.lay_like:
                if (userInfo != null) {
                    // The dialog has a single button and shows the user's name and like count, for
                    // example "\"Li\"共获得12个赞" for a name "Li" and 12 likes.
                    ButtonDialog dialog = ButtonDialog.createOneButtonWithTitle(this, "提示",
                            String.format("\"%s\"共获得%s个赞",
                                    userInfo.getLinkUserName(), userInfo.getLikeCount()),
                            "我知道了", null);
                    dialog.show();
                }
                break;
            case R.id.lay_follow:
                if (userInfo != null) {
                    // The follow list opens when the profile allows it (isCircleFollow) or when
                    // the viewer is this user (ids compared as strings); otherwise a privacy toast
                    // is shown. List type "1" means follows.
                    if (!userInfo.isCircleFollow() && !HnUserInfoManager.getUserId().equals(String.valueOf(userInfo.getLinkUserId()))) {
                        UiUtil.showToast("由于该用户隐私设置，关注列表不可见");
                    } else {
                        startActivity(ContactListActivity.newIntent(this,
                                "1", userInfo.getLinkUserId() + ""));
                    }
                }
                break;
            case R.id.lay_follower:
                if (userInfo != null) {
                    // This follows the same rule as the follow list but uses isCircleFans, and
                    // list type "2" means fans.
                    if (!userInfo.isCircleFans() && !HnUserInfoManager.getUserId().equals(String.valueOf(userInfo.getLinkUserId()))) {
                        UiUtil.showToast("由于该用户隐私设置，粉丝列表不可见");
                    } else {
                        startActivity(ContactListActivity.newIntent(this,
                                "2", userInfo.getLinkUserId() + ""));
                    }
                }
                break;
            case R.id.tv_follow:
                toggleFollow();
                break;
        }
    }

    /**
     * The order is fixed: the layout must be set before ButterKnife.bind can find views, and the
     * binding must exist before initViews uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_moments_layout);
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Cancelling both tagged requests keeps late callbacks from touching views that the unbind
        // below nulls. Clearing unbinder keeps a second unbind from being attempted.
        super.onDestroy();
        RequestManager manager = RequestManager.getInstance();
        manager.cancelRequest(AppConstants.RequestTag.SAVE_OTHER_HEAD_IMG.tagName);
        manager.cancelRequest(AppConstants.RequestTag.BATCH_OTHER_FOLLOW.tagName);
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 绑定用户信息
     */
    private void bindUserInfo(UserInfoBean bean) {
        // A null certification list leaves the badge untouched; a -1 from getVerifiedBadge hides
        // it.
        List<Integer> list = bean.getCertificationInfo();
        if (null != list) {
            int imgResId = MomentsHelper.getVerifiedBadge(list);
            if (imgResId != -1) {
                ivCertification.setVisibility(View.VISIBLE);
                ivCertification.setImageResource(imgResId);
            } else {
                ivCertification.setVisibility(View.GONE);
            }
        }

        // A VIP shows "N年" when the year is above 0 and blank text when it is 0 or less. The view
        // is hidden when the user is not a VIP or there is no VIP info.
        if (null != bean.getVipInfo()) {
            if (bean.getVipInfo().isVip()) {
                vipView.setVisibility(View.VISIBLE);
                String text = bean.getVipInfo().getYear() + "年";
                if (bean.getVipInfo().getYear() <= 0) {
                    text = "";
                }
                vipView.setText(text);
            } else {
                vipView.setVisibility(View.GONE);
            }
        } else {
            vipView.setVisibility(View.GONE);
        }

        tvMyLinkMan.setText(StringUtils.nullToEmpty(bean.getLinkUserName()));
        String imageUrl = bean.getHeadPic();
        loadHeadImage(imageUrl);
        String manageName = bean.getManageName();
        // The first identity tag and manageName are joined with "·", for example "A" and "B" give
        // "A·B", and either one alone is shown by itself. The view is hidden only when there are
        // no tags and no manageName.
        if (bean.getIdentityTag() != null && bean.getIdentityTag().size() != 0) {
            String tagName = StringUtils.nullToEmpty(bean.getIdentityTag().get(0).getName());

            if (!TextUtils.isEmpty(manageName)) {
                tvIdentity.setText(tagName + "·" + manageName);
            } else {
                tvIdentity.setText(tagName);
            }
        } else {
            if (!TextUtils.isEmpty(manageName)) {
                tvIdentity.setText(manageName);
            } else {
                tvIdentity.setVisibility(View.GONE);
            }

        }

        if (!TextUtils.isEmpty(bean.getAutograph())) {
            infoRemark.setVisibility(View.VISIBLE);
            // 签名
            infoRemark.setText("签名：" + bean.getAutograph());
        } else {
            infoRemark.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.getCategoryNames())) {
            infoProduct.setVisibility(View.VISIBLE);
            // 主营
            infoProduct.setText("主营：" + bean.getCategoryNames());
        } else {
            infoProduct.setVisibility(View.GONE);
        }
        tvLikeNum.setText(bean.getLikeCount() + "");
        tvFansNum.setText(bean.getFansCount() + "");
        tvFollowNum.setText(bean.getFollowCount() + "");
        // When the first tag has no name, the flow layout keeps its current visibility and
        // socialTags keeps its previous value.
        if (bean.getSocialTagList() != null
                && bean.getSocialTagList().size() > 0
                && !TextUtils.isEmpty(bean.getSocialTagList().get(0).getTagName())) {
            flowLayoutTags.setVisibility(View.VISIBLE);
            socialTags = bean.getSocialTagList();
            MomentsHelper.setSocialTags(flowLayoutTags, bean.getSocialTagList());
        }

        // 查看自己时隐藏关注按钮，否则按关注状态设置按钮
        if (HnUserInfoManager.getUserId().equals(String.valueOf(bean.getLinkUserId()))) {
            tvFollow.setVisibility(View.GONE);
        } else {
            // A follow state of -1 or 1 shows the follow button, and 0 or 2 shows the unfollow
            // button. Any other value leaves the button and `following` unchanged.
            if (bean.getFollowState() == -1 || bean.getFollowState() == 1) {
                updateFollowButton(false);
            } else if (bean.getFollowState() == 0 || bean.getFollowState() == 2) {
                updateFollowButton(true);
            }
        }
        // Official accounts lose the pager padding and the menu row.
        if (bean.isOfficial()) { // 如果是官方账号
            viewPage.setPadding(0, 0, 0, 0);
            menusView.setVisibility(View.GONE);
        }
    }

    /**
     * Pages the activity's own fragment list, so getItem returns the same two instances that
     * initViews created and no new fragments are built here.
     */
    class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();

        public TabPagerAdapter(List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }

    /**
     * selectTab is a page index (0 moments, 1 posts), and passing -1 is treated the same as no
     * preset tab.
     */
    public static Intent buildIntentWithTab(Context context, String userId, int selectTab) {
        Intent intent = new Intent(context, PersonMomentsListActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("selectTab", selectTab);
        return intent;
    }
}
