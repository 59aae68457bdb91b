/*
 * Renders the seller home tab as a view driven by HomeSalePresenter. The fragment asks the
 * presenter for shop info, home header data, shop grade and purchase lists, and the presenter
 * answers through the view callbacks such as showHeaderInfo, showShopInfo, showShopGrade,
 * showPurchases, onEmpty and showMessage. init wires the views and adapters, then starts the first
 * loads. Header data fans out to popups, business-data tiles, the activity banner, the variable
 * module list and the purchase category tabs. Every dialog goes through one OrderDialogManager
 * queue and is shown only while the sale tab is current and tabVisible is true. EventBus events,
 * registered in onStart and unregistered in onDestroy, trigger reloads, queued dialogs and scroll
 * resets.
 */
package com.meldetra.huinongbao.sale.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.MvpFragment;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.ActiveState;
import com.meldetra.huinongbao.event.CartClearEvent;
import com.meldetra.huinongbao.event.EnabledHolder;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.ExpandEvent;
import com.meldetra.huinongbao.event.Spacer;
import com.meldetra.huinongbao.event.SupplyDialogEvent;
import com.meldetra.huinongbao.event.TabDialog;
import com.meldetra.huinongbao.event.TabHolder;
import com.meldetra.huinongbao.home.HomeTabAction;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean;
import com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean.HomeNewSalerHeaderInfoBean;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.home.view.adapter.HomeSalesVariableRecyclerViewAdapter;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.moments.view.widget.WrapContentLinearLayoutManager;
import com.meldetra.huinongbao.sale.activity.PurchaseDetailActivity;
import com.meldetra.huinongbao.sale.activity.PurchaseListActivity;
import com.meldetra.huinongbao.sale.model.bean.PurchaseBean;
import com.meldetra.huinongbao.sale.model.bean.SalerShopInfoBean;
import com.meldetra.huinongbao.sale.model.bean.ShopGradeBean;
import com.meldetra.huinongbao.contract2.SalerHomeContract;
import com.meldetra.huinongbao.home.presenter2.HomeSalePresenter;
import com.meldetra.huinongbao.adapter2.NewMainFunctionAdapter;
import com.meldetra.huinongbao.adapter2.PurchaseListAdapter3;
import com.meldetra.huinongbao.adapter2.SupplyTabAdapter;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.utils.OrderDialogManager;
import com.meldetra.huinongbao.utils.RenderTimeUtils;
import com.meldetra.huinongbao.utils.StatusBarHelper;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.BaseImageDisplayDialog;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.meldetra.huinongbao.widget.ImageDialog;
import com.meldetra.huinongbao.widget.floatball.FloatBallUtil;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.NotificationUtil;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.refresh.HomeLoadingLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mPresenter is created through generatePresenter. Each loadXxx call on it is answered
 * asynchronously through the SalerHomeView callbacks implemented below.
 */
public class HomeSalerFragment extends MvpFragment<HomeSalePresenter> implements SalerHomeContract.SalerHomeView, View.OnClickListener {

    private static final String TAG = "HomeSalerFragment";
    private static final String PAGE_NAME = "SaleFragment";
    /**
     * onActivityResult reloads the shop info only when a RESULT_OK reply carries this request
     * code. Any other request code is ignored.
     */
    private static final int REQUEST_CODE_LOGIN = 1;

    private Unbinder unbinder;

    /**
     * Running sum of vertical deltas from the recycler's onScrolled callback. The shown code never
     * resets it.
     */
    int scrollOffset;
    ImmersionBar immersionBar;
    private HomeSalesVariableRecyclerViewAdapter variableAdapter;
    /**
     * Updated only when the recycler's scroll state changes. The TabHolder handler reads it to
     * decide whether scrolling back to the top is needed.
     */
    private int firstVisiblePosition;

    @BindView(R.id.saler_refresh)
    HnSwipeRefreshLayout hnSwipeRefreshLayout;

    @BindView(R.id.sale_statusBar)
    View sale_statusBar;

    @BindView(R.id.tv_shopgrade_title)
    TextView tvShopgradeTitle;
    @BindView(R.id.tv_shopgrade_content)
    TextView tvShopgradeContent;
    @BindView(R.id.tv_shopgrade_description)
    TextView tvShopgradeDescription;
    @BindView(R.id.tv_shopgrade_go)
    TextView tvShopgradeGo;

    @BindView(R.id.iv_shopgrade_grade)
    ImageView ivShopgradeGrade;

    @BindView(R.id.sale_titleName)
    TextView sale_titleName;//标题

    @BindView(R.id.iv_green_background)
    ImageView ivGreenBackground;

