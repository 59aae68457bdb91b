/*
 * Drives the profile tab: a goods list whose scrolling header is an inflated profile layout, plus
 * a separate top bar that fades in after enough scrolling. The header is first filled from cached
 * data (the current user and a config read from assets), then refreshed by network requests for
 * user info, config, red-point badges, contact name, picture review and profile completion, each
 * writing into the views on the main thread. Login, shop-status, dialog and visibility changes
 * arrive as EventBus events, registered in onStart and unregistered in onDestroy. Dialogs wait in
 * a queue until the profile tab is current and the page is marked visible.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.account.auth.UserAccountRepository;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.helper.CertificationHelper;
import com.meldetra.huinongbao.helper.MineConfigHelper;
import com.meldetra.huinongbao.common.model.bean.InterestGoodsListBean;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.AppConstants.GuideKey;
import com.meldetra.huinongbao.AppConstants.RequestTag;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.cache.MemoryCache;
import com.meldetra.huinongbao.event.CartClearEvent;
import com.meldetra.huinongbao.event.EnabledHolder;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.ExpandEvent;
import com.meldetra.huinongbao.event.Label;
import com.meldetra.huinongbao.core.event.ShopStatusEvent;
import com.meldetra.huinongbao.event.TabDialog;
import com.meldetra.huinongbao.event.TextBox;
import com.meldetra.huinongbao.event.TitleHolder;
import com.meldetra.huinongbao.home.HomeTabAction;
import com.meldetra.huinongbao.mine.model.bean.AdsBean;
import com.meldetra.huinongbao.mine.model.bean.EventPicBean;
import com.meldetra.huinongbao.mine.model.bean.FunctionListBean;
import com.meldetra.huinongbao.mine.model.bean.MineLinkManReasonBean;
import com.meldetra.huinongbao.mine.model.bean.MineNewConfigBean;
import com.meldetra.huinongbao.mine.model.bean.MinePictureReasonBean;
import com.meldetra.huinongbao.mine.model.bean.MinePictureUserInfo;
import com.meldetra.huinongbao.mine.model.http.MineNewApiService;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.mine.setting.PersonalActivity;
import com.meldetra.huinongbao.mine.setting.SystemSettingActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.transaction.activity.MyOrderListActivity;
import com.meldetra.huinongbao.transaction.model.bean.MineRedInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSearchStatus;
import com.meldetra.huinongbao.transaction.model.bean.ProductOrderCountDTO;
import com.meldetra.huinongbao.adapter2.MineFunctionAdapter;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.user.mvvm_user.UserBusinessCardAct;
import com.meldetra.huinongbao.user.mvvm_user.UserIdentityListAct;
import com.meldetra.huinongbao.utils.OrderDialogManager;
import com.meldetra.huinongbao.utils.RenderTimeUtils;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.InterestGoodsListView;
import com.meldetra.huinongbao.widget.VipTagView;
import com.meldetra.huinongbao.widget.adapter.InterestGoodsListAdapter;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DeviceUtils;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.banner.Banner;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.misc.RatioRoundImageView;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.refresh.HomeLoadingLayout;
import com.gyf.immersionbar.ImmersionBar;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One onClick handles every view registered with this fragment as listener, both in the header
 * layout and in the top bar, switching on the view id.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Key for render timing and for the page start and end statistics, so every timing call and
     * both page-record calls must use the same value.
     */
    private static final String TAG = "MineFragment";
    /**
     * Checked in onActivityResult together with REQUEST_WEB; only a RESULT_OK result for one of
     * these two codes leads to any action.
     */
    private static final int REQUEST_SHARE = 128;
    private static final int REQUEST_WEB = 256;
    /**
     * Banner that shows the contact-name refusal reason; shown by fetchLinkManInfo when isLook is
     * 1, hidden by the close and certification-link clicks.
     */
    private RelativeLayout layLinkManRefuse;

    /**
     * Host activity when it implements HomeTabAction; set in onAttach and cleared in onDetach.
     * While null, addDialog only enqueues and currentDisplay does nothing.
     */
    private HomeTabAction homeTabAction;
    private View statusBarView;
    /**
     * Top-bar copy of the open-shop button; the scroll listener toggles it together with the top
     * bar, but only while showOpenShopButton is true.
     */
    private TextView changeButton;
    private ImageView topSetting;
    /**
     * Avatar in the top bar; each avatar update in this class writes both this and imgLog so the
     * header and the bar match.
     */
    private ImageView titleImg;
    private CircleImageView imgLog;

    private View titleTv;
    /**
     * Order count badges filled by fetchRedPoints; a count of zero hides the badge.
     */
    private TextView waitPay;
    private TextView waitShip;
    private TextView waitReceipt;
    private TextView afterSale;
    /**
     * The redNum, redId and redText views of each pair form one badge slot for the first and
     * second in-feed entries; applyRedBadge leaves at most one of the three visible.
     */
    private TextView redNum1;
    private TextView redId1;
    private TextView redText1;
    private TextView redNum2;
    private TextView redId2;
    private TextView redText2;
    /**
     * 查看所有订单
     */
    private View orderAll;
    /**
     * Views for the first in-feed entry (index 0 of infeedFunctions), filled by applyConfig.
     */
    private ImageView myHomePageIv;
    private TextView myHomePageTitle;
    private TextView myHomePageContent;
    /**
     * Views for the second in-feed entry (index 1), filled only when the config has at least two
     * entries.
     */
    private ImageView myCertificationIv;
    private TextView myCertificationTitle;
    private TextView myCertificationContent;
    private View myHomePage;
    private View myCertification;
    /**
     * Container of both in-feed entries; hidden when the config has none.
     */
    private View headList;
    /**
     * Grade icon loaded from SUPPLY_ICON_CDN_URL plus the user's grade file name.
     */
    private ImageView tvCurrentLevel;
    /**
     * Profile completion label; hidden at exactly "100", on empty input and on request failure.
     */
    private TextView tvUserInfoLevel;
    private VipTagView vipView;
    private VipTagView protectView;
    private ImageView ivYxId;
    private RatioRoundImageView ivMemberAd;

    private TextView btnFragmentChange;
    private View topView;


    /**
     * Cached layout params of pullImageHead; fetched lazily by the pull listener and replaced by
     * showGuideImage.
     */
    private FrameLayout.LayoutParams pullLayoutParams;
    /**
     * Base height in pixels of pullImageHead; the pull listener adds the pull distance to it.
     * initView sets 192dp and showGuideImage recomputes it.
     */
    private int pullHeight;

    private TextView tvCertLink;
    private ImageView ivClose;

    public List<FunctionListBean> functionItems;
    /**
     * Config read from assets; assigned only in onCreateView while still null, so a later view of
     * the same instance reuses it. Network configs go straight to applyConfig and are not stored
     * here.
     */
    private MineNewConfigBean mineConfig;

    /**
     * ButterKnife fields, bound in onCreateView before initView reads them and released in
     * onDestroyView.
     */
    @BindView(R.id.pull_image_head)
    ImageView pullImageHead;

    /**
     * Pull-to-refresh container; the scroll listener enables pulling only while the list sits at
     * its top.
     */
    @BindView(2131300115)
    HnSwipeRefreshLayout hnSwipeRefreshLayout;

    @BindView(R.id.view_list)
    InterestGoodsListView viewList;

    /**
     * Shows the refusal text from the contact-name response when that response has isLook 1.
     */
    private TextView linkManRefuseReason;//联系人

    /**
     * Becomes true after the first red-point response, success or failure; currentDisplay
     * refreshes the login state only from then on.
     */
    private boolean redPointLoaded;


    private RecyclerView functionRecycler;

    private LinearLayout adsBottom;
    private TextView adsContent;
    private RelativeLayout adsDelete;
    /**
     * Both ad click cases in onClick do nothing while this is null.
     */
    private AdsBean adsBean;

    private TextView minePop;
    /**
     * Contact name from getUserLinkMan; when non-empty it wins over the user's own contact name in
     * applyUserInfo. Cleared on logout and on a Label event.
     */
    private String linkMan = "";
    private ImageView closeIv;
    private RelativeLayout guideOne;
    /**
     * Kept only when the picture review has isLook 1 and status 5; read when the pop text is
     * clicked.
     */
    private MinePictureReasonBean pictureReason;

    private RecyclerView bottomList;

    /*头部部分*/
    private View topMineView;
    /*主部分内容*/
    private View mineView;
    /**
     * Computed at the end of applyUserInfo; when true showGuideImage takes 15dp off the pull
     * header height.
     */
    private boolean allEmptyBadges = false;


    private TextView userName; //用户名


    private ImageView serviceProvider;//优选供应商

    private ImageView areaCert;

    private ImageView cert;//头部实名认证
    private ImageView companyCert;
    private ImageView personCompanyCert;

    private TextView busi;
    private TextView loginButton;
    private View layLogin;//登录后显示部分
    private Unbinder unbinder;


    /**
     * mineCrileBg is shown with the member ad and mineCrileBg2 without it, so exactly one of them
     * is visible after showGuideImage.
     */
    private View mineCrileBg;
    private View mineCrileBg2;
    /**
     * Link from the guide-image response, opened by the member ad click and sent with its
     * statistics event.
     */
    private String jumpLink;
    /**
     * Running sum of vertical scroll deltas, reset to 0 whenever the list cannot scroll further
     * up, and compared with the top-bar threshold.
     */
    private int scrollOffset;

    /**
     * Adapter of the goods list; mineView is added to it as a header in initView, so the whole
     * profile scrolls with the goods.
     */
    private InterestGoodsAdapter goodsAdapter = new InterestGoodsAdapter();

    private Banner bnMineBanner;

    /**
     * Subclass whose convertItem has an empty body, so it adds no per-item binding of its own.
     */
    public static class InterestGoodsAdapter extends InterestGoodsListAdapter {
        @Override
        protected void convertItem(BaseViewHolder2 helper, InterestGoodsListBean item) {
        }
    }

    /**
     * Grid of config entries under key "1"; bottomAdapter shows those under key "2".
     */
    private MineFunctionAdapter functionAdapter = new MineFunctionAdapter();//主列表

    private MineFunctionAdapter bottomAdapter = new MineFunctionAdapter();

    /**
     * Cleared and refilled by applyConfig and updated in place by applyRedPoints, which matches
     * entries by id.
     */
    private List<FunctionListBean> functionList = new ArrayList<>();

    private List<FunctionListBean> bottomFunctionList = new ArrayList<>();

    /**
     * True until the first user-info response; while true refreshLoginState fetches from the
     * network instead of applying the cached user.
     */
    private boolean firstLoad = true;

    /**
     * Set by updateFreeShopButton and setShowOpenShop; lets the scroll listener toggle
     * changeButton with the top bar.
     */
    private boolean showOpenShopButton = false;

    /**
     * Config's in-feed entries; index 0 drives my_home_page and index 1 my_certification, in both
     * views and clicks.
     */
    private List<MineNewConfigBean.InfeedFunction> infeedFunctions;

    /**
     * True while the shown config is the asset copy or the last fetch failed; currentDisplay
     * fetches the config again only then.
     */
    private boolean needReloadConfig;

    /**
     * Holds dialogs from addDialog until the profile tab is current and visible; currentDisplay
     * shows the next one.
     */
    private OrderDialogManager dialogQueue = new OrderDialogManager();

    /**
     * Created in setStatusBarLayout; switched to a dark status-bar font while the top bar is
     * visible and back to light when it hides.
     */
    private ImmersionBar immersionBar;
    /**
     * Set from EnabledHolder events; while false, currentDisplay returns early and addDialog only
     * enqueues.
     */
    private boolean pageVisible = true;

    /**
     * Acts only on RESULT_OK. REQUEST_SHARE triggers a share; REQUEST_WEB opens a web page whose
     * URL is SHOP_INDEX_URL followed by the current user id.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SHARE) {
                RedirectActivityUtil.shareToFriends();
            } else if (requestCode == REQUEST_WEB) {
                Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                intent.putExtra("url", ServerUrls.SHOP_INDEX_URL + HnUserInfoManager.getUserId());
                startActivity(intent);
            }
        }
    }

    /**
     * Reports the login state kept by HnUserInfoManager.
     */
    public boolean isLoggedIn() {
        if (!HnUserInfoManager.isLoggedIn()) {
            return false;
        }
        return true;
    }

    /**
     * Starts the login screen and passes 0, 0 to overridePendingTransition so the switch has no
     * animation; getActivity must be non-null here.
     */
    public void goLogin() {
        Intent intent = LoginActivity.newIntent(getActivity(), 3);
        startActivity(intent);
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * On a non-null CartClearEvent, delivered on the main thread, requests the member guide image
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshVipSuccess(CartClearEvent cartClearEvent) {
        if (cartClearEvent == null) {
            return;
        }
        fetchGuideImage();
    }

    /**
     * Null dialogs are ignored. Each dialog is queued first; it is shown at once only when the
     * host reports the profile tab and pageVisible is true, otherwise currentDisplay shows it
     * later.
     */
    public void addDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        dialogQueue.addDialog(dialog);
        if (homeTabAction != null && homeTabAction.getCurrentTab() == HomeTabAction.TabIndex.ME && pageVisible) {
            dialogQueue.showNextDialog();
        }
    }

    /**
     * Lets callers decide whether the scroll listener shows the top-bar open-shop button;
     * updateFreeShopButton overwrites this on its next run.
     */
    public void setShowOpenShop(boolean showOpenShop) {
        this.showOpenShopButton = showOpenShop;
    }

    /**
     * Keeps the host only when it implements HomeTabAction; otherwise homeTabAction stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HomeTabAction) {
            homeTabAction = (HomeTabAction) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        homeTabAction = null;
    }

    /**
     * Builds the list, header and top bar. The order matters: mineView must be inflated and
     * bindViews run before the header is added and before setListener and the grid setup, since
     * those use the views found there.
     */
    private void initView() {
        // Default pull-header height; showGuideImage may later change it to 192 or 170dp minus a
        // possible 15dp.
        pullHeight = UiUtil.dpToPx(192);
        hnSwipeRefreshLayout.setHeaderView(new HomeLoadingLayout(getActivity()));
        hnSwipeRefreshLayout.setPullDownRefreshEnable(true);
        hnSwipeRefreshLayout.setPushUpLoadMoreEnable(false);
        // Stretches the header image while the user pulls, so it grows with the pull distance.
        hnSwipeRefreshLayout.setonHnPullDistanceListener(new HnSwipeRefreshLayout.OnPullDistanceListener() {
            @Override
            public void onPullDistance(int distance) {
                if (pullImageHead == null) {
                    return;
                }
                // Layout params are cached on the first pull event and reused afterwards.
                if (pullLayoutParams == null) {
                    pullLayoutParams = (FrameLayout.LayoutParams) pullImageHead.getLayoutParams();
                }
                // True only for a negative distance, which is ignored so the image never shrinks
                // below pullHeight. Example: pullHeight 576px and distance 40 give a height of
                // 616px.
                if (pullHeight + distance < pullHeight) {
                    return;
                }
                pullLayoutParams.height = pullHeight + distance;
                pullImageHead.setLayoutParams(pullLayoutParams);
            }
        });

        // Top bar inflated with no parent; it is handed to viewList, which places it, and is shown
        // or hidden by the scroll listener below.
        topMineView = LayoutInflater.from(getActivity()).inflate(R.layout.view_top_mine, null);

        statusBarView = topMineView.findViewById(R.id.mine_statusBar);
        titleImg = topMineView.findViewById(R.id.title_img);
        titleTv = topMineView.findViewById(R.id.title_tv);
        topSetting = topMineView.findViewById(R.id.top_setting);
        changeButton = topMineView.findViewById(R.id.change_bt);

        // Profile layout inflated with no parent; it becomes the list header instead of being
        // added to the root view.
        mineView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine, null);
        bindViews();//绑定view 控件 id

        goodsAdapter.addHeaderView(mineView);
        // Child clicks on goods items are passed on to viewList, which handles them.
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<InterestGoodsListBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<InterestGoodsListBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                if (viewList != null) {
                    viewList.setOnItemChildClickListener(adapter, view, position);
                }
            }
        });
        // Callback passed to setAdapter: when the list asks for content, user info and config are
        // fetched again and the list data is reset with setListData(null, 1).
        viewList.setAdapter((BaseActivity) getActivity(), goodsAdapter, null, 6, new InterestGoodsListView.ListEventListener() {
                    @Override
                    public void getListContent(int position) {
                        fetchUserInfo();
                        fetchMineConfig();
                        viewList.setListData(null, 1);

                    }
                },
                topMineView,
                new InterestGoodsListView.ScrollListener() {
                    Animation hideAnimation;
                    Animation alphaAnimation;
                    // Scroll distance in pixels after which the top bar appears.
                    double threshold = UiUtil.dpToPx(120);

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // At rest, pull-to-refresh is enabled only when the list cannot scroll up,
                        // so a downward pull mid-list scrolls instead of refreshing.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (!recyclerView.canScrollVertically(-1)) {
                                Logger.debug("滑动到顶部");
                                if (hnSwipeRefreshLayout != null) {
                                    hnSwipeRefreshLayout.setPullDownRefreshEnable(true);
                                }
                            } else {
                                if (hnSwipeRefreshLayout != null) {
                                    hnSwipeRefreshLayout.setPullDownRefreshEnable(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        // Offset is summed from deltas and forced back to 0 at the top so it
                        // cannot drift. Example: with a 3x screen the threshold is 360px, so after
                        // 400px of scrolling the top bar fades in.
                        scrollOffset = scrollOffset + dy;
                        if (!recyclerView.canScrollVertically(-1)) {
                            scrollOffset = 0;
                        }
                        Logger.debug("firstVisibleItemPosition-----abs^^^^" + scrollOffset );

                        if (scrollOffset >= threshold) {
                            // The visibility check makes the fade run once per crossing instead of
                            // on every scroll event.
                            if (topMineView.getVisibility() != View.VISIBLE) {
                                topMineView.setVisibility(View.VISIBLE);
                                if (showOpenShopButton) {
                                    changeButton.setVisibility(View.VISIBLE);
                                }

                                // Fade from 0.1 to full opacity over 300ms, created once and
                                // reused for later crossings.
                                if (alphaAnimation == null) {
                                    alphaAnimation = new AlphaAnimation(0.1f,1.0f);
                                    alphaAnimation.setDuration(300);
                                }
                                topMineView.setAnimation(alphaAnimation);
                                alphaAnimation.start();
                                // Status bar is re-initialised only when its font state has to
                                // change, again avoiding work on every scroll event.
                                if (immersionBar != null && !immersionBar.getBarParams().statusBarDarkFont) {
                                    immersionBar.fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(true).init();
                                }
                            }
                        } else {
                            // Below the threshold the top bar is hidden without animation and the
                            // status bar returns to a light font.
                            if (topMineView.getVisibility() != View.GONE) {
                                topMineView.setVisibility(View.GONE);
                                if (showOpenShopButton) {
                                    changeButton.setVisibility(View.GONE);
                                }
                                if (immersionBar != null && immersionBar.getBarParams().statusBarDarkFont) {
                                    immersionBar.fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(false).init();
                                }
                            }
                        }

                    }
                });
        // Initial data load for the goods list.
        viewList.setListData(null, 1);

        // Needs the views found by bindViews, so it must follow it.
        setListener();//设置事件

        // Both function grids use four columns and have nested scrolling off, so the outer goods
        // list does all scrolling.
        bottomList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        bottomList.setAdapter(bottomAdapter);
        bottomList.setHasFixedSize(true);
        bottomList.setFocusable(false);
        functionRecycler.setFocusable(false);

        bottomList.setNestedScrollingEnabled(false);

        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 4);
        functionRecycler.setLayoutManager(linearLayoutManager);
        functionRecycler.setHasFixedSize(true);
        functionRecycler.setAdapter(functionAdapter);
        functionRecycler.setNestedScrollingEnabled(false);

        // Item clicks of both grids are wired last, after their adapters are set.
        bindListClicks();
    }

    /**
     * Looks up every header view in mineView; a null mineView leaves all these fields null. Some
     * clicks are registered here and the rest in setListener.
     */
    private void bindViews() {
        View view = mineView;
        if (view == null) {
            return;
        }
        userName = view.findViewById(R.id.tv_user_name);
        serviceProvider = mineView.findViewById(R.id.tv_service_provider);
        areaCert = mineView.findViewById(R.id.tv_area_cert);
        cert = mineView.findViewById(R.id.tv_cert);
        companyCert = mineView.findViewById(R.id.tv_company_cert);
        personCompanyCert = mineView.findViewById(R.id.tv_person_company_cert);
        busi = mineView.findViewById(R.id.tv_busi);
        loginButton = mineView.findViewById(R.id.lay_out_login);
        layLogin = mineView.findViewById(R.id.lay_login);
        functionRecycler = mineView.findViewById(2131299553);
        adsBottom = mineView.findViewById(R.id.ll_ads_buttom_id);
        adsContent = mineView.findViewById(R.id.tv_ads_content_id);
        adsDelete = mineView.findViewById(R.id.rl_ads_delete_id);
        minePop = mineView.findViewById(R.id.mine_pop_tv);
        closeIv = mineView.findViewById(R.id.close_iv);
        guideOne = mineView.findViewById(R.id.ll_guide_one);
        bottomList = mineView.findViewById(R.id.bottom_list);
        linkManRefuseReason = mineView.findViewById(R.id.link_man_refuse_reason);
        layLinkManRefuse = mineView.findViewById(R.id.lay_link_man_refuse);
        tvCertLink = mineView.findViewById(R.id.tv_cert_link);
        ivClose = mineView.findViewById(R.id.iv_close);
        imgLog = mineView.findViewById(R.id.img_log);
        waitPay = mineView.findViewById(R.id.tv_wait_pay);
        waitShip = mineView.findViewById(R.id.tv_wait_ship);
        waitReceipt = mineView.findViewById(R.id.tv_wait_receipt);
        afterSale = mineView.findViewById(R.id.tv_after_sale);
        orderAll = mineView.findViewById(R.id.order_all);
        myHomePageIv = mineView.findViewById(R.id.my_home_page_iv);
        myHomePageTitle = mineView.findViewById(R.id.my_home_page_title);
        myHomePageContent = mineView.findViewById(R.id.my_home_page_content);
        myCertificationIv = mineView.findViewById(R.id.my_certification_iv);
        myCertificationTitle = mineView.findViewById(R.id.my_certification_title);
        myCertificationContent = mineView.findViewById(R.id.my_certification_content);
        myHomePage = mineView.findViewById(R.id.my_home_page);
        myCertification = mineView.findViewById(R.id.my_certification);
        headList = mineView.findViewById(R.id.head_list);
        tvCurrentLevel = mineView.findViewById(R.id.tv_current_level);
        tvUserInfoLevel = mineView.findViewById(R.id.tv_user_info_level);
        vipView = mineView.findViewById(R.id.vip_view);
        protectView = mineView.findViewById(R.id.protect_view);
        redNum1 = mineView.findViewById(R.id.view_red_num_1);
        redId1 = mineView.findViewById(R.id.view_red_id_1);
        redText1 = mineView.findViewById(R.id.view_red_text_1);
        redNum2 = mineView.findViewById(R.id.view_red_num_2);
        redId2 = mineView.findViewById(R.id.view_red_id_2);
        redText2 = mineView.findViewById(R.id.view_red_text_2);
        ivYxId = mineView.findViewById(R.id.iv_yx_id);
        ivMemberAd = mineView.findViewById(R.id.iv_member_ad);
        btnFragmentChange = mineView.findViewById(R.id.btn_fragment_change);
        topView = mineView.findViewById(R.id.top_view);
        mineCrileBg = mineView.findViewById(R.id.mine_crile_bg);
        mineCrileBg2 = mineView.findViewById(R.id.mine_crile_bg2);
        bnMineBanner = mineView.findViewById(R.id.bn_mine_banner);
        // Views that only need the shared click handler are registered directly, without keeping a
        // field.
        mineView.findViewById(R.id.tv_setting).setOnClickListener(this);
        mineView.findViewById(R.id.head_view).setOnClickListener(this);
        mineView.findViewById(R.id.ll_header).setOnClickListener(this);
        mineView.findViewById(R.id.my_wait_pay).setOnClickListener(this);
        mineView.findViewById(R.id.my_wait_ship).setOnClickListener(this);
        mineView.findViewById(R.id.my_wait_receipt).setOnClickListener(this);
        mineView.findViewById(R.id.my_after_sale).setOnClickListener(this);
        mineView.findViewById(R.id.tv_user_info_level).setOnClickListener(this);
        mineView.findViewById(R.id.ll_busi).setOnClickListener(this);
    }


    /**
     * Creates the ImmersionBar for the host activity and sizes the status-bar placeholder in the
     * top bar to the status-bar height, or to 0 below API 19. It uses statusBarView, so it must
     * run after initView.
     */
    private void setStatusBarLayout() {
        immersionBar = ImmersionBar.with(activity);
        immersionBar.init();
        if (statusBarView == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = UiUtil.getStatusBarHeight();
            layoutParams.height = statusBarHeight;

            //5.1版本状态栏背景
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 && DeviceUtils.getModel().equals("vivo X7")) {
                // One specific device model on API 22 gets a black placeholder background.
                statusBarView.setBackgroundResource(R.color.black);
            }
        } else {
            layoutParams.height = 0;
        }
        statusBarView.setLayoutParams(layoutParams);
    }

    /**
     * On expanded true the logged-in layout is shown and config, completion and list are
     * refreshed; on false the picture guide and member ad are hidden and the login state is reset.
     * With no thread mode set, EventBus calls it on the posting thread.
     */
    @Subscribe
    public void onLoginStatusChange(ExpandEvent expandEvent) {
        if (!isAdded()) {
            return;
        }
        if (expandEvent.expanded) {
            fetchMineConfig();
            loginButton.setVisibility(View.GONE);
            layLogin.setVisibility(View.VISIBLE);
            fetchProfileCompletion();
            viewList.setListData(null, 1);
        } else {
            guideOne.setVisibility(View.GONE);
            showGuideImage(false, "");
            reloadUserState();
        }
    }

    /**
     * Any TextBox event refetches config and user info; it also runs on the posting thread.
     */
    @Subscribe
    public void onRefreshList(TextBox textBox) {
        fetchMineConfig();
        fetchUserInfo();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Starts render timing for the user-info and contact-name requests; fetchUserInfo and
        // fetchLinkManInfo end each path by the same string when their responses arrive.
        List<String> paths = new ArrayList<>();
        paths.add("banana/user/access/login/user/info");
        paths.add("monk/user/v1/getUserLinkMan");
        RenderTimeUtils.startTiming(TAG, paths);
        StatisticsHelper.recordPageStart(getActivity(), TAG);
        if (HnUserInfoManager.isLoggedIn()) {
            // The identity dialog is shown before the view is inflated; it only needs the
            // activity's fragment manager.
            showIdentityGuide();
        }
        rootView = inflater.inflate(R.layout.fragment_mine_interest_goods_list, null);
        // ButterKnife must bind before initView, which reads the bound list and refresh layout.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        // Runs after initView because it sizes the placeholder from the inflated top bar.
        setStatusBarLayout();
        if (HnUserInfoManager.isLoggedIn()) {
            // A logged-in user sees the cached profile at once, before any network response.
            fetchGuideImage();
            applyUserInfo(HnUserInfoManager.getCurrentUser());
        }
        // Falls back to the bundled config so the grids are filled offline, and flags it so a
        // later display fetches the real one.
        if (mineConfig == null) {
            needReloadConfig = true;
            mineConfig = JsonUtil.readAssetJson(getActivity(), "mine.config", MineNewConfigBean.class);
        }
        applyConfig(mineConfig);
        return rootView;
    }

    /**
     * Starts the network refresh once the view exists; the contact name and completion are
     * requested only for a logged-in user.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fetchMineConfig();
        refreshLoginState();
        if (HnUserInfoManager.isLoggedIn()) {
            fetchLinkManInfo();
            fetchProfileCompletion();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.error("====mineFragment====start=========");
        // Registers on every start, while the only unregister is in onDestroy.
        EventBusHelper.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the page start recorded in onCreateView and in currentDisplay.
        StatisticsHelper.recordPageEnd(getActivity(), TAG);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Cancels pending requests by tag; each tag here is one given to a request observer in
        // this class, so late responses do not reach destroyed views.
        RequestManager hnHttpManager = RequestManager.getInstance();
        hnHttpManager.cancelRequest(RequestTag.GET_ADS_DATA.tagName);
        hnHttpManager.cancelRequest(RequestTag.GET_MINE_USER_INFO.tagName);
        hnHttpManager.cancelRequest(RequestTag.PICTURE_REASON.tagName);
        hnHttpManager.cancelRequest(RequestTag.GET_LINK_MAN_INFO.tagName);
        hnHttpManager.cancelRequest(RequestTag.UPDATE_LINK_MAN_RECORD.tagName);
        hnHttpManager.cancelRequest(RequestTag.PICTURE_UPDATE.tagName);
        hnHttpManager.cancelRequest(RequestTag.GET_MINE_RED.tagName);
        hnHttpManager.cancelRequest(RequestTag.GET_MINE_CONFIG.tagName);
        hnHttpManager.cancelRequest(RequestTag.GET_USER_HEAD_P.tagName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Releases the ButterKnife bindings, which sets the bound fields to null.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Logged-in users open the personal page; others go to login.
            case R.id.tv_user_name:
                if (isLoggedIn()) {
                    startActivity(PersonalActivity.class);
                } else {
                    goLogin();
                }
                break;

            case R.id.tv_setting:
            // The header and top-bar settings views share one case.
            case R.id.top_setting:
                StatisticsHelper.onEvent("mine_setting");//事件id: 我的设置
                startActivity(SystemSettingActivity.class);
                break;

            case R.id.img_log:
            // Both avatars share one case and one statistics event.
            case R.id.title_img:
                StatisticsHelper.onEvent("mine_header");//事件id: 点击头像区域（我的页面）
                if (isLoggedIn()) {
                    startActivity(PersonalActivity.class);
                } else {
                    goLogin();
                }
                break;

            // Closing or following the refusal banner both hide it and report the record update.
            case R.id.iv_close:
                layLinkManRefuse.setVisibility(View.GONE);
                updateLinkManRecord();
                break;

            case R.id.tv_cert_link:
                layLinkManRefuse.setVisibility(View.GONE);
                updateLinkManRecord();
                // Users with company certification go to advanced certification; all others to
                // basic certification.
                if (CertificationHelper.getInstance().hasCompanyCertification()) {
                    RedirectActivityUtil.redirectActivity(getActivity(), "advanceCertification", null);
                } else {
                    RedirectActivityUtil.redirectActivity(getActivity(), "certification", null);
                }
                break;

            case R.id.btn_fragment_change:
            // No action when there is no user or the shop is already open; otherwise the shop
            // guide web page opens and a click event is sent.
            case R.id.change_bt: {
                HnUserBean currentUserInfo = HnUserInfoManager.getCurrentUser();
                if (currentUserInfo == null || currentUserInfo.isOpenShop()) {
                    return;
                }
                String newUrl = ServerUrls.MOBILE_BASE_URL + "html/zhuanti/shop/guide/";

                RedirectActivityUtil.redirectActivity(getActivity(), "web", newUrl);

                Map<String, String> data = new HashMap<>();
                data.put("from", "我的");
                data.put("type", "去开店");
                StatisticsHelper.sendEventWithMap("supply_click", data);
                break;
            }

            case R.id.iv_member_ad:
                // Logged-out users are sent to login; others open the guide link and an event with
                // that link is sent.
                if (!isLoggedIn()) {
                    goLogin();
                } else {
                    RedirectActivityUtil.redirectActivityNeedLogin(getActivity(), jumpLink);
                    Map<String, String> data = new HashMap<>();
                    data.put("from", "我的页面");
                    data.put("jumpUrl", jumpLink);
                    StatisticsHelper.sendEventWithMap("join_click", data);
                }
                break;

            case R.id.rl_ads_delete_id://广告删除
                if (adsBean != null) {
                    // Slides the ad bar out and hides it; nothing runs while adsBean is null.
                    Animation animation = AnimationUtils.loadAnimation(app, R.anim.slide_out_bottom_home);//动画
                    adsBottom.startAnimation(animation);
                    adsBottom.setVisibility(View.GONE);
                }
                break;

            case R.id.ll_ads_buttom_id://广告
                if (adsBean != null) {
                    StatisticsHelper.onEvent("mine_advertise");
                    Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                    intent.putExtra("url", adsBean.getActionUrl());
                    startActivity(intent);
                }
                break;

            case R.id.lay_out_login:
                StatisticsHelper.onEvent("mine_login");
                goLogin();
                break;

            // Closing the picture guide reports status 2 through updatePictureStatus.
            case R.id.close_iv:

                guideOne.setVisibility(View.GONE);
                updatePictureStatus(2);
                break;

            case R.id.mine_pop_tv:
                // With a stored review the reason dialog opens and status 2 is reported; the guide
                // is hidden either way.
                if (pictureReason != null) {
                    showPictureReasonDialog(pictureReason);
                    updatePictureStatus(2);
                }
                guideOne.setVisibility(View.GONE);
                break;

            case R.id.ll_busi:
            case R.id.tv_user_info_level:
                // Opens the business card when the user has an identity id above 0 and a non-empty
                // category list; otherwise the identity list. No user info means no action.
                HnUserBean userBean = HnUserInfoManager.getCurrentUser();
                if (userBean != null && userBean.getHnUserInfo() != null) {
                    if (userBean.getHnUserInfo().getIdentityId() > 0
                            && !userBean.getHnUserInfo().getHnUserInfoCategoryList().isEmpty()) {
                        startActivity(new Intent(getActivity(), UserBusinessCardAct.class));//我的名片
                    } else {
                        startActivity(new Intent(getActivity(), UserIdentityListAct.class));//扩展我的身份里面
                    }
                }
                break;
            // Each order shortcut maps to one OrderSearchStatus passed to openOrderList.
            case R.id.my_wait_pay://待付款
                openOrderList(OrderSearchStatus.UN_PAY);
                break;
            case R.id.my_wait_ship://订单数据 准备出货
                openOrderList(OrderSearchStatus.UN_SEND_GOODS);
                break;
            case R.id.my_wait_receipt://订单数据 已发货
                openOrderList(OrderSearchStatus.UN_RECEIVE_GOODS);
                break;
            case R.id.my_after_sale:
                openOrderList(OrderSearchStatus.REFUND);
                break;
            case R.id.order_all://我的订单列表
                openOrderList(OrderSearchStatus.ALL);
                break;
            case R.id.my_home_page://数据来自于config表
                // Size checks keep the first entry at index 0 and the second at index 1 from being
                // read when the config lacks them.
                if (infeedFunctions != null && infeedFunctions.size() > 0) {
                    RedirectActivityUtil.redirectActivityNeedLogin(getActivity(), infeedFunctions.get(0).jumpLink);
                    Map<String, String> dataMap = new HashMap<>();
                    dataMap.put("jumpUrl", infeedFunctions.get(0).jumpLink);
                    StatisticsHelper.sendEventWithMap("mine_events", dataMap);
                }
                break;
            case R.id.my_certification:
                if (infeedFunctions != null && infeedFunctions.size() > 1) {
                    RedirectActivityUtil.redirectActivityNeedLogin(getActivity(), infeedFunctions.get(1).jumpLink);
                    Map<String, String> dataMap = new HashMap<>();
                    dataMap.put("jumpUrl", infeedFunctions.get(1).jumpLink);
                    StatisticsHelper.sendEventWithMap("mine_events", dataMap);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 更新个人资料完成度
     */
    private void fetchProfileCompletion() {
        // Requests the completion percentage on the request thread pool and handles it on the main
        // thread; success goes to showProfileProgress and failure hides the label.
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .getHnUserInfoPercentage()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(RequestTag.GET_USER_HEAD_P.tagName) {
                    @Override
                    public void onFail(int code, String msg) {
                        if (getActivity() != null && tvUserInfoLevel != null) {
                            tvUserInfoLevel.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(String percent) {
                        showProfileProgress(percent);
                    }
                });
    }

    /**
     * 获取联系人原因
     */
    private void fetchLinkManInfo() {
        // Applies the cached user first so the header is filled before the response. If the
        // response shows the refusal banner, fetchPictureReason is skipped; when the banner is
        // hidden or the request fails, it runs next.
        applyUserInfo(HnUserInfoManager.getCurrentUser());
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .getUserLinkMan()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MineLinkManReasonBean>(RequestTag.GET_LINK_MAN_INFO.tagName) {
                    @Override
                    public void onSuccess(MineLinkManReasonBean order) {

                        // Responses that arrive after the activity is gone or finishing are
                        // dropped.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        RenderTimeUtils.endRequest(TAG, "monk/user/v1/getUserLinkMan");

                        /*
                        * 获取联系人更新原因
                        * */
                        if (order != null && order.getIsLook() == 1) {
                            layLinkManRefuse.setVisibility(View.VISIBLE);
                            // isLook 1 shows the refusal banner with the bubble text.
                            linkManRefuseReason.setText(StringUtils.toSafeString(order.getBubbleMessage()));
                        } else {
                            layLinkManRefuse.setVisibility(View.GONE);
                            fetchPictureReason();
                        }

                        if (order != null) {
                            // A non-null response stores the contact name and shows it right away;
                            // later applyUserInfo calls keep it as long as it is non-empty.
                            linkMan = StringUtils.toSafeString(order.getLinkMan());
                            userName.setText(linkMan);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        layLinkManRefuse.setVisibility(View.GONE);
                        fetchPictureReason();
                    }
                });
    }


    private void fetchMineConfig() {
        // A result only counts when it has a function list; it then clears the reload flag and is
        // applied. Failure shows the message and keeps the flag set.
        MineConfigHelper.fetchMineConfig(new MineConfigHelper.ConfigCallback() {
            @Override
            public void onConfigLoaded(MineNewConfigBean data) {
                if (data != null && data.functionList != null) {

                    needReloadConfig = false;
                    applyConfig(data);
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                ToastUtils.show(getActivity(), errorMessage);
                needReloadConfig = true;
            }
        });
    }

    /**
     * 获取会员引导图
     */
    private void fetchGuideImage() {
        // Logged-in users only. Uses the IO scheduler; the member ad is shown only when the
        // response has a non-empty image URL, and anything else, failure included, leaves the
        // current state unchanged.
        if (!HnUserInfoManager.isLoggedIn()) {
            return;
        }
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .getGuideUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MinePictureUserInfo>(RequestTag.MY_SUPPLY_INFO_NEW.tagName) {
                    @Override
                    public void onSuccess(MinePictureUserInfo order) {

                        if (order != null) {
                            if (!TextUtils.isEmpty(order.guidePicUrl)) {
                                // The link is stored before the image is shown so the ad click
                                // opens the matching target.
                                jumpLink = order.jumpLink;
                                showGuideImage(true, order.guidePicUrl);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                    }
                });
    }

    private void reloadUserState() {
        // Only delegates to refreshLoginState.
        refreshLoginState();
    }

    /**
     * 获取红点
     */
    private void fetchRedPoints() {
        // Logged-in users only; sends flag "buyer". The response updates the function grid badges,
        // the in-feed badges and the three order counts, capped at "99+": 150 shows "99+", 7 shows
        // "7", 0 hides the badge.
        if (!HnUserInfoManager.isLoggedIn()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("flag", "buyer");
        RequestManager.getInstance().createRequestService(MineNewApiService.class)
                .getMineRedPoint(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MineRedInfoBean>(RequestTag.GET_MINE_RED.tagName) {
                               @Override
                               public void onSuccess(MineRedInfoBean order) {
                                   if (order == null) {
                                       return;
                                   }
                                   // Grid and in-feed badges are applied before the order counts.
                                   applyRedPoints(order);
                                   ProductOrderCountDTO orderRedPoint = order.orderRedPoint;
                                   if (orderRedPoint != null) {
                                       if (orderRedPoint.getPayingCount() > 0) {
                                           waitPay.setVisibility(View.VISIBLE);
                                           waitPay.setText(orderRedPoint.getPayingCount() > 99 ? "99+" : orderRedPoint.getPayingCount() + "");
                                       } else {
                                           waitPay.setVisibility(View.GONE);
                                       }

                                       if (orderRedPoint.getReceiveingCount() > 0) {
                                           waitReceipt.setVisibility(View.VISIBLE);
                                           waitReceipt.setText(orderRedPoint.getReceiveingCount() > 99 ? "99+" : orderRedPoint.getReceiveingCount() + "");
                                       } else {
                                           waitReceipt.setVisibility(View.GONE);
                                       }

                                       if (orderRedPoint.getSendingCount() > 0) {
                                           waitShip.setVisibility(View.VISIBLE);
                                           waitShip.setText(orderRedPoint.getSendingCount() > 99 ? "99+" : orderRedPoint.getSendingCount() + "");
                                       } else {
                                           waitShip.setVisibility(View.GONE);
                                       }
                                   }


                                   // Set on both success and failure, so currentDisplay begins
                                   // refreshing the login state after the first answer of either
                                   // kind.
                                   redPointLoaded = true;

                               }

                               @Override
                               public void onFail(int errorCode, String errorMessage) {
                                   redPointLoaded = true;
                               }
                           }
                );
    }

    /**
     * 获取用户信息
     */
    private void fetchUserInfo() {
        // Fetches the user with the stored login ticket. Both paths stop the refresh spinner; on
        // success the user is cached in HnUserInfoManager and applied, and only the first failure
        // falls back to the cached user.
        final String ticket = HnUserInfoManager.readLoginTicket(getActivity());
        UserAccountRepository.getInstance().fetchUserInfo(ticket, new BaseHttpObserver<HnUserBean>(RequestTag.GET_MINE_USER_INFO.tagName) {
            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                hnSwipeRefreshLayout.setRefreshing(false);
                // firstLoad turns false after this fallback, so later failures leave the header as
                // it is.
                if (firstLoad) {
                    applyUserInfo(HnUserInfoManager.getCurrentUser());
                    firstLoad = false;
                }
            }

            @Override
            public void onSuccess(HnUserBean hnUserBean) {
                hnSwipeRefreshLayout.setRefreshing(false);

                RenderTimeUtils.endRequest(TAG, "banana/user/access/login/user/info");

                // Hides the loading state of the base fragment on success.
                MineFragment.this.hideLoading();

                firstLoad = false;

                if (hnUserBean != null) {
                    HnUserInfoManager.setCurrentUser(hnUserBean);
                    applyUserInfo(hnUserBean);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopStatusEvent shopStatusEvent) {
        if (shopStatusEvent == null) {
            return;
        }
        if (HnUserInfoManager.isLoggedIn()) {
            updateFreeShopButton();
        }
    }

    private void updateFreeShopButton() {
        // Hidden when there is no user, the shop is open or the user is logged out; otherwise both
        // copies read the same text and only the header copy gets the left icon.
        // showOpenShopButton follows in both branches.
        HnUserBean userBean = HnUserInfoManager.getCurrentUser();
        if (userBean == null || userBean.isOpenShop() || !isLoggedIn()) {
            btnFragmentChange.setVisibility(View.GONE);
            changeButton.setVisibility(View.GONE);
            showOpenShopButton = false;
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.mine_buy_iv);
            btnFragmentChange.setText("免费开店");
            changeButton.setText("免费开店");
            btnFragmentChange.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            btnFragmentChange.setVisibility(View.VISIBLE);
            changeButton.setVisibility(View.VISIBLE);
            showOpenShopButton = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TitleHolder titleHolder) {
        if (titleHolder == null) {
            return;
        }
        String holderTitle = titleHolder.getTitle();
        if (isAdded() && !TextUtils.isEmpty(titleHolder.getTitle())) {
            showProfileProgress(holderTitle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabDialog tabDialog) {
        if (tabDialog != null && tabDialog.getTab() == HomeTabAction.TabIndex.ME) {
            addDialog(tabDialog.getDialog());
        }
    }

    public void showProfileProgress(String finishProgress) {

        if (getActivity() == null || tvUserInfoLevel == null) {
            return;
        }

        if (!TextUtils.isEmpty(finishProgress)) {
            if ("100".equals(finishProgress)) {
                tvUserInfoLevel.setVisibility(View.GONE);
            } else {
                tvUserInfoLevel.setVisibility(View.VISIBLE);
                tvUserInfoLevel.setText("完善资料" + finishProgress + "%");
            }
        } else {
            tvUserInfoLevel.setVisibility(View.GONE);
        }
    }

    private void applyConfig(MineNewConfigBean config) {

        if (config == null) {
            return;
        }

        // Both lists are cleared first so a new config replaces the previous entries rather than
        // adding to them.
        functionList.clear();
        bottomFunctionList.clear();

        Map<String, List<FunctionListBean>> functionListMap = config.functionList;
        try {
            for (Map.Entry<String, List<FunctionListBean>> entry : functionListMap.entrySet()) {
                if (entry.getKey().equals("1")) {
                    List<FunctionListBean> functionListBeans = entry.getValue();
                    functionList.addAll(functionListBeans);
                }
                if (entry.getKey().equals("2")) {
                    List<FunctionListBean> functionListBeans = entry.getValue();
                    bottomFunctionList.addAll(functionListBeans);
                }
            }

            functionAdapter.setNewData(functionList);
            // The bottom adapter is given data only when the list is not empty. Otherwise it is
            // told that the list it shares was emptied.
            if (bottomFunctionList.size() > 0) {
                bottomAdapter.setNewData(bottomFunctionList);
            } else {
                bottomAdapter.notifyDataSetChanged();
            }


            // Red points are requested only after the lists hold the entries whose ids they are
            // matched against.
            fetchRedPoints();

            infeedFunctions = config.infeedFunction;
            // The in-feed header shows only with at least one entry; the second slot is filled
            // only when a second entry exists.
            if (infeedFunctions != null && infeedFunctions.size() > 0) {
                headList.setVisibility(View.VISIBLE);
                myHomePageContent.setText(infeedFunctions.get(0).subTitle);
                myHomePageTitle.setText(infeedFunctions.get(0).name);
                ImageLoadUtil.displayImage(infeedFunctions.get(0).icon, myHomePageIv, R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
                if (infeedFunctions.size() > 1) {
                    myCertificationContent.setText(infeedFunctions.get(1).subTitle);
                    myCertificationTitle.setText(infeedFunctions.get(1).name);
                    ImageLoadUtil.displayImage(infeedFunctions.get(1).icon, myCertificationIv, R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
                }
            } else {
                headList.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try, so the banner is updated even when the function section throws.
        List<MineNewConfigBean.AdvertInfoBean> advertInfoBeans = config.advertInfo;
        if (advertInfoBeans != null && advertInfoBeans.size() > 0) {
            setupBanner(advertInfoBeans);
        } else {
            bnMineBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the carousel for a non-empty list and hides it otherwise. Items with no image URL show
     * a bundled default picture; a tap opens the trimmed jump link, and items without a link do
     * nothing.
     */
    private void setupBanner(List<MineNewConfigBean.AdvertInfoBean> advertInfoBeans) {
        if (advertInfoBeans != null && advertInfoBeans.size() > 0) {
            bnMineBanner.setVisibility(View.VISIBLE);
            bnMineBanner.setAdapter((Banner.Adapter<View, MineNewConfigBean.AdvertInfoBean>) (banner, itemView, model, position) -> {
                ImageView image = itemView.findViewById(R.id.banner_image);
                if (TextUtils.isEmpty(model.getImageUrl())) {
                    Glide.with(getActivity()).load(R.drawable.defalut_img_top_banner).into(image);
                } else {
                    ImageLoadUtil.loadBannerImage(StringUtils.toSafeString(model.getImageUrl()), image);
                }
            });
            bnMineBanner.setDelegate((Banner.Delegate<View, MineNewConfigBean.AdvertInfoBean>) (banner, itemView, model, position) -> {
                if (model == null || TextUtils.isEmpty(model.getJumpLink())) {
                    return;
                }
                if (TextUtils.isEmpty(model.getJumpLink())) {
                    return;
                }
                RedirectActivityUtil.redirectActivity(activity, model.getJumpLink().trim());
            });
            // Item layout and data are given last, after the adapter and click delegate are set.
            bnMineBanner.setData(R.layout.home_banner_item, advertInfoBeans, null);
        } else {
            bnMineBanner.setVisibility(View.GONE);
        }
    }


    /**
     * Copies count and red-point state from the response onto config entries by matching id, in a
     * nested loop over both lists. Example: entry id 7 with count 0 and a response entry id 7 with
     * count 3 gets setNum(3), and the main adapter is notified once after the loop.
     */
    private void applyRedPoints(MineRedInfoBean redInfo) {

        try {

            if (redInfo.menuRedPoint != null) {
                // Flags record whether any entry changed, so each adapter is refreshed at most
                // once and only when needed.
                boolean noticeMainList = false;
                boolean noticeBottomList = false;
                Map<String, List<MineRedInfoBean.MenuRedPointBean>> map = redInfo.menuRedPoint;

                Iterator<Map.Entry<String, List<MineRedInfoBean.MenuRedPointBean>>> iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, List<MineRedInfoBean.MenuRedPointBean>> entry = iterator.next();
                    if (entry.getKey().equals("1")) {
                        List<MineRedInfoBean.MenuRedPointBean> list = entry.getValue();
                        if (functionList != null && list != null) {
                            for (int i = 0; i < functionList.size(); i++) {
                                for (int m = 0; m < list.size(); m++) {
                                    if (functionList.get(i) != null && list.get(m) != null
                                            && functionList.get(i).getId() == list.get(m).getId()) {
                                        if (functionList.get(i).getNum() != list.get(m).getNum()) {
                                            functionList.get(i).setNum(list.get(m).getNum());
                                            noticeMainList = true;
                                        }
                                        if (functionList.get(i).isRedPoint() != list.get(m).isRedPoint()) {
                                            functionList.get(i).setRedPoint(list.get(m).isRedPoint());
                                            noticeMainList = true;
                                        }
                                    }
                                }
                            }
                        }
                    } else if (entry.getKey().equals("2")) {
                        List<MineRedInfoBean.MenuRedPointBean> list = entry.getValue();
                        if (bottomFunctionList != null && list != null) {
                            for (int i = 0; i < bottomFunctionList.size(); i++) {
                                for (int m = 0; m < list.size(); m++) {
                                    if (bottomFunctionList.get(i) != null && list.get(m) != null
                                            && bottomFunctionList.get(i).getId() == list.get(m).getId()) {
                                        if (bottomFunctionList.get(i).getNum() != list.get(m).getNum()) {
                                            bottomFunctionList.get(i).setNum(list.get(m).getNum());
                                            noticeBottomList = true;
                                        }
                                        if (bottomFunctionList.get(i).isRedPoint() != list.get(m).isRedPoint()) {
                                            bottomFunctionList.get(i).setRedPoint(list.get(m).isRedPoint());
                                            noticeBottomList = true;
                                        }
                                    }
                                }
                            }
                        }


                    }
                }
                // Adapters are notified only while the host activity is alive.
                if (activity != null && !activity.isFinishing()) {
                    if (noticeMainList) {
                        functionAdapter.notifyDataSetChanged();
                    }
                    if (noticeBottomList) {
                        bottomAdapter.notifyDataSetChanged();
                    }
                }

            }

            List<MineRedInfoBean.MenuRedPointBean> topMenuRedPointList = redInfo.topMenuRedPoint;
            // In-feed badges map by position: a match for entry 0 fills badge slot 1 and one for
            // entry 1 fills slot 2; matches for later entries are ignored.
            if (topMenuRedPointList != null && topMenuRedPointList.size() > 0) {
                if (infeedFunctions != null && infeedFunctions.size() > 0) {
                    for (int i = 0; i < infeedFunctions.size(); i++) {
                        MineNewConfigBean.InfeedFunction infeedFunction = infeedFunctions.get(i);
                        for (int m = 0; m < topMenuRedPointList.size(); m++) {
                            MineRedInfoBean.MenuRedPointBean menuRedPointBean = topMenuRedPointList.get(m);
                            if (infeedFunction != null && menuRedPointBean != null && infeedFunction.id == menuRedPointBean.getId()) {
                                if (i == 0) {
                                    applyRedBadge(menuRedPointBean, redText1, redNum1, redId1);
                                } else if (i == 1) {
                                    applyRedBadge(menuRedPointBean, redText2, redNum2, redId2);
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any exception in this method is printed and the remaining badge updates are skipped.
            e.printStackTrace();
        }

    }

    /**
     * Later checks override earlier ones, so text wins over a count and a count over the dot.
     * Example: red point true, count 5 and empty text show "5"; any non-empty text shows only that
     * text. Counts above 99 read "99+".
     */
    private void applyRedBadge(MineRedInfoBean.MenuRedPointBean menuRedPoint, TextView redText, TextView redNum, TextView redId) {
        if (menuRedPoint.isRedPoint()) {
            redText.setVisibility(View.GONE);
            redNum.setVisibility(View.GONE);
            redId.setVisibility(View.VISIBLE);
        } else {
            redId.setVisibility(View.GONE);
        }

        if (menuRedPoint.getNum() > 0) {
            redText.setVisibility(View.GONE);
            redNum.setVisibility(View.VISIBLE);
            redId.setVisibility(View.GONE);
            redNum.setText(menuRedPoint.getNum() > 99 ? "99+" : StringUtils.toSafeString(menuRedPoint.getNum()));
        } else {
            redNum.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(menuRedPoint.getShowText())) {
            redText.setVisibility(View.VISIBLE);
            redNum.setVisibility(View.GONE);
            redId.setVisibility(View.GONE);
            redText.setText(menuRedPoint.getShowText());
        } else {
            redText.setVisibility(View.GONE);
        }
    }

    /**
     * Writes a user into the header: name, avatars, badges, certification marks, identity and the
     * styled picture prompt. A null user leaves everything unchanged. It also computes
     * allEmptyBadges from the badge visibilities for later use by showGuideImage.
     */
    private void applyUserInfo(final HnUserBean user) {
        if (user == null) {
            return;
        }
        updateFreeShopButton();
        // The stored contact name wins when non-empty; otherwise the user's own contact name is
        // shown.
        userName.setText(StringUtils.toSafeString(StringUtils.isEmpty(linkMan) ? user.getLinkMan() : linkMan));


        String headPicUrl = StringUtils.toNonNullString(user.getHeadPic()).trim();
        // Empty or whitespace-only avatar URLs show the default photo in both avatar views.
        if ("".equals(headPicUrl)) {
            imgLog.setImageResource(R.drawable.default_member_photo);
            titleImg.setImageResource(R.drawable.default_member_photo);
        } else {
            ImageLoadUtil.displayImage(headPicUrl, imgLog, R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
            ImageLoadUtil.displayImage(headPicUrl, titleImg, R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
        }
        // A partner identity of 1 shows the provider badge.
        if (user.getPartnerIdentity() == 1) {
            serviceProvider.setVisibility(View.VISIBLE);
        } else {
            serviceProvider.setVisibility(View.GONE);
        }

        // Shown only for that user type and only while the in-memory switch, which defaults to
        // true, is on.
        ivYxId.setVisibility("YOU_XUAN_USER".equals(user.userType)
                && (boolean) MemoryCache.getInstance().getPermanent("youxuan_icon_switch", true) ? View.VISIBLE : View.GONE);

        if (user.getHnUserVipInfo() != null && user.getHnUserVipInfo().vip) {
            if (user.getHnUserVipInfo().year > 0) {
                // A VIP with a year above 0 has safeguardYear set to 0 on the passed object, so
                // the protection badge shows no year. Example: VIP year 3 shows "3年" on the VIP
                // badge and an empty protection label.
                user.safeguardYear = 0;
            }
            vipView.setVisibility(View.VISIBLE);
            String year = user.getHnUserVipInfo().year + "年";
            if (user.getHnUserVipInfo().year <= 0) {
                year = "";
            }
            vipView.setText(year);
        } else {
            vipView.setVisibility(View.GONE);
        }

        // The protection badge shows its year only when above 0, otherwise empty text.
        protectView.setVisibility(user.isSafeguard() ? View.VISIBLE : View.GONE);
        if (user.isSafeguard()) {
            String year = user.safeguardYear + "年";
            if (user.safeguardYear <= 0) {
                year = "";
            }
            protectView.setText(year);
        }

        if (!TextUtils.isEmpty(user.getCurrentGradeFileName())) {
            String iconUrl = ServerUrls.SUPPLY_ICON_CDN_URL + user.getCurrentGradeFileName();
            tvCurrentLevel.setVisibility(View.VISIBLE);
            ImageLoadUtil.displayImage(iconUrl, tvCurrentLevel, R.drawable.cate_comm_photo, R.drawable.cate_comm_photo, R.drawable.cate_comm_photo);
        } else {
            tvCurrentLevel.setVisibility(View.GONE);
        }

        // The advanced branch shows the advanced personal mark; otherwise the real-name mark may
        // show. In both branches the person-company mark shows only without company certification:
        // a user with both company and person-company certification sees only the company mark.
        if (CertificationHelper.getInstance().hasAdvancedPersonCertification() || CertificationHelper.getInstance().hasCompanyCertification() || CertificationHelper.getInstance().hasPersonCompanyCertification()) {//个人高级
            if (CertificationHelper.getInstance().hasAdvancedPersonCertification()) {
                cert.setVisibility(View.VISIBLE);
                cert.setImageResource(R.drawable.person_advanced_cert);
            } else {
                cert.setVisibility(View.GONE);
            }
            if (CertificationHelper.getInstance().hasCompanyCertification()) {//企业高级
                companyCert.setVisibility(View.VISIBLE);
                companyCert.setImageResource(R.drawable.company_advanced_cert);
            } else {
                companyCert.setVisibility(View.GONE);
            }
            if (!(CertificationHelper.getInstance().hasCompanyCertification()) && CertificationHelper.getInstance().hasPersonCompanyCertification()) {//个企高级
                personCompanyCert.setVisibility(View.VISIBLE);
            } else {
                personCompanyCert.setVisibility(View.GONE);
            }

        } else {
            if (CertificationHelper.getInstance().hasRealNameCertification()) {//个人实名
                cert.setVisibility(View.VISIBLE);
                cert.setImageResource(R.drawable.mine_cert_iv);
            } else {
                cert.setVisibility(View.GONE);
            }

            if (CertificationHelper.getInstance().hasCompanyCertification()) {//企业实名
                companyCert.setVisibility(View.VISIBLE);
                companyCert.setImageResource(R.drawable.company_advanced_cert);
            } else {
                companyCert.setVisibility(View.GONE);
            }

            if (!(CertificationHelper.getInstance().hasCompanyCertification()) && CertificationHelper.getInstance().hasPersonCompanyCertification()) {//个企实名
                personCompanyCert.setVisibility(View.VISIBLE);
            } else {
                personCompanyCert.setVisibility(View.GONE);
            }
        }

        // The badge rows count as empty only when every listed view is GONE.
        boolean line1Empty = serviceProvider.getVisibility() == View.GONE
                && areaCert.getVisibility() == View.GONE
                && ivYxId.getVisibility() == View.GONE
                && protectView.getVisibility() == View.GONE;

        boolean line2Empty = tvCurrentLevel.getVisibility() == View.GONE
                && companyCert.getVisibility() == View.GONE
                && cert.getVisibility() == View.GONE
                && personCompanyCert.getVisibility() == View.GONE
                && vipView.getVisibility() == View.GONE;

        if (line1Empty && line2Empty) {
            allEmptyBadges = true;
        } else {
            allEmptyBadges = false;
        }
        // The last 4 characters of the prompt are coloured and underlined and the rest is white.
        // Example: a 20-character string gets white on 0 to 16 and the highlight on 16 to 20; the
        // string needs at least 4 characters.
        String reason = getString(R.string.reason_picture);
        SpannableStringBuilder ssb = new SpannableStringBuilder(reason);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#00FFF2")), reason.length() - 4, reason.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new UnderlineSpan(), reason.length() - 4, reason.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, reason.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        minePop.setText(ssb);
        //身份
        if (!TextUtils.isEmpty(user.getIdentityName())) {
            // A non-empty identity name is shown and returns early; otherwise the label is hidden.
            busi.setText("" + user.getIdentityName());
            busi.setVisibility(View.VISIBLE);
            return;
        }
        busi.setVisibility(View.GONE);
    }

    /***
     * 显示会员广告图
     */
    private void showGuideImage(boolean visible, String url) {

        // Toggles the member ad and its two backgrounds and resizes the spacer and pull header.
        // Pull height is 192dp with the ad or 170dp without, minus 15dp when allEmptyBadges is
        // true: ad with empty badges gives 177dp, no ad with badges gives 170dp.
        if (getActivity() != null && !getActivity().isFinishing()) {
            int marginTopOffset = 0;
            if (allEmptyBadges) {
                marginTopOffset = 15;
            }
            ivMemberAd.setVisibility(visible ? View.VISIBLE : View.GONE);
            mineCrileBg.setVisibility(visible ? View.VISIBLE : View.GONE);
            mineCrileBg2.setVisibility(visible ? View.GONE : View.VISIBLE);
            if (topView != null) {
                ViewGroup.LayoutParams lp = topView.getLayoutParams();
                if (!visible) {
                    lp.height = UiUtil.dpToPx(30);
                } else {
                    lp.height = UiUtil.dpToPx(15);
                }
                topView.setLayoutParams(lp);
            }

            // An empty URL changes visibility only and loads no image.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(getActivity()).load(url).into(ivMemberAd);
            }
            pullHeight = UiUtil.dpToPx(visible ? (192 - marginTopOffset) : (170 - marginTopOffset));
            // The params are fetched again here, replacing the cached copy so the pull listener
            // keeps working on the current ones.
            pullLayoutParams = (FrameLayout.LayoutParams) pullImageHead.getLayoutParams();
            pullLayoutParams.height = pullHeight;
            pullImageHead.setLayoutParams(pullLayoutParams);
        }

    }


    /**
     * Shows the identity chooser once no guide flag is stored and the current user has no identity
     * name; no user also skips it.
     */
    private void showIdentityGuide() {
        if (PrefsUtils2.contains(getActivity(), GuideKey.GUIDE_MINE_FRAGMENT.getLabel())) {
            return;
        }
        HnUserBean user = HnUserInfoManager.getCurrentUser();
        if (user == null || !TextUtils.isEmpty(user.getIdentityName())) {
            return;
        }
        MineChooseDialogFragment dialogFragment = new MineChooseDialogFragment();
        dialogFragment.show(getActivity().getSupportFragmentManager(), "short_video_comment");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EnabledHolder enabledHolder) {
        if (enabledHolder == null) {
            return;
        }
        pageVisible = enabledHolder.getEnabled();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPicBean bean) {
        if (bean == null) {
            return;
        }
        guideOne.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Label label) {
        if (label == null) {
            return;
        }

        linkMan = "";
        userName.setText(StringUtils.toSafeString(label.getLabel()));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            currentDisplay();
        }
    }

    /**
     * Refreshes only when pageVisible is true and the host reports the profile tab. Logged-in
     * users get a full data refresh; the config is fetched only when flagged. It then sets the
     * status-bar font to match the top bar, records the page start and shows the next queued
     * dialog.
     */
    private void currentDisplay() {
        if (!pageVisible) {
            return;
        }
        if (homeTabAction != null && homeTabAction.getCurrentTab() == HomeTabAction.TabIndex.ME) {
            if (HnUserInfoManager.isLoggedIn()) {
                fetchGuideImage();
                fetchLinkManInfo();
                if (needReloadConfig) {
                    fetchMineConfig();
                }
                fetchRedPoints();
                fetchProfileCompletion();
            }
            if (redPointLoaded) {
                refreshLoginState();
            }
            if (topMineView != null && topMineView.getVisibility() == View.VISIBLE) {
                // immersionBar is created in onCreateView, so this path expects the view to have
                // been built.
                immersionBar.fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(true).init();
            } else {
                immersionBar.fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(false).init();
            }
            Logger.debug(TAG, "当前已显示");
            StatisticsHelper.recordPageStart(getActivity(), TAG);

            dialogQueue.showNextDialog();
        }

    }

    private void refreshLoginState() {
        // Logged-out users get the login button, default avatars and hidden order badges, and the
        // stored contact name is cleared. Logged-in users get the profile layout, fetched from the
        // network on first load and from the cache after.
        if (!HnUserInfoManager.isLoggedIn()) {
            linkMan = "";
            loginButton.setVisibility(View.VISIBLE);
            layLogin.setVisibility(View.GONE);
            imgLog.setImageResource(R.drawable.default_member_photo);
            titleImg.setImageResource(R.drawable.default_member_photo);

            waitPay.setVisibility(View.GONE);
            waitReceipt.setVisibility(View.GONE);
            waitReceipt.setVisibility(View.GONE);
            waitShip.setVisibility(View.GONE);

        } else {
            loginButton.setVisibility(View.GONE);
            layLogin.setVisibility(View.VISIBLE);
            if (firstLoad) {
                fetchUserInfo();
            } else {
                applyUserInfo(HnUserInfoManager.getCurrentUser());
            }
        }
    }

    /**
     * Both grids send item clicks to onListItemClick.
     */
    private void bindListClicks() {

        functionAdapter.setOnItemClickListener((basequickadapter, view, position) -> onListItemClick(basequickadapter, position));
        bottomAdapter.setOnItemClickListener((basequickadapter, view, position) -> onListItemClick(basequickadapter, position));

    }

    /**
     * The jump link must be a JSON object string whose "param" value is checked. Logged-out users
     * go to the recommended-goods page directly; any other case uses the login-requiring redirect.
     * Null items and empty links do nothing.
     */
    private void onListItemClick(BaseQuickAdapter2<FunctionListBean, ? extends BaseViewHolder2> basequickadapter, int position) {
        FunctionListBean functionListBean = basequickadapter.getItem(position);
        if (functionListBean == null) {
            return;
        }
        String jumpLink = functionListBean.getJumpLink();
        if (!StringUtils.isAnyEmpty(new String[]{jumpLink})) {

            String param = JSON.parseObject(jumpLink).getString("param");

            if (!HnUserInfoManager.isLoggedIn() && StringUtils.toSafeString(param).contains("html/recommend/goodslist.html")) {
                //未登录, 且包含"html/recommend/goodslist.html"
                RedirectActivityUtil.redirectActivity(getActivity(), functionListBean.getJumpLink());
            } else {
                RedirectActivityUtil.redirectActivityNeedLogin(getActivity(), functionListBean.getJumpLink());
            }
            StatisticsHelper.sendEventWithKeyValue("mine_events", "jumpUrl", functionListBean.getJumpLink());
        }
    }

    /**
     * Opens the order list filtered by the status and sends its status value as the statistics
     * event value.
     */
    private void openOrderList(OrderSearchStatus status) {
        startActivity(MyOrderListActivity.createIntent(activity, true, status.getStatus(), 0));
        StatisticsHelper.sendEventWithKeyValue("mine_events", "jumpUrl", status.getStatusValue());
    }

    /**
     * Must run after bindViews, since every view here comes from it or from the top bar.
     */
    private void setListener() {
        tvCertLink.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        imgLog.setOnClickListener(this);
        userName.setOnClickListener(this);
        adsDelete.setOnClickListener(this);
        adsBottom.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        closeIv.setOnClickListener(this);
        minePop.setOnClickListener(this);

        btnFragmentChange.setOnClickListener(this);
        ivMemberAd.setOnClickListener(this);
        titleImg.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        topSetting.setOnClickListener(this);
        orderAll.setOnClickListener(this);
        myHomePage.setOnClickListener(this);
        myCertification.setOnClickListener(this);

        UiUtil.getStatusBarHeight();
    }

    /**
     * Reports value 2 whenever the refusal banner is dismissed or followed; both results are
     * ignored.
     */
    private void updateLinkManRecord() {
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .updateLinkManRecord(2)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MinePictureReasonBean>(RequestTag.UPDATE_LINK_MAN_RECORD.tagName) {
                    @Override
                    public void onSuccess(MinePictureReasonBean order) {
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                    }
                });
    }

    /**
     * Sends the given status for the picture review; the result is not used.
     */
    private void updatePictureStatus(int status) {
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .updatePicture(status)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(RequestTag.PICTURE_UPDATE.tagName) {
                    @Override
                    public void onSuccess(String order) {
                    }
                });
    }

    /**
     * 获取图片拒绝原因
     */
    private void fetchPictureReason() {
        // With status 5 the avatar is taken from the response's picture URL, or the default photo
        // when empty. The guide shows only when isLook is 1 as well, and then the review is kept
        // for the dialog. Null responses and failures hide the guide.
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .getPictureReason()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MinePictureReasonBean>(RequestTag.PICTURE_REASON.tagName) {
                    @Override
                    public void onSuccess(MinePictureReasonBean order) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (order != null) {
                            if (order.isLook == 1 && order.status == 5) {
                                guideOne.setVisibility(View.VISIBLE);
                                pictureReason = order;
                            } else {
                                guideOne.setVisibility(View.GONE);
                            }
                            if (order.status == 5) {
                                if (imgLog != null) {
                                    String headPicUrl = StringUtils.toNonNullString(order.pictureUrl).trim();
                                    if ("".equals(headPicUrl)) {
                                        imgLog.setImageResource(R.drawable.default_member_photo);
                                        titleImg.setImageResource(R.drawable.default_member_photo);
                                    } else {
                                        ImageLoadUtil.displayImage(headPicUrl, imgLog, R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
                                        ImageLoadUtil.displayImage(headPicUrl, titleImg, R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
                                    }
                                }
                            }
                        } else {
                            guideOne.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                        guideOne.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Two-button dialog with the review reasons; the left button does nothing further, and the
     * right opens the personal page for logged-in users or login otherwise.
     */
    private void showPictureReasonDialog(MinePictureReasonBean order) {
        ButtonDialog buttonDialog = ButtonDialog.createTwoButtonFull(getActivity(), getString(R.string.reason_of_out_of_courts),
                order.reasons, getString(R.string.i_known), getString(R.string.update_picture), new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        onCancel();
                    }

                    @Override
                    public void onClickRightButton() {
                        if (isLoggedIn()) {
                            startActivity(PersonalActivity.class);
                        } else {
                            goLogin();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        buttonDialog.show();
    }


}
