/*
 * Loads a paged list of hot supply items for one category from the search service and tells the
 * view how to show them, and logs clicks on items. A refresh resets the page to 1 and a load-more
 * asks for the next page; both build the query in refreshsupplyList, and its success callback
 * hands the page to loadData. loadData keeps the merged list in mHotGoodsList and advances
 * mPaginationHotGoods only after a later page succeeds. The request is tagged with the category,
 * and onDetach cancels that same tag.
 */
package com.meldetra.huinongbao.home.presenter;

import android.content.Context;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.home.SearchApiService;
import com.meldetra.huinongbao.home.contract.HomeBuyingContract;
import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.home.model.bean.HomeFregmentSupplyBean;
import com.meldetra.huinongbao.home.model.bean.PostItemClickParamBean;
import com.meldetra.huinongbao.home.model.bean.SupplyBean;
import com.meldetra.huinongbao.home.utils.HomeBuyingUtil;
import com.meldetra.huinongbao.home.utils.PostItemClickParamsUtil;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.location.LocationManager2;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HomeBuyingPresenter extends HomeBuyingContract.Presenter {
    private static final String TAG = "HomeBuyingPresenter";
    /* 热销供应列表 */
    private List<HomeFregmentSupplyBean> mHotGoodsList;

    /*当前一类货物的热销供应列表 页号*/
    private int mPaginationHotGoods = 1;

    /**
     * The category of the most recent request. It is appended to the request tag, so onDetach
     * cancels only the request for this latest category.
     */
    private String getSupplyListTag = "";

    @Override
    public void onAttach(HomeBuyingContract.IView v) {
        super.onAttach(v);
    }


    //-------通过requestPage 不等1的情况下，加载更多时 判断列表是否有相同数据------
    private void loadData(BasePageBean<HomeFregmentSupplyBean> bean, int requestPage) {
        /** 判断列表是否为空，不为空则刷新数据，为空则没有更多数据*/
        List<HomeFregmentSupplyBean> data = bean.datas;
        if (data != null && data.size() > 0) {
            // Total pages is the item count divided by page size, rounded up. For example, size 25
            // with pageSize 10 gives 2.5, which rounds up to 3 pages.
            double PageCount = Math.ceil(Double.valueOf(bean.size) / Double
                    .valueOf(bean.pageSize)); /**总页数*/

            if (requestPage == 1) {
                // Page 1 replaces the whole list with the page's data after duplicates inside the
                // page are removed.
                mHotGoodsList = HomeBuyingUtil.filterSelfSameSupplyData(data);
                mView.showHotGoodsListView(mHotGoodsList);
            } else {
                List<HomeFregmentSupplyBean> currentData = HomeBuyingUtil.filterSelfSameSupplyData(data);
                // The deduplicated page is filtered against the items already held, and the result
                // is what gets appended.
                List<HomeFregmentSupplyBean> delItems = HomeBuyingUtil.filterSameSupplyDataForList(mHotGoodsList, currentData);
                mHotGoodsList.addAll(delItems);
                mPaginationHotGoods = requestPage;
                mView.hideloadMoreView();
                // The insert starts at the old size. For example, with 20 items held and 8 added,
                // the size becomes 28, and the view inserts 8 items starting at position 20.
                mView.notifyItemRangeInserted(mHotGoodsList.size() - delItems.size(), delItems.size());// 通知滑动到更新数据的位置更新ui
            }

            /** 判断是否是最后一页 */
            if (requestPage >= PageCount) {
                mView.showHotGoodsListNoMoreData();
            }
        } else {
            // An empty page 1 clears the list and shows the empty state. An empty later page only
            // marks that there is no more data.
            if (requestPage == 1) {
                mView.showHotGoodsListView(null);
                mView.showNoDataView();
            }

            /*没有更多数据*/
            mView.showHotGoodsListNoMoreData();
        }
    }

    /***
     * 刷新最热的数据
     */
    private void refreshsupplyList(String category, final int
            requestPage, String searchId) {
        // The tag is saved before the request is sent, so onDetach can cancel it.
        getSupplyListTag = StringUtils.toSafeString((Object) category);
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", requestPage);
        // pageNumber is sent as a number, but pageSize is sent as the string "10".
        map.put("pageSize", "10");
        map.put("ad_ch", 1); /**购买落地推广参数*/
        map.put("searchId", searchId);
        map.put("cateId3", category);
        LocationDTO mLocation = LocationManager2.getInstance().getLastLocation();
        // Coordinates are added only when both are nonzero. Locale.US keeps the decimal point a
        // dot, giving for example "30.500000,114.300000".
        if (mLocation != null && mLocation.getLat() != 0 && mLocation.getLng() != 0) {
            map.put("latlng", String.format(Locale.US,"%f,%f", mLocation.getLat(), mLocation
                    .getLng()));
        }
        // The request runs on the shared request thread pool, and results come back on the main
        // thread, so the view calls below run on the UI thread.
        RequestManager.getInstance().createRequestService(SearchApiService.class).getHomeSupplyList(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<BasePageBean<HomeFregmentSupplyBean>>(AppConstants.RequestTag.QUERY_SUPPLY_LIST.tagName + getSupplyListTag) {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // mView may be null once the presenter is detached, so the callback stops
                        // here.
                        if (mView == null) {
                            return;
                        }
                        mView.showHotGoodsListNoMoreData();
                        mView.showLoadFailedMessage(errorMsg);
                        /*失败*/
                        if (requestPage == 1) {
                            mView.showNoDataView();
                        }
                    }

                    @Override
                    public void onSuccess(BasePageBean<HomeFregmentSupplyBean> basePageBean) {
                        if (mView == null) {
                            return;
                        }
                        loadData(basePageBean, requestPage);
                    }
                });
    }

    public void doClickEnquiry(Context context, SupplyBean item, int itemPostion) {
        if (item == null)
            return;

        // The click is logged only when the enquiry handler returns true.
        boolean canActive = HomeBuyingUtil.OnSupplyRnquiryClick(item, context);
        if (canActive) {
            PostItemClickParamBean postItemClickParamBean = new PostItemClickParamBean();
            postItemClickParamBean.setId("buylist_click");
            postItemClickParamBean.setType(1);
            postItemClickParamBean.setFrom(1);
            postItemClickParamBean.setSfrom(AppConstants.TrackEvent.BUY_ITEM_CLICK.eventCode);
            postItemClickParamBean.setOrd(String.valueOf(itemPostion));
            postItemClickParamBean.setItemId(String.valueOf(item.supplyId));
            postItemClickParamBean.setAd_ch(StringUtils.toSafeString(item.ad_ch));
            postItemClickParamBean.setChannel(StringUtils.toSafeString(Integer.valueOf(1)));
            postItemClickParamBean.setAdWord(StringUtils.toSafeString((Object) item.adMatch));
            postItemClickParamBean.setAdType(StringUtils.toSafeString((Object) item.adType));
            PostItemClickParamsUtil.postClickLog(postItemClickParamBean);
        }

    }

    public void doClickHotSupply(Context context, SupplyBean item, int itemPostion, String
            searchId) {
        if (item == null) {
            return;
        }
        // Opens the detail page first, then logs the click. Unlike the enquiry log, this one
        // carries the searchId and sets no "from" value.
        SupplyUtil.gotoSupplyDetail(context, item);
        PostItemClickParamBean postItemClickParamBean = new PostItemClickParamBean();
        postItemClickParamBean.setSearchId(StringUtils.toSafeString((Object) searchId));
        postItemClickParamBean.setId("buylist_click");
        postItemClickParamBean.setType(1);
        postItemClickParamBean.setSfrom(AppConstants.TrackEvent.BUY_ITEM_CLICK.eventCode);
        postItemClickParamBean.setOrd(String.valueOf(itemPostion));
        postItemClickParamBean.setItemId(String.valueOf(item.supplyId));
        postItemClickParamBean.setAd_ch(StringUtils.toSafeString(item.ad_ch));
        postItemClickParamBean.setChannel(StringUtils.toSafeString(Integer.valueOf(1)));
        postItemClickParamBean.setAdWord(StringUtils.toSafeString((Object) item.adMatch));
        postItemClickParamBean.setAdType(StringUtils.toSafeString((Object) item.adType));
        PostItemClickParamsUtil.postClickLog(postItemClickParamBean);
    }


    public void loadMoreHotGoodsList(String category, String searchId) {
        // Asks for the page after the last one merged in. The counter moves only after that page
        // loads successfully.
        refreshsupplyList(category, mPaginationHotGoods + 1, searchId);
    }

    public void refreshHotGoodsList(String category, String searchId) {
        // Resetting to 1 makes loadData replace the list instead of appending to it.
        mPaginationHotGoods = 1;
        refreshsupplyList(category, mPaginationHotGoods, searchId);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the request under the tag of the last category asked for.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.QUERY_SUPPLY_LIST
                .tagName + getSupplyListTag);
    }
}
