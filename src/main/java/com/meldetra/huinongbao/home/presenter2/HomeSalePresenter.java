/*
 * Presenter for the seller home screen. It loads shop info, the header with its variable modules,
 * red-point updates for the seller-function module, a paged purchase list and the shop grade. Each
 * call goes through HomeSaleNewApiService on the request thread pool, and its result reaches mView
 * on the main thread. Every callback checks mView for null first, because the view can detach
 * before a response arrives. The header is parsed and cached off the main thread, and the cached
 * copy is shown when the request fails or returns no data. bindAdapter edits the seller-function
 * beans the adapter already holds, so it only has an effect after the header modules are in that
 * adapter.
 */
package com.meldetra.huinongbao.home.presenter2;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.contract2.SalerHomeContract;
import com.meldetra.huinongbao.home.model.bean.HomeSalerVariableModuleBean;
import com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean.HomeNewSalerHeaderInfoBean;
import com.meldetra.huinongbao.home.utils.HomeCacheUtil;
import com.meldetra.huinongbao.home.view.adapter.HomeSalesVariableRecyclerViewAdapter;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.sale.model.bean.PurchaseBean;
import com.meldetra.huinongbao.sale.model.bean.PurchaseListDataBean;
import com.meldetra.huinongbao.sale.model.bean.SalerShopInfoBean;
import com.meldetra.huinongbao.sale.model.bean.ShopGradeBean;
import com.meldetra.huinongbao.sale.model.http.HomeSaleNewApiService;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * mView, onAttach and onDetach come from the contract's presenter base class. Every method here
 * reads mView and may find it null.
 */
public class HomeSalePresenter extends SalerHomeContract.SalerHomePresenter{


    @Override
    public void onDetach() {
        super.onDetach();
        // Each tag matches one passed to a BaseHttpObserver below: SALE_INFO_TAG in loadSalerShop,
        // GET_SALE_RED in bindAdapter, PURCHASE_DATA_INFO_TAG in loadPurchaseList and "ShopGrade"
        // in loadHomeCategories. Cancelling by these tags stops in-flight work from reaching a
        // detached view.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.SALE_INFO_TAG.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.SUBCRIBE_INFO_TAG.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.PURCHASE_DATA_INFO_TAG.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.SELLGUIDE_DATA_INFO_TAG.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_USERDATA_CONFIG.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_SALE_RED.tagName);
        RequestManager.getInstance().cancelRequest("ShopGrade");
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Disposed in onDetach only when non-null.
     */
    Disposable disposable;

    @Override
    public void onAttach(SalerHomeContract.SalerHomeView mView) {
        super.onAttach(mView);
    }

    @Override
    public void loadHomeData() {
        // A logged-out user gets no request at all. The view receives null directly, just as it
        // does on a failed request, so it must treat null as "no shop info".
        if(HnUserInfoManager.isLoggedIn()){
            String senderId = HnUserInfoManager.getUserId();
            RequestManager.getInstance().createRequestService(HomeSaleNewApiService.class)
                    .getShopNameByUserId(senderId)
                    .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<SalerShopInfoBean>("getShopNameOrLinkMan") {
                        @Override
                        public void onSuccess(SalerShopInfoBean data) {
                            if (mView != null) {
                                mView.showShopInfo(data);
                            }
                        }

                        @Override
                        public void onFail(int err, String msg) {
                            if (mView != null) {
                                mView.showShopInfo(null);
                            }
                        }
                    });
        }else {
            if(mView!=null){
                mView.showShopInfo(null);
            }
        }

    }

