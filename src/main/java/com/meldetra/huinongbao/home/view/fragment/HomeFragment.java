/*
 * Runs the buyer home tab. It binds views, asks the presenter for cached and then fresh header
 * data, and through the view callbacks sets the title bar, search hint, category tabs (one child
 * page each), floating banner and red-dot badges. Most popups (coupon, order, lottery, new-user,
 * first-login) are queued in an OrderDialogManager, which shows the next one only while the BUY
 * tab is current and the activity flag is set. EventBus events drive login changes, arrivals from
 * the mobile web and that flag. Registration starts in onCreateView and ends in onDestroyView.
 */
package com.meldetra.huinongbao.home.view.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.base.MvpFragment;
import com.meldetra.huinongbao.chat.activity.MyNotificationsActivity;
import com.meldetra.huinongbao.common.activity.SearchMainActivity;
import com.meldetra.huinongbao.common.model.bean.ProductSearchHistoryBean;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.entity.SupplySearchDTO;
import com.meldetra.huinongbao.event.EnabledHolder;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.ExpandEvent;
import com.meldetra.huinongbao.event.TabDialog;
import com.meldetra.huinongbao.home.HomeTabAction;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.home.activity.ZeroOrderCategoryActivity;
import com.meldetra.huinongbao.home.contract.HomeFragmentContract;
import com.meldetra.huinongbao.home.event.FromMToAppEvent;
import com.meldetra.huinongbao.home.event.MToAppClickEvent;
import com.meldetra.huinongbao.home.model.bean.HomeBuyerRedPointBean;
import com.meldetra.huinongbao.home.model.bean.HomeFirstLoginCountBean;
import com.meldetra.huinongbao.home.model.bean.UnHandleOrderInfoBean;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean;
import com.meldetra.huinongbao.home.presenter.HomeFragmentPresenter;
import com.meldetra.huinongbao.home.utils.HnSearchAnalyticsUtil;
import com.meldetra.huinongbao.home.view.adapter.HomeViewPageAdapter;
import com.meldetra.huinongbao.home.view.widget.HomeFragmentHeaderLayout;
import com.meldetra.huinongbao.home.view.widget.HomeNestedScrollLayout;
import com.meldetra.huinongbao.mine.activity.MyPurchaseListActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.misc.ToolbarMorePopup;
import com.meldetra.huinongbao.moments.view.widget.CustomScrollViewPager;
import com.meldetra.huinongbao.popup.SamplePopup;
import com.meldetra.huinongbao.transaction.activity.MyOrderListActivity;
import com.meldetra.huinongbao.transaction.model.bean.OrderSearchStatus;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.utils.OrderDialogManager;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.meldetra.huinongbao.widget.ImageDialog;
import com.meldetra.huinongbao.widget.NewPeopleHelpingFarmersDialog;
import com.meldetra.huinongbao.widget.NewUserActivityDialog;
import com.meldetra.huinongbao.widget.floatball.FloatBallManager;
import com.meldetra.huinongbao.widget.floatball.FloatBallUtil;
import com.meldetra.huinongbao.widget.luckpan.LuckPanDialog;
import com.dalvetro.common.utils.DeviceUtils;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.dialog.MessageDialog2;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.refresh.HomeLoadingLayout;
import com.dalvetro.widget.tablayout.SlidingTabLayout;
import com.dalvetro.widget.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The class implements the presenter's view contract. MvpFragment supplies mPresenter through
 * generatePresenter, and the rootView and activity fields used below are inherited rather than
 * declared here.
 */
