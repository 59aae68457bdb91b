/*
 * Shows a pull-to-refresh goods list whose first pages come from the host and which then continues
 * into a category-filtered goods section that this view fetches itself. The host wires it up
 * through setAdapter, loads each main page when asked through ListEventListener.getListContent,
 * and passes the rows back to setListData. Once a main page comes back empty, the adapter's
 * load-more switches to the view's own requests: first up to 8 categories, added as a category
 * row, then pages of goods for the selected category. interestIndex is recomputed in the span
 * lookup and marks that category row. Rows up to it span the full width and rows after it take one
 * of two columns, and the scroll listener shows a floating copy of the categories once the row
 * scrolls under the top area.
 */
package com.meldetra.huinongbao.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.adapter2.TopSelectAdapter;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.EmptyDataBean;
import com.meldetra.huinongbao.common.model.bean.InterestGoodsListBean;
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
import com.meldetra.huinongbao.widget.adapter.InterestGoodsListAdapter;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.widget.misc.DividerBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class InterestGoodsListView extends FrameLayout {

    /**
     * Header view supplied by the host through the seven-argument setAdapter; it is placed inside
     * layTopView and hidden again when page 1 of the main list is set.
     */
    private View mViewTop;
    private ImageView mIvToTop;
    private RecyclerView mRvCate;
    private RecyclerView mRvContent;

    private LinearLayout layTopView;
    private Context context;
    private BaseActivity activity;
    private HnSwipeRefreshLayout swp;
    /**
     * Host-owned adapter holding both the main list rows and the category and goods rows; it stays
     * null until setAdapter, and most handlers here dereference it without a check.
     */
    private InterestGoodsListAdapter adapter;
    //热卖单品的索引位置
    private int interestIndex = -1;
    /**
     * Feeds the floating category grid mRvCate; it receives the same category list that backs the
     * in-list category row.
     */
    private TopSelectAdapter cateAdapter = new TopSelectAdapter();
    /**
     * Next main-list page to ask the host for; it starts at 1 and setListData advances it after
     * each non-empty page.
     */
    private int mCurrentPage = 1;
    /**
     * 0 means the categories have not been loaded yet, so the next load-more fetches them; 1 or
     * more is the next goods page, and 1 also means the response replaces the goods already shown.
     */
    private int interestPageNum = 0;
    private long cateId1; //求购一级分类id
    /**
     * False while the host's main list still has pages; once true, load-more requests go to the
     * category and goods requests instead of the host.
     */
    private boolean listContentLoadEnd = false;
    /**
     * When false, an exhausted main list ends paging instead of continuing into the category
     * section.
     */
    private boolean needLoadInterestGoods = true;
    /**
     * Search id of the selected category, sent with each goods request and with click logs.
     */
    private String mSearchId;
    /**
     * Passed as ad_ch in goods requests and as the channel in click logs and events.
     */
    private int channel;
    /**
     * Third-level id of the selected category; getInterestGoods does nothing while this is empty.
     */
    private String cate3Id;

    /**
     * Last measured top, in pixels, of the category row, updated while scrolling and read by
     * removeAllGoodsData.
     */
    private int cateItemTop = 1;
    /**
     * Sum of every dy since the last reset; only the to-top button resets it.
     */
    private int mDistanceY;

    private boolean showImgToTop; //是否显示返回按钮

    private EmptyDataBean emptyDataBean; //数据为空时显示

    /**
     * When null, pull-down reloads only the categories instead of restarting the main list.
     */
    private ListEventListener listener;

    /**
     * Optional host callback that receives the content list's scroll events.
     */
    private ScrollListener scrollListener;

    /**
     * The host loads the given page and then hands the result back through setListData.
     */
    public interface ListEventListener {
        void getListContent(int mCurrentPage);
    }

    public interface ScrollListener {

        /**
         * RecyclerView 滑动状态改变调用
         *
         * @param recyclerView recyclerView
         * @param newState     newState
         */
        void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState);

        /**
         * Called on each scroll of the content list, before this view updates its own to-top
         * button and floating categories.
         */
        void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy);
    }

    /**
     * Child views are created only in onFinishInflate, so a view built with this constructor has
     * no inner views until one is inflated from XML.
     */
    public InterestGoodsListView(Context context) {
        super(context);
        this.context = context;
    }

    public InterestGoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Inflates the inner layout once the XML children are done; setAdapter needs the RecyclerView
     * found here, so it must come after this.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    /**
     * Sets up only the floating category grid, the refresh callbacks and the to-top button; the
     * content list gets its adapter and layout manager later in setAdapter.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_interest_goods_list_layout, this);
        //顶部数据
        layTopView = findViewById(R.id.view_top);
        //回到顶部按钮
        mIvToTop = findViewById(R.id.iv_to_top);
        swp = findViewById(R.id.swp);
        mRvCate = findViewById(R.id.rv_cate);
        mRvContent = findViewById(R.id.rv);
        // Floating categories are laid out four per row, matching the request for at most 8
        // categories, which fills two rows.
        mRvCate.setLayoutManager(new GridLayoutManager(context, 4));
        DividerBuilder divider = DividerBuilder.with(context)
                .color(ContextCompat.getColor(context, R.color.background_gray))
                .size(UiUtil.dpToPx(1.0F))
                .showLastDivider()
                .build();
        mRvCate.addItemDecoration(divider);
        mRvCate.setAdapter(cateAdapter);
        // Fixed size lets RecyclerView skip relayout of itself when items change, and not taking
        // focus keeps it from grabbing focus on layout.
        mRvContent.setHasFixedSize(true);
        mRvContent.setFocusable(false);
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                if (listener != null) {
                    mCurrentPage = 1;
                    interestPageNum = 0;
                    interestIndex = -1;
                    listContentLoadEnd = false;
                    listener.getListContent(mCurrentPage);
                } else {
                    if (needLoadInterestGoods) {
                        getInterestCateList();
                    }
                }
            }

            @Override
            public void onPullUpToLoadMore() {

            }
        });
        // Taps on the floating category grid go through the same selection path as the in-list
        // row.
        cateAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<NewHomeBuyerHeaderInfoBean.SupplyCateBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<NewHomeBuyerHeaderInfoBean.SupplyCateBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                refreshCateList(position);
            }
        });
        mIvToTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while the list has no data rows.
                if (mRvContent != null && adapter != null && adapter.getDataSize() > 0) {
                    mRvContent.scrollToPosition(0);
                    // scrollToPosition reports no scroll distance through onScrolled, so the
                    // accumulated distance is cleared here by hand, or the button would reappear
                    // on the next small scroll.
                    mDistanceY = 0;
                    mIvToTop.setVisibility(GONE);
                    if (mRvCate != null && mRvCate.getVisibility() == VISIBLE) {
                        mRvCate.setVisibility(GONE);
                    }
                }
            }
        });
    }


    /**
     * Marks the tapped category as selected, updates the in-list category row with a payload and
     * reloads goods page 1 for that category with the loading dialog.
     */
    private void refreshCateList(int position) {
        List<NewHomeBuyerHeaderInfoBean.SupplyCateBean> beans = cateAdapter.getData();
        for (int i = 0; i < beans.size(); i++) {
            NewHomeBuyerHeaderInfoBean.SupplyCateBean cateBean = beans.get(i);
            cateBean.isSelect = i == position;
        }
        cateAdapter.notifyDataSetChanged();
        // Compares the row's adapter position, which includes header views, against the data count
        // to decide whether to refresh the category row and reload.
        if (interestIndex < adapter.getDataSize()) {
            //1: 热卖分类条目
            adapter.notifyItemChanged(interestIndex, new InterestGoodsListBean(InterestGoodsListBean.TYPE_INTEREST_CATE, beans));
            // Page 1 makes the response clear the previous goods before adding the new ones.
            interestPageNum = 1;
            cate3Id = StringUtils.toStr((Object) beans.get(position).getCate3Id());
            mSearchId = beans.get(position).getSearchId();
            getInterestGoods(true);
        }
    }

    /**
     * 获取热卖分类
     */
    private void getInterestCateList() {
        // Skipped once the activity is gone or finishing, since the callbacks below touch its
        // views.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        //添加热卖数据
        Map<String, Object> map = new HashMap<>();
        // Asks for at most 8 categories, filtered by the first-level category when one is set.
        map.put("length", 8);
        if (cateId1 > 0) {
            map.put("cateId1", cateId1);
        }
        // The request runs on the shared request pool, and its results are handled on the main
        // thread because they update views.
        RequestManager.getInstance().createRequestService(SearchApiService.class)
                .getHomeSupplyCate(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<NewHomeBuyerHeaderInfoBean.SupplyCateBean>>(activity) {
                    @Override
                    public void onSuccess(List<NewHomeBuyerHeaderInfoBean.SupplyCateBean> data) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        // Both refresh indicators are stopped before any outcome is handled, so an
                        // empty result does not leave a spinner running.
                        swp.setRefreshing(false);
                        swp.setLoadMore(false);
                        // No categories ends paging for the whole list.
                        if (data == null || data.isEmpty()) {
                            adapter.loadMoreEnd(true);
                            return;
                        }
                        for (int i = 0; i < data.size(); i++) {
                            NewHomeBuyerHeaderInfoBean.SupplyCateBean bean = data.get(i);
                            // One null entry aborts the whole result and leaves the list as it
                            // was.
                            if (bean == null) {
                                return;
                            }
                            // Each category gets a search id built from the current analytics
                            // search id combined with its index i.
                            bean.setSearchId(HnSearchAnalyticsUtil.getInstance().getSearchId() + i);
                        }
                        // Paging restarts at goods page 1, and goods from the previous category
                        // are removed.
                        interestPageNum = 1;
                        removeAllGoodsData();

                        // The first category is selected by default, and its ids drive the next
                        // goods request.
                        data.get(0).isSelect = true;
                        cate3Id = data.get(0).getCate3Id();
                        mSearchId = data.get(0).getSearchId();
                        boolean has = false;
                        List<InterestGoodsListBean> list = adapter.getData();
                        //已有热卖分类条目则替换，否则追加
                        if (list != null && !list.isEmpty()) {
                            for (int i = 0; i < list.size(); i++) {
                                // Type 1 is the category row; an existing one is replaced in place
                                // so refreshing does not stack a second row.
                                if (list.get(i).getItemType() == 1) {
                                    has = true;
                                    adapter.setData(i, new InterestGoodsListBean(InterestGoodsListBean.TYPE_INTEREST_CATE, data));
                                }
                            }
                        }
                        // On first load a divider row of type TYPE_INTEREST_CATE_TOP_LINE is added
                        // before the category row.
                        if (!has) {
                            adapter.addData(new InterestGoodsListBean(InterestGoodsListBean.TYPE_INTEREST_CATE_TOP_LINE, null));
                            adapter.addData(new InterestGoodsListBean(InterestGoodsListBean.TYPE_INTEREST_CATE, data));
                        }
                        //数据较少时回到顶部
                        if (adapter.getDataSize() <=2) {
                           // With only the divider and category rows present, the list is scrolled
                           // back to the top.
                           mRvContent.scrollToPosition(0);
                        }
                        // No goods are requested here; completing load-more lets the adapter ask
                        // again, and with interestPageNum now 1 that request goes to
                        // getInterestGoods(false).
                        adapter.loadMoreComplete();
                        // The floating grid shares the same list, so a selection flag set on one
                        // shows up in the other.
                        cateAdapter.setNewData(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        super.onFail(code, msg);
                        swp.setRefreshing(false);
                        // On failure only the divider row is added and paging ends, leaving no
                        // category row.
                        adapter.addData(new InterestGoodsListBean(InterestGoodsListBean.TYPE_INTEREST_CATE_TOP_LINE, null));
                        adapter.loadMoreEnd(true);
                    }
                });
    }


    /**
     * 请求热卖单品数据
     */
    private void getInterestGoods(boolean showLoading) {
        // Without a selected category there is nothing to request.
        if (activity == null || activity.isFinishing() || StringUtils.isEmpty(cate3Id)) {
            return;
        }
        if (showLoading) {
            activity.showLoading(true, true);
        }
        Map<String, Object> map = new HashMap<>();
        // pageNumber is the current goods page; pageSize is sent as the string "10".
        map.put("pageNumber", interestPageNum);
        map.put("pageSize", "10");
        map.put("ad_ch", channel);
        map.put("cateId3", cate3Id);
        map.put("searchId", mSearchId);
        if (cateId1 > 0) {
            map.put("cateId1", cateId1);
        }
        LocationDTO trackLocation = LocationManager2.getInstance().getLastLocation();
        // Coordinates are sent only when both are non-zero; Locale.US keeps a dot as the decimal
        // separator, e.g. lat 30.5 and lng 114.3 give "30.500000,114.300000".
        if (trackLocation != null && trackLocation.getLat() != 0 && trackLocation.getLng() != 0) {
            map.put("latlng", String.format(Locale.US, "%f,%f", trackLocation.getLat(), trackLocation.getLng()));
        }

        RequestManager.getInstance().createRequestService(SearchApiService.class)
                .getSupplyList(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<NetSupplyBean>(activity) {
                    @Override
                    public void onSuccess(NetSupplyBean data) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        activity.hideLoading();
                        swp.setRefreshing(false);
                        swp.setLoadMore(false);
                        if (data == null) {
                            return;
                        }
                        //获取处理好的方法
                        List<InterestGoodsListBean> beans = InterestGoodsListBean.buildSupplyListData(data);
                        // An empty page 1 clears the previous category's goods so none remain on
                        // screen; any empty page ends paging.
                        if (beans.isEmpty()) {
                            if (interestPageNum == 1) {
                                removeAllGoodsData();
                            }
                            adapter.loadMoreEnd(true);
                            return;
                        }
                        // Page 1 replaces the old goods; later pages are appended after them.
                        if (interestPageNum == 1) {
                            removeAllGoodsData();
                        }
                        adapter.addData(beans);
                        // Advanced only after a non-empty page, so the next load-more asks for the
                        // following page.
                        interestPageNum++;
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        super.onFail(code, msg);
                        activity.hideLoading();
                        swp.setRefreshing(false);
                        // A failed request ends paging; pulling down or picking a category starts
                        // it again.
                        adapter.loadMoreEnd(true);
                    }
                });
    }

    /**
     * 移除所有的热卖单品数据
     */
    private void removeAllGoodsData() {
        // Deletes goods and ad rows in place through the adapter's own list, keeping the main-list
        // rows and the category rows.
        List<InterestGoodsListBean> beans = adapter.getData();
        if (beans == null || beans.isEmpty()) {
            return;
        }
        boolean needScroll = false;
        Iterator<InterestGoodsListBean> iterator = beans.iterator();
        while (iterator.hasNext()) {
            InterestGoodsListBean bean = iterator.next();
            //3: 热卖单品, 4: 广告
            if (bean.getItemType() == 3
                    || bean.getItemType() == 4) {
                // Types 3 and 4 are goods and ad rows.
                iterator.remove();
                needScroll = true;
            }
        }
        adapter.notifyDataSetChanged();
        // After removal the list jumps back to the category row, if its adapter position is still
        // inside headers plus data.
        if (needScroll && interestIndex >= 0 && interestIndex < (adapter.getHeaderLayoutCount() + adapter.getDataSize())) {
            mRvContent.scrollToPosition(interestIndex);
            if (layTopView != null && layTopView.getVisibility() == VISIBLE && layTopView.getHeight() > 0 && cateItemTop <= layTopView.getBottom()) {
                // Scrolls back by the gap between the top view's bottom and the last measured row
                // top; e.g. bottom 200 and cateItemTop 50 give a dy of -150.
                mRvContent.smoothScrollBy(0, -layTopView.getBottom() + Math.max(cateItemTop, 0));
            }
        }
    }

    /**
     * Exposes the refresh layout so the host can change its state directly.
     */
    public HnSwipeRefreshLayout getSwp() {
        return swp;
    }

    /**
     * Stores the header view and scroll callback before the main setup runs, since that setup
     * reads mViewTop.
     */
    public void setAdapter(BaseActivity activity, InterestGoodsListAdapter adpter, EmptyDataBean dataBean, int channel, ListEventListener listener, View mViewTop, ScrollListener scrollListener) {
        this.mViewTop = mViewTop;
        this.scrollListener = scrollListener;
        setAdapter(activity, adpter, dataBean, channel, listener);
    }

    /**
     * Must run after inflation and before any data is set: it binds the adapter, grid, scroll
     * handling, load-more and click handlers that the rest of the view depends on.
     */
    public void setAdapter(BaseActivity activity, InterestGoodsListAdapter adapter, EmptyDataBean dataBean, int channel, ListEventListener listener) {
        this.activity = activity;
        this.adapter = adapter;
        this.channel = channel;
        this.emptyDataBean = dataBean;
        this.listener = listener;
        // Any earlier header is removed so repeated calls do not stack views.
        if (layTopView != null && mViewTop != null) {
            //添加头布局
            layTopView.removeAllViews();
            layTopView.addView(mViewTop);
            layTopView.setVisibility(VISIBLE);
        }
        mRvContent.setAdapter(adapter);
        // Two columns, so goods rows after the category row appear two per row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Scans the data on every span lookup and stores the adapter position of the last
                // type 1 row, headers included, so the field follows inserts and removals.
                if (adapter != null) {
                    //查询热卖的索引位置
                    List<InterestGoodsListBean> beans = adapter.getData();
                    if (beans != null) {
                        for (int i = 0; i < beans.size(); i++) {
                            InterestGoodsListBean bean = beans.get(i);
                            if (bean != null) {
                                if (bean.getItemType() == 1) {
                                    interestIndex = i + adapter.getHeaderLayoutCount();
                                }
                            }
                        }
                    }
                    // The position just past headers and data is the load-more footer, which spans
                    // both columns.
                    if (position == (adapter.getDataSize() + adapter.getHeaderLayoutCount())) {
                        //下拉刷新& 加载更多独占一行
                        return gridLayoutManager.getSpanCount();
                    }
                }
                // Rows up to and including the category row span both columns, and so does
                // everything while no category row exists; e.g. with 1 header and the category row
                // at data index 4, interestIndex is 5, positions 0 to 5 span 2 and position 6
                // onward span 1.
                return interestIndex < 0 || position <= interestIndex ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        mRvContent.setLayoutManager(gridLayoutManager);
        mRvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollListener != null) {
                    scrollListener.onScrolled(recyclerView, dx, dy);
                }
                // The to-top button shows only when enabled and after scrolling more than one
                // screen width in total.
                mDistanceY += dy;
                mIvToTop.setVisibility(showImgToTop && mDistanceY > UiUtil.getScreenWidth() ? VISIBLE : GONE);
                // The floating categories appear once the in-list row's top reaches the bottom of
                // the visible top area, or the list's top edge when that area is hidden; e.g. with
                // a bottom of 120, a row top of 150 hides them and 100 shows them.
                if (interestIndex >= 0) {
                    View topView = gridLayoutManager.findViewByPosition(interestIndex);
                    if (topView != null) {
                        cateItemTop = topView.getTop();
                        //顶部直接挡住热卖分类
                        if (layTopView.getVisibility() == VISIBLE) {
                            mRvCate.setVisibility(cateItemTop > layTopView.getBottom() ? GONE : VISIBLE);
                        } else {
                            //顶部进入,最顶置顶
                            mRvCate.setVisibility(cateItemTop > 0 ? GONE : VISIBLE);
                        }
                    }
                } else {
                    mRvCate.setVisibility(GONE);
                }
            }
        });
        // Load-more first pages the host's main list, then continues with categories and goods
        // once that list is exhausted.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // interestPageNum 0 means the categories are still missing, so they are fetched
                // before any goods.
                if (listContentLoadEnd) {
                    if (interestPageNum == 0) {
                        getInterestCateList();
                    } else {
                        getInterestGoods(false);
                    }
                } else {
                    if (listener != null) {
                        listener.getListContent(mCurrentPage);
                    }
                }
            }
        }, mRvContent);
        // Taps inside the in-list category row load the tapped category and copy that list into
        // the floating grid.
        adapter.setCateItemClickListener(new InterestGoodsListAdapter.CateItemClickListener() {
            @Override
            public void cateItemClick(List<NewHomeBuyerHeaderInfoBean.SupplyCateBean> cateBeanList, int position) {
                if (cateBeanList == null || cateBeanList.isEmpty()) {
                    return;
                }
                cateAdapter.setNewData(cateBeanList);
                // Goods are reloaded only when position is inside the list.
                if (position < cateBeanList.size()) {
                    interestPageNum = 1;
                    cate3Id = StringUtils.toStr((Object) cateBeanList.get(position).getCate3Id());
                    mSearchId = cateBeanList.get(position).getSearchId();
                    getInterestGoods(true);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<InterestGoodsListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<InterestGoodsListBean, ? extends BaseViewHolder2> adapter, @NonNull View view, int position) {
                // Positions outside the data range, such as header views, are ignored.
                if (position < 0 || position >= adapter.getDataSize()) {
                    //处理添加头问题
                    return;
                }
                InterestGoodsListBean bean = adapter.getItem(position);
                if (bean == null) {
                    return;
                }
                switch (bean.getItemType()) {
                    case 3:
                        //点击热卖商品
                        if (activity == null) {
                            return;
                        }
                        SupplyBean supplyBean = bean.supplyBean;
                        if (supplyBean == null) {
                            return;
                        }
                        //跳转热卖单品详情
                        SupplyUtil.gotoSupplyDetail(activity, supplyBean);
                        PostItemClickParamBean post = new PostItemClickParamBean();
                        post.setId("buylist_click");
                        post.setSfrom(AppConstants.TrackEvent.BUY_ITEM_CLICK.eventCode);
                        post.setType(1);
                        if (interestIndex >= 0) {
                            // ord counts goods after the category row, starting at 0; e.g.
                            // interestIndex 5 and position 8 give "2", and positions at or before
                            // the row send no ord.
                            int ordInt = position - interestIndex - 1;
                            if (ordInt >= 0) {
                                post.setOrd(String.valueOf(ordInt));
                            }
                        }
                        post.setItemId(String.valueOf(supplyBean.supplyId));
                        post.setAd_ch(StringUtils.toStr(supplyBean.ad_ch));
                        post.setChannel(StringUtils.toStr(Integer.valueOf(channel)));
                        post.setAdWord(StringUtils.toStr((Object) supplyBean.adMatch));
                        post.setSearchId(StringUtils.toStr((Object) mSearchId));
                        post.setAdType(StringUtils.toStr((Object) supplyBean.adType));
                        PostItemClickParamsUtil.postClickLog(post);
                        break;
                    case 4:
                        AdvertsBean advertsBean = bean.advertsBean;
                        if (activity == null || advertsBean == null) {
                            return;
                        }
                        AdvertsBean.AdBtInfo btn = advertsBean.btn;
                        // An ad without a button link is ignored; ads of type 2 also send the
                        // coin_ad_click event.
                        if (btn != null && !TextUtils.isEmpty(btn.jumpUrl)) {
                            RedirectActivityUtil.redirectActivity(activity, advertsBean.btn.jumpUrl);
                            if (advertsBean.type == 2) {
                                StatisticsHelper.sendEventWithKeyValue("coin_ad_click",
                                        "ad_ch", StringUtils.toStr(Integer.valueOf(channel)));
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Handles child clicks for the host; only the enquiry button is acted on, for rows within the
     * data range.
     */
    public void setOnItemChildClickListener(BaseQuickAdapter2<InterestGoodsListBean, ? extends BaseViewHolder2> adapter, View view, int position) {
        if (view != null) {
            //单品询价
            if (view.getId() == R.id.btn_enquiry) {
                if (adapter != null && adapter.getDataSize() > position) {
                    SupplyBean supplyBean = adapter.getData().get(position).supplyBean;
                    // The click log is sent only when the enquiry handler returns true, and it
                    // differs from the item click log by from = 1.
                    if (HomeBuyingUtil.OnSupplyRnquiryClick(supplyBean, context)) {
                        PostItemClickParamBean post = new PostItemClickParamBean();
                        post.setId("buylist_click");
                        post.setSfrom(AppConstants.TrackEvent.BUY_ITEM_CLICK.eventCode);
                        post.setType(1);
                        post.setFrom(1);
                        if (interestIndex >= 0) {
                            int ordInt = position - interestIndex - 1;
                            if (ordInt >= 0) {
                                post.setOrd(String.valueOf(ordInt));
                            }
                        }
                        post.setItemId(String.valueOf(supplyBean.supplyId));
                        post.setAd_ch(StringUtils.toStr(supplyBean.ad_ch));
                        post.setChannel(StringUtils.toStr(Integer.valueOf(channel)));
                        post.setAdWord(StringUtils.toStr((Object) supplyBean.adMatch));
                        post.setSearchId(StringUtils.toStr((Object) mSearchId));
                        post.setAdType(StringUtils.toStr((Object) supplyBean.adType));
                        PostItemClickParamsUtil.postClickLog(post);
                    }
                    // The chat_click event is sent for any enquiry tap with a goods entry,
                    // whatever the handler returned.
                    if (supplyBean != null) {
                        Map<String, String> params = new HashMap<>();
                        params.put("supply_id", StringUtils.toStr(Long.valueOf(supplyBean.supplyId)));//请求参数
                        params.put("targetUser", StringUtils.toStr(Long.valueOf(supplyBean.hnUserId)));//请求参数
                        params.put("from", "付费询价");//请求参数
                        StatisticsHelper.sendEventWithMap("chat_click", params);
                    }
                }
            }
        }
    }

    /**
     * 设置回到顶部按钮是否展示
     */
    public void setShowImgToTop(boolean showImgToTop) {
        this.showImgToTop = showImgToTop;
    }

    /**
     * 设置是否可以刷新
     */
    public void setCanPullDownRefresh(boolean canRefresh) {
        // Ignored if called before inflation, while the refresh layout does not yet exist.
        if (swp != null) {
            swp.setPullDownRefreshEnable(canRefresh);
        }
    }

    /**
     * Starts a refresh, which runs the same pull-down callback as a user swipe.
     */
    public void autoRefresh() {
        if (swp != null) {
            swp.startRefresh();
        }
    }

    public void setEmptyDataBean(EmptyDataBean emptyDataBean) {
        this.emptyDataBean = emptyDataBean;
    }

    /**
     * currentPage is the page the host just loaded; both refresh indicators are stopped even when
     * the adapter is not yet set.
     */
    public void setListData(List<InterestGoodsListBean> data, int currentPage) {
        this.mCurrentPage = currentPage;
        listContentLoadEnd = false;
        swp.setRefreshing(false);
        swp.setLoadMore(false);
        if (adapter == null) {
            return;
        }
        // Page 1 drops the old category row position and hides the floating grid and header until
        // scrolling shows them again.
        if (this.mCurrentPage == 1) {
            interestIndex = -1;
            //隐藏分类布局
            mRvCate.setVisibility(GONE);
            //隐藏顶部布局
            if (mViewTop != null) mViewTop.setVisibility(GONE);
        }
        // An empty page 1 shows the empty row when an empty bean is set, and otherwise starts the
        // category request.
        if (data == null || data.isEmpty()) {
            if (this.mCurrentPage == 1) {
                if (emptyDataBean != null) {
                    List<InterestGoodsListBean> emptyList = new ArrayList<>();
                    //5: 空数据条目
                    emptyList.add(new InterestGoodsListBean(InterestGoodsListBean.TYPE_EMPTY, emptyDataBean));
                    adapter.setNewData(emptyList);
                } else {
                    //热卖单品
                    if (needLoadInterestGoods) {
                        getInterestCateList();
                    }
                }
            }
            // Any empty page marks the main list as finished and resets the category state, so the
            // next load-more starts the category section.
            listContentLoadEnd = true;
            interestPageNum = 0;
            // Completing load-more, instead of ending it, lets the adapter request more and reach
            // the category section.
            if (needLoadInterestGoods) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd(true);
            }
            return;
        }
        // Page 1 replaces all rows and scrolls to the top, also resetting the category state;
        // later pages are appended.
        if (this.mCurrentPage == 1) {
            interestPageNum = 0;
            adapter.setNewData(data);
            mRvContent.scrollToPosition(0);
        } else {
            adapter.addData(data);
        }
        // Advanced after each non-empty page, so the next getListContent asks for the following
        // page.
        this.mCurrentPage++;
        adapter.loadMoreComplete();
    }

    /**
     * 设置列表是否加载热卖单品数据，默认加载
     */
    public void setNeedLoadInterestGoods(boolean needLoadInterestGoods) {
        this.needLoadInterestGoods = needLoadInterestGoods;
    }

    /**
     * Used as the cateId1 filter in both requests only when greater than 0.
     */
    public void setCateId1(long cateId1) {
        this.cateId1 = cateId1;
    }
}
