/*
 * Shows a paged list of purchase requests that the user can filter by keyword, category or breed,
 * source province, expected purchase province and sort order. Each filter lives in a field.
 * requestPurchaseList reads all of them on every call: loadPurchaseList restarts at page 1, and
 * loadNextPage asks for pageNum + 1. A successful response is turned into typed row beans that
 * either replace or extend the adapter's data. The response also records the loaded page and
 * reports search analytics through the shared analyticsBean and analyticsNum counter. onCreateView
 * must run findViews before init, because init wires listeners onto those views, reads launch
 * extras and starts the first load. The filter bar slides out of view on scroll by animating its
 * top margin.
 */
package com.meldetra.huinongbao.sale.view.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.PairEvent;
import com.meldetra.huinongbao.event.TitleEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.activity.SearchMainActivity;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.util.ChoseCategoryHelper;
import com.meldetra.huinongbao.common.util.ForwardAddSelecter;
import com.meldetra.huinongbao.common.view.fragment.AddressSelectionFragment;
import com.meldetra.huinongbao.common.view.fragment.CategorySelectionFragment;
import com.meldetra.huinongbao.AppConstants.RequestTag;
import com.meldetra.huinongbao.AppConstants.SearchParam;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.entity.Parameter;
import com.meldetra.huinongbao.entity.SupplySearchDTO;
import com.meldetra.huinongbao.home.SearchApiService;
import com.meldetra.huinongbao.home.model.bean.HnSearchAnalyticsBean;
import com.meldetra.huinongbao.home.model.bean.PostItemClickParamBean;
import com.meldetra.huinongbao.home.model.bean.SupplyListSelectedCategoryOrBreed;
import com.meldetra.huinongbao.home.utils.HnSearchAnalyticsUtil;
import com.meldetra.huinongbao.home.utils.PostItemClickParamsUtil;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.home.view.widget.SortOptionSelector;
import com.meldetra.huinongbao.mine.model.bean.CustomerManagementRedPointBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.sale.activity.MyPurchaseDetailActivity;
import com.meldetra.huinongbao.sale.activity.PurchaseDetailActivity;
import com.meldetra.huinongbao.sale.activity.PurchaseListActivity;
import com.meldetra.huinongbao.sale.model.bean.PurchaseBean;
import com.meldetra.huinongbao.sale.model.bean.PurchaseListBean;
import com.meldetra.huinongbao.sale.model.bean.PurchaseListDataBean;
import com.meldetra.huinongbao.sale.model.bean.PurchaseShippingAddress;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.adapter2.PurchaseListAdapter2;
import com.meldetra.huinongbao.message.Payload;
import com.meldetra.huinongbao.location.LocationManager2;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurchaseListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code used when opening the search screen from the title bar; onActivityResult
     * handles any OK result that carries data, whatever its request code.
     */
    private static final int SEARCH_REQUEST_CODE = 1000;

    /**
     * Sent as the "tagSupply" extra when an unlogged user is sent to LoginActivity from either
     * publish entry point.
     */
    private static String purchaseListTag = "PurchaseListActivity";
    /**
     * Id of the chosen sort option (1 to 5 as handled in SortCallback). It is passed to
     * SortOptionSelector as the preselected entry, and choosing the same id again only closes the
     * drop-down.
     */
    private int sortId = 1;
    /**
     * Last page that loaded successfully. loadPurchaseList sets it to 1, onSuccess overwrites it
     * with the page it received, and loadNextPage requests one past it.
     */
    private int pageNum = 1;
    /**
     * Which drop-down was opened last: 1 category, 2 source province, 3 expected purchase
     * province, 5 sort. Both address drop-downs share AddressCallback, which reads this value to
     * decide which field a picked province belongs to.
     */
    private int selectorType = 0;

    // 排序字段名
    private String orderBy = "index";
    // 排序方式
    private String orderAsc;
    /**
     * Kept so that a header animation still running can be cancelled before a new one starts in
     * setHeaderVisible.
     */
    ValueAnimator heightAnimator;
    private LinearLayout topContainer;
    public RecyclerView recyclerView;
    private HnSwipeRefreshLayout refreshLayout;

    /**
     * Also passed explicitly to requestPurchaseList, where the parameter shadows this field.
     */
    private String keyword; // 搜索关键字
    private String areaId;// 货源地
    private String expectAreaId; // 预期采购地
    /**
     * Last known location as "lat,lng"; once set it is kept, so a later request without a usable
     * location still sends the previous value.
     */
    private String latlng;// 经纬度搜索
    private boolean isCert;// 是否认证用户

    private PurchaseListAdapter2 mAdapter;
    private FrameLayout mDataLayout;
    // 是否正在播放动画的标志
    private boolean animating;
    // 记录头部是否可见的标志
    private boolean headerShown = true;
    // 记录recyclerView是否可滑动
    private boolean scrollEnabled = true;
    // 是否第一次进入列表
    private boolean firstLoad = true;
    private boolean needsReload = false;
    /**
     * Current category or breed filter, sent as cateId1, cateId2, cateId and breedId. It is
     * replaced by the category callback and the launch extras, and filled in from the server's
     * echoed parameters after each successful load.
     */
    private SupplyListSelectedCategoryOrBreed selectedCategory;

    /**
     * Count of user actions in the current search session, incremented before each refresh, page,
     * filter, sort or click and sent as "num" and in the analytics bean.
     */
    private int analyticsNum = 0;
    /**
     * Single analytics record shared by all loads. Its event id tells sendAnalytics which
     * parameter map to build, and it must exist before the first requestPurchaseList call.
     */
    private HnSearchAnalyticsBean analyticsBean;
    /**
     * Passed with the current page's ids to the analytics map builders; reset to empty whenever a
     * load returns no main items.
     */
    private String analyticsPurchaseIds = "";
    /**
     * Position and purchase id of the last tapped row, set in onPurchaseItemClick and read by the
     * CLICK branch of sendAnalytics.
     */
    private String clickOrd = "";
    private String clickItemId = "";
    Map<String, String> analyticsParams;
    /**
     * Entry source read from the "fromType" extra (default 1). It is sent as "sfrom" and as the
     * analytics "from", and the value 3 with a keyword makes the title bar close the screen
     * instead of opening search.
     */
    private int fromType = 1;
    /**
     * Set to 1 after a search result and 2 after a category pick.
     */
    private int sourceFlag = 0;//0-默认
    private CustomerManagementRedPointBean redPointBean;// 买家各种提醒信息
    private RelativeLayout noDataLayout;
    private TextView publishButton;
    private LinearLayout supplyTipLayout;
    private TextView titleSearchView;// 标题搜索
    private ImageView closeTipView; // 关闭tip

    private LinearLayout categoryLayout;// 分类
    private LinearLayout locationLayout;// 位置
    private LinearLayout purchaserTipsLayout; //自动报价提示
    private LinearLayout rightMenuLayout;// 全局右侧菜单
    private LinearLayout sortLayout;//排序
    private LinearLayout sourceLayout;//货源地
    private LinearLayout dynamicLayout;// 动态筛选条件下拉部分
    private View decorView;
    private TextView categoryText; //分类文字
    private TextView locationText; //位置文字
    private TextView purchaserTipsTitle; //自动报价提示
    private TextView tipTitle;// 提示
    private TextView tipDesc;// 提示内容
    private TextView sortText; //排序文字
    private TextView sourceText;//货源地文字
    private ImageView categoryIcon;//分类的图标
    private ImageView locationIcon;// 位置的图标
    private ImageView sortIcon;//排序
    private ImageView sourceIcon;//货源地图标


    /**
     * Starts a new analytics session for a category pick: it takes a search id from
     * HnSearchAnalyticsUtil, zeroes the counter and marks the event as CATEGORY, so the next load
     * reports as the first action of that session.
     */
    private void resetCategoryAnalytics() {
        analyticsBean.setSearchId(HnSearchAnalyticsUtil.getInstance().getSearchId());
        analyticsNum = 0;
        analyticsBean.setEventId(SearchParam.CATEGORY.value);
        analyticsBean.setNum(analyticsNum);
    }

    /**
     * Restores a category or breed filter from a SupplySearchDTO stored under the "search" bundle
     * extra. It runs in init after the "key" and "cateId3" extras, so a DTO replaces any category
     * set from "cateId3". When the level matches no case or its checks fail, selectedCategory is
     * still replaced by an empty object and the labels show whatever keyword already holds.
     */
    private void restoreSearchFilter() {
        if (getActivity().getIntent().getBundleExtra(
                "search") != null) {
            SupplySearchDTO dto = (SupplySearchDTO) getActivity().getIntent().getBundleExtra(
                    "search").getSerializable(
                    "supplySearchDTO");
            if (dto != null) {
                selectedCategory = new SupplyListSelectedCategoryOrBreed();
                // Levels 0, 1 and 2 map to category ids 1, 2 and 3, and 9 to a breed. For example,
                // level 9 with value "35", bindName set and cateId 12 sets breedId 35 and cateId3
                // 12, and uses the breed name as the keyword.
                switch (dto.level) {
                    case 0:
                        selectedCategory.setCateId1(StringUtils.toLong(dto.value));
                        if (!StringUtils.isBlank(dto.bindName)) {
                            keyword = dto.bindName;
                            selectedCategory.setCate1Name(dto.bindName);
                        }
                        break;
                    case 1:
                        if (!StringUtils.isBlank(dto.value)) {
                            selectedCategory.setCateId2(StringUtils.toLong(dto.value));
                        }
                        if (!StringUtils.isBlank(dto.bindName)) {
                            keyword = dto.bindName;
                            selectedCategory.setCate2Name(dto.bindName);
                        }
                        break;
                    case 2:
                        if (StringUtils.toLong(dto.value) > 0 && !StringUtils.isBlank(dto.bindName)) {
                            selectedCategory.setCateId3(StringUtils.toLong(dto.value));
                            selectedCategory.setCate3Name(dto.bindName);
                            keyword = dto.bindName;
                        }
                        break;
                    case 9:
                        if (!StringUtils.isBlank(dto.bindName) && StringUtils.toLong(dto.value) > 0 &&
                                dto.cateId > 0) {
                            selectedCategory.setBreedId(StringUtils.toLong(dto.value));
                            selectedCategory.setBreedName(StringUtils.valueOf((Object) dto.bindName));
                            selectedCategory.setCateId3(dto.cateId);

                            keyword = selectedCategory.getBreedName();
                        }
                        break;
                    default:
                        break;
                }
                // The category label, title text and tip are refreshed for every non-null DTO,
                // whichever case ran.
                categoryText.setText(keyword);
                highlightSelector(categoryLayout);
                titleSearchView.setText(StringUtils.valueOf((Object) keyword));
                updateTipText(keyword);
            }
        }
    }

    /**
     * Creates the analytics bean with the KEYWORD event, a fresh search id, type 2 and the current
     * fromType. It must run after fromType is read from the intent and before the first load,
     * which reads the bean's search id and event id.
     */
    private void initKeywordAnalytics() {
        analyticsBean = new HnSearchAnalyticsBean();
        analyticsBean.setEventId(SearchParam.KEYWORD.value);
        analyticsBean.setSearchId(HnSearchAnalyticsUtil.getInstance().getSearchId());
        analyticsBean.setType(2);
        analyticsBean.setFrom(fromType);
        analyticsBean.setNum(analyticsNum);
    }


    /**
     * 重置筛选条件
     */
    void resetFilters() {
        titleSearchView.setText("");
        updateTipText("");
        categoryText.setText(getResources().getString(R.string.b01_string_01));
        locationText.setText("收货地");
        sourceText.setText(getResources().getString(R.string.expected_addres));
        selectedCategory = null;
        keyword = null;
        areaId = null;
        expectAreaId = null;
        orderBy = "";
        sortText.setText("排序");
    }

    /**
     * Acts only when the menu is visible, so the repeated calls from onScrolled do not restart the
     * slide-out animation. The menu is found in the host activity's layout and may be null.
     */
    public void hideRightMenu() {
        if (rightMenuLayout != null
                && rightMenuLayout.getVisibility() == View.VISIBLE) {
            rightMenuLayout.clearAnimation();
            Animation slide_out_bottom = AnimationUtils.loadAnimation(
                    getActivity(), R.anim.slide_out_bottom_home);
            rightMenuLayout.startAnimation(slide_out_bottom);
            rightMenuLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the current keyword field; the page number only advances when the response succeeds.
     */
    protected void loadNextPage() {
        requestPurchaseList(pageNum + 1, false, keyword);
    }


    /**
     * Counterpart of hideRightMenu: acts only when the menu is GONE, so repeated scroll callbacks
     * play the slide-in animation once.
     */
    public void showRightMenu() {
        if (rightMenuLayout != null
                && rightMenuLayout.getVisibility() == View.GONE) {
            rightMenuLayout.clearAnimation();
            Animation slide_in_bottom = AnimationUtils.loadAnimation(
                    getActivity(), R.anim.slide_in_bottom_home);
            rightMenuLayout.startAnimation(slide_in_bottom);
            rightMenuLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the pick from the category or breed drop-down, closes it and reloads page 1 with
     * the spinner. A null pick only closes the drop-down.
     */
    private CategorySelectionFragment.CategoryOrBreedSelectionCallBack categoryCallback = new CategorySelectionFragment.CategoryOrBreedSelectionCallBack() {

        @Override
        public void callBack(SupplyListSelectedCategoryOrBreed category) {
            sourceFlag = 2;
            dynamicLayout.setVisibility(View.GONE);
            if (category != null) {
                String cateName = "";
                // 品类
                if (category.getBreedId() != null && category.getBreedId() > 0) {

                    analyticsBean.setEventId(SearchParam.BREED.value);
                    analyticsNum++;
                    analyticsBean.setNum(analyticsNum);

                    if (selectedCategory != null && selectedCategory.getCateId3() != null
                            && category.getCateId3() != null
                            && !selectedCategory.getCateId3().equals(category.getCateId3())) {
                        resetFilters();
                    }
                    cateName = StringUtils.valueOf((Object) category.getBreedName());

                } else if (category.getCateId3() != null && category.getCateId3() > 0) { //三级分类
                    resetCategoryAnalytics();
                    resetFilters();
                    cateName = StringUtils.valueOf((Object) category.getCate3Name());
                } else if (category.getCateId1() != null && category.getCateId1() > 0) {
                    resetCategoryAnalytics();
                    resetFilters();
                    cateName = StringUtils.valueOf((Object) category.getCate1Name());
                }
                categoryText.setText(StringUtils.isBlank(cateName) ? "全部" : cateName);
                // Assigned after resetFilters, which sets selectedCategory to null, so the new
                // pick survives. The keyword is cleared so that the request filters by category,
                // not by text.
                selectedCategory = category;
                keyword = null;
                updateTipText(cateName);
                loadPurchaseList(true);
            }

        }
    };

    /**
     * Binds the fragment's views from rootView; rightMenuLayout comes from the host activity, so
     * it depends on the activity's layout. The supply tip starts hidden and is only shown after
     * page 3 loads.
     */
    @Override
    public void findViews() {
        categoryLayout = (LinearLayout) rootView
                .findViewById(R.id.ll_select_category);
        topContainer = (LinearLayout) rootView.findViewById(R.id.ll_top_container);
        sourceLayout = (LinearLayout) rootView.findViewById(R.id.ll_source_supply);
        rightMenuLayout = (LinearLayout) getActivity()
                .findViewById(R.id.ll_right_menu_b);
        locationLayout = (LinearLayout) rootView.findViewById(R.id.ll_select_location);
        purchaserTipsLayout = (LinearLayout) rootView.findViewById(R.id.purchaser_tips_ll);
        purchaserTipsTitle = (TextView) rootView.findViewById(R.id.purchaser_tips_title);
        tipTitle = (TextView) rootView.findViewById(R.id.tv_tig_title);
        tipDesc = (TextView) rootView.findViewById(R.id.tv_tig_desc);
        sortLayout = (LinearLayout) rootView.findViewById(R.id.ll_select_sort);
        categoryText = (TextView) rootView
                .findViewById(R.id.tv_select_category);
        locationText = (TextView) rootView
                .findViewById(R.id.tv_select_location);
        categoryIcon = (ImageView) rootView.findViewById(R.id.iv_select_category);
        locationIcon = (ImageView) rootView.findViewById(R.id.iv_select_location);
        sortIcon = (ImageView) rootView.findViewById(R.id.iv_select_sort);
        sortText = (TextView) rootView.findViewById(R.id.tv_select_sort);
        sourceIcon = (ImageView) rootView.findViewById(R.id.iv_source_supply);
        sourceText = (TextView) rootView.findViewById(R.id.tv_source_supply);
        refreshLayout = (HnSwipeRefreshLayout) rootView.findViewById(R.id.hn_swipe_refresh_container);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_content);
        mDataLayout = (FrameLayout) rootView.findViewById(R.id.lay_has_data);
        dynamicLayout = (LinearLayout) rootView.findViewById(R.id.ll_purchase_dynamic_layout);
        // Tapping the drop-down overlay outside its content closes it.
        dynamicLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dynamicLayout.setVisibility(View.GONE);
            }
        });

        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.no_data_withbtn);
        publishButton = (TextView) rootView.findViewById(R.id.purchase_to_publish);
        supplyTipLayout = (LinearLayout) rootView.findViewById(R.id.ll_supply_tip);
        supplyTipLayout.setVisibility(View.GONE);
        closeTipView = (ImageView) rootView.findViewById(R.id.iv_tag_close);

        supplyTipLayout.setOnClickListener(this);
        closeTipView.setOnClickListener(this);
        sourceLayout.setOnClickListener(this);
        purchaserTipsLayout.setOnClickListener(this);
    }

    /**
     * Reads the launch extras into filter fields, restores any search DTO, and sets up the list,
     * its scroll-driven header, paging and refresh. It then starts the first load. The order
     * matters: fromType must be read before initKeywordAnalytics, and the bean must exist before
     * loadPurchaseList.
     */
    @SuppressLint("NewApi")
    @Override
    public void init() {
        // The search box belongs to the activity's title bar, not to this fragment's layout.
        titleSearchView = (TextView) getActivity().findViewById(R.id.title_search_ev);
        // With a keyword and fromType 3, the screen was opened from a search. Tapping the title
        // closes it and posts a TitleEvent "show"; otherwise it opens the search screen for a
        // result.
        titleSearchView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(keyword) && fromType == 3) {
                getActivity().finish();
                EventBusHelper.post(new TitleEvent("show"));
            } else {
                Intent intent = new Intent(getActivity(), SearchMainActivity.class);
                intent.putExtra("index", 1);
                intent.putExtra("fromlist", 1);
                startActivityForResult(intent, SEARCH_REQUEST_CODE);
            }
        });

        keyword = getActivity().getIntent().getStringExtra("key");
        if (!StringUtils.isBlank(keyword)) {
            titleSearchView.setText(keyword);
        }
        // A "cateId3" extra turns the launch into a category filter. The keyword is cleared so the
        // request is not also filtered by text, though the title may still show the "key" extra.
        if (getActivity().getIntent().getStringExtra("cateId3") != null) {
            keyword = null;
            String cateId3 = getActivity().getIntent().getStringExtra("cateId3");
            if (cateId3 != null) {
                String cateName = "";
                if (getActivity().getIntent().hasExtra("cateName")) {
                    cateName = getActivity().getIntent().getStringExtra("cateName");
                } else {
                    // Without a "cateName" extra, the name is looked up in the local category
                    // database by id.
                    cateName = DaoUtils.getCategoryDbManager().queryCategoryName(StringUtils.valueOf((Object) cateId3));
                }
                categoryText.setText(cateName);
                highlightSelector(categoryLayout);
                selectedCategory = new SupplyListSelectedCategoryOrBreed();
                selectedCategory.setCateId3(StringUtils.toLong(cateId3));
                selectedCategory.setCate3Name(cateName);
            }
        }
        if (getActivity().getIntent().hasExtra("fromType")) {
            fromType = getActivity().getIntent().getIntExtra("fromType", 1);
        }

        //是否认证用户
        if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("isCert")) {
            isCert = getActivity().getIntent().getBooleanExtra("isCert", false);
        }

        restoreSearchFilter();
        categoryLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        sortLayout.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // A fling toward the top of the list with velocityY below -50 brings the header back.
        // Returning false leaves the fling itself to RecyclerView.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (velocityY < -50) {
                    if (!headerShown) {
                        setHeaderVisible(true);
                    }
                }
                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int firstVisiblePosition = 0;

            private void showHeader() {
                setHeaderVisible(true);
            }

            // Enables header toggling only while the user drags or the list settles, so
            // setHeaderVisible never animates while the list is idle.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    scrollEnabled = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollEnabled = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = ((LinearLayoutManager) recyclerView
                        .getLayoutManager()).findFirstVisibleItemPosition();
                if (!recyclerView.canScrollVertically(-1)) {
                    showHeader();
                    hideRightMenu();
                } else if (!recyclerView.canScrollVertically(1)) {
                    onScrolledToBottom();
                    showRightMenu();
                } else if (dy < 0) {
                    onScrolledUp();
                    showRightMenu();
                } else if (dy > 0) {
                    onScrolledDown();
                    showRightMenu();
                }
            }

            public void onScrolledUp() {
                setHeaderVisible(true);
            }

            public void onScrolledDown() {
                setHeaderVisible(false);
            }

            private void onScrolledToBottom() {
            }
        });

        mAdapter = new PurchaseListAdapter2();
        // Forwards the adapter position and row to onPurchaseItemClick; the position counts every
        // row type, including placeholder and title rows.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<PurchaseListBean>() {

            @Override
            public void onItemClick(BaseQuickAdapter2<PurchaseListBean, ? extends BaseViewHolder2> adapter,
                                    View view, int position) {
                onPurchaseItemClick(position, adapter.getItem(position));
            }
        });

        // Marks the analytics event as PAGEDOWN and counts it before asking for the next page; the
        // adapter triggers this from the given RecyclerView.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                analyticsBean.setEventId(SearchParam.PAGEDOWN.value);
                analyticsNum++;
                analyticsBean.setNum(analyticsNum);
                loadNextPage();
            }
        }, recyclerView);
        recyclerView.setAdapter(mAdapter);

        // The pull gesture already shows the refresh indicator, so the reload is started without
        // forcing the spinner.
        refreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.SimpleOnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                analyticsBean.setEventId(SearchParam.UPDATE.value);
                analyticsNum++;
                analyticsBean.setNum(analyticsNum);
                loadPurchaseList(false);
            }
        });

        // Must stay after the fromType extra is read and before loadPurchaseList.
        initKeywordAnalytics();

        publishButton.setOnClickListener(this);

        loadPurchaseList(true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //搜索
        if (resultCode == getActivity().RESULT_OK && data != null) {
            resetFilters();
            keyword = data.getStringExtra("key");
            if (!StringUtils.isBlank(keyword)) {
                titleSearchView.setText(keyword);
                sourceFlag = 1;
                loadPurchaseList(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        dynamicLayout.removeAllViews();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) dynamicLayout
                .getLayoutParams();
        if (topContainer != null) {
            lp.topMargin = topContainer.getMeasuredHeight();
        }
        switch (v.getId()) {
            case R.id.ll_select_category:
                highlightSelector(v);
                if (dynamicLayout.getVisibility() == View.VISIBLE
                        && selectorType == 1) {
                    dynamicLayout.setVisibility(View.GONE);
                } else {
                    dynamicLayout.setVisibility(View.VISIBLE);
                    new ChoseCategoryHelper().showCategoryOrBreedDropDown((BaseActivity) getActivity(),
                            R.id.ll_purchase_dynamic_layout, selectedCategory, categoryCallback);
                    selectorType = 1;
                }
                break;
            case R.id.ll_select_location:
                highlightSelector(v);
                //预期采购地
                if (dynamicLayout.getVisibility() == View.VISIBLE
                        && selectorType == 3) {
                    dynamicLayout.setVisibility(View.GONE);
                } else {
                    dynamicLayout.setVisibility(View.VISIBLE);
                    ForwardAddSelecter forwardAddSelecter = new ForwardAddSelecter();
                    // The current expected province id, or 0 when none is set, becomes the
                    // preselected area; selectorType is set after building so AddressCallback
                    // treats the pick as an expected purchase province.
                    forwardAddSelecter.setDefaultSelectArea(expectAreaId != null ? Integer.parseInt(expectAreaId) : 0, 0, 0);
                    forwardAddSelecter.dropDownAddress(getActivity(),
                            R.id.ll_purchase_dynamic_layout, AddressSelectionFragment.AddressLevelEnum.AddressLevel1,
                            new AddressCallback());
                    selectorType = 3;
                }
                break;
            case R.id.ll_select_sort:
                highlightSelector(v);
                if (dynamicLayout.getVisibility() == View.VISIBLE
                        && selectorType == 5) {
                    dynamicLayout.setVisibility(View.GONE);
                } else {
                    dynamicLayout.setVisibility(View.VISIBLE);
                    new SortOptionSelector(getActivity(),
                            R.id.ll_purchase_dynamic_layout, sortId, new SortCallback());
                    selectorType = 5;
                }
                break;
            //货源地
            case R.id.ll_source_supply:
                highlightSelector(v);
                if (dynamicLayout.getVisibility() == View.VISIBLE
                        && selectorType == 2) {
                    dynamicLayout.setVisibility(View.GONE);
                } else {
                    dynamicLayout.setVisibility(View.VISIBLE);
                    ForwardAddSelecter forwardAddSelecter = new ForwardAddSelecter();
                    // Same address drop-down as above, but preselected with the source province
                    // and tagged as selectorType 2.
                    forwardAddSelecter.setDefaultSelectArea(areaId != null ? Integer.parseInt(areaId) : 0, 0, 0);
                    forwardAddSelecter.dropDownAddress(getActivity(), R.id.ll_purchase_dynamic_layout, AddressSelectionFragment.AddressLevelEnum.AddressLevel1, new AddressCallback());
                    selectorType = 2;
                }
                break;
            case R.id.iv_tag_close:
                supplyTipLayout.setVisibility(View.GONE);
                StatisticsHelper.onEvent("supply_dialog_close");
                break;
            // Unlogged users go to login with flags for publishing a supply; logged-in users go
            // straight to the publish flow. The tip is hidden either way.
            case R.id.ll_supply_tip:
                if (!HnUserInfoManager.isLoggedIn()) {
                    Intent userIntent = new Intent(getActivity(), LoginActivity.class);
                    userIntent.putExtra("isNeedPublishSupply", true);
                    userIntent.putExtra("tagSupply", purchaseListTag);
                    startActivity(userIntent);
                } else {
                    SupplyUtil.getInstance().releaseBefore504((BaseActivity) getActivity());
                }
                supplyTipLayout.setVisibility(View.GONE);
                StatisticsHelper.sendEvent("supply_click", "from", "滑三次提示");
                break;
            // Button on the empty-result view; it uses the same login check and publish flow as
            // the supply tip, reported with a different "from" value.
            case R.id.purchase_to_publish:
                if (!HnUserInfoManager.isLoggedIn()) {
                    Intent userIntent = new Intent(getActivity(), LoginActivity.class);
                    userIntent.putExtra("isNeedPublishSupply", true);
                    userIntent.putExtra("tagSupply", purchaseListTag);
                    startActivity(userIntent);
                } else {
                    SupplyUtil.getInstance().releaseBefore504((BaseActivity) getActivity());
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("from", "未搜索到采购");
                StatisticsHelper.sendEventWithMap("supply_click", map);
                break;
            // Only a host PurchaseListActivity that is not finishing can switch to its auto-quote
            // tab; under any other host the tap does nothing.
            case R.id.purchaser_tips_ll:
                //切换到自动报价选项卡
                if (null != getActivity() && !getActivity().isFinishing() && getActivity() instanceof PurchaseListActivity) {
                    ((PurchaseListActivity) getActivity()).selectAutoQuoteTab();
                }
                break;
        }
    }

    /**
     * Inflates the layout, then calls findViews and init in that order, so the first load starts
     * while the view is being created. init also reads the activity's intent and title bar, so the
     * host must already be set up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.activity_purchase_list_all,
                container, false);
        decorView = getActivity().getWindow().getDecorView();
        findViews();
        init();
        return rootView;
    }

    // 地址选择回调
    class AddressCallback implements AddressSelectionFragment.AddressSelectionCallBack {

        @Override
        public void callBack(LocationDTO address) {
            // A null address returns before the drop-down is hidden, so it stays open.
            if (address == null) {
                return;
            }
            dynamicLayout.setVisibility(View.GONE);
            if (address.getProvinceId() != null && StringUtils.isNumeric(address.getProvinceId())) {
                if (selectorType == 2) {//货源地
                    analyticsBean.setEventId(SearchParam.AREA.value);
                    sourceText.setText(String.format("%s", StringUtils.valueOf((Object) address.getProvinceName())));
                    areaId = address.getProvinceId();
                } else if (selectorType == 3) {//预期采购地
                    analyticsBean.setEventId(SearchParam.EXPECTAREA.value);
                    locationText.setText(String.format("%s", StringUtils.valueOf((Object) address.getProvinceName())));
                    expectAreaId = address.getProvinceId();
                }
            } else {
                if (selectorType == 2) {//货源地
                    areaId = null;
                    sourceText.setText(getString(R.string.nationwide));
                } else if (selectorType == 3) {//预期采购地
                    expectAreaId = null;
                    locationText.setText(getString(R.string.nationwide));
                }

            }
            // Every non-null pick counts as an analytics action and reloads page 1 without the
            // spinner.
            analyticsNum++;
            analyticsBean.setNum(analyticsNum);
            loadPurchaseList(false);
        }
    }

    // 排序回调
    class SortCallback implements SortOptionSelector.SelectSortOptionListener {

        @Override
        public void getSortId(int id) {
            dynamicLayout.setVisibility(View.GONE);
            // Choosing the option already in effect only closes the drop-down, without a reload or
            // analytics event.
            if (sortId == id) {
                return;
            }
            switch (id) {
                case 1:
                    orderBy = "";
                    sortText.setText("排序");
                    break;
                case 2:
                    orderBy = "price";
                    orderAsc = "true";
                    sortText.setText("价格");
                    break;
                case 3:
                    orderBy = "price";
                    orderAsc = "false";
                    sortText.setText("价格");
                    break;
                case 4:
                    orderBy = "latlng";
                    sortText.setText("距离");
                    break;
                case 5:
                    orderBy = "updateTime";
                    sortText.setText("最新");
                    orderAsc = "false";
                    break;
                default:
                    break;
            }

            sortId = id;
            analyticsBean.setEventId(SearchParam.ORDER.value);
            analyticsNum++;
            analyticsBean.setNum(analyticsNum);
            loadPurchaseList(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        RequestManager instance = RequestManager.getInstance();
        instance.cancelRequest(RequestTag.PURCHASE_DATA_INFO_FOR_HALL_TAG.tagName);
        instance.cancelRequest(RequestTag.CHECK_JUMP_TO_GOODS_HALL.tagName);
    }

    /**
     * Registered here so that purchaseStatusChanged receives quote events while the fragment is
     * started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBusHelper.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void purchaseStatusChanged(PairEvent event) {
        if (("QuotePriceSuccess").equals(event.first)) {
            if (!TextUtils.isEmpty(event.second)) {
                mAdapter.markQuotationed(event.second);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (recyclerView != null) {
                if (!recyclerView.canScrollVertically(-1)) {
                    hideRightMenu();
                } else if (!recyclerView.canScrollVertically(1)) {
                    showRightMenu();
                } else {
                    showRightMenu();
                }
            }
        }
    }

    /**
     * Puts the publish prompt in the tip title: "苹果" gives "试试发布一条苹果", and a blank word falls back
     * to "试试发布一条供应".
     */
    private void updateTipText(String word) {
        String cateName = "";
        if (!StringUtils.isBlank(word)) {
            cateName = "试试发布一条" + word;
        } else {
            cateName = "试试发布一条供应";
        }
        tipTitle.setText(cateName);
    }


    /**
     * Paints all four selectors in one text color with the closed arrow; highlightSelector uses it
     * to clear the previous highlight.
     */
    private void resetSelectorColors(int textColor) {
        categoryIcon.setImageResource(R.drawable.drop_down_close);
        categoryText.setTextColor(textColor);
        locationIcon.setImageResource(R.drawable.drop_down_close);
        locationText.setTextColor(textColor);
        sortText.setTextColor(textColor);
        sortIcon.setImageResource(R.drawable.drop_down_close);
        sourceText.setTextColor(textColor);
        sourceIcon.setImageResource(R.drawable.drop_down_close);
    }

    @SuppressLint("NewApi")
    private void highlightSelector(View v) {
        int color = getResources().getColor(R.color.gray_title_1e1e1e);
        resetSelectorColors(color);
        color = getResources().getColor(R.color.green_55bb22);
        switch (v.getId()) {
            case R.id.ll_select_category:
                categoryText.setTextColor(color);
                categoryIcon.setImageResource(R.drawable.drop_down_open);
                break;
            case R.id.ll_select_location:
                locationText.setTextColor(color);
                locationIcon.setImageResource(R.drawable.drop_down_open);
                break;
            case R.id.ll_select_sort:
                sortText.setTextColor(color);
                sortIcon.setImageResource(R.drawable.drop_down_open);
                break;
            default:
                break;
        }

        if (v.getId() == R.id.ll_source_supply) {
            sourceText.setTextColor(color);
            sourceIcon.setImageResource(R.drawable.drop_down_open);
        }
    }

    /**
     * 上报搜索统计
     */
    private void sendAnalytics(List<PurchaseBean> list) {
        List<Object> ids = null;
        if (list != null && list.size() > 0) {
            ids = new ArrayList<Object>();
            for (int i = 0; i < list.size(); i++) {
                ids.add(list.get(i).getPurchaseId());
            }
        }
        String purchaseIds = "";
        if (ids == null) {
            analyticsPurchaseIds = "";
            purchaseIds = "";
        } else {
            purchaseIds = ids.toString();
        }
        if (SearchParam.CATEGORY.value.equals(analyticsBean.getEventId())) {

            String cateId = "";
            String cateLevel = "";

            if (selectedCategory != null) {
                // Level 3 is reported only when both a breed and a level-3 id are set; otherwise
                // the level-2 id, then the level-1 id, is used, and with none of them the id and
                // level stay empty.
                if (selectedCategory.getBreedId() != null && selectedCategory.getCateId3() != null) {
                    cateId = StringUtils.valueOf(selectedCategory.getCateId3());
                    cateLevel = "3";
                } else if (selectedCategory.getCateId2() != null) {
                    cateId = StringUtils.valueOf(selectedCategory.getCateId2());
                    cateLevel = "2";
                } else if (selectedCategory.getCateId1() != null) {
                    cateId = StringUtils.valueOf(selectedCategory.getCateId1());
                    cateLevel = "1";
                }
            }

            analyticsParams = HnSearchAnalyticsUtil.getInstance().getCategoryMap(cateLevel, cateId, purchaseIds,
                    analyticsPurchaseIds);
        } else if (SearchParam.KEYWORD.value.equals(analyticsBean.getEventId())) {
            analyticsParams = HnSearchAnalyticsUtil.getInstance().getkeywordMap(keyword, purchaseIds,
                    analyticsPurchaseIds);
        } else if (SearchParam.AREA.value.equals(analyticsBean.getEventId())) {
            // A non-empty areaId is sent as is, an empty one as "", and a null one as the text
            // "null" through String.valueOf.
            String areaIdTemp = "";
            if (areaId != null && !"".equals(areaId)) {
                areaIdTemp = areaId;
            } else {
                areaIdTemp = String.valueOf(areaId);
            }
            analyticsParams = HnSearchAnalyticsUtil.getInstance().getAreaMap(areaIdTemp, purchaseIds,
                    analyticsPurchaseIds);
        } else if (SearchParam.EXPECTAREA.value.equals(analyticsBean.getEventId())) {
            String areaIdTemp = "";
            if (expectAreaId != null && !"".equals(expectAreaId)) {
                areaIdTemp = expectAreaId;
            } else {
                areaIdTemp = String.valueOf(expectAreaId);
            }
            analyticsParams = HnSearchAnalyticsUtil.getInstance().getAreaMap(areaIdTemp, purchaseIds,
                    analyticsPurchaseIds);
        } else if (SearchParam.PAGEDOWN.value.equals(analyticsBean.getEventId())) {
            analyticsParams = HnSearchAnalyticsUtil.getInstance().getPagedownMap(String.valueOf(pageNum), purchaseIds,
                    analyticsPurchaseIds);
        } else if (SearchParam.UPDATE.value.equals(analyticsBean.getEventId())) {
            analyticsParams = HnSearchAnalyticsUtil.getInstance().getUpdateMap(purchaseIds, analyticsPurchaseIds);
        } else if (SearchParam.CLICK.value.equals(analyticsBean.getEventId())) {
            // Uses the position and id recorded by onPurchaseItemClick; the click map carries no
            // page ids.
            analyticsParams = HnSearchAnalyticsUtil.getInstance().getClickMap(clickOrd, clickItemId);
        }

        HnSearchAnalyticsUtil.getInstance().sendSearchAnalytics(analyticsBean, analyticsParams);
    }

    /**
     * Slides the filter bar in or out by animating its top margin. It does nothing in three cases:
     * when hiding while item 0 is the first visible item, when the header is already in the
     * requested state, or when scrolling is not active. It then clears scrollEnabled, so later
     * onScrolled calls in the same scroll state cannot queue another toggle. Hiding also closes an
     * open drop-down. For example, with a 120px bar, hiding animates the margin from 0 to -120
     * over 350 ms and showing runs from -120 to 0.
     */
    private void setHeaderVisible(boolean visible) {
        int firstCompletelyVisiblePosition = ((LinearLayoutManager) recyclerView
                .getLayoutManager()).findFirstVisibleItemPosition();
        if (firstCompletelyVisiblePosition == 0 && !visible) {
            return;
        }
        if (headerShown == visible) {
            return;
        }
        if (!scrollEnabled) {
            return;
        }
        this.scrollEnabled = false;
        // Cancelling first stops an earlier animation from writing margins after the new one
        // starts.
        if (heightAnimator != null && heightAnimator.isRunning()) {
            heightAnimator.cancel();
        }
        animating = true;
        if (!visible && dynamicLayout != null
                && dynamicLayout.getVisibility() == View.VISIBLE) {
            dynamicLayout.setVisibility(View.GONE);
        }
        int height = topContainer.getMeasuredHeight();
        // Updated before the animation runs, so a second call for the same state during the
        // animation returns at once.
        headerShown = visible;
        if (visible) {
            heightAnimator = ValueAnimator.ofInt(-height, 0);
        } else {
            heightAnimator = ValueAnimator.ofInt(0, -height);
        }

        heightAnimator.setDuration(350);
        heightAnimator.setRepeatCount(0);
        heightAnimator.setInterpolator(new LinearInterpolator());
        heightAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }
        });

        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Logger.error("=============: ((Integer) animation.getAnimatedValue()).intValue(): "
                        + ((Integer) animation.getAnimatedValue()).intValue());
                setHeaderMargin(((Integer) animation.getAnimatedValue()).intValue());
            }
        });
        heightAnimator.start();
    }

    /**
     * Moves the filter bar by setting its top margin; negative values push it up out of view while
     * the list below follows it.
     */
    private void setHeaderMargin(int margin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topContainer.getLayoutParams();
        topContainer.setLayoutParams(lp);
        lp.setMargins(0, margin, 0, 0);
    }

    /**
     * Every filter change, refresh and first load goes through here, so paging always restarts at
     * 1. The refresh spinner is forced only when asked; pull-to-refresh already shows it.
     */
    protected void loadPurchaseList(boolean showProgress) {
        pageNum = 1;
        if (showProgress) {
            refreshLayout.setRefreshing(true);
        }
        requestPurchaseList(pageNum, showProgress, keyword);
    }

    /**
     * Builds the request from the filter fields and the page argument, with a fixed page size of
     * 10, and runs it on the IO scheduler with the result delivered on the main thread. Only
     * category ids above 0 are sent, and the level-3 id goes under "cateId". The provinceId key is
     * always present, even as null, and the expected province travels as the pid of a
     * shippingAddress object.
     */
    void requestPurchaseList(final int page, final boolean showProgress, final String keyword) {
        Map<String, Object> paramsMap = new HashMap<String, Object>(16);
        paramsMap.put("pageNumber", page);
        paramsMap.put("ticket", HnUserInfoManager.getLoginTicket());
        paramsMap.put("pageSize", 10);

        if (selectedCategory != null) {
            if (selectedCategory.getCateId1() != null && selectedCategory.getCateId1() > 0) {

                paramsMap.put("cateId1", StringUtils.valueOf(selectedCategory.getCateId1()));
            }
            if (selectedCategory.getCateId2() != null && selectedCategory.getCateId2() > 0) {

                paramsMap.put("cateId2", StringUtils.valueOf(selectedCategory.getCateId2()));
            }
            if (selectedCategory.getCateId3() != null && selectedCategory.getCateId3() > 0) {

                paramsMap.put("cateId", StringUtils.valueOf(selectedCategory.getCateId3()));
            }

            if (selectedCategory.getBreedId() != null && selectedCategory.getBreedId() > 0) {

                paramsMap.put("breedId", StringUtils.valueOf(selectedCategory.getBreedId()));
            }
        }

        LocationDTO dto = LocationManager2.getInstance().getLastLocation();
        // A location is used only when both coordinates are non-zero; otherwise latlng keeps its
        // earlier value, if any.
        if (dto != null && dto.getLat() != 0 && dto.getLng() != 0) {
            latlng = dto.getLat() + "," + dto.getLng();
        }

        if (!TextUtils.isEmpty(latlng)) {
            paramsMap.put("latlng", latlng);
        }

        // 搜索地区
        paramsMap.put("provinceId", areaId);
        PurchaseShippingAddress address = new PurchaseShippingAddress();
        address.setPid(expectAreaId);
        paramsMap.put("shippingAddress", address);

        paramsMap.put("keyword", keyword);

        // Analytics session data rides along with the request, so analyticsBean must already
        // exist.
        paramsMap.put("searchId", analyticsBean.getSearchId());
        paramsMap.put("id", analyticsBean.getEventId());
        paramsMap.put("num", String.valueOf(analyticsNum));
        paramsMap.put("sfrom", String.valueOf(fromType));
        // orderBy values "" and "index" mean default order and send no sort keys; orderAsc is
        // added only for price and updateTime.
        if (!TextUtils.isEmpty(orderBy) && !"index".equals(orderBy)) {
            paramsMap.put("orderBy", orderBy);
            if ("price".equals(orderBy) || "updateTime".equals(orderBy)) {
                paramsMap.put("orderAsc", orderAsc);
            }
        }
        SearchApiService service = RequestManager.getInstance().createRequestService(SearchApiService.class);
        service.getPruchaseListDataForHall(paramsMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PurchaseListDataBean>(RequestTag.PURCHASE_DATA_INFO_FOR_HALL_TAG.tagName) {
                    @Override
                    public void onSuccess(PurchaseListDataBean purchaseListDataBean) {
                        // A detached fragment has no activity, so the result is dropped before any
                        // view is touched.
                        if (getActivity() == null) {
                            return;
                        }
                        refreshLayout.setRefreshing(false);
                        if (purchaseListDataBean == null) {
                            return;
                        }
                        if (purchaseListDataBean.getAutoQuota() != null) {
                            EventBusHelper.post(new Payload(30000, purchaseListDataBean.getAutoQuota().isFlag()));
                        }
                        //小供应 第3次的时候
                        if (page == 3) {
                            if (firstLoad) {
                                firstLoad = false;
                                supplyTipLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        // On page 1 of a keyword search, the tip uses the category the server
                        // matched, preferring the breed name over the level-3 name.
                        if (page == 1) {
                            if (!StringUtils.isBlank(keyword) && purchaseListDataBean != null && purchaseListDataBean.getParamater() != null) {
                                Parameter parameter = purchaseListDataBean.getParamater();
                                String word = "";
                                if (!StringUtils.isBlank(parameter.getBreedName())) {
                                    word = parameter.getBreedName();
                                } else {
                                    word = parameter.getCate3Name();
                                }
                                updateTipText(word);
                            }
                        }

                        // Rows are typed for the adapter: 1 is a purchase, 0 is the empty
                        // placeholder added on page 1 when there are no main items, 2 is the title
                        // placed before supplementary items, and 3 is the VIP row. For example, 8
                        // items plus 3 supplementary ones give 8 + 1 + 3 = 12 rows.
                        List<PurchaseBean> datas = purchaseListDataBean.getDatas();
                        List<PurchaseListBean> classificationLists = new ArrayList<>();
                        if (datas != null && datas.size() > 0) {
                            for (PurchaseBean data : datas) {
                                PurchaseListBean bean = new PurchaseListBean();
                                bean.setType(1);
                                bean.setData(data);
                                classificationLists.add(bean);
                            }
                        } else if (page == 1) {
                            PurchaseListBean bean = new PurchaseListBean();
                            bean.setType(0);
                            bean.setData(null);
                            classificationLists.add(bean);
                        }

                        List<PurchaseBean> supplementDatas = purchaseListDataBean.getSupplementDatas();
                        if (supplementDatas != null && supplementDatas.size() > 0) {
                            PurchaseListBean titleBean = new PurchaseListBean();
                            titleBean.setType(2);
                            titleBean.setData(null);
                            classificationLists.add(titleBean);
                            for (PurchaseBean data : supplementDatas) {
                                PurchaseListBean replenishBean = new PurchaseListBean();
                                replenishBean.setType(1);
                                replenishBean.setData(data);
                                classificationLists.add(replenishBean);
                            }
                        }

                        // Switches between the empty view and the list container for this load.
                        if (page == 1 && classificationLists.size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            mDataLayout.setVisibility(View.GONE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            mDataLayout.setVisibility(View.VISIBLE);
                        }
                        String cateStr = "";
                        // The server's echoed parameters fill selectedCategory, so a keyword
                        // search also narrows later requests by the matched category. Fields are
                        // only set, never cleared. The label uses the most specific name: breed
                        // over level 3, level 3 over level 2, level 2 over level 1.
                        Parameter cates = purchaseListDataBean.getParamater();
                        if (cates != null) {
                            if (selectedCategory == null) {
                                selectedCategory = new SupplyListSelectedCategoryOrBreed();
                            }

                            if (cates.getCateId1() != null) {
                                selectedCategory.setCateId1(cates.getCateId1());
                                selectedCategory.setCate1Name(cates.getCate1Name());
                                cateStr = cates.getCate1Name();
                            }
                            if (cates.getCateId2() != null) {
                                selectedCategory.setCateId2(cates.getCateId2());
                                selectedCategory.setCate2Name(cates.getCate2Name());
                                cateStr = cates.getCate2Name();
                            }
                            if (cates.getCateId3() != null) {

                                selectedCategory.setCateId3(cates.getCateId3());
                                selectedCategory.setCate3Name(cates.getCate3Name());
                                cateStr = cates.getCate3Name();
                            }

                            if (cates.getBreedId() != null) {
                                // 品类
                                selectedCategory.setBreedId(cates.getBreedId());
                                selectedCategory.setBreedName(cates.getBreedName());
                                cateStr = cates.getBreedName();
                            }

                            if (!StringUtils.isBlank(cateStr)) {
                                categoryText.setText(StringUtils.valueOf((Object) cateStr));
                            }
                        }

                        // Only the main items are reported; supplementary items are left out.
                        sendAnalytics(datas);

                        // On page 1 with more than 6 rows, a VIP promotion flag and a logged-in
                        // user, the VIP row is inserted at index 6, so 12 rows become 13. Page 1
                        // replaces the adapter data; later pages append, and an empty later page
                        // adds nothing.
                        if (page == 1) {
                            if (classificationLists.size() > 6 && purchaseListDataBean.isVipPromote() && HnUserInfoManager.isLoggedIn()) {
                                PurchaseListBean vipBean = new PurchaseListBean();
                                vipBean.setType(3);
                                vipBean.setData(null);
                                classificationLists.add(6, vipBean);
                            }
                            mAdapter.setNewData(classificationLists);

                        } else if (classificationLists.size() > 0) {
                            mAdapter.addData(classificationLists);
                        }
                        // Recorded only here, so a failed next page is asked for again with the
                        // same number.
                        pageNum = page;
                        if (page > 1) {
                            mAdapter.loadMoreComplete();
                        } else {
                            refreshLayout.setRefreshing(false);
                        }

                        // Total pages are size divided by pageSize, with the divisor set to 10
                        // when size is 0, plus one for any remainder modulo 10. For example, size
                        // 23 gives 2 + 1 = 3 pages, so loading page 3 ends load-more; size 0 gives
                        // 0 pages and ends it at once.
                        int totalPage = purchaseListDataBean.getSize() / (purchaseListDataBean.getSize() == 0 ? 10 : purchaseListDataBean.getPageSize());
                        if ((purchaseListDataBean.getSize() % 10) != 0) {
                            totalPage += 1;
                        }
                        if (purchaseListDataBean.getPageNum() >= totalPage) {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String reason) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (errorCode >= 500000 && !TextUtils.isEmpty(reason) && !reason.equals("null")) {
                            UiUtil.showToast(reason);
                        } else {
                            super.onFail(errorCode, reason);
                        }
                        if (page > 1) {
                            mAdapter.loadMoreFail();
                        } else {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });

    }

    /**
     * Called by the host and guarded because the views exist only after onCreateView. A positive
     * count shows the count in the message, for example 2 gives "您有2条自动报价已终止，请重新设置！"; zero or less
     * hides the bar.
     */
    public void showAutoQuoteTip(int sites) {
        if (purchaserTipsTitle == null || purchaserTipsLayout == null) {
            return;
        }
        if (sites > 0) {
            purchaserTipsTitle.setText("您有" + sites + "条自动报价已终止，请重新设置！");
            purchaserTipsLayout.setVisibility(View.VISIBLE);
        } else {
            purchaserTipsLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 采购列表点击跳转详情
     */
    public void onPurchaseItemClick(int position, PurchaseListBean dataBean) {
        // Any exception is caught and ignored, so the steps after the one that throws are skipped
        // without notice.
        try {
            if (null == dataBean || !(dataBean.getData() instanceof PurchaseBean)) {
                return;
            }
            PurchaseBean data;
            if ((dataBean.getData() instanceof PurchaseBean)) {
                data = dataBean.getData();
                if (data == null) {
                    return;
                }
                Intent intent;
                if (HnUserInfoManager.getUserId().equals(data.getHnUserId())) {
                    intent = new Intent(getActivity(), MyPurchaseDetailActivity.class);
                } else {
                    intent = new Intent(getActivity(), PurchaseDetailActivity.class);
                }
                intent.putExtra("purchaseId", String.valueOf(data.getPurchaseId()));
                startActivity(intent);

                clickOrd = String.valueOf(position);
                clickItemId = String.valueOf(data.getPurchaseId());
                analyticsBean.setEventId(SearchParam.CLICK.value);
                analyticsNum++;
                analyticsBean.setNum(analyticsNum);
                // Passing null reports no page ids; the CLICK branch builds its map from the
                // clicked position and id only.
                sendAnalytics(null);

                // Mirrors the same search id, counter, source, type, position and id into a
                // separate click log entry.
                PostItemClickParamBean postItemClickParamBean = new PostItemClickParamBean();
                postItemClickParamBean.setSearchId(analyticsBean.getSearchId());
                postItemClickParamBean.setId("plist_click");
                postItemClickParamBean.setNum(analyticsNum);
                postItemClickParamBean.setSfrom(fromType);
                postItemClickParamBean.setType(analyticsBean.getType());
                postItemClickParamBean.setOrd(clickOrd);
                postItemClickParamBean.setItemId(clickItemId);

                PostItemClickParamsUtil.postClickLog(postItemClickParamBean);


                HashMap<String, String> map = new HashMap<>();
                map.put("cate_id", data.getCateId() + "");
                map.put("purchase_id", data.getPurchaseId() + "");
                StatisticsHelper.sendEventWithMap("plist_click", map);

            }
        } catch (Exception e) {
        }
    }

}