public class HomeFragment extends MvpFragment<HomeFragmentPresenter> implements HomeFragmentContract.IView {
    public static final String TAG = "HomeFragment";
    private static final int REQUEST_LOGIN = 1312;
    private final int HANDLER_FLOATING_ANIM = 100;
    private final int HANDLER_DELAY_MILLIS = 500;
    private final int HANDLER_TASK_CALLBACK = 1000;
    /**
     * Set from EnabledHolder events. While it is false, addDialog only queues and currentDisplay
     * returns early. It starts true so queued dialogs can show before any event arrives.
     */
    private boolean isActivityResume = true;
    /**
     * One-shot flag for the tab-strip exposure statistic. It is cleared after the first report
     * during scrolling and set again by showData on every load, so each load reports at most once.
     */
    private boolean isReportTabLayout = true;
    /**
     * Child pages in tab order, where the list index matches the ViewPager position.
     * setSlidingTabTitlesAndViewpager rebuilds the list and the page-change listener reads it.
     */
    private ArrayList<HomeFragmentChildSupply> mFragments;
    @BindView(R.id.home_title_rightLayout)
    FrameLayout homeTitleRightLayout;
    @BindView(R.id.home_title_circle_red)
    TextView homeTitleCircleRed;
    @BindView(R.id.home_title_tvRight)
    TextView homeTitleTvRight;
    @BindView(R.id.home_title_Classify)
    TextView homeTitleClassify;
    @BindView(R.id.home_title_search)
    FrameLayout homeTitleSearch;
    @BindView(R.id.home_title_search_button)
    TextView homeTitleSearchButton;
    @BindView(R.id.hn_swipe_refresh_container)
    HnSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_white_home_search)
    TextView tvWhiteHomeSearch;
    @BindView(R.id.home_login_bt)
    View loginBt;
    @BindView(R.id.home_login_tips)
    View loginTips;

    @BindView(R.id.homeFragmentHeaderLayout)
    HomeFragmentHeaderLayout homeFragmentHeaderLayout;
    @BindView(R.id.header_tablayoutfix)
    SlidingTabLayout headerTablayoutfix;

    @BindView(R.id.home_viewpager)
    CustomScrollViewPager homeViewpager;
    /**
     * Right title button icons. setTitleRightViewStyle swaps them and setTitleBarStyle reads
     * whichever white icon was set last.
     */
    int titleRightIcoWhite = R.drawable.home_title_notice;
    int titleRightIcoBlack = R.drawable.home_title_notice_green;
    /**
     * Mode of the right title button, taken from config. 0 opens notifications and shows the
     * unread-message count. 1 opens the cart page and shows the cart count. Any other value makes
     * a click on the button do nothing.
     */
    int shoppingCarEnter = 0;
    @BindView(R.id.home_statusBar)
    View homeStatusBar;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.homeNestedScrollLayout)
    HomeNestedScrollLayout homeNestedScrollLayout;
    @BindView(R.id.im_floating)
    ImageView imFloating;
    @BindView(R.id.empty_layout)
    HnErrorLayout empty_layout;
    @BindView(R.id.loading_view)
    View loadingView;
    @BindView(R.id.login_tips_tv)
    TextView login_tips_tv;
    /**
     * Set by the login-change handler so the next onPause skips cancelling requests and the
     * refresh after login can finish. onPause always resets it to false.
     */
    private boolean isLoginStatustRefreshData = false;
    /**
     * Passed to getIsFirstLogin and checked in showIsFirstLogin. In this class it is only ever set
     * to 1, in judgeLoginFromDialog.
     */
    private int mLoginType = 0;
    private ImmersionBar mImmersionBar;
    private MessageDialog2 quotePriceDialog;
    private MessageDialog2 unHandleOrderDialog;
    private ImageDialog couponDialog;
    private NewUserActivityDialog NewUserDialog;
    /**
     * Set by MToAppClickEvent. showIsFirstLogin reads it and always resets it to false afterwards.
     */
    private boolean clickFromHelpFramerDialog;
    private NewPeopleHelpingFarmersDialog newPeopleHelpingFarmersDialog;
    private LuckPanDialog luckPanDialog;
    private HomeViewPageAdapter mAdapter;
    private HomeTabAction mTabAction;
    private boolean mFromMToApp;
    /**
     * ButterKnife binding handle from onCreateView, released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * 首页顶部配置信息
     */
    NewHomeBuyerHeaderInfoBean.ConfigBean homeConfig;

    /**
     * Sticky subscription, so an event posted before this fragment registers is still delivered
     * once EventBusHelper.register runs. Login type 0 records whether the app was opened from the
     * mobile web and may show the welcome popup. Login type 1 starts the first-login check. The
     * sticky event is removed afterwards so a later registration, such as after the view is
     * recreated, does not handle it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void fromMToAppEvent(FromMToAppEvent event) {
        if (event != null && event.getLoginType() == 0) {
            mFromMToApp = event.isFromMToApp();
            Log.i(TAG, "fromMToAppEvent: mFromMToApp ： " + mFromMToApp);
            judgeFromM();
        } else if (event != null && event.getLoginType() == 1) {
            judgeLoginFromDialog();
        }
        EventBusHelper.removeStickyEvent(FromMToAppEvent.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mTabAction stays null when the host does not implement HomeTabAction. Code that guards
        // it then treats the tab as not current.
        if (context instanceof HomeTabAction) {
            mTabAction = (HomeTabAction) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Views must be bound before registering for events. A pending sticky event can be
        // delivered during register, and its handler touches bound views such as empty_layout.
        unbinder = ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        setStatusBarLayout();
        StatisticsHelper.recordPageStart(getActivity(), "BuyFragment");
        if (HnUserInfoManager.isLoggedIn()) {
            loginTips.setVisibility(View.GONE);
        }
        // The screen starts in the loading state. Either showData with data replaces it, or
        // showEmptyView shows the error layout with a retry button.
        loadingView.setVisibility(View.VISIBLE);
        empty_layout.setVisibility(View.GONE);
        initScrollView();
        initRefreshLayout();
        initViewpagerAndTabLayout();
        // Asks the presenter for cached header info before any network load. The header layout
        // then gets the same presenter so it can issue its own requests.
        mPresenter.readHeaderInfoCache();
        if (homeFragmentHeaderLayout != null)
            homeFragmentHeaderLayout.setmPresenter(mPresenter);

        addFloatBallView();
        return rootView;
    }


    /**
     * Waits three seconds on the main looper, then adds the floating ball and records whether the
     * float-ball permission is on. The statistic is skipped if the fragment has lost its activity
     * by then. The login handler calls this again after login.
     */
    private void addFloatBallView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FloatBallManager.getInstance(getActivity()).addView(true);
                if (getActivity() != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "悬浮球");
                    map.put("status", FloatBallUtil.isNeedShowFloatBall(getActivity()) ? "开启" : "关闭");
                    StatisticsHelper.sendEventWithMap("app_permission", map);
                }
            }
        }, 3000);
    }

    private void initRefreshLayout() {
        // Only pull-down refresh is enabled, and it goes through refreshData. Tapping the loading
        // view retries the same way.
        final HomeLoadingLayout loadingLayout = new HomeLoadingLayout(getActivity());
        // 设置自定义头部
        mSwipeRefreshLayout.setHeaderView(loadingLayout);
        // 使能下拉刷新功能
        mSwipeRefreshLayout.setPullDownRefreshEnable(true);
        // 不使能上拉加载更多功能
        mSwipeRefreshLayout.setPushUpLoadMoreEnable(false);
        // 设置下拉刷新监听器
        mSwipeRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                refreshData();
            }

            @Override
            public void onPullUpToLoadMore() {
            }
        });

        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
    }

    /**
     * The single reload entry point, used by pull-down, a tap on the loading view, the error
     * layout button and login changes.
     */
    public void refreshData() {
        mPresenter.getHomeBuyerHeaderInfo();
    }

    private void initScrollView() {
        // When the tab strip becomes pinned it turns white, and when it is released it turns
        // transparent. This only happens when the config has a custom header color. With the
        // default green header the background is left unchanged.
        homeNestedScrollLayout
                .setOnFloatingStateChange(new HomeNestedScrollLayout.OnFloatingStateChange() {
                    @Override
                    public void onStateChange(boolean floating) {
                        if (floating) {
                            if (homeConfig != null && !StringUtils.isEmpty(homeConfig.getHeaderBgColor())) {
                                headerTablayoutfix.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                            }
                        } else {
                            if (homeConfig != null && !StringUtils.isEmpty(homeConfig.getHeaderBgColor())) {
                                headerTablayoutfix.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
                            }
                        }
                    }
                });
        homeNestedScrollLayout.setCustomOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The exposure event fires once when scrollY passes the strip's on-screen Y plus
                // its bottom. For example, with the strip at screen y=800 and bottom=900, it fires
                // after scrollY exceeds 1700. It then stays off until showData sets the flag
                // again.
                int[] locations = new int[2];
                headerTablayoutfix.getLocationOnScreen(locations);
                if (isReportTabLayout && headerTablayoutfix != null && scrollY > locations[1] + headerTablayoutfix.getBottom()) {
                    Logger.debug(TAG, "上报滑动");
                    StatisticsHelper.onEvent("supply_rec_exposure");
                    isReportTabLayout = false;
                }
            }
        });
    }

    private void initViewpagerAndTabLayout() {
        mFragments = new ArrayList<>();
        // Both tab listeners are empty. Tab and page selection stay in sync through setViewPager
        // at the end of this method.
        headerTablayoutfix.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mAdapter = new HomeViewPageAdapter(getChildFragmentManager());
        homeViewpager.setAdapter(mAdapter);
        // Keeps two pages on each side of the current one alive, so nearby category lists are not
        // rebuilt when swiping.
        homeViewpager.setOffscreenPageLimit(2);
        homeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The size check protects against positions from a page count that no longer
                // matches the list. A page chosen by the user is notified with false, while the
                // first page set up in code is notified with true.
                if (mFragments != null && mFragments.size() > position) {
                    mFragments.get(position).onPageSelected(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        headerTablayoutfix.setViewPager(homeViewpager);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(TAG, "onPause");
        // Ends the page statistic started in onCreateView or currentDisplay. Pending requests are
        // cancelled only when the user moved to another tab, and not during the refresh after
        // login.
        StatisticsHelper.recordPageEnd(getActivity(), "BuyFragment");
        if (mPresenter != null && !isLoginStatustRefreshData) {
            if (mTabAction.getCurrentTab() != HomeTabAction.TabIndex.BUY) {
                mPresenter.cancelHttpsRequest();
                Logger.debug(TAG, "onPause -》 cancelHttpsRequest");
            }
        }
        isLoginStatustRefreshData = false;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The spinner is stopped so a request cancelled here does not leave it running, and the
        // header layout is told to pause.
        if (homeFragmentHeaderLayout != null) {
            homeFragmentHeaderLayout.onPause();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the host after detaching. Guarded callers
        // then behave as if another tab is current.
        mTabAction = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds views and unregisters from the bus together, so no event handler runs against
        // unbound views after this point.
        unbinder.unbind();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabDialog tabDialog) {
        // Only dialogs addressed to the BUY tab are accepted. They go into the same queue as this
        // fragment's own popups.
        if (tabDialog != null && tabDialog.getTab() == HomeTabAction.TabIndex.BUY) {
            addDialog(tabDialog.getDialog());
        }
    }
    /**
     * The popup queue is a field of the fragment, so it outlives view recreation. The login-change
     * handler empties it.
     */
    private OrderDialogManager dialogListManager = new OrderDialogManager();

    /**
     * A null dialog is ignored. Every other dialog is queued and shown at once only if the BUY tab
     * is current and the activity flag is set. Otherwise it waits for currentDisplay to call
     * showNextDialog.
     */
    public void addDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        dialogListManager.addDialog(dialog);
        if (mTabAction != null && mTabAction.getCurrentTab() == HomeTabAction.TabIndex.BUY && isActivityResume) {
            dialogListManager.showNextDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EnabledHolder holder) {
        if (holder != null) {
            // A null holder leaves the flag unchanged.
            isActivityResume = holder.getEnabled();
        }
    }

    /**
     * 切换fragment时，判断是否可见的回调方法。
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.debug(TAG, "onHiddenChanged = " + hidden);
        // Only becoming visible does anything here. Hiding needs no work because onPause and
        // currentDisplay of the other state cover cancellation.
        if (!hidden) {
            currentDisplay();
        }
    }

    /**
     * When the activity flag is set and the BUY tab is current, this restyles the status bar,
     * restarts the page statistic, hides the empty view if config was loaded, reloads red dots,
     * shows the next queued popup and resumes the header. When the activity flag is set but
     * another tab is current, it cancels pending requests. When the flag is clear it does nothing.
     */
    private void currentDisplay() {
        if (!isActivityResume) {
            return;
        }
        if (mTabAction != null && mTabAction.getCurrentTab() == HomeTabAction.TabIndex.BUY) {
            Logger.debug(TAG, "当前已显示");
            mImmersionBar.fitsSystemWindows(false).transparentStatusBar().navigationBarColor(R.color.white).statusBarDarkFont(false).init();
            StatisticsHelper.recordPageStart(getActivity(), "BuyFragment");
            // Only clears the error state if a config has arrived. Without one the loading or
            // error view stays up.
            if (homeConfig != null)
                hideEmptyView();
            if (mPresenter != null)
                mPresenter.getHomeRedPoint();
            //首页显示对话框
            dialogListManager.showNextDialog();
            if (homeFragmentHeaderLayout != null)
                homeFragmentHeaderLayout.onResume();
        } else {
            if (mPresenter != null) {
                mPresenter.cancelHttpsRequest();
                Logger.debug(TAG, "currentDisplay -》 cancelHttpsRequest");
            }
        }
    }


    @Override
    protected HomeFragmentPresenter generatePresenter() {
        return new HomeFragmentPresenter();
    }

    @Override
    public void showNewPeopleHelpFramerDialog() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mToAppClickEvent(MToAppClickEvent event) {
        if (event != null) {
            // Records whether the user reached the app by clicking on the mobile web. A null event
            // keeps the previous value.
            clickFromHelpFramerDialog = event.isClickMToApp();
        }
        Log.i(TAG, "mToAppClickEvent: clickFromDialog : " + clickFromHelpFramerDialog);
    }

    @Override
    public void setHomeConfig(NewHomeBuyerHeaderInfoBean.ConfigBean config) {
        // A null config hides the login tips and keeps any earlier homeConfig. The rest of the
        // styling below is then skipped.
        if (config == null) {
            loginTips.setVisibility(View.GONE);
            return;
        } else {
            homeConfig = config;
            // The config is shared with the host activity, which only receives it when it is a
            // HomeActivity.
            if (getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).setHomeConfig(homeConfig);
            }
        }
        // This also sets shoppingCarEnter, which both the click handler and showRedPoint use to
        // pick the badge source.
        setTitleRightViewStyle(config.getShoppingCarEnter());

        //搜索关键词展示
        setSearchKeyWord(StringUtils.valueOf(config.getSearchKeyword()));
        // The login prompt shows only when the config asks for login and the user is logged out.
        // Its text is replaced only when the config supplies one, otherwise the layout's text
        // stays.
        if (config.getLoginSwitch() == 1 && !HnUserInfoManager.isLoggedIn()) {//需要登录有提示语
            loginTips.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(homeConfig.getLoginTips()))
                login_tips_tv.setText(homeConfig.getLoginTips());
        } else {
            loginTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideEmptyView() {
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        empty_layout.setVisibility(View.GONE);
    }

    public enum HomeStyleEnum {
        StyleA, StyleB
    }

    private void setSearchKeyWord(String searchKeyword) {
        // Builds the candidate list for the search hint from local history plus the config
        // keyword. One candidate is picked at random, for example three candidates give
        // random.nextInt(3).
        ProductSearchHistoryBean productHistoryBean = DaoUtils.getCommDbManager().getSearchProductHistoryV2(2, 4);
        List<HashMap<String, String>> mapList = productHistoryBean.mapList;
        List<String> historyArr = new ArrayList<>();
        if (mapList != null && !mapList.isEmpty()) {
            for (int i = 0; i < mapList.size(); i++) {
                String bindName = null;
                // Prefers bindName parsed from the raw entry's param4 JSON at the same index. A
                // missing raw entry or a parse failure lands in the empty catch, and the map's
                // "key" value is used instead. Empty names are skipped.
                try {
                    SupplySearchDTO searchDTO = JsonUtil
                            .fromJson(productHistoryBean.rawList
                                    .get(i).getParam4(), SupplySearchDTO.class);
                    bindName = searchDTO.bindName;
                } catch (Exception e) {
                }
                if (StringUtils.isEmpty(bindName)) {
                    bindName = mapList.get(i).get("key");
                }
                if (!StringUtils.isEmpty(bindName)) {
                    historyArr.add(bindName);
                }
            }
        }
        // The server keyword is one more candidate, so with two history names it has a
        // one-in-three chance of showing.
        if (!StringUtils.isEmpty(searchKeyword)) {
            historyArr.add(searchKeyword);
        }

        if (!historyArr.isEmpty()) {
            Random random = new Random();
            int index = random.nextInt(historyArr.size());
            tvWhiteHomeSearch.setText(historyArr.get(index) != null ? historyArr.get(index) : "搜索货品");
        } else {
            tvWhiteHomeSearch.setText("搜索货品");
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return super.handleMessage(msg);
    }

    /**
     * 设置上左右红圈内的数值
     */
    private void setRightRedPointCount(String count) {
        // A null or empty count hides the badge. Any other text, including an empty-dot style set
        // elsewhere, is shown as-is.
        if (!StringUtils.isEmpty(count)) {
            homeTitleCircleRed.setVisibility(View.VISIBLE);
            homeTitleCircleRed.setText(count);
        } else {
            homeTitleCircleRed.setVisibility(View.GONE);
        }
    }

    @Override
    public void showData(NewHomeBuyerHeaderInfoBean data, boolean isCache) {
        // Each load re-enables the one-time exposure report.
        isReportTabLayout = true;
        if (activity != null && !activity.isFinishing()) {
            // Only a fresh, non-cached load redirects a logged-out user to login through
            // HomeActivity. Cached data never triggers the redirect.
            if (!isCache
                    && activity instanceof HomeActivity
                    && !HnUserInfoManager.isLoggedIn()) {
                ((HomeActivity) activity).toLogin();
            }
        }
        mSwipeRefreshLayout.setRefreshing(false);
        // Data is shown only when a config was stored earlier by setHomeConfig. If none arrived,
        // even valid data falls through to the error view.
        if (data == null || homeConfig == null) {
            showEmptyView();
        } else {
            homeFragmentHeaderLayout.setHeaderInfoBean(data);
            setTitleBarStyle(data);
            // Tabs are rebuilt only when categories come back non-empty. Otherwise the existing
            // tabs and pages stay as they were.
            if (null != data && data.getSupplyCate() != null && data.getSupplyCate().size() > 0) {
                setSlidingTabTitlesAndViewpager(data.getSupplyCate());
            }
            // Each of these may queue a popup through addDialog, so they only appear once the tab
            // is current and the activity flag is set.
            setImFloatingView(data.getFloatingWindow());
            showNewUserDialog(data.getNewCustomerPop());
            showLuckPanDialog(data.getLottery());
        }
    }

    @Override
    public void showEmptyView() {
        // Hides both the list and the loading view and shows the no-network layout. Its centre
        // button calls refreshData.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        empty_layout.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_NETWORK, null, "您的网络不稳定", "刷新试试", new HnErrorLayout.OnClickCentreButtonListener() {
            @Override
            public void onClickCentreButton(View v) {
                refreshData();
            }
        });
        empty_layout.showHnErrorLayout();
    }



    private void setImFloatingView(final NewHomeBuyerHeaderInfoBean.ActivityBannerBean floatingWindow) {
        // The banner is hidden unless both an image URL and a jump link are present. A missing
        // ImageView just returns.
        if (floatingWindow == null || imFloating == null || StringUtils.isEmpty(floatingWindow.getImageUrl()) || StringUtils.isEmpty(floatingWindow.getJumpLink())) {
            if (imFloating != null) {
                imFloating.setVisibility(View.GONE);
            }
            return;
        }

        imFloating.setVisibility(View.VISIBLE);
        ImageLoadUtil.loadImage(floatingWindow.getImageUrl(), imFloating);
        // A click redirects through the generic redirect helper and sends a statistic with the
        // link and a fixed abTest value.
        imFloating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedirectActivityUtil.redirectActivity(getActivity(), StringUtils.valueOf(floatingWindow.getJumpLink()));
                Map<String, String> map = new HashMap<>();
                map.put("jumpUrl", StringUtils.valueOf(floatingWindow.getJumpLink()));
                map.put("abTest", "2");
                StatisticsHelper.sendEventWithMap("buy_promotion_window", map);
            }
        });
    }

    private void showNewUserDialog(NewHomeBuyerHeaderInfoBean.NewCustomerPop pop) {
        // 首页打开次数大于1的时候，再弹出弹窗
        if (BaseFragment.getPageStartCount(activity, AppConstants.ActivityStartCountKey.ACTIVITY_START_COUNT_HomeActivity.getLabel()) <= 1) {
            return;
        }
        // Drops an older cached entry under the data key on each call, then closes any new-user
        // dialog still showing before a new one may be built.
        PrefsUtils2.remove2(getActivity(), CACHE_SHOW_NEWUSER_DIALOG_DATA);
        if (NewUserDialog != null && NewUserDialog.isShowing()) {
            NewUserDialog.dismiss();
        }
        // Skips when there is no activity or pop data, or when the fragment is hidden.
        if (getActivity() == null || pop == null || isHidden() || pop.getData() == null || pop.getData().size() <= 0) {
            return;
        }
        // The count is stored in preferences and shows the dialog once per stored count. At 0 the
        // dialog is queued and the count becomes 1, and every later call skips it. The count goes
        // up when the dialog is queued, not when it is displayed.
        final int cacheDialogCount = (Integer) PrefsUtils2.getValue(getActivity(), CACHE_SHOW_NEWUSER_DIALOG_COUNT, 0);
        // 弹窗1次
        if (cacheDialogCount < 1) {
            NewUserDialog = new NewUserActivityDialog(getActivity(), pop);
            addDialog(NewUserDialog);
            PrefsUtils2.putValue(getActivity(), CACHE_SHOW_NEWUSER_DIALOG_COUNT, cacheDialogCount + 1);
        }
    }

    /**
     * Preference keys for the new-user dialog. The data key is only removed here and the count key
     * limits how often the dialog appears.
     */
    private final String CACHE_SHOW_NEWUSER_DIALOG_DATA = "CACHE_SHOW_NEWUSER_DIALOG_DATA";
    private final String CACHE_SHOW_NEWUSER_DIALOG_COUNT = "CACHE_SHOW_NEWUSER_DIALOG_COUNT";

    @OnClick({R.id.home_title_search, R.id.home_title_rightLayout, R.id.home_title_Classify, R.id.home_login_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_title_rightLayout:
                // The behaviour follows shoppingCarEnter. In mode 0, logged-out users go to login
                // and logged-in users go to notifications. In mode 1 the cart page opens through a
                // redirect that requires login.
                if (shoppingCarEnter == 0) {
                    if (!HnUserInfoManager.isLoggedIn()) {
                        startActivity(LoginActivity.class);
                    } else {
                        startActivity(new Intent(getActivity(), MyNotificationsActivity.class));
                        StatisticsHelper.onEvent("title_inform");
                    }
                } else if (shoppingCarEnter == 1) {
                    // Builds a redirect descriptor with page "web" and the cart URL as its param,
                    // in the JSON form the redirect helper accepts.
                    String jumpLink = "{\"page\":\"web\",\"param\":\"" + ServerUrls.cartListUrl + "\"}";
                    RedirectActivityUtil.redirectActivityNeedLogin(getActivity(), jumpLink);
                    StatisticsHelper.onEvent("cart_list");
                }
                break;
            case R.id.home_title_Classify:
                startActivity(new Intent(getActivity(), ZeroOrderCategoryActivity.class));
                StatisticsHelper.onEvent("title_cate");
                break;
            case R.id.home_title_search:
                // Passes the hint currently shown. startSearchMainActivity drops it when it is the
                // placeholder text.
                startSearchMainActivity(tvWhiteHomeSearch.getText().toString().trim());
                break;
            case R.id.home_login_bt:
                if (!HnUserInfoManager.isLoggedIn()) {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    private void setStatusBarLayout() {
        // The status-bar spacer gets the real status-bar height from KitKat on, because the bar is
        // drawn over the content there. Before KitKat it gets zero height.
        ViewGroup.LayoutParams params = homeStatusBar.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            params.height = UiUtil.getStatusBarHeight();
            // One specific device model on API 22 gets a black spacer background instead.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1
                    && DeviceUtils.getModel().equals("vivo X7")) {
                homeStatusBar.setBackgroundResource(R.color.black);
            }
        } else {
            params.height = 0;
        }
        homeStatusBar.setLayoutParams(params);
        // ImmersionBar is created once here. currentDisplay and setTitleBarStyle reuse it to
        // reapply the transparent status bar.
        mImmersionBar = ImmersionBar.with(activity);
        mImmersionBar.init();
    }

    private boolean getHomeFirstStart() {
        // True only when the stored home start count is exactly 1. A missing value reads as 0 and
        // gives false.
        int count = (Integer) PrefsUtils2.getValue(activity,
                AppConstants.ActivityStartCountKey.ACTIVITY_START_COUNT_HomeActivity.getLabel(), 0);
        Log.i(TAG, "getHomeFirstStart: count : " + count);
        return count == 1;
    }

    /**
     * Opens the store page for the given package through a market URI. If no app can handle it,
     * the exception is caught and only logged.
     */
    public static void goToMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the numeric channel module type, 1 to 8, to a description. getByIndex searches the
     * values in order and returns null for an unknown index.
     */
    public enum TemplateTypeEnum {
        CHANNEL_MODULE_1("限时抢批（4推荐位）", 1),
        CHANNEL_MODULE_2("限时抢批（3推荐位）+非活动模块", 2),
        CHANNEL_MODULE_3("限时抢批（2推荐位）+非活动模块", 3),
        CHANNEL_MODULE_4("限时抢批（1推荐位）+中+右非活动模块", 4),
        CHANNEL_MODULE_5("左+右（上/下）4个非活动模块", 5),
        CHANNEL_MODULE_6("左+中+右非活动模块", 6),
        CHANNEL_MODULE_7("左+右非活动模块", 7),
        CHANNEL_MODULE_8("惠农扶贫模块", 8);

        private String channelModuleName;
        private int channelModuleIndex;

        TemplateTypeEnum(String desc, int index) {
            this.channelModuleName = desc;
            this.channelModuleIndex = index;
        }

        public static TemplateTypeEnum getByIndex(int index) {
            for (TemplateTypeEnum sourceEnum : TemplateTypeEnum.values()) {
                if (sourceEnum.getChannelModuleIndex() == index) {
                    return sourceEnum;
                }
            }
            return null;
        }

        public int getChannelModuleIndex() {
            return channelModuleIndex;
        }

        public String getChannelModuleName() {
            return channelModuleName;
        }
    }

    /**
     * m端判断来自于m端
     */
    private void judgeFromM() {
        // Taken together, these conditions show the welcome popup only when the user is logged in
        // and came from the mobile web. Both helper flags are false whenever the user is logged
        // in. The popup is posted 200 ms later on empty_layout.
        boolean isFromMNotHaveToken = mFromMToApp && !HnUserInfoManager.isLoggedIn();
        boolean isFirstStart = getHomeFirstStart() && !HnUserInfoManager.isLoggedIn();
        if (!isFromMNotHaveToken && !isFirstStart
                && HnUserInfoManager.isLoggedIn() && mFromMToApp) {
            Log.i(TAG, "透传警告 ");
            empty_layout.postDelayed(() -> {
                showMToAppPushDialog();
            }, 200);
        }
    }

    /**
     * 显示推送打开对话框
     *
     */
    private void showMToAppPushDialog() {
        // Built and shown at once instead of being queued, so it can appear over other popups or
        // while the tab is not current.
        new SamplePopup
                .Builder2(activity)
                .setTitle("欢迎回来")
                .setContent("赠送礼包活动仅对首次注册登录的用户有效，感谢参与！")
                .show();

    }

    /**
     * 判断是否是首次登录
     */
    private void judgeLoginFromDialog() {
        // Does nothing if the activity is gone. Otherwise it waits 700 ms, marks the login type as
        // 1 and asks the presenter for the first-login info, which comes back in showIsFirstLogin.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        homeStatusBar.postDelayed(() -> {
            mLoginType = 1;
            mPresenter.getIsFirstLogin(mLoginType);
        }, 700);
    }

    @Override
    public void showIsFirstLogin(HomeFirstLoginCountBean bean) {
        Log.i(TAG, "showIsFirstLogin: clickFromDialog : " + clickFromHelpFramerDialog);
        // A null bean only resets the click flag.
        if (bean != null) {
            //首次打开没有图片的情况
            if (TextUtils.isEmpty(bean.getImageUrl())) {
                // Without an image, the welcome popup shows only after a first-login check that
                // the user started by clicking on the mobile web.
                if (mLoginType == 1 && clickFromHelpFramerDialog) {
                    showMToAppPushDialog();
                }
            } else {
                String size = bean.getImageSize();
                // The size string is split as "width*height" into a height/width ratio, for
                // example "750*1000" gives 1000/750 ≈ 1.33. A string without exactly two parts
                // leaves the ratio at 0.
                String[] strs = size.split("\\*");
                double imageSize = 0;
                if (strs.length == 2) {
                    double width = StringUtils.parseDouble(strs[0]);
                    double height = StringUtils.parseDouble(strs[1]);
                    imageSize = height / width;
                }
                // 首页端上显示弹窗
                showNewPeopleHelpFramer(bean.getImageUrl(), bean.getJumpLink(), imageSize);
            }

        }
        // Reset every time so a later login does not reuse an old click.
        clickFromHelpFramerDialog = false;
    }

    public void showLuckPanDialog(NewHomeBuyerHeaderInfoBean.LotteryBean bean) {
        // The wheel dialog is created once and reused. Each call updates its link and remaining
        // tries and queues it again.
        if (bean != null && bean.isShowLottery()) {
            if (luckPanDialog == null) {
                luckPanDialog = new LuckPanDialog(activity);
                luckPanDialog.setOnClickLuckPanGoListener(new LuckPanDialog.OnClickLuckPanGoListener() {
                    @Override
                    public void onClick() {
                        // Pressing spin asks the presenter for the result. The presenter answers
                        // through setPrizeLevel, which turns the same dialog.
                        mPresenter.getLotteryPlayData();
                    }
                });
            }

            luckPanDialog.setJumpLink(bean.getJumpLink());
            luckPanDialog.setLotteryTimes(bean.getLotteryTimes());
            addDialog(luckPanDialog);
        }
    }

    @Override
    public void setPrizeLevel(int levelIndex) {
        // Turns the wheel to the prize level the presenter returned.
        luckPanDialog.rotate(levelIndex);

    }

    private void showNewPeopleHelpFramer(String url, final String jumpLink, double imageSize) {
        // A new dialog is built unless one is already showing. A click dismisses it, redirects to
        // the link and clears the field so the next call builds a fresh dialog.
        if (newPeopleHelpingFarmersDialog == null || !newPeopleHelpingFarmersDialog.isShowing()) {
            newPeopleHelpingFarmersDialog = new NewPeopleHelpingFarmersDialog(activity, url, jumpLink, imageSize);
            newPeopleHelpingFarmersDialog.setOnHelpFarmerClickListener(dialog -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                RedirectActivityUtil.redirectActivity(activity, jumpLink);
                newPeopleHelpingFarmersDialog = null;
            });
            addDialog(newPeopleHelpingFarmersDialog);
        }
    }

    @Override
    public void showUnHandleOrderDialog(UnHandleOrderInfoBean bean) {
        // A null bean is ignored. The content is HTML filled with the name and pending count, and
        // the button opens the order list.
        if (bean == null) {
            return;
        }
        unHandleOrderDialog = MessageDialog2
                .createSingleButton(
                        getActivity(),
                        ContextCompat.getDrawable(getActivity(), R.drawable.icon_un_handle_order),
                        getString(R.string.dialog_order_title),
                        Html.fromHtml(getString(R.string.dialog_order_content,
                                StringUtils.valueOf(bean.getName()), StringUtils.valueOf(bean.getNoHandlerQty()))),
                        getString(R.string.dialog_order_btn),
                        new MessageDialog2.SingleButtonListener() {
                            @Override
                            public void onClickButton() {
                                startActivity(MyOrderListActivity.newIntent(getActivity(), false));
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
        addDialog(unHandleOrderDialog);
    }

    @Override
    public void showUnpaidOrderDialog(int unpaidNum) {
        // A count of zero is ignored, as is a missing or finishing activity. The left button acts
        // like cancel and the right button opens the order list filtered to unpaid orders.
        if (unpaidNum == 0) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ButtonDialog orderUnpaidDialog =
                ButtonDialog.createIconTwoButton(getActivity(),
                        ContextCompat.getDrawable(getActivity(), R.drawable.icon_order_un_pay),
                        "", "您有订单未支付完成，请完成支付", "取消", "去支付",
                        false, new ButtonDialog.EmptyTwoButtonListener() {
                            @Override
                            public void onCancel() {
                                super.onCancel();
                            }

                            @Override
                            public void onClickLeftButton() {
                                onCancel();
                            }

                            @Override
                            public void onClickRightButton() {
                                startActivity(MyOrderListActivity.createIntent(getActivity(),true, OrderSearchStatus.UN_PAY.getStatus(),0));
                            }
                        });
        addDialog(orderUnpaidDialog);
    }

    @Override
    public void showPriceDialog(int count, String supplyName) {
        String title;
        // Names longer than 12 characters are cut to their first 12 before the fixed suffix is
        // added. A 15-character name keeps 12 characters. An empty name leaves only the suffix.
        if (!TextUtils.isEmpty(supplyName)) {
            //超过12个截断
            title = supplyName.length() > 12 ? supplyName.substring(0, 12) : supplyName;
            title = title + "等人对您采购进行了报价";
        } else {
            title = "等人对您采购进行了报价";
        }

        // The quote count goes into an HTML string resource shown as the first line. The button
        // goes to the purchase list, or to login when the user is logged out.
        quotePriceDialog = MessageDialog2
                .createSingleButtonSpannedFirst(
                        getActivity(),
                        ContextCompat.getDrawable(getActivity(), R.drawable.notify_baojia_img),
                        Html.fromHtml(getString(R.string.dialog_string_01, count + "")),
                        title,
                        getString(R.string.dialog_string_03),
                        new MessageDialog2.SingleButtonListener() {
                            @Override
                            public void onClickButton() {
                                if (HnUserInfoManager.isLoggedIn()) {
                                    HomeFragment.this.startActivity(MyPurchaseListActivity.class);
                                } else {
                                    HomeFragment.this.startActivity(LoginActivity.class);
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
        addDialog(quotePriceDialog);
    }

    @Override
    public void showCouponDialog(String url, String jumpLink) {
        // Any coupon dialog already showing is closed first. A new one is queued only when there
        // is an activity, a non-empty image URL and the fragment is visible.
        if (couponDialog != null && couponDialog.isShowing()) {
            couponDialog.dismiss();
        }
        if (getActivity() == null) {
            return;
        }
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if (isHidden()) {
            return;
        }
        couponDialog = new ImageDialog(getActivity(), url, jumpLink);
        // 不直接调用show, 由addDialog在首页可见时显示
        addDialog(couponDialog);
    }

    @Override
    public void showRedPoint(List<HomeBuyerRedPointBean> redDatas) {
        String countTxt = "";
        // An empty or missing list only clears the seller badge on HomeActivity. It returns early,
        // so the title badge and the header dots keep their previous state.
        if (redDatas == null || redDatas.size() == 0) {
            if (getActivity() != null && getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).showSalerSuperscript(0);
            }
            return;
        }

        for (HomeBuyerRedPointBean bean : redDatas) {
            // Each entry is matched by its menuDesc, and unknown names are skipped.
            HomeBuyerRedPointBean.RedPointTypeEnum typeEnum = HomeBuyerRedPointBean.RedPointTypeEnum.getByName(bean.getMenuDesc());
            if (typeEnum == null) {
                continue;
            }
            switch (typeEnum) {
                case unReadMsgCount: //未读消息数
                    // Only the counter that matches the right button's mode updates the title
                    // badge. A count of 0 or less becomes an empty string, which hides the badge.
                    if (shoppingCarEnter == 0) {
                        if (bean.getNum() > 0) {
                            countTxt = Integer.toString(bean.getNum());
                        } else {
                            countTxt = "";
                        }
                        setRightRedPointCount(countTxt);
                    }
                    break;
                case orderCartCount:
                    // The cart count is always stored in ToolbarMorePopup, even when the button is
                    // in notification mode.
                    ToolbarMorePopup.unreadNoticeCount = bean.getNum();
                    if (shoppingCarEnter == 1) {
                        if (bean.getNum() > 0) {
                            countTxt = Integer.toString(bean.getNum());
                        } else {
                            countTxt = "";
                        }
                        setRightRedPointCount(countTxt);
                    }
                    break;
                case sellerTotalCount:
                    if (getActivity() != null && getActivity() instanceof HomeActivity) {
                        ((HomeActivity) getActivity()).showSalerSuperscript(bean.getNum());
                    }
                    break;

            }
        }
        // The header layout receives the full list for its own function-entry dots.
        if (homeFragmentHeaderLayout != null) {
            homeFragmentHeaderLayout.showFunctionRedPoint(redDatas);
        }
    }

    public static final String EXTRA_KEY_TABTITLELIST = "tabTitleList";
    /**
     * Bundle key under which each child page receives its category bean.
     */
    public static final String EXTRA_KEY_SUPPLYCATE = "SupplyCateBean";

    private void setTitleBarStyle(final NewHomeBuyerHeaderInfoBean data) {
        if (getActivity() == null) {
            return;
        }
        // Without a custom header color the title bar is solid green and the search button uses a
        // drawable. With one, the bar uses the config color as a top-to-bottom gradient and the
        // button gets a fixed warm gradient. Both cases use the current white right icon.
        if (data == null || data.getConfig() == null || StringUtils.isEmpty(data.getConfig().getHeaderBgColor())) {
            mImmersionBar.fitsSystemWindows(false).transparentStatusBar().navigationBarColor(R.color.white).statusBarDarkFont(false).init();
            titleLayout.setBackgroundResource(R.color.home_green);
            homeTitleSearch.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.home_search_layout_bg));
            homeTitleClassify.setTextColor(getResources().getColor(R.color.white));
            homeTitleTvRight.setTextColor(getResources().getColor(R.color.white));
            Drawable drawableSearch = getResources().getDrawable(R.drawable.home_title_classify);
            drawableSearch.setBounds(0, 0, drawableSearch.getMinimumWidth(), drawableSearch.getMinimumHeight());
            homeTitleClassify.setCompoundDrawables(null, drawableSearch, null, null);
            homeTitleSearchButton.setBackgroundResource(R.drawable.but_shade_orange_radius360);
            Drawable drawableRight = getResources().getDrawable(titleRightIcoWhite);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
                    drawableRight.getMinimumHeight());
            homeTitleTvRight.setCompoundDrawables(null, drawableRight, null, null);

        } else {
            mImmersionBar.fitsSystemWindows(false).transparentStatusBar().navigationBarColor(R.color.white).statusBarDarkFont(false).init();
            //设置背景
            UiUtil.setGradientBackground(data.getConfig().getHeaderBgColor(), titleLayout, GradientDrawable.Orientation.TOP_BOTTOM, 0);
            homeTitleSearch.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.home_search_layout_bg));
            homeTitleClassify.setTextColor(getResources().getColor(R.color.white));
            homeTitleTvRight.setTextColor(getResources().getColor(R.color.white));
            Drawable drawableSearch = getResources().getDrawable(R.drawable.home_title_classify);
            drawableSearch.setBounds(0, 0, drawableSearch.getMinimumWidth(), drawableSearch.getMinimumHeight());
            homeTitleClassify.setCompoundDrawables(null, drawableSearch, null, null);
            //设置暖色背景
            UiUtil.setGradientBackground("#FFB25C|#FF8932", homeTitleSearchButton, UiUtil.dpToPx(360.0F));
            Drawable drawableRight = getResources().getDrawable(titleRightIcoWhite);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
                    drawableRight.getMinimumHeight());
            homeTitleTvRight.setCompoundDrawables(null, drawableRight, null, null);
        }

        // The area behind the list is green when the data has neither an activity nor a function
        // color.
        boolean hasActivity = data != null && null != data.getActivity() ? true : false;
        boolean hasFunctionColor = data != null && data.getConfig() != null
                && !TextUtils.isEmpty(data.getConfig().getFunctionBgColor()) ? true : false;
        if (!hasActivity && !hasFunctionColor) {
            mSwipeRefreshLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.home_green));
            return;
        }

        // A function color can hold several values separated by "|", and only the first is used.
        // For example "#FF0000|#00FF00" gives "#FF0000". The value is parsed with the color_f5f5f5
        // resource as the fallback.
        String color = "";
        if (data != null && data.getConfig() != null) {
            color = data.getConfig().getFunctionBgColor();
            if (!TextUtils.isEmpty(color)) {
                if (color.contains("|")) {
                    String[] colors = color.split("\\|");
                    if (colors != null && colors.length > 0)
                        color = colors[0];
                }
            }
        }
        mSwipeRefreshLayout.setBackgroundColor(UiUtil.parseColorWithDefault(color, ContextCompat.getColor(getActivity(), R.color.color_f5f5f5)));
    }


    private void setTitleRightViewStyle(int style) {
        // Mode 0 uses a 10 dp badge that appears as an empty dot when unreadOrderCount is above 0.
        // Mode 1 uses a 15 dp badge large enough for digits. Other values only update
        // shoppingCarEnter and leave icon and text unchanged.
        shoppingCarEnter = style;
        if (style == 0) {//0-消息
            titleRightIcoWhite = R.drawable.home_title_notice;
            titleRightIcoBlack = R.drawable.home_title_notice_green;
            homeTitleTvRight.setText("通知");
            ViewGroup.LayoutParams layoutParams = homeTitleCircleRed.getLayoutParams();
            layoutParams.height = UiUtil.dpToPx(10.0F);
            layoutParams.width = UiUtil.dpToPx(10.0F);
            homeTitleCircleRed.setLayoutParams(layoutParams);
            if (ToolbarMorePopup.unreadOrderCount > 0) {
                homeTitleCircleRed.setVisibility(View.VISIBLE);
                homeTitleCircleRed.setText("");
            } else {
                homeTitleCircleRed.setVisibility(View.GONE);
            }
        } else if (style == 1) {//1-进货单
            titleRightIcoWhite = R.drawable.home_title_shoppingcart;
            titleRightIcoBlack = R.drawable.home_title_shoppingcart_green;
            ViewGroup.LayoutParams layoutParams = homeTitleCircleRed.getLayoutParams();
            layoutParams.height = UiUtil.dpToPx(15.0F);
            layoutParams.width = UiUtil.dpToPx(15.0F);
            homeTitleCircleRed.setLayoutParams(layoutParams);
            homeTitleTvRight.setText("进货单");
        }
    }

    /**
     * 设置模版栏
     */
    private void setSlidingTabTitlesAndViewpager(List<NewHomeBuyerHeaderInfoBean.SupplyCateBean> newCateBeans) {
        // Rebuilds all child pages from the category list. Above 8 entries only the last one is
        // removed, so 10 entries give 9 tabs. The removal changes the caller's list.
        if (newCateBeans != null && newCateBeans.size() > 0) {
            mFragments.clear();
            if (newCateBeans.size() > 8) {
                newCateBeans.remove(newCateBeans.size() - 1);
            }
            String[] tempTitles = new String[newCateBeans.size()];
            for (int i = 0; i < newCateBeans.size(); i++) {
                NewHomeBuyerHeaderInfoBean.SupplyCateBean bean = newCateBeans.get(i);
                if (null != bean) {
                    // Each tab's search id is the shared base id plus its position, so tab 2 gets
                    // base+2.
                    bean.setSearchId(HnSearchAnalyticsUtil.getInstance().getSearchId() + i);
                    Fragment fragment = new HomeFragmentChildSupply();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(HomeFragment.EXTRA_KEY_SUPPLYCATE, bean);
                    fragment.setArguments(bundle);
                    mFragments.add((HomeFragmentChildSupply) fragment);
                    tempTitles[i] = StringUtils.valueOf(bean.getCateName());
                }
            }
            //模版内名称
            if (tempTitles.length > 0)
                headerTablayoutfix.setTitles(tempTitles);
            // The adapter gets the new list, then the pager jumps to the first page and tells that
            // page it was selected by code, with true.
            if (null != mFragments && mFragments.size() > 0) {
                mAdapter.setmFragments(mFragments);
                homeViewpager.setCurrentItem(0);
                mFragments.get(0).onPageSelected(true);
            }
        }
    }

    /**
     * 显示限时抢批数据
     */
    @Override
    public void getHomeItmeLimitDatas(NewHomeBuyerHeaderInfoBean.TimeLimitRobingBean timeLimitRobingBean) {
        // Skips when there is no activity or header. An empty or missing product list sends null,
        // which clears the header's time-limit section.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (null == homeFragmentHeaderLayout) {
            return;
        }
        if (timeLimitRobingBean != null && timeLimitRobingBean.getProducts() != null && timeLimitRobingBean.getProducts().size() > 0) {
            homeFragmentHeaderLayout.setTimeLimitListData(timeLimitRobingBean.getProducts());
        } else {
            homeFragmentHeaderLayout.setTimeLimitListData(null);
        }
    }

    /**
     * 开始搜索页面
     */
    private void startSearchMainActivity(String searchKey) {
        // The search statistic is sent only after a config has loaded. The placeholder text or an
        // empty hint opens search without a keyword extra.
        if (homeConfig != null)
            StatisticsHelper.onEvent("title_search");
        Intent intent = new Intent(getActivity(), SearchMainActivity.class);
        intent.putExtra("index", 0);
        intent.putExtra("fromlist", 0);
        if (!StringUtils.isEmpty(searchKey)
                && !"搜索货品".equals(searchKey)) {
            intent.putExtra("keyword", searchKey);
        }
        startActivity(intent);
    }

    @Override
    public void cancelRefresh() {
        // Lets the presenter stop the pull-down spinner, for example when a request ends without
        // data.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Uses the default thread mode, so it runs on the thread that posts the event. It marks the
     * refresh as login-driven so onPause keeps it, drops queued popups from the previous session
     * and reloads.
     */
    @Subscribe
    public void onLoginStatusChangedEvent(ExpandEvent expandEvent) {
        isLoginStatustRefreshData = true;
        dialogListManager.clear();
        refreshData();
        // A false flag is handled as logout. The title badge is cleared, the login prompt follows
        // the stored config and the floating ball is removed.
        if (expandEvent != null && !expandEvent.expanded) {
            setRightRedPointCount(null);
            if (homeConfig != null && homeConfig.getLoginSwitch() == 1) {//需要登录有提示语
                loginTips.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(homeConfig.getLoginTips())) {
                    login_tips_tv.setText(homeConfig.getLoginTips());
                }
            } else {
                loginTips.setVisibility(View.GONE);
            }
            FloatBallManager.getInstance(getActivity()).removeView();
        }
        // A true flag is handled as login. The prompt is hidden, the floating ball is added again
        // after its delay and the first-login check runs.
        if (expandEvent != null && expandEvent.expanded) {
            loginTips.setVisibility(View.GONE);

            addFloatBallView();
            judgeLoginFromDialog();
        }
    }
}