    @BindView(R.id.img_log)
    CircleImageView img_log;//头像
    @BindView(R.id.title_saler)
    LinearLayout title_saler;
    @BindView(R.id.rl_tab)
    RecyclerView rlTab;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.rl_supply_list)
    RecyclerView rl_supply_list;//求购列表
    @BindView(R.id.empty_layout)
    HnErrorLayout empty_layout;//空白页
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.im_activityBanner)
    ImageView imActivityBanner;
    @BindView(R.id.tv_toolbar_shopgrade_content)
    TextView tvToolbarShopgradeContent;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.ll_new_BusinessDataModule)
    LinearLayout ll_new_BusinessDataModule;
    @BindView(R.id.include_shop_grade)
    ConstraintLayout includeShopGrade;
    @BindView(R.id.bottom_title)
    LinearLayout bottom_title;
    public static boolean visibleFlag;
    /**
     * Stays true until onTabChanged runs. Until then, currentDisplay skips rebinding
     * variableAdapter to the presenter.
     */
    private boolean firstShow = true;
    private BaseImageDisplayDialog imageDisplayDialog;

    /**
     * Holds every dialog passed to addDialog. showNextDialog is called from addDialog when the tab
     * is showing, and from currentDisplay when the tab becomes visible again.
     */
    private OrderDialogManager dialogQueue = new OrderDialogManager();

    @Override
    protected HomeSalePresenter generatePresenter() {
        return new HomeSalePresenter();
    }
    PurchaseListAdapter3 supplyListAdapter;

    @BindView(R.id.ll_shop_grade)
    LinearLayout llShopGrade;

    @BindView(R.id.tv_scrollTop)
    ImageView tvScrollTop;
    @BindView(R.id.saler_nestedScrollView)
    NestedScrollView salerNestedScrollView;
    /**
     * Last shop popup received in showHeaderInfo. It is replaced on every header response,
     * including with null.
     */
    private HomeNewSalerHeaderInfoBean.UserVipBean shopPopData;

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(boolean showLoading, boolean b) {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Error path for a failed request. It hides the content, shows the no-network layout and wires
     * its button to retry loadSalerShop. It also resets the title bar to a fixed green, replacing
     * any color applied in showHeaderInfo.
     */
    @Override
    public void showMessage(final String message) {
        fl_content.setVisibility(View.GONE);
        empty_layout.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_NETWORK, null, "您的网络不稳定", "刷新试试", new HnErrorLayout.OnClickCentreButtonListener() {
            @Override
            public void onClickCentreButton(View emptyView) {
                mPresenter.loadSalerShop(getActivity(), false);
            }
        });
        empty_layout.showHnErrorLayout();
        title_saler.setBackgroundResource(R.color.green_39bf3e);
        // With a null or empty message only the error layout appears, with no toast.
        if (!TextUtils.isEmpty(message)) {
            UiUtil.showToast(message);
        }
    }

    /**
     * Dereferences the ButterKnife-bound views and immersionBar, so it must run after both are set
     * in onCreateView. The data loads are started last, once every adapter and listener that
     * receives their results exists.
     */
    @Override
    public void init() {
        ViewGroup.LayoutParams layoutParams = sale_statusBar.getLayoutParams();
        // From API 19 the spacer view takes the status bar height, so content starts below the
        // transparent status bar set next. On older versions the spacer collapses to zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.height = UiUtil.getStatusBarHeight();
        } else {
            layoutParams.height = 0;
        }
        sale_statusBar.setLayoutParams(layoutParams);

        immersionBar.fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();

        sale_titleName.setOnClickListener(this);
        img_log.setOnClickListener(this);
        tvScrollTop.setOnClickListener(this);
        hnSwipeRefreshLayout.setHeaderView(new HomeLoadingLayout(getActivity()));
        hnSwipeRefreshLayout.setRefreshing(false);
        hnSwipeRefreshLayout.setLoadMore(false);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        variableAdapter = new HomeSalesVariableRecyclerViewAdapter();

        recyclerView.setAdapter(variableAdapter);
        variableAdapter.bindToRecyclerView(recyclerView);

        // The first shop load passes false. Pull-to-refresh passes true for the same call.
        mPresenter.loadSalerShop(getActivity(), false);
        // Purchase category tabs are laid out in a grid four columns wide.
        rlTab.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        purchaseTabAdapter = new SupplyTabAdapter();
        // Single selection: only the clicked tab is flagged and every other flag is cleared. Page
        // 1 of 10 items is then requested for that tab's category. Example: for tabs A, B, C,
        // clicking position 2 leaves A and B false, sets C true and calls loadPurchaseList(1, 10,
        // C's cateId).
        purchaseTabAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<HomeNewSalerHeaderInfoBean.PurchaseCateTab>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<HomeNewSalerHeaderInfoBean.PurchaseCateTab, ? extends BaseViewHolder2> adapter, View view, int position) {
                HomeNewSalerHeaderInfoBean.PurchaseCateTab selectPurchaseCateTab = null;
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (i != position) {
                        adapter.getData().get(i).isSelect = false;
                    } else {

                        adapter.getData().get(i).isSelect = true;
                        selectPurchaseCateTab = adapter.getData().get(i);
                    }
                }
                // selectPurchaseCateTab stays null only when position is outside the data. In that
                // case no request is made, but every flag has already been cleared.
                if (selectPurchaseCateTab != null) {
                    mPresenter.loadPurchaseList(1, 10, selectPurchaseCateTab.getCateId());
                }
                // The whole list is redrawn, because up to two tabs changed their selected look.
                adapter.notifyDataSetChanged();
            }
        });
        rlTab.setAdapter(purchaseTabAdapter);
        supplyListAdapter = new PurchaseListAdapter3();
        rl_supply_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rl_supply_list.setAdapter(supplyListAdapter);
        // The empty view is created once here. showPurchases and onEmpty later look up the same
        // HnErrorLayout inside it and change its contents.
        supplyListAdapter.setEmptyView(R.layout.layout_empty, rl_supply_list);
        HnErrorLayout hnErrorLayout = supplyListAdapter.getEmptyView().findViewById(R.id.hnErrorLayout);
        hnErrorLayout.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA, "没有符合条件的采购", "您可以尝试发布供应，让采购商来找您");
        // The position is checked against the data size and the bean for a purchase id before
        // anything is read. A click on a stale or incomplete row does nothing.
        supplyListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < 0 || position >= adapter.getDataSize()) {
                return;
            }
            PurchaseBean bean = adapter.getItem(position);
            if (bean == null || bean.getPurchaseId() == null) {
                return;
            }
            Map<String, String> statisticsMap = new HashMap<>();
            // The purchase id is sent as text both in the statistics event and in the purchaseId
            // extra read by PurchaseDetailActivity.
            statisticsMap.put("purchase_id", String.valueOf(bean.getPurchaseId()));
            statisticsMap.put("cate_id", StringUtils.safeString(bean.getCateId()));
            StatisticsHelper.sendEventWithMap("plist_click", statisticsMap);
            Intent intent = new Intent(getActivity(), PurchaseDetailActivity.class);
            intent.putExtra("purchaseId", String.valueOf(bean.getPurchaseId()));
            startActivity(intent);
        });
        bottom_title.setOnClickListener(view -> UiUtil.startActivity(getActivity(), PurchaseListActivity.class));
        tv_more.setOnClickListener(view -> UiUtil.startActivity(getActivity(), PurchaseListActivity.class));

        // The listeners are attached before loadShopGrade and refreshData, so results from these
        // loads already meet working pull and scroll handlers.
        initRecyclerScrollListener();
        initRefreshListener();
        initNestedScrollListener();//滑动监听
        loadShopGrade();
        refreshData();
    }

    //加载店铺等级相关的信息
    private void loadShopGrade() {

        // When logged in, the notification and float-ball switch states are sent as 1 or 0. For
        // example, notifications on and float ball off gives loadHomeCategories(1, 0). When logged
        // out, no request is made, and showShopGrade(null) hides the grade views directly.
        if (HnUserInfoManager.isLoggedIn()) {
            boolean isFloatOpen = FloatBallUtil.isOpenFloatBallSwitch(activity);
            boolean isNotificationOpen = NotificationUtil.areNotificationsEnabled(activity);
            mPresenter.loadHomeCategories(isNotificationOpen ? 1 : 0, isFloatOpen ? 1 : 0);
        } else {
            showShopGrade(null);
        }
    }

    /**
     * Shared reload of the home data. It is called from init, pull-to-refresh, currentDisplay,
     * ExpandEvent and the delayed Spacer handler.
     */
    private void refreshData() {
        mPresenter.loadHomeData();
    }

    @Override
    public void onClick(View v) {
        // The title and the avatar share one branch. A logged-out user goes to login; a logged-in
        // user opens the shop web page built from SHOP_INDEX_URL followed by the user id.
        switch (v.getId()) {
            case R.id.sale_titleName:
            case R.id.img_log:
                if (!HnUserInfoManager.isLoggedIn()) {
                    startActivity(LoginActivity.class);
                } else {
                    RedirectActivityUtil.redirectActivity(getActivity(), "web", ServerUrls.SHOP_INDEX_URL + StringUtils.safeString((Object) HnUserInfoManager.getUserId()));
                }
                break;
            case R.id.tv_scrollTop:
                // Jumps straight to the top with no animation. It then falls through to default,
                // which only breaks.
                salerNestedScrollView.setScrollY(0);
            default:
                break;
        }
    }

    @Override
    public void showUserShop(long userId) {

    }

    @Override
    public void showSellFunctions(List<HomeNewSalerHeaderInfoBean.SellFunctionBean> functionActions) {

    }

    /**
     * Closes the variable adapter's load-more state and clears loadingMore.
     */
    @Override
    public void onRequestEnd() {
        variableAdapter.loadMoreComplete();
        loadingMore = false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return super.handleMessage(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_LOGIN) {
            mPresenter.loadSalerShop(getActivity(), false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // tabAction is set only when the host implements HomeTabAction. While it is null,
        // addDialog and currentDisplay never show queued dialogs.
        if (context instanceof HomeTabAction) {
            tabAction = (HomeTabAction) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment holds no reference to a host it has left.
        tabAction = null;
    }

    /**
     * A null dialog is ignored. Any other dialog is always queued, and the next one is shown at
     * once only if the sale tab is current and tabVisible is true. Otherwise it waits in the queue
     * until currentDisplay runs.
     */
    public void addDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        dialogQueue.addDialog(dialog);
        if (tabAction != null && tabAction.getCurrentTab() == HomeTabAction.TabIndex.SALE) {
            if (tabVisible) {
                dialogQueue.showNextDialog();
            }
        }
    }

    private HomeTabAction tabAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Render timing is keyed by TAG and covers the two request paths listed. The order after
        // it matters: inflate, bind the views, create ImmersionBar, then run init, which needs
        // both the views and the bar.
        super.onCreateView(inflater, container, savedInstanceState);
        List<String> pathList = new ArrayList<>();
        pathList.add("monk/operation-support/v477/seller/query");
        pathList.add("banana/recommend/search/purchase/list");
        RenderTimeUtils.startTiming(TAG, pathList);
        StatisticsHelper.recordPageStart(getActivity(), PAGE_NAME);
        rootView = inflater.inflate(R.layout.fragment_seller_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        immersionBar = ImmersionBar.with(activity);
        init();
        Logger.debug(TAG, "onCreateView");
        return rootView;
    }

    /**
     * Has no threadMode, so EventBus calls it on the posting thread, unlike the MAIN-mode
     * subscribers below. It reloads both the shop info and the home data.
     */
    @Subscribe
    public void onEvent(ExpandEvent event) {
        mPresenter.loadSalerShop(getActivity(), false);
        refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onStart.
        EventBusHelper.unregister(this);
        // unbinder is nulled after unbinding, so a repeated call skips the unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        Logger.debug("dove", "onDestroy " + PAGE_NAME);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.debug(TAG, "onHiddenChanged = " + hidden);
        // Only the change to shown does anything. Hiding the fragment is ignored here, and onPause
        // records the page end.
        if (!hidden) {
            currentDisplay();
        }
    }

    /**
     * Runs only when the tab is enabled through EnabledHolder and the host reports SALE as its
     * current tab. It then re-applies the same transparent, light-font status bar as init. It also
     * records the page start, shows the next queued dialog and reloads the grade and home data.
     */
    private void currentDisplay() {
        if (!tabVisible) {
            return;
        }
        if (tabAction == null || tabAction.getCurrentTab() != HomeTabAction.TabIndex.SALE) {
            return;
        }
        Logger.debug(TAG, "当前已显示");
        immersionBar.fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
        StatisticsHelper.recordPageStart(getActivity(), PAGE_NAME);
        dialogQueue.showNextDialog();
        this.loadShopGrade();
        refreshData();
        // The adapter is rebound only once onTabChanged has set firstShow to false.
        if (!firstShow) {
            mPresenter.bindAdapter(variableAdapter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the recordPageStart calls in onCreateView and currentDisplay.
        StatisticsHelper.recordPageEnd(getActivity(), PAGE_NAME);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(Spacer spacer) {
        // The reload waits 2000 ms and is posted on recyclerView, so it runs on the main thread.
        // If the view is already null when the event arrives, no reload is scheduled.
        if (recyclerView != null) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshData();
                }
            }, 2000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onEvent(ActiveState activeState) {
        // Only an active state triggers the shop reload. An inactive one is ignored.
        if (activeState.getActive()) {
            mPresenter.loadSalerShop(getActivity(), false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug(TAG, "onStart");
        // Sets the status bar to non-light mode on every start, before events can arrive.
        StatusBarHelper.setStatusBarLightMode(false, getActivity());
        EventBusHelper.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshVipSuccess(CartClearEvent event) {
        // A CartClearEvent triggers a shop info reload; a null event is ignored.
        if (event == null) {
            return;
        }
        mPresenter.loadSalerShop(getActivity(), false);
    }


    SupplyTabAdapter purchaseTabAdapter;
    /**
     * Defaults to true and is changed only by EnabledHolder events. Both addDialog and
     * currentDisplay check it before showing dialogs.
     */
    private boolean tabVisible = true;

    /*
    弹窗并设置弹窗事件 打点
     */
    private void showPopAd(final HomeNewSalerHeaderInfoBean.UserVipBean shopPopData) {
        // Requires popup data with a non-empty image URL, and returns if the host activity is
        // finishing. The click and close listeners each send a statistics event carrying from=1
        // and the jump link.
        if (shopPopData != null && !StringUtils.isEmpty(shopPopData.getImageUrl())) {
            if (getActivity().isFinishing()) {
                return;
            }
            ImageDialog buyerPopAd = new ImageDialog(getActivity(), shopPopData.getImageUrl(), shopPopData.getJumpLink());

            buyerPopAd.setOnClickListener(() -> {
                Map<String, String> statisticsMap = new HashMap();
                statisticsMap.put("from", "1");
                if (shopPopData != null) {
                    statisticsMap.put("url", shopPopData.getJumpLink());
                }
                StatisticsHelper.sendEventWithMap("popad_click", statisticsMap);
            });

            buyerPopAd.setOnClickCloseListener(() -> {
                Map<String, String> statisticsMap = new HashMap();
                statisticsMap.put("from", "1");
                if (shopPopData != null) {
                    statisticsMap.put("url", shopPopData.getJumpLink());
                }
                StatisticsHelper.sendEventWithMap("popad_cancel", statisticsMap);
            });

            addDialog(buyerPopAd);
            // popad_show is sent as soon as the dialog is queued, whether or not addDialog shows
            // it right away.
            Map<String, String> statisticsMap = new HashMap();
            statisticsMap.put("from", "1");
            statisticsMap.put("url", shopPopData.getJumpLink());
            StatisticsHelper.sendEventWithMap("popad_show", statisticsMap);
        }
    }

    /*
    每周一次定时弹窗
     */
    private void showShopDialogOncePerWeek(HomeNewSalerHeaderInfoBean.UserVipBean shopPopData) {
        try {

            long oldTime = 0;

            // The last show time is stored as milliseconds in text, under a key ending in the user
            // id, so each user on the device is tracked separately. A missing key reads as "0".
            String tiemData = (String) PrefsUtils2.getValue(getActivity(), "BUYER_SALER_SHOP_DIALOG_DATA" + HnUserInfoManager.getUserId(), "0");
            if (!StringUtils.isEmpty(tiemData)) {
                oldTime = StringUtils.parseLong(tiemData);
            }
            long nowTime = System.currentTimeMillis();


            // Integer division floors the result to whole days. For example, 604,800,000 ms gives
            // 7, while 6 days and 23 hours gives 6. The divisor 86,400,000 fits in an int.
            long daysBetween = (nowTime - oldTime) / (1000 * 60 * 60 * 24);

            // A dialog shows when at least 7 whole days have passed since the last show. For
            // example, 7, 9 or 14 days qualify, but 0 or 6 do not. The stored time is reset on
            // every show.
            boolean isOneWeek = daysBetween >= 7;

            // An absent key means this user has never seen the dialog, so the first header
            // response shows it whatever the computed gap.
            boolean noAds = !PrefsUtils2.contains(getActivity(), "BUYER_SALER_SHOP_DIALOG_DATA" + HnUserInfoManager.getUserId());
            if (noAds || isOneWeek) {
                // The current time is saved before the dialog is queued. The next check then
                // measures from this moment, even if the dialog is still waiting in the queue.
                PrefsUtils2.putValue(getActivity(), "BUYER_SALER_SHOP_DIALOG_DATA" + HnUserInfoManager.getUserId(), StringUtils.safeString(nowTime));
                //展示弹窗
                addDialog(new ImageDialog(getActivity(), shopPopData.getImageUrl(), shopPopData.getJumpLink()));
            }
        } catch (Exception e) {
            // Any failure while reading preferences or parsing the time is printed, and no dialog
            // is queued.
            e.printStackTrace();
        }
    }

    public void initRefreshListener() {
        // Pull-down repeats the startup loads, with true for the shop request. Pull-up does
        // nothing, since init turns load-more off.
        hnSwipeRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                mPresenter.loadSalerShop(getActivity(), true);
                HomeSalerFragment.this.loadShopGrade();
                refreshData();
            }

            @Override
            public void onPullUpToLoadMore() {
            }
        });
    }


    private void initNestedScrollListener() {

        // Returns early if the view is not bound, leaving the scroll-to-top button without a
        // listener.
        if (salerNestedScrollView == null) {
            return;
        }

        salerNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // These checks cover callbacks that arrive after the views were unbound in
                // onDestroy.
                if (salerNestedScrollView == null) {
                    return;
                }
                if (tvScrollTop == null) {
                    return;
                }
                // The button appears only after scrolling more than three times the scroll view's
                // measured height. With a height of 1000 px, scrollY 3001 shows it and 3000 hides
                // it.
                if (scrollY > salerNestedScrollView.getMeasuredHeight() * 3) {
                    tvScrollTop.setVisibility(View.VISIBLE);
                } else {
                    tvScrollTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initRecyclerScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast relies on the WrapContentLinearLayoutManager set in init. The first
                // visible position is read only when the scroll state changes, not on every frame.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
            }
        });
    }

    /**
     * Cleared in onRequestEnd.
     */
    boolean loadingMore = false;
    List<HomeNewSalerHeaderInfoBean.FunctionAreaBean> functionAreas = null;
    NewMainFunctionAdapter functionAdapter = null;

    /**
     * With no view, no data or no image URL, the banner is hidden and the green background goes
     * back to its base margin. Otherwise the banner is sized to the screen width times the image
     * ratio and loaded through Glide. For example, a width of 1080 and a ratio of 0.25 give a
     * height of 270.
     */
    private void setupActivityBanner(final NewHomeBuyerHeaderInfoBean.ActivityImageData data) {

        if (imActivityBanner == null || data == null || TextUtils.isEmpty(data.getImageUrl())) {
            setBannerTopMargin(0);
            if (imActivityBanner != null) {
                imActivityBanner.setVisibility(View.GONE);
            }
            return;
        }

        // The banner stays hidden until Glide delivers an image. A failed load therefore leaves it
        // hidden and the background margin unchanged.
        imActivityBanner.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = imActivityBanner.getLayoutParams();
        // Double.intValue truncates. For example, 1080 × 0.333 = 359.64 gives 359.
        final int newHeight = Double.valueOf(UiUtil.getScreenWidth() * data.getImageRatioEx()).intValue();
        layoutParams.width = UiUtil.getScreenWidth();
        layoutParams.height = newHeight;
        imActivityBanner.setLayoutParams(layoutParams);


        // The GIF path is chosen whenever ".gif" appears anywhere in the URL.
        if (data.getImageUrl().contains(".gif")) {
            Glide.with(this)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(data.getImageUrl())
                    .into(new CustomTarget<GifDrawable>() {
                        @Override
                        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                            if (resource != null) {
                                // The GIF is started looping forever only if it is not already
                                // running.
                                if (!resource.isRunning()) {
                                    resource.setLoopCount(GifDrawable.LOOP_FOREVER);
                                    resource.start();
                                }
                                // The view can be unbound by the time Glide calls back, so it is
                                // checked before use.
                                if (imActivityBanner != null) {
                                    imActivityBanner.setVisibility(View.VISIBLE);
                                    imActivityBanner.setImageDrawable(resource);
                                    setBannerTopMargin(newHeight);
                                }
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            Glide.with(this).load(data.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (resource != null) {
                        if (imActivityBanner != null) {
                            imActivityBanner.setVisibility(View.VISIBLE);
                            imActivityBanner.setImageDrawable(resource);
                            setBannerTopMargin(newHeight);
                        }
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }

        imActivityBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the banner's jump link and records it under sell_substitute.
                if (activity != null && data != null) {
                    RedirectActivityUtil.redirectActivity(activity, data.getJumpLink());
                    StatisticsHelper.sendEventWithKeyValue("sell_substitute", "jumpUrl", data.getJumpLink());
                }
            }
        });
    }

    /**
     * 动态设置 ivGreenBackground 的 topMargin：基础值 165dp + 图片高度
     */
    private void setBannerTopMargin(int bannerHeightPx) {
        if (ivGreenBackground != null) {
            // The base margin is 149 dp plus 16 dp, converted separately. At 3 px per dp, that is
            // 447 + 48 = 495 px, plus a 270 px banner gives 765. The cast requires the parent to
            // supply margin layout params.
            int baseTopMargin = UiUtil.dpToPx(149) + UiUtil.dpToPx(16);
            int calculatedTopMargin = baseTopMargin + bannerHeightPx;

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ivGreenBackground.getLayoutParams();
            params.topMargin = calculatedTopMargin;
            ivGreenBackground.setLayoutParams(params);
        }
    }

    @Override
    public void showHeaderInfo(HomeNewSalerHeaderInfoBean newSalerHeaderInfoBean) {
        // Drops the response if the activity is gone, the bean is null or the views are unbound.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (newSalerHeaderInfoBean == null) {
            return;
        }

        if (hnSwipeRefreshLayout == null) {
            return;
        }

        // A successful response replaces the error layout with the content and stops any
        // pull-to-refresh spinner.
        fl_content.setVisibility(View.VISIBLE);
        empty_layout.setVisibility(View.GONE);
        hnSwipeRefreshLayout.setRefreshing(false);

        //保存弹窗
        shopPopData = newSalerHeaderInfoBean.shopPopWindow;
        //弹窗 每周展示一次
        if (shopPopData != null && !StringUtils.isEmpty(shopPopData.getImageUrl())) {
            showShopDialogOncePerWeek(shopPopData);
        }

        // The color is applied only when the server sends one. parseColorWithDefault falls back to
        // home_green, and the same color fills the status bar spacer, title bar and content frame.
        if (!StringUtils.isEmpty(newSalerHeaderInfoBean.getTopBgColor())) {
            sale_statusBar.setBackgroundColor(UiUtil.parseColorWithDefault(newSalerHeaderInfoBean.getTopBgColor(), R.color.home_green));
            title_saler.setBackgroundColor(UiUtil.parseColorWithDefault(newSalerHeaderInfoBean.getTopBgColor(), R.color.home_green));
            fl_content.setBackgroundColor(UiUtil.parseColorWithDefault(newSalerHeaderInfoBean.getTopBgColor(), R.color.home_green));
        }

        // 展示新人弹窗
        showPopAd(newSalerHeaderInfoBean.newUserPopWindow);

        //业务数据
        showBizData(newSalerHeaderInfoBean.getBizData());

        setupActivityBanner(newSalerHeaderInfoBean.getActivityBanner());
        // The module data is set before bindAdapter, so the presenter binds to an adapter that
        // already holds the new modules.
        variableAdapter.setNewData(newSalerHeaderInfoBean.getVariableModule());

        bindPurchaseCate(newSalerHeaderInfoBean.getPurchaseCate());
        mPresenter.bindAdapter(variableAdapter);
    }

    private void bindPurchaseCate(HomeNewSalerHeaderInfoBean.PurchaseCate purchaseCate) {
        // A null category list leaves the tabs as they were. An empty list clears the tabs and
        // requests nothing.
        if (purchaseCate == null || purchaseCate.getData() == null) {
            return;
        }
        if (purchaseCate.getData().size() > 0) {
            // The first category is flagged as selected and its page 1 of 10 items is requested,
            // matching what a click on it would do.
            purchaseCate.getData().get(0).isSelect = true;
            mPresenter.loadPurchaseList(1, 10, purchaseCate.getData().get(0).getCateId());
        }
        purchaseTabAdapter.setNewData(purchaseCate.getData());
    }

    @Override
    public void showShopInfo(SalerShopInfoBean salerShopInfo) {
        //如果是未登录，显示注册登录
        String userName = "注册登录";
        String fileUrl = "";
        if (salerShopInfo != null) {
            userName = salerShopInfo.getShopName();
            if (TextUtils.isEmpty(userName)) {
                userName = salerShopInfo.getLinkMan();
            }
            if (TextUtils.isEmpty(userName) && HnUserInfoManager.getCurrentUser() != null) {
                userName = StringUtils.safeString((Object) HnUserInfoManager.getLinkMan());
            }
            if (TextUtils.isEmpty(userName)) {
                userName = "注册登录";
            }
            sale_titleName.setText(userName);
            fileUrl = FilePrefixUtil.getImageUrl(salerShopInfo.getHeadPic());
            ImageLoadUtil.displayHeadImage(fileUrl, img_log);
        } else {
            if (HnUserInfoManager.getCurrentUser() != null) {
                userName = StringUtils.safeString((Object) HnUserInfoManager.getLinkMan());
                fileUrl = FilePrefixUtil.getImageUrl(HnUserInfoManager.getHeadPic());
            }
            sale_titleName.setText(userName);
            ImageLoadUtil.displayHeadImage(fileUrl, img_log);
        }

    }

    @Override
    public void showPurchases(List<PurchaseBean> purchaseBeans) {
        // A null or empty result restores the no-data text, replacing the network-error content
        // that onEmpty may have put in the empty view.
        if (purchaseBeans == null || purchaseBeans.size() <= 0) {
            HnErrorLayout hnErrorLayout = supplyListAdapter.getEmptyView().findViewById(R.id.hnErrorLayout);
            hnErrorLayout.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA, "没有符合条件的采购", "您可以尝试发布供应，让采购商来找您");
        }

        supplyListAdapter.setNewData(purchaseBeans);
    }

    @Override
    public void showShopGrade(ShopGradeBean grade) {
        // Null grade info, also sent for logged-out users, hides both the toolbar grade row and
        // the grade card.
        if (grade == null) {
            llShopGrade.setVisibility(View.GONE);
            includeShopGrade.setVisibility(View.GONE);
            return;
        }
        StringBuffer strBufContent = new StringBuffer();
        // Builds the toolbar text from the current grade number placed between two fixed labels.
        strBufContent.append("店铺等级").append(grade.getCurrentGrade()).append("级");
        tvToolbarShopgradeContent.setText(strBufContent);
        llShopGrade.setVisibility(View.VISIBLE);
        String imageUrl = FilePrefixUtil.getImageUrl(grade.getLogo());
        ImageLoadUtil.displayImage(imageUrl, ivShopgradeGrade, 0, 0, 0);
        tvShopgradeTitle.setText(StringUtils.safeString((Object) grade.getTitle()));
        tvShopgradeContent.setText(StringUtils.safeString((Object) grade.getMission()));
        tvShopgradeGo.setText(StringUtils.safeString((Object) grade.getButtonCaption()));
        tvShopgradeDescription.setText(StringUtils.safeString((Object) grade.getDescription()));
        includeShopGrade.setVisibility(View.VISIBLE);

        // The card opens the grade's jump URL. grade is captured by the listener, so the URL stays
        // the one from this response.
        includeShopGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedirectActivityUtil.redirectActivity(getActivity(), grade.getJumpUrl());
            }
        });
        //店铺等级的带图运营弹窗
        if (!TextUtils.isEmpty(grade.getPicture())) {
            String imageurl = grade.getPicture();
            showShopGradeDialog(imageurl, grade.getJumpUrl(), grade.getPopImageSize());
        }

    }

    /**
     * Holds a JSON array of the user ids that have already seen the grade dialog. It is stored
     * once per device, not per user.
     */
    private static final String SHOP_GRADE_DIALOG_KEY = "dialogShopGrade";

    //店铺等级的带图运营弹窗
    private void showShopGradeDialog(String imageurl, String link, String ratio) {
        // The dialog is shown at most once per user id. For example, with stored ids a and b, user
        // c sees it and the saved list becomes a, b, c, while user b is skipped. An empty or
        // unparseable stored value counts as never shown.
        String userId = HnUserInfoManager.getUserId();
        List<String> userShowList = new ArrayList<>();
        boolean isShow = true;
        String shopGradeDialogJson = (String) PrefsUtils2.getValue(activity, SHOP_GRADE_DIALOG_KEY, "");
        if (!TextUtils.isEmpty(shopGradeDialogJson)) {
            List<String> sharedList = JsonUtil.fromJsonArray(shopGradeDialogJson, String.class);
            if (sharedList != null && sharedList.size() > 0) {
                isShow = !sharedList.contains(userId);
                userShowList.addAll(sharedList);
            }
        }
        if (isShow) {
            // No new dialog is built while the previous one is still showing. In that case the
            // user id is not recorded either.
            if (imageDisplayDialog == null || !imageDisplayDialog.isShowing()) {
                imageDisplayDialog = new BaseImageDisplayDialog(activity, imageurl, link, ratio);
                // Opens the dialog's jump link, then dismisses the dialog.
                imageDisplayDialog.setOnHelpFarmerClickListener((dialog, jumpLink) -> {
                    RedirectActivityUtil.redirectActivity(getActivity(), jumpLink);
                    dialog.dismiss();
                });
                addDialog(imageDisplayDialog);
                userShowList.add(userId);
                PrefsUtils2.putValue(activity, SHOP_GRADE_DIALOG_KEY, JsonUtil.toJson(userShowList));
            }
        }
    }


    public void showBizData(List<HomeNewSalerHeaderInfoBean.BizDataBean> bizDataList) {
        if (ll_new_BusinessDataModule == null) {
            return;
        }
        // A null or empty list hides the business-data row.
        if (bizDataList == null || bizDataList.size() <= 0) {
            ll_new_BusinessDataModule.setVisibility(View.GONE);
            return;
        } else {
            ll_new_BusinessDataModule.setVisibility(View.VISIBLE);
        }
        try {
            // The row is rebuilt from scratch on each call. An exception stops the loop and leaves
            // only the tiles added so far.
            ll_new_BusinessDataModule.removeAllViews();
            for (int i = 0; i < bizDataList.size(); i++) {
                final HomeNewSalerHeaderInfoBean.BizDataBean newCommonModules = bizDataList.get(i);
                View view = createBizDataView(newCommonModules);
                ll_new_BusinessDataModule.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private View createBizDataView(HomeNewSalerHeaderInfoBean.BizDataBean bizData) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent, so its layout params are set by hand. A weight of 1 makes all
        // tiles share the row equally.
        View view = inflater.inflate(R.layout.item_home_saler_top, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView my_title_amount = view.findViewById(R.id.my_title_amount);
        TextView my_home_page_contentTips = view.findViewById(R.id.my_home_page_contentTips);
        TextView my_home_page_content = view.findViewById(R.id.my_home_page_content);

        my_home_page_contentTips.setText(StringUtils.safeString((Object) bizData.getName()));

        int yesterdayCount = 0;

        // When logged in, negative counts are shown as 0. For example, total -1 shows "0" and
        // yesterday 5 shows the label followed by 5. When logged out, both counts read 0.
        if (HnUserInfoManager.isLoggedIn()) {
            my_title_amount.setText((bizData.getTotalCount() >= 0 ? bizData.getTotalCount() : 0) + "");

            if (bizData.getYesterdayCount() >= 0) {
                yesterdayCount = bizData.getYesterdayCount();
            }

        } else {
            my_title_amount.setText("0");
        }

        my_home_page_content.setText("昨日" + yesterdayCount);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isJump(bizData);
            }
        });

        return view;
    }

    private void isJump(HomeNewSalerHeaderInfoBean.BizDataBean bizData) {

        // A logged-out tap opens login and records LoginActivity as the target. A logged-in tap
        // follows the tile's link only if it is non-empty.
        if (!HnUserInfoManager.isLoggedIn()) {
            startActivity(LoginActivity.class);
            StatisticsHelper.sendEventWithKeyValue("sell_business", "jumpUrl", "LoginActivity");
        } else {
            if (!TextUtils.isEmpty(bizData.getJumpLink())) {
                RedirectActivityUtil.redirectActivity(getActivity(), bizData.getJumpLink());
                StatisticsHelper.sendEventWithKeyValue("sell_business", "jumpUrl", bizData.getJumpLink());
            }
        }
    }

    @Override
    public void onTabChanged(int position) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (variableAdapter != null && position > -1) {
                variableAdapter.notifyItemChanged(position);
            }
        }
        firstShow = false;
    }

    @Subscribe
    public void onEvent(SupplyDialogEvent event) {

        // Handles only events that ask for a dialog and name this fragment as their source. Type 1
        // opens the certification dialog with the event's cert data, type 2 opens the service
        // purchase dialog, and any other type is ignored.
        if (!event.isShowDialog() || !"HomeSalerFragment".equals(event.getSource())) {
            return;
        }
        if (event.getDialogType() == 1) {
            SupplyUtil.showToCertDialog(getActivity(), event.getCertData());
        } else if (event.getDialogType() == 2) {
            SupplyUtil.showToBuyServiceDialog(getActivity());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabDialog tabDialog) {

        // Only dialogs aimed at the SALE tab are accepted. addDialog then decides whether to show
        // each one now or keep it queued.
        if (tabDialog != null && tabDialog.getTab() == HomeTabAction.TabIndex.SALE) {
            addDialog(tabDialog.getDialog());
            Logger.debug(TAG, "收到了下发的弹框");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EnabledHolder enabledHolder) {
        // Sets whether the tab may show dialogs and run currentDisplay. A null holder leaves it
        // unchanged.
        if (enabledHolder != null) {
            tabVisible = enabledHolder.getEnabled();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabHolder tabHolder) {
        // An event for the SALE tab scrolls the module list smoothly back to the top, but only if
        // it is already scrolled past its first item.
        if (tabHolder.getTabIndex() == HomeTabAction.TabIndex.SALE) {
            if (firstVisiblePosition > 0) {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    public void hideRefresh() {
        // Stops the pull-to-refresh spinner without changing any content.
        hnSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onEmpty() {
        // Turns the list's empty view into a network error. Its retry requests page 1 for every
        // tab flagged as selected, which after a tab click or bindPurchaseCate is the one chosen
        // tab.
        HnErrorLayout hnErrorLayout = supplyListAdapter.getEmptyView().findViewById(R.id.hnErrorLayout);
        hnErrorLayout.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_NETWORK, null, "您的网络不稳定", "刷新试试", new HnErrorLayout.OnClickCentreButtonListener() {
            @Override
            public void onClickCentreButton(View v) {
                if (purchaseTabAdapter != null) {
                    for (int i = 0; i < purchaseTabAdapter.getDataSize(); i++) {
                        if (purchaseTabAdapter.getItem(i).isSelect) {
                            mPresenter.loadPurchaseList(1, 10, purchaseTabAdapter.getItem(i).getCateId());
                        }
                    }
                }
            }
        });
        // The list data is cleared, so the network-error empty view replaces the old purchases.
        supplyListAdapter.setNewData(null);
    }
}