    //加载商家头部数据
    @Override
    public void loadSalerShop(final Context context, final boolean isRefresh) {
        // Loads the seller header. When isRefresh is true the view's pull-to-refresh indicator is
        // hidden; otherwise its loading indicator is. Success with data shows the fresh header,
        // while failure or null data falls back to the cached header. The log records only whether
        // a login ticket exists, never its value.
        Logger.debug("doveInfo","ticket:"+(TextUtils.isEmpty(HnUserInfoManager.readLoginTicket(context)) ? "empty" : "present"));
        // The doOnNext step runs on the request thread pool before the result is passed
        // downstream. It parses each variable module's raw data into its typed field and caches
        // the header. Results that are null, unsuccessful or without data are neither parsed nor
        // cached, so the last good header stays in the cache.
        RequestManager.getInstance().createRequestService(HomeSaleNewApiService.class).getSellerHeaderInfo().doOnNext(new Consumer<BaseHttpResult<HomeNewSalerHeaderInfoBean>>() {
            @Override
            public void accept(BaseHttpResult<HomeNewSalerHeaderInfoBean> homeNewSalerHeaderInfoBeanBaseHttpResult) throws Exception {
                Logger.debug("getNewHomeSaleInfoData","当前线程 accept = " + Thread.currentThread().getName());
                // All three checks must pass before getData() is read. Otherwise the result is
                // passed on untouched and nothing is written to the cache.
                if (homeNewSalerHeaderInfoBeanBaseHttpResult != null && homeNewSalerHeaderInfoBeanBaseHttpResult.isSuccess() && homeNewSalerHeaderInfoBeanBaseHttpResult.getData() != null) {
                    HomeNewSalerHeaderInfoBean mData = homeNewSalerHeaderInfoBeanBaseHttpResult.getData();
                    // 处理每个模块的数据
                    if (mData.getVariableModule() != null) {
                        // Each module keeps its raw data string, and its type string picks which
                        // typed field is filled from it. A module whose type matches none of these
                        // branches keeps only its raw data.
                        for (int i = 0; i < mData.getVariableModule().size(); i++) {
                            HomeSalerVariableModuleBean homeSalerVariableModuleBean = mData.getVariableModule().get(i);
                            if (homeSalerVariableModuleBean.getType().equals(HomeSalerVariableModuleBean.VariableModule.ACTIVITY_AREA.getType())) {
                                homeSalerVariableModuleBean.setActivityAreaModuleBean(JsonUtil.fromJsonArray(homeSalerVariableModuleBean.getData(), HomeNewSalerHeaderInfoBean.ActivityOperationBean.class));
                            } else if (homeSalerVariableModuleBean.getType().equals(HomeSalerVariableModuleBean.VariableModule.WORK_REMIND.getType())) {
                                homeSalerVariableModuleBean.setNotices(JsonUtil.fromJsonArray(homeSalerVariableModuleBean.getData(), HomeNewSalerHeaderInfoBean.NoticesBean.class));
                            } else if (homeSalerVariableModuleBean.getType().equals(HomeSalerVariableModuleBean.VariableModule.SELLER_BANNER.getType())) {
                                homeSalerVariableModuleBean.setSellerBanner(JsonUtil.fromJsonArray(homeSalerVariableModuleBean.getData(), HomeNewSalerHeaderInfoBean.SellerBannerBean.class));
                            } else if (homeSalerVariableModuleBean.getType().equals(HomeSalerVariableModuleBean.VariableModule.VIP_AD.getType())) {
                                // VIP_AD and AGRICULTURAL_TECHNOLOGY are parsed with fromJson into
                                // a single object. Every other module type is parsed with
                                // fromJsonArray into a list.
                                homeSalerVariableModuleBean.setVipUserInviolable(JsonUtil.fromJson(homeSalerVariableModuleBean.getData(), HomeNewSalerHeaderInfoBean.VipUserInviolable.class));
                            } else if (homeSalerVariableModuleBean.getType().equals(HomeSalerVariableModuleBean.VariableModule.HN_STORY.getType())) {
                                homeSalerVariableModuleBean.setHnStoryBean(JsonUtil.fromJsonArray(homeSalerVariableModuleBean.getData(), HomeNewSalerHeaderInfoBean.HnStoryBean.class));
                            } else if (homeSalerVariableModuleBean.getType().equals(HomeSalerVariableModuleBean.VariableModule.HN_UNIVERSITY.getType())) {
                                homeSalerVariableModuleBean.setHnUniversityBean(JsonUtil.fromJsonArray(homeSalerVariableModuleBean.getData(), HomeNewSalerHeaderInfoBean.HnUniversityBean.class));
                            } else if (homeSalerVariableModuleBean.getType().equals(HomeSalerVariableModuleBean.VariableModule.AGRICULTURAL_TECHNOLOGY.getType())) {
                                homeSalerVariableModuleBean.setAgriculturalTechnologyBean(JsonUtil.fromJson(homeSalerVariableModuleBean.getData(), HomeNewSalerHeaderInfoBean.AgriculturalTechnologyBean.class));
                            } else if (homeSalerVariableModuleBean.getType().equals(HomeSalerVariableModuleBean.VariableModule.HN_SELL.getType())) {
                                homeSalerVariableModuleBean.setDeliveryDataBeanList(JsonUtil.fromJsonArray(homeSalerVariableModuleBean.getData(), HomeNewSalerHeaderInfoBean.DeliveryDataBean.class));
                            } else if (homeSalerVariableModuleBean.getType().equals(HomeSalerVariableModuleBean.VariableModule.SELLER_FUNCTION.getType())) {
                                List<HomeNewSalerHeaderInfoBean.SellFunctionBean> sellFunction = JsonUtil.fromJsonArray(homeSalerVariableModuleBean.getData(), HomeNewSalerHeaderInfoBean.SellFunctionBean.class);
                                // The first seller function is preselected, so the view starts
                                // with a selected entry. A null or empty list is stored as-is,
                                // with nothing selected.
                                if (sellFunction != null && sellFunction.size() > 0) {
                                    sellFunction.get(0).setSelect(true);
                                }
                                homeSalerVariableModuleBean.setSellFunction(sellFunction);
                            }
                        }
                    }
                    // The cache is written after the module loop, so the cached object is mData
                    // with its typed module fields already set.
                    HomeCacheUtil.cacheObject(HomeCacheUtil.KEY_SALE_INFO, mData);
                }
            }
        }).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<HomeNewSalerHeaderInfoBean>(AppConstants.RequestTag.SALE_INFO_TAG.tagName) {
            @Override
            public void onSuccess(HomeNewSalerHeaderInfoBean data) {
                Logger.debug("getNewHomeSaleInfoData","当前线程 onSuccess = " + Thread.currentThread().getName());
                if (mView != null) {
                    // Whichever indicator the caller started is the one hidden: loading for a
                    // first load, refresh for pull-to-refresh.
                    if (!isRefresh) {
                        mView.hideLoading();
                    } else {
                        mView.hideRefresh();
                    }
                    // A success callback carrying null data is treated like a failure: a retry
                    // message is shown and the cached header is used instead.
                    if (data != null) {
                        Logger.debug("doveInfo", "我要卖 头部信息网络请求:" + data.toString());
                        showHeader(data);
                    } else {
                        mView.showMessage("服务器繁忙，请重试");
                        readCache();
                    }
                }
            }

            @Override
            public void onFail(int err, String msg) {
                if (mView != null) {
                    if (!isRefresh) {
                        mView.hideLoading();
                    } else {
                        mView.hideRefresh();
                    }
                    // Codes of 500000 or above with real text show the server's own message. For
                    // example, err 500001 with a non-empty msg is shown as-is. A code such as 404,
                    // or an empty or literal "null" message, goes to the base observer's handling
                    // instead.
                    if(err>=500000&&!TextUtils.isEmpty(msg)&&!msg.equals("null")){
                        mView.showMessage(msg);
                    }else {
                        super.onFail(err,msg);
                    }
                    // The cache fallback runs on both message branches, so a failed request still
                    // shows the last good header if one exists.
                    readCache();
                }
            }

            // Called only inside mView != null blocks, which is why mView is used here without its
            // own check. When nothing is cached, an empty message is sent to the view.
            private void readCache() {
                HomeNewSalerHeaderInfoBean headerInfo = HomeCacheUtil.readObject(HomeCacheUtil.KEY_SALE_INFO,new TypeReference<HomeNewSalerHeaderInfoBean>(){});
                if (headerInfo != null) {
                    showHeader(headerInfo);
                } else {
                    mView.showMessage("");
                }
            }

            // Both fresh and cached headers go through this one helper, so both paths reach the
            // view the same way.
            private void showHeader(HomeNewSalerHeaderInfoBean data) {
                mView.showHeaderInfo(data);
            }
        });
    }

    @Override
    public void bindAdapter(HomeSalesVariableRecyclerViewAdapter homeSalesVariableRecyclerViewAdapter) {
        // Logged-out users and a null adapter get no request, and onTabChanged is not called.
        if (!HnUserInfoManager.isLoggedIn()) {// 判断是否登录
            return;
        }
        if (homeSalesVariableRecyclerViewAdapter == null){
            return;
        }
        //延时更新小红点数据
        RequestManager.getInstance().createRequestService(HomeSaleNewApiService.class)
            .getSellerRedPoint()
            .delay(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseHttpObserver<List<HomeNewSalerHeaderInfoBean.SellFunctionBean>>(AppConstants.RequestTag.GET_SALE_RED.tagName) {
                @Override
                public void onSuccess(List<HomeNewSalerHeaderInfoBean.SellFunctionBean> sellRedPointBeans) {
                    // redPointMap holds each function id's red-point flag, and functionAreaBeanMap
                    // holds each icon by its id. For a repeated id, the later entry in the
                    // response replaces the earlier one.
                    Map<String, Boolean> redPointMap = new HashMap<>();
                    Map<String,HomeNewSalerHeaderInfoBean.FunctionAreaBean> functionAreaBeanMap = new HashMap<>();
                    if(sellRedPointBeans!=null&&sellRedPointBeans.size()>0){
                        for(HomeNewSalerHeaderInfoBean.SellFunctionBean item:sellRedPointBeans){
                            redPointMap.put(item.getId(),item.isRedPoint());
                            // Functions without icons still add their red-point flag; they just
                            // add nothing to the icon map.
                            if(item.getIcons()!=null)
                            for(HomeNewSalerHeaderInfoBean.FunctionAreaBean itemSub:item.getIcons()){
                                functionAreaBeanMap.put(itemSub.getId(),itemSub);
                            }
                        }
                    }
                    // Stays -1 when the adapter holds no SELLER_FUNCTION module, and onTabChanged
                    // receives that -1 unchanged.
                    int adapterPosi = -1;
                    List<HomeNewSalerHeaderInfoBean.SellFunctionBean> sellFunctionBeanList = null;
                    if(homeSalesVariableRecyclerViewAdapter != null && homeSalesVariableRecyclerViewAdapter.getDataSize()>0){
                        for(int i=0;i<homeSalesVariableRecyclerViewAdapter.getDataSize();i++){
                            HomeSalerVariableModuleBean item = homeSalesVariableRecyclerViewAdapter.getData().get(i);
                            // Only the first SELLER_FUNCTION module is used, and the loop stops
                            // there.
                            if(item != null && item.getType().equals(HomeSalerVariableModuleBean.VariableModule.SELLER_FUNCTION.getType())){
                                adapterPosi = i;
                                sellFunctionBeanList = item.getSellFunction();
                                break;
                            }
                        }
                    }
                    // These updates change the adapter's existing beans in place; no new list is
                    // given to the adapter. The view learns of the change only through
                    // onTabChanged.
                    if(sellFunctionBeanList!=null){
                        for(int i=0;i<sellFunctionBeanList.size();i++){
                            HomeNewSalerHeaderInfoBean.SellFunctionBean item = sellFunctionBeanList.get(i);
                            // Only ids present in the response are touched; all other functions
                            // keep their current flag. A null Boolean stored for an id becomes
                            // false.
                            if(redPointMap.containsKey(item.getId())){
                                Boolean isRedPoint = redPointMap.get(item.getId());
                                item.setRedPoint(isRedPoint==null?false:isRedPoint.booleanValue());
                            }
                            // Example: the adapter's icon "x" has num 0 and redPoint false, and
                            // the response's icon "x" has num 3 and redPoint true. Both fields are
                            // set from the response, and showText is copied only when it differs.
                            for(int j=0;j<item.getIconsSize();j++){
                                HomeNewSalerHeaderInfoBean.FunctionAreaBean subItem = item.getIcons().get(j);
                                if(functionAreaBeanMap.containsKey(subItem.getId())){
                                    HomeNewSalerHeaderInfoBean.FunctionAreaBean newFunctionAreaBean = functionAreaBeanMap.get(subItem.getId());
                                    if(newFunctionAreaBean != null && subItem.getNum() != newFunctionAreaBean.getNum()){
                                        subItem.setNum(newFunctionAreaBean.getNum());
                                    }
                                    if(newFunctionAreaBean != null && subItem.isRedPoint() != newFunctionAreaBean.isRedPoint()){
                                        subItem.setRedPoint(newFunctionAreaBean.isRedPoint());
                                    }
                                    // Both showText values pass through StringUtils.valueOf before
                                    // the comparison, so a null on either side does not reach
                                    // equals directly.
                                    if(newFunctionAreaBean != null && !StringUtils.valueOf((Object) subItem.getShowText()).equals(StringUtils.valueOf((Object) newFunctionAreaBean.getShowText()))){
                                        subItem.setShowText(newFunctionAreaBean.getShowText());
                                    }
                                }
                            }
                        }
                    }
                    // Sent whether or not any bean changed, with the SELLER_FUNCTION module's
                    // adapter position or -1.
                    if(mView!=null){
                        mView.onTabChanged(adapterPosi);
                    }
                }

                // Left empty, so a failed red-point request keeps the current flags, counts and
                // tab as they are.
                @Override
                public void onFail(int code, String msg) {

                }
            });

    }

    /**
     * Not an override of the contract. pageNumber, pageSize and cateId are sent as a single query
     * map, and cateId is put in the map even when it is null.
     */
    public void loadPurchaseList(int pageNumber, int pageSize, String cateId) {
        // 采购列表
        Map<String, Object> mapPurchaseParam = new HashMap<>();
        mapPurchaseParam.put("pageNumber", pageNumber);
        mapPurchaseParam.put("pageSize", pageSize);
        mapPurchaseParam.put("cateId", cateId);
        RequestManager.getInstance().createRequestService(HomeSaleNewApiService.class)
                .getPurchaseList(mapPurchaseParam)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PurchaseListDataBean>(AppConstants.RequestTag.PURCHASE_DATA_INFO_TAG.tagName) {
                    @Override
                    public void onSuccess(PurchaseListDataBean purchaseListDataBean) {
                        // A null body shows a null purchase list. A failed request calls onEmpty
                        // instead, so the view can tell these two cases apart.
                        if (purchaseListDataBean != null) {
                            Logger.debug("doveInfo", "我要卖 采购列表:" + purchaseListDataBean.toString());
                            List<PurchaseBean> data = purchaseListDataBean.getDatas();
                            if (mView != null) {
                                mView.showPurchases(data);
                            }
                        } else {
                            if (mView != null) {
                                mView.showPurchases(null);
                            }
                        }
                    }

                    @Override
                    public void onFail(int err, String msg) {
                        if (mView != null) {
                            mView.onEmpty();
                        }
                    }
                });

    }

    /**
     * flag and type are sent to getShopGrade unchanged. The "ShopGrade" tag is the one onDetach
     * cancels.
     */
    @Override
    public void loadHomeCategories(int flag, int type) {
        RequestManager.getInstance().createRequestService(HomeSaleNewApiService.class)
                .getShopGrade(flag, type)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ShopGradeBean>("ShopGrade") {
                    @Override
                    public void onSuccess(ShopGradeBean data) {
                        if (mView != null) {
                            mView.showShopGrade(data);
                        }
                    }

                    @Override
                    public void onFail(int err, String msg) {
                        // On failure the view receives null, the same value the success path would
                        // pass for an empty body.
                        if (mView != null) {
                            mView.showShopGrade(null);
                        }
                    }
                });

    }


}
