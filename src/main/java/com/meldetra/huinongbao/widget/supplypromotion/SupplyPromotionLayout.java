/*
 * Shows a sticky scroll view with three lists from one inflated layout: an outer RecyclerView
 * paged by the caller, a four-column category grid, and a two-column grid of promoted supplies and
 * adverts, plus load-more footer views that both paging flows share. Calling
 * loaderSupplyPromotionData stores the activity and channel and fetches categories; the first
 * category is then selected and page 1 of its supplies is requested, and tapping another category
 * resets paging to page 1. Reaching the bottom pages the outer list through OnPullRefreshListener
 * until its state is STATUS_END, and after that pages the supply grid through pageNum. The same
 * scroll listener styles the category grid as sticky once it reaches this view's top edge. Network
 * calls run on the RequestManager thread pool and deliver results on the main thread.
 */
package com.meldetra.huinongbao.widget.supplypromotion;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.adapter2.TopSelectAdapter;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.SearchApiService;
import com.meldetra.huinongbao.home.model.bean.AdvertsBean;
import com.meldetra.huinongbao.home.model.bean.NetSupplyBean;
import com.meldetra.huinongbao.home.model.bean.PostItemClickParamBean;
import com.meldetra.huinongbao.home.model.bean.SupplyBean;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean;
import com.meldetra.huinongbao.home.utils.HnSearchAnalyticsUtil;
import com.meldetra.huinongbao.home.utils.HomeBuyingUtil;
import com.meldetra.huinongbao.home.utils.PostItemClickParamsUtil;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.location.LocationManager2;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.StickyScrollView;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.widget.misc.DividerBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SupplyPromotionLayout extends StickyScrollView {

    /**
     * Tag used for the debug logs written when a bottom-of-scroll load starts.
     */
    private final String TAG = "SupplyPromotionLayout";
    /**
     * Outer list handed to callers through getRecyclerView; the caller fills and pages it in
     * response to onPullUpToLoadMore.
     */
    RecyclerView recyclerView;
    RecyclerView rvSupplyPromotion;
    RecyclerView topCategoryList;


    LinearLayout loadMoreLoadingView;
    ImageView ivRefreshGIF;
    FrameLayout loadMoreLoadFailView;
    LinearLayout loadMoreLoadEndView;


    private OnPullRefreshListener mListener;
    /**
     * Gates which list pages at the bottom: the supply grid pages only once this is STATUS_END or
     * no listener is set.
     */
    private LoadMoreStatusEnum recyclerViewLoadMoreState = LoadMoreStatusEnum.STATUS_DEFAULT;
    /**
     * STATUS_LOADING and STATUS_END both block further supply page requests at the bottom; success
     * and failure callbacks put it back to STATUS_DEFAULT.
     */
    private LoadMoreStatusEnum supplyPromotionLoadMoreState = LoadMoreStatusEnum.STATUS_DEFAULT;
    /**
     * One-based supply page. It is incremented before a bottom-triggered request, decremented
     * again when a later page comes back empty or fails, and reset to 1 whenever the category
     * changes.
     */
    private int pageNum = 1;
    /**
     * cate3Id of the selected category; getInterestGoods does nothing while it is empty, and
     * callbacks compare against it to drop responses for a category no longer selected.
     */
    private String selectCategory;
    private TopSelectAdapter mHomeBuyListSelectAdapter;
    private SupplyPromotionAdapter supplyPromotionAdapter;
    private DividerBuilder rvCategoryItemDecoration;
    /**
     * Set only by loaderSupplyPromotionData, so until that call every request method returns
     * without doing anything.
     */
    private BaseActivity activity;
    /**
     * Sent as ad_ch with each supply request and as the channel in item click logs.
     */
    private int channel;//广告渠道 ad_ch
    private Context context;
    /**
     * 用于判断是否吸附在顶部。
     */
    private boolean isSticky = false;
    /**
     * 用于将RecyclerView在不同类目之间切换时，记录其显示的位置。
     */
    private int recordDispaly;
    /**
     * 用于存放控件的y坐标。
     */
    private int showY;
    /**
     * 当前选中类目的搜索id。
     */
    private String mSearchId;

    /**
     * Caller's scroll listener; it is notified before the sticky and paging checks run.
     */
    private NestedScrollView.OnScrollChangeListener onSupplyPromotionLayoutScrollChangeListener;

    public SupplyPromotionLayout(Context context) {
        this(context, null);
    }

    /**
     * All child views are inflated and wired during construction, so the public methods can use
     * them right away.
     */
    public SupplyPromotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    /**
     * 获取默认类别列表数据。
     */
    private void getInterestCateList() {
        // Categories cannot be requested before loaderSupplyPromotionData has supplied an
        // activity.
        if (activity == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Asks the server for a category list of length 8.
        map.put("length", 8);
        RequestManager.getInstance().createRequestService(SearchApiService.class)
                .getHomeSupplyCate(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<NewHomeBuyerHeaderInfoBean.SupplyCateBean>>(activity) {
                    @Override
                    public void onSuccess(List<NewHomeBuyerHeaderInfoBean.SupplyCateBean> response) {
                        if (activity == null || activity.isFinishing() ||response==null ||response.isEmpty()) {
                            return;
                        }
                        // Each category gets its own search id, built from the shared analytics
                        // search id and its index i, and that id is later sent with its supply
                        // requests and click logs.
                        for (int i = 0; i < response.size(); i++) {
                            NewHomeBuyerHeaderInfoBean.SupplyCateBean supplyCateBean = response.get(i);
                            // A null entry ends the callback, so the adapter is left unchanged and
                            // no supply request is made.
                            if (supplyCateBean == null) {
                                return;
                            }
                            supplyCateBean.setSearchId(HnSearchAnalyticsUtil.getInstance().getSearchId() + i);
                        }
                        // The first category becomes the default selection; its id and search id
                        // drive the page 1 request, made without the loading dialog.
                        mHomeBuyListSelectAdapter.setNewData(response);
                        response.get(0).isSelect = true;
                        selectCategory = response.get(0).getCate3Id();
                        mSearchId = response.get(0).getSearchId();
                        pageNum = 1;
                        getInterestGoods(false);
                        // The supply grid only becomes visible once categories have loaded.
                        rvSupplyPromotion.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // A failure arriving after the activity has closed is ignored; otherwise
                        // the base observer handles it.
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        super.onFail(errorCode, errorMsg);
                    }
                });
    }

    private void initCategoryView() {
        mHomeBuyListSelectAdapter = new TopSelectAdapter();
        mHomeBuyListSelectAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<NewHomeBuyerHeaderInfoBean.SupplyCateBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<NewHomeBuyerHeaderInfoBean.SupplyCateBean, ? extends BaseViewHolder2> adapter,
                                    View view, int position) {
                // Ignores positions outside the data, then marks only the tapped category as
                // selected.
                if (adapter.getData() != null && adapter.getDataSize() > position) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (i == position) {
                            adapter.getData().get(i).isSelect = true;
                        } else {
                            adapter.getData().get(i).isSelect = false;
                        }
                    }
                    // Full refresh, because every item's selection flag may have changed.
                    mHomeBuyListSelectAdapter.notifyDataSetChanged();
                    // 切换类目时滚动回吸顶时记录的位置。
                    if (null != topCategoryList && 0 != recordDispaly) {
                        scrollTo(0, recordDispaly);
                    }
                    // Switching category restarts at page 1, so the response replaces the grid
                    // rather than appending to it.
                    pageNum = 1;
                    selectCategory = StringUtils.toSafeString((Object) adapter.getData().get(position).getCate3Id());
                    mSearchId = adapter.getData().get(position).getSearchId();
                    getInterestGoods(false);
                }
            }
        });

        // Dividers are 1 dp in the gray background color, with none after the last item.
        rvCategoryItemDecoration = DividerBuilder.with(context).color(ContextCompat.getColor(context, R.color.background_gray)).size(UiUtil.dpToPx(1.0F)).hideLastDivider().build();
        topCategoryList.setLayoutManager(new GridLayoutManager(context, 4));
        topCategoryList.addItemDecoration(rvCategoryItemDecoration);
        topCategoryList.setAdapter(mHomeBuyListSelectAdapter);
    }

    /**
     * 按选中类目分页获取供应推广列表
     */
    private void getInterestGoods(final boolean isInitView) {
        // Does nothing before an activity is set, after it finishes, or while no category is
        // selected.
        if (activity == null || activity.isFinishing() || StringUtils.isEmpty(selectCategory)) {
            return;
        }
        // The loading dialog is shown only when isInitView is true; every call in this view passes
        // false.
        if (isInitView) {
            activity.showLoading(true, true);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNum);
        // Page size is sent as the string "10", while pageNumber is sent as an int.
        map.put("pageSize", "10");
        map.put("ad_ch", channel);
        //第三级商品分类的id
        map.put("cateId3", selectCategory);
        //当前类目的搜索id
        map.put("searchId", mSearchId);

        LocationDTO locationDTO = LocationManager2.getInstance().getLastLocation();
        // A location is sent only when both coordinates are nonzero; Locale.US keeps a dot as the
        // decimal mark, so 30.5 and 120.2 become "30.500000,120.200000".
        if (locationDTO != null && locationDTO.getLat() != 0 && locationDTO.getLng() != 0) {
            map.put("latlng", String.format(Locale.US, "%f,%f", locationDTO.getLat(), locationDTO.getLng()));
        }
        // Captures the category this request is for; if the user switches category before it
        // returns, both callbacks drop the result so it cannot overwrite the new list or pageNum.
        final String requestCategory = selectCategory;
        BaseHttpObserver<NetSupplyBean> observer = new BaseHttpObserver<NetSupplyBean>(activity) {
            @Override
            public void onSuccess(NetSupplyBean response) {
                if (!TextUtils.equals(requestCategory, selectCategory)) return;
                // Hides the footer before the activity check, so a response arriving after the
                // activity closes still clears the loading state.
                setSupplyPromotionLoadMoreState(LoadMoreStatusEnum.STATUS_DEFAULT);
                if (null == activity || activity.isFinishing()) return;
                activity.hideLoading();
                List<SupplyPromotionBean> list = SupplyPromotionBean.buildSupplyListData(response);
                // An empty later page rolls pageNum back so the next bottom event asks for the
                // same page again; an empty first page clears the grid and shows the end footer.
                if (list == null || list.size() <= 0) {
                    if (pageNum > 1) {
                        pageNum--;
                    } else {
                        setSupplyPromotionLoadMoreState(LoadMoreStatusEnum.STATUS_END);
                        supplyPromotionAdapter.setNewData(null);
                    }
                    return;
                }
                // Page 1 replaces the grid contents and later pages append to them.
                if (pageNum == 1) {
                    supplyPromotionAdapter.setNewData(list);
                } else {
                    supplyPromotionAdapter.addData(list);
                }
                // Stops paging once the last page is reached: with totalPages 3, after page 3
                // loads the state becomes STATUS_END and further bottom events request nothing.
                if (pageNum >= response.totalPages && loadMoreLoadEndView != null) {
                    setSupplyPromotionLoadMoreState(LoadMoreStatusEnum.STATUS_END);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Same stale-category check as onSuccess, so a failed old request cannot roll back
                // pageNum for the new category.
                if (!TextUtils.equals(requestCategory, selectCategory)) return;
                if (null == activity || activity.isFinishing()) return;
                super.onFail(errorCode, errorMsg);
                setSupplyPromotionLoadMoreState(LoadMoreStatusEnum.STATUS_DEFAULT);
                activity.hideLoading();
                // A failed first page empties the grid; a failed later page rolls pageNum back so
                // it is retried at the next bottom event.
                if (pageNum == 1) {
                    supplyPromotionAdapter.setNewData(null);
                } else {
                    pageNum--;
                }
            }
        };
        RequestManager.getInstance().createRequestService(SearchApiService.class).getSupplyList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void initRvSupplyPromotionView() {
        rvSupplyPromotion.setHasFixedSize(true);
        // Two columns; the adapter holds both supply cards and advert cards.
        rvSupplyPromotion.setLayoutManager(new GridLayoutManager(context, 2));
        supplyPromotionAdapter = new SupplyPromotionAdapter();
        supplyPromotionAdapter.setHeaderAndEmpty(true);
        // Layout shown by the adapter when the list has no data, for example after an empty or
        // failed first page.
        supplyPromotionAdapter.setEmptyView(R.layout.no_data_manage_layout, rvSupplyPromotion);
        supplyPromotionAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<SupplyPromotionBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<SupplyPromotionBean, ? extends BaseViewHolder2> adapter,
                                    View view,
                                    int position) {
                if (adapter.getDataSize() > position) {
                    SupplyPromotionBean item = adapter.getData().get(position);
                    // Type 1 items carry supplyBean and open the supply detail; type 2 items carry
                    // advertsBean and follow its button URL; other types do nothing.
                    switch (item.getItemType()) {
                        case 1:
                            if (null == activity) return;
                            SupplyBean supply = item.supplyBean;
                            if (supply == null) return;
                            SupplyUtil.gotoSupplyDetail(activity, supply);

                            // Click log sent after navigating; ord is the item position and
                            // searchId is the selected category's id at click time.
                            PostItemClickParamBean postItemClickParamBean = new PostItemClickParamBean();
                            postItemClickParamBean.setId("buylist_click");
                            postItemClickParamBean.setSfrom(AppConstants.TrackEvent.BUY_ITEM_CLICK.eventCode);
                            postItemClickParamBean.setType(1);
                            postItemClickParamBean.setOrd(String.valueOf(position));
                            postItemClickParamBean.setItemId(String.valueOf(supply.supplyId));
                            postItemClickParamBean.setAd_ch(StringUtils.toSafeString(supply.ad_ch));
                            postItemClickParamBean.setChannel(StringUtils.toSafeString(channel));
                            postItemClickParamBean.setAdWord(StringUtils.toSafeString((Object) supply.adMatch));
                            postItemClickParamBean.setSearchId(StringUtils.toSafeString((Object) mSearchId));
                            postItemClickParamBean.setAdType(StringUtils.toSafeString((Object) supply.adType));
                            PostItemClickParamsUtil.postClickLog(postItemClickParamBean);
                            break;
                        case 2:
                            AdvertsBean adverts = item.advertsBean;
                            // Adverts without a button or a jump URL are not clickable.
                            if (activity == null || adverts == null || adverts.btn == null || TextUtils.isEmpty(adverts.btn.jumpUrl)) {
                                return;
                            }
                            RedirectActivityUtil.redirectActivity(activity, adverts.btn.jumpUrl);
                            // Advert type 2 also sends a coin_ad_click event tagged with the
                            // channel.
                            if (adverts.type == 2) {
                                StatisticsHelper.sendEventWithKeyValue("coin_ad_click",
                                        "ad_ch", StringUtils.toSafeString(channel));
                            }
                            break;
                    }
                }
            }
        });
        supplyPromotionAdapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<SupplyPromotionBean>() {

            @Override
            public void onItemChildClick(BaseQuickAdapter2<SupplyPromotionBean, ? extends BaseViewHolder2> adapter,
                                         View view,
                                         int position) {
                // Only the enquiry button is handled, and only for positions inside the data.
                if (view == null) {
                    return;
                }
                if (view.getId() == R.id.btn_enquiry && adapter != null && adapter.getDataSize() > position) {
                    SupplyBean data = adapter.getData().get(position).supplyBean;
                    // The enquiry log is sent only when HomeBuyingUtil reports the click was
                    // handled; unlike the item click it sets from to 1 and uses the fixed channel
                    // 1.
                    if (HomeBuyingUtil.OnSupplyRnquiryClick(data, context)) {
                        //询价埋点
                        PostItemClickParamBean postItemClickParamBean = new PostItemClickParamBean();
                        postItemClickParamBean.setId("buylist_click");
                        postItemClickParamBean.setType(1);
                        postItemClickParamBean.setFrom(1);
                        postItemClickParamBean.setSfrom(AppConstants.TrackEvent.BUY_ITEM_CLICK.eventCode);
                        postItemClickParamBean.setOrd(String.valueOf(position));
                        postItemClickParamBean.setItemId(String.valueOf(data.supplyId));
                        postItemClickParamBean.setAd_ch(StringUtils.toSafeString(data.ad_ch));
                        postItemClickParamBean.setChannel(StringUtils.toSafeString(1));
                        postItemClickParamBean.setAdWord(StringUtils.toSafeString((Object) data.adMatch));
                        postItemClickParamBean.setSearchId(StringUtils.toSafeString((Object) mSearchId));
                        postItemClickParamBean.setAdType(StringUtils.toSafeString((Object) data.adType));
                        PostItemClickParamsUtil.postClickLog(postItemClickParamBean);
                    }
                    // The chat_click event is sent whenever the supply exists, whether or not the
                    // enquiry log was sent.
                    if (data != null) {
                        //聊聊点击
                        Map<String, String> params = new HashMap<>();
                        params.put("supply_id", StringUtils.toSafeString(data.supplyId));
                        params.put("targetUser", StringUtils.toSafeString(data.hnUserId));
                        params.put("from", "付费询价");
                        StatisticsHelper.sendEventWithMap("chat_click", params);

                    }
                }

            }
        });

        rvSupplyPromotion.setAdapter(supplyPromotionAdapter);

    }


    private void initView() {
        //初始化控件的坐标
        setFillViewport(true);
        // Stores this view's window y after each layout pass; the category bar counts as sticky
        // once its own window y reaches this value.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                getLocationInWindow(location);
                showY = location[1];
            }
        });

        // Inflates the layout as the single child of this scroll view; the bottom check later
        // reads it through getChildAt(0).
        LayoutInflater.from(context).inflate(R.layout.layout_supply_promotion, this, true);
        recyclerView = findViewById(R.id.recycler_view);
        // Nested scrolling is disabled on both inner lists, so gestures scroll this outer view and
        // it can detect the bottom.
        recyclerView.setNestedScrollingEnabled(false);
        rvSupplyPromotion = findViewById(R.id.rv_supplyPromotion);
        rvSupplyPromotion.setNestedScrollingEnabled(false);
        topCategoryList = findViewById(R.id.top_categoryList);

        loadMoreLoadingView = findViewById(R.id.load_more_loading_view);
        ivRefreshGIF = findViewById(R.id.iv_refreshGIF);
        loadMoreLoadFailView = findViewById(R.id.load_more_load_fail_view);
        loadMoreLoadEndView = findViewById(R.id.load_more_load_end_view);
        // Replaces any scroll listener set through the superclass; callers register theirs through
        // setOnSupplyPromotionLayoutScrollChangeListener instead.
        setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //转发给外部设置的滚动监听
                if (onSupplyPromotionLayoutScrollChangeListener != null) {
                    onSupplyPromotionLayoutScrollChangeListener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
                }

                /**
                 * 当滚动到category所在的位置的时候，分类吸顶
                 */
                if (topCategoryList != null && topCategoryList != null) {
                    int[] location = new int[2];
                    topCategoryList.getLocationInWindow(location);

                    // Falls back to measuring here if no layout pass has stored a positive showY
                    // yet.
                    if (showY <= 0) {
                        int[] location1 = new int[2];
                        getLocationInWindow(location1);
                        showY = location1[1];
                    }
                    // A window y of 0 counts as not yet placed. With showY 200, a bar at 180
                    // becomes sticky and a bar at 260 does not.
                    if (location[1] != 0 && location[1] <= showY) {
                        // 吸顶：去掉左右边距并改为白色背景。
                        if (!isSticky) {
                            // The cast requires the category grid's parent in the layout to be a
                            // LinearLayout.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topCategoryList.getLayoutParams();
                            layoutParams.leftMargin = 0;
                            layoutParams.rightMargin = 0;
                            topCategoryList.setLayoutParams(layoutParams);
                            topCategoryList.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                            // The flag makes the restyle and the scroll position record happen
                            // once per entry into the sticky state, not on every scroll event.
                            isSticky = true;
                            // 记录吸顶时的滚动位置。
                            recordDispaly = scrollY;
                        }
                    } else {
                        // 取消吸顶：恢复左右边距和圆角背景。
                        if (isSticky) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topCategoryList.getLayoutParams();
                            layoutParams.leftMargin = UiUtil.dpToPx(12.0F);
                            layoutParams.rightMargin = UiUtil.dpToPx(12.0F);
                            topCategoryList.setLayoutParams(layoutParams);
                            topCategoryList.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_white_radius10));
                            isSticky = false;
                            // 恢复原始状态时，记录都为0。
                            recordDispaly = 0;
                        }
                    }
                }
                // Bottom means scrollY equals the child's height minus this view's height: a 3000
                // px child in a 1800 px view is at the bottom when scrollY is 1200.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // 滚动到底部：先加载recyclerView的下一页，结束后再加载推荐列表
                    if (mListener != null && recyclerViewLoadMoreState != LoadMoreStatusEnum.STATUS_END) {
                        Logger.debug(TAG, "recyclerView  开始加载下一页");
                        setRecyclerViewLoadMoreState(LoadMoreStatusEnum.STATUS_LOADING);
                        mListener.onPullUpToLoadMore();
                    } else {
                        // A supply page already loading, or the last page already reached, blocks
                        // another request.
                        if (supplyPromotionLoadMoreState != LoadMoreStatusEnum.STATUS_END
                                && supplyPromotionLoadMoreState != LoadMoreStatusEnum.STATUS_LOADING) {
                            Logger.debug(TAG, "supplyPromotion  开始加载下一页");
                            setSupplyPromotionLoadMoreState(LoadMoreStatusEnum.STATUS_LOADING);
                            // pageNum moves ahead before the request; the callbacks move it back
                            // if the page is empty or fails.
                            pageNum++;
                            getInterestGoods(false);
                        }
                    }
                }
            }
        });
        // These need the views found above, so they must run after inflation.
        initCategoryView();
        initRvSupplyPromotionView();
        // Starts with all load-more footers hidden.
        setRecyclerViewLoadMoreState(LoadMoreStatusEnum.STATUS_DEFAULT);
        setSupplyPromotionLoadMoreState(LoadMoreStatusEnum.STATUS_DEFAULT);
    }


    /**
     * Entry point that turns loading on: it stores the activity and channel, shows the category
     * grid and fetches categories. The supply list then loads for the first category, and calling
     * it again starts over from that category.
     */
    public void loaderSupplyPromotionData(BaseActivity activity, int channel) {
        if (activity == null || activity.isFinishing()) return;
        this.activity = activity;
        this.channel = channel;
        topCategoryList.setVisibility(View.VISIBLE);
        getInterestCateList();
    }


    /**
     * Supply paging starts only after this listener's owner sets the outer list to STATUS_END
     * through setRecyclerViewLoadMoreState.
     */
    public void setOnRefreshListener(OnPullRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Receives every scroll event before the sticky and bottom-of-list handling runs.
     */
    public void setOnSupplyPromotionLayoutScrollChangeListener(NestedScrollView.OnScrollChangeListener onSupplyPromotionLayoutScrollChangeListener) {
        this.onSupplyPromotionLayoutScrollChangeListener = onSupplyPromotionLayoutScrollChangeListener;
    }

    /**
     * 上拉加载更多监听器
     */
    public interface OnPullRefreshListener {
        /**
         * 上拉加载更多
         */
        void onPullUpToLoadMore();
    }

    /**
     * 设置recyclerView加载更多出现的各种状态
     */
    public void setRecyclerViewLoadMoreState(LoadMoreStatusEnum state) {
        // Both load-more setters drive the same footer views and animation, so whichever setter
        // runs last decides what is shown; the animation is stopped first and restarted only for
        // STATUS_LOADING.
        recyclerViewLoadMoreState = state;
        AnimationDrawable animationDrawable = null;

        if (null != ivRefreshGIF && ivRefreshGIF.getDrawable() instanceof AnimationDrawable) {
            animationDrawable = (AnimationDrawable) ivRefreshGIF.getDrawable();
        }

        if (null != animationDrawable) {
            animationDrawable.stop();
        }
        switch (state) {
            case STATUS_DEFAULT:
                loadMoreLoadingView.setVisibility(View.GONE);
                loadMoreLoadFailView.setVisibility(View.GONE);
                loadMoreLoadEndView.setVisibility(View.GONE);
                break;
            case STATUS_LOADING:
                if (null != animationDrawable) {
                    animationDrawable.start();
                }
                loadMoreLoadingView.setVisibility(View.VISIBLE);
                loadMoreLoadFailView.setVisibility(View.GONE);
                loadMoreLoadEndView.setVisibility(View.GONE);
                break;
            case STATUS_FAIL:
                loadMoreLoadingView.setVisibility(View.GONE);
                loadMoreLoadFailView.setVisibility(View.VISIBLE);
                loadMoreLoadEndView.setVisibility(View.GONE);
                break;
            case STATUS_END:
                loadMoreLoadingView.setVisibility(View.GONE);
                loadMoreLoadFailView.setVisibility(View.GONE);
                loadMoreLoadEndView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * True while the category grid has its sticky styling, as decided in the scroll listener.
     */
    public boolean getIsSticky() {
        return isSticky;
    }

    public LoadMoreStatusEnum getRecyclerViewLoadMoreState() {
        return recyclerViewLoadMoreState;
    }

    public enum LoadMoreStatusEnum {
        /**
         * 默认状态
         */
        STATUS_DEFAULT,
        /**
         * 加载中
         */
        STATUS_LOADING,
        /**
         * 加载失败
         */
        STATUS_FAIL,
        /**
         * 加载完成
         */
        STATUS_END
    }

    /**
     * Same footer display as setRecyclerViewLoadMoreState, but the state stored here decides
     * whether a bottom event may request another supply page.
     */
    public void setSupplyPromotionLoadMoreState(LoadMoreStatusEnum state) {
        supplyPromotionLoadMoreState = state;
        AnimationDrawable animationDrawable = null;

        if (null != ivRefreshGIF && ivRefreshGIF.getDrawable() instanceof AnimationDrawable) {
            animationDrawable = (AnimationDrawable) ivRefreshGIF.getDrawable();
        }

        if (null != animationDrawable) {
            animationDrawable.stop();
        }
        switch (state) {
            case STATUS_DEFAULT:
                loadMoreLoadingView.setVisibility(View.GONE);
                loadMoreLoadFailView.setVisibility(View.GONE);
                loadMoreLoadEndView.setVisibility(View.GONE);
                break;
            case STATUS_LOADING:
                if (null != animationDrawable) {
                    animationDrawable.start();
                }
                loadMoreLoadingView.setVisibility(View.VISIBLE);
                loadMoreLoadFailView.setVisibility(View.GONE);
                loadMoreLoadEndView.setVisibility(View.GONE);
                break;
            case STATUS_FAIL:
                loadMoreLoadingView.setVisibility(View.GONE);
                loadMoreLoadFailView.setVisibility(View.VISIBLE);
                loadMoreLoadEndView.setVisibility(View.GONE);
                break;
            case STATUS_END:
                loadMoreLoadingView.setVisibility(View.GONE);
                loadMoreLoadFailView.setVisibility(View.GONE);
                loadMoreLoadEndView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * 推荐列表显示到底时
     */
    public void showLoadEnd(BaseActivity activity, BaseQuickAdapter2 supplyPromotionAdapter) {
        // A footer is added only while the given adapter has at most one footer, which limits how
        // many end footers repeated calls can add.
        if (null != supplyPromotionAdapter && supplyPromotionAdapter.getFooterLayoutCount() <= 1) {
            View footerView = LayoutInflater.from(activity).inflate(R.layout.layout_load_more_end, null);
            View load_view = footerView.findViewById(R.id.load_more_load_end_view);
            load_view.setVisibility(View.VISIBLE);
            supplyPromotionAdapter.addFooterView(footerView);
        }
    }

    /**
     * Hides both grids and clears both adapters; loaderSupplyPromotionData shows the category grid
     * again, and the supply grid returns once its categories arrive.
     */
    public void hidePromptionLayout() {
        topCategoryList.setVisibility(GONE);
        rvSupplyPromotion.setVisibility(GONE);
        if (supplyPromotionAdapter != null) {
            supplyPromotionAdapter.setNewData(null);
        }
        if (mHomeBuyListSelectAdapter != null) {
            mHomeBuyListSelectAdapter.setNewData(null);
        }
    }

    private void initHeaderView() {

    }

    private void addButton() {
        Button button = new Button(context);
        button.setText("sdfgh");
        button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.addView(button, 0);

    }

}
