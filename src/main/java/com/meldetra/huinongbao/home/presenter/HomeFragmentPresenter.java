/*
 * Presenter for the buyer home screen: it loads the home header data and fans out the follow-up
 * requests and dialogs, and it logs item clicks. A normal load starts with readHeaderInfoCache. It
 * reads the cached header on the request thread pool and posts it to the main-thread handler. The
 * handler shows the cached header, if there is one, and then always calls getHomeBuyerHeaderInfo
 * for fresh data. Each request carries an AppConstants.RequestTag name. cancelHttpsRequest cancels
 * by those tags, and onDetach calls it. Every callback checks mView first, because it can run
 * after the view is gone.
 */
package com.meldetra.huinongbao.home.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.TypeReference;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.home.HomeApiService;
import com.meldetra.huinongbao.home.HomeNewApiService;
import com.meldetra.huinongbao.home.contract.HomeFragmentContract;
import com.meldetra.huinongbao.home.model.bean.HomeBuyerRedPointBean;
import com.meldetra.huinongbao.home.model.bean.HomeFirstLoginCountBean;
import com.meldetra.huinongbao.home.model.bean.PostItemClickParamBean;
import com.meldetra.huinongbao.home.model.bean.ReceiveWindowBean;
import com.meldetra.huinongbao.home.model.bean.SupplyBean;
import com.meldetra.huinongbao.home.model.bean.UnHandleOrderInfoBean;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean;
import com.meldetra.huinongbao.home.utils.HomeBuyingUtil;
import com.meldetra.huinongbao.home.utils.HomeCacheUtil;
import com.meldetra.huinongbao.home.utils.PostItemClickParamsUtil;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.transaction.model.http.OrderApiService;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.VisibleHolder;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every network call uses the same RxJava chain: it subscribes on the RequestManager thread pool
 * and delivers on the Android main thread, so each onSuccess and onFail may touch mView directly.
 */
public class HomeFragmentPresenter extends HomeFragmentContract.Presenter {

    /**
     * Starts true and is cleared by the first header display, whether that display comes from the
     * network or from the cache on failure. The new-user dialog and the quotation, pending-order
     * and unpaid-order checks therefore run once per presenter instance, not on each refresh.
     */
    private boolean isFirstLoadData = true;
    private static final String TAG = "HomeFragmentPresenter";
    /**
     * Bound to the main looper so that readHeaderInfoCache can hand its result from a pool thread
     * to the UI. msg.obj holds the cached header bean, or null when there was no cache.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // If the view has already detached, the network fetch below is also skipped.
            if (mView == null) {
                return;
            }
            if (msg.obj != null) {
                NewHomeBuyerHeaderInfoBean infoBean = (NewHomeBuyerHeaderInfoBean) msg.obj;
                if (infoBean != null) {
                    mView.hideEmptyView();
                    mView.setHomeConfig(infoBean.getConfig());
                    // The true flag marks data from the cache. The network path in showData passes
                    // false for the same call.
                    mView.showData(infoBean, true);
                    Logger.debug(TAG, "handler -> 加载缓存数据");
                }
            }
            // Runs whether or not a cache entry existed. This is how a cold start without cache
            // still reaches the network.
            getHomeBuyerHeaderInfo();
        }
    };

    /**
     * The observer tag "loginType" is a literal, not a RequestTag constant. cancelHttpsRequest
     * cancels it under the same literal.
     */
    public void getIsFirstLogin(int loginType) {
        RequestManager.getInstance().createRequestService(HomeNewApiService.class)
                .firstLogin(loginType)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<HomeFirstLoginCountBean>("loginType") {
                    @Override
                    public void onSuccess(HomeFirstLoginCountBean bean) {
                        if (mView != null) {
                            mView.showIsFirstLogin(bean);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String exception) {
                        if (mView != null) {
                            // A failure passes null to the same view method, so the view has to
                            // treat null as "no first-login data".
                            mView.showIsFirstLogin(null);
                        }
                    }
                });
    }

    /**
     * A successful response with a null bean leaves the view untouched. A failure, or a cancel
     * through cancelHttpsRequest, passes null instead.
     */
    public void getHomeItmeLimitDatas() {
        RequestManager.getInstance().createRequestService(HomeNewApiService.class)
                .getHomeItmeLimitDatas()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<NewHomeBuyerHeaderInfoBean.TimeLimitRobingBean>(AppConstants.RequestTag.GET_HOME_TIME_LIMIT_DATAS.tagName) {
                    @Override
                    public void onSuccess(NewHomeBuyerHeaderInfoBean.TimeLimitRobingBean bean) {
                        if (bean != null) {
                            if (mView != null) {
                                mView.getHomeItmeLimitDatas(bean);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String exception) {
                        super.onFail(errorCode, exception);
                        if (mView != null) {
                            mView.getHomeItmeLimitDatas(null);
                        }
                    }
                });
    }

    public void getHomeBuyerHeaderInfo() {
        // The RequestManager tag map is checked for the buyer tag. While that tag is present, a
        // second pull-to-refresh does not start a parallel request; it only stops the refresh
        // indicator.
        if (RequestManager.getInstance().getMaps().containsKey(AppConstants.RequestTag.NET_BUYER_TAG.tagName)) {
            Logger.debug(TAG, "重复请求");
            if (mView != null) {
                mView.cancelRefresh();
            }
            return;
        }
        RequestManager.getInstance().createRequestService(HomeNewApiService.class)
                .getNewHomeBuyerHeaderInfo()
                .doAfterNext(new Consumer<BaseHttpResult<NewHomeBuyerHeaderInfoBean>>() {
                    @Override
                    public void accept(BaseHttpResult<NewHomeBuyerHeaderInfoBean> result) throws Exception {
                        if (result != null && result.isSuccess()) {
                            NewHomeBuyerHeaderInfoBean infoBean = result.getData();
                            if (infoBean != null) {
                                HomeCacheUtil.cacheObject(HomeCacheUtil.KEY_BUYER_INFO, infoBean);
                                Logger.debug(TAG, "getHomeBuyerHeaderInfo -> accept -> 保存网络数据");
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<NewHomeBuyerHeaderInfoBean>(AppConstants.RequestTag.NET_BUYER_TAG.tagName) {

                    @Override
                    public void onSuccess(NewHomeBuyerHeaderInfoBean bean) {
                        if (mView == null) {
                            return;
                        }
                        // A successful response with a null bean reaches the else branch of
                        // showData and shows the empty view.
                        showData(bean);
                        Logger.debug(TAG, "getHomeBuyerHeaderInfo -> showData -> 显示网络数据");
                    }

                    // Shared by the network success path and the cache fallback in onFail, so both
                    // trigger the same follow-up requests.
                    private void showData(NewHomeBuyerHeaderInfoBean bean) {
                        if (mView == null) {
                            return;
                        }
                        if (bean != null) { //当这里不为空的时候才获取数据
                            mView.hideEmptyView();
                            mView.setHomeConfig(bean.getConfig());
                            mView.showData(bean, false);

                            //获取红点的数据的
                            getHomeRedPoint();

                            // Cleared before the dialogs are requested, so a later refresh cannot
                            // queue the same popups again.
                            if (isFirstLoadData) {
                                isFirstLoadData = false;

                                if (mView != null) {
                                    mView.showNewPeopleHelpFramerDialog();
                                }
                                //查看报价单
                                getNewPriceListDialog();

                                //查看待处理订单数量
                                getUnHandleOrderInfoDialog();
                                //查看待支付订单数量
                                getUnpaidOrderDialog();

                            }

                            //获取优惠卷相关数据 - 弹窗提示用户去领取优惠卷
                            getCouponDialogData();
                            // A VisibleHolder(false) event goes onto the event bus after each
                            // non-null display. The subscribers are not in this class.
                            EventBusHelper.post(new VisibleHolder(false));
                        } else {
                            mView.showEmptyView();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String exception) {
                        // The base failure handling runs first, then the cache takes over.
                        super.onFail(errorCode, exception);
                        if (mView == null) {
                            return;
                        }

                        // 显示缓存数据
                        NewHomeBuyerHeaderInfoBean infoBean = HomeCacheUtil.readObject(HomeCacheUtil.KEY_BUYER_INFO,
                                new TypeReference<NewHomeBuyerHeaderInfoBean>() {
                                });
                        if (infoBean == null) {
                            mView.showEmptyView();
                        } else {
                            //请求失败 ，新人弹窗 抽奖按钮不显示
                            infoBean.setNewCustomerPop(null);
                            // Even on this cached path, showData still requests red points and
                            // coupons and, the first time, the one-time dialogs.
                            infoBean.setLottery(null);
                            showData(infoBean);
                            Logger.debug(TAG, "getHomeBuyerHeaderInfo -> showData -> 显示缓存数据");
                        }
                    }
                });
    }

    /**
     * 点击现货列表
     *
     * @param context 上下文
     * @param bean    点击的 bean
     */
    public void doClickHotSupply(Context context, SupplyBean bean, int position) {
        // A null bean returns before navigation, so no click is logged either.
        if (bean == null) {
            return;
        }

        //进入详情页面
        SupplyUtil.gotoSupplyDetail(context, bean);
        //点击统计
        SupplyUtil.clickSupplyStatistics(bean, null);


        // Builds the click-statistics record. Example: tapping the item at position 3 with
        // supplyId 812 logs ord "3" and itemId "812", with id "buylist_click", type 1 and channel
        // "1".
        PostItemClickParamBean postItemClickParamBean = new PostItemClickParamBean();
        postItemClickParamBean.setId("buylist_click");
        postItemClickParamBean.setType(1);
        postItemClickParamBean.setSfrom(AppConstants.TrackEvent.BUY_ITEM_CLICK.eventCode);
        postItemClickParamBean.setOrd(String.valueOf(position));
        postItemClickParamBean.setItemId(String.valueOf(bean.supplyId));
        postItemClickParamBean.setAd_ch(StringUtils.valueOf(bean.ad_ch));
        // Channel is always the string form of 1 for this list.
        postItemClickParamBean.setChannel(StringUtils.valueOf(Integer.valueOf(1)));
        postItemClickParamBean.setAdWord(StringUtils.valueOf((Object) bean.adMatch));
        postItemClickParamBean.setAdType(StringUtils.valueOf((Object) bean.adType));
        PostItemClickParamsUtil.postClickLog(postItemClickParamBean);
    }

    /**
     * 取消这个页面的所有网络请求
     */
    public void cancelHttpsRequest() {
        // Each tag cancelled here matches the tag given to a request's BaseHttpObserver. A request
        // added with a new tag must also be listed here, or it survives onDetach.
        RequestManager requestManager = RequestManager.getInstance();
        //取消首页主要请求数据
        requestManager.cancelRequest(AppConstants.RequestTag.NET_BUYER_TAG.tagName);
        //取消购物车数量数据
        requestManager.cancelRequest(AppConstants.RequestTag.GET_SHOPPINGCARD_COUNT.tagName);
        //获取红点数据
        requestManager.cancelRequest(AppConstants.RequestTag.GET_HOME_RED_POINT.tagName);
        //获取报价单数据
        requestManager.cancelRequest(AppConstants.RequestTag.OBTAIN_QUOTATION.tagName);
        //获取待处理订单数据
        requestManager.cancelRequest(AppConstants.RequestTag.UN_HANDLE_ORDER_INFO.tagName);
        //获取待支付订单
        requestManager.cancelRequest(AppConstants.RequestTag.GET_MY_BUYER_ORDER_LIST.tagName);
        //取消购买保护弹窗
        requestManager.cancelRequest(AppConstants.RequestTag.GET_BUY_PROTECT_DIALOG_INFO.tagName);
        //取消优惠卷
        requestManager.cancelRequest(AppConstants.RequestTag.GET_HOME_COUPIN_DATA.tagName);
        //取消抽奖
        requestManager.cancelRequest(AppConstants.RequestTag.GET_HOME_LOTTERY_PLAY.tagName);
        //抢购倒计时取消
        requestManager.cancelRequest(AppConstants.RequestTag.GET_HOME_TIME_LIMIT_DATAS.tagName);

        requestManager.cancelRequest("loginType");
        // Clearing the time-limit data matches the null the view gets on a failed time-limit
        // request, so its display is reset after cancellation.
        if (mView != null) {
            mView.getHomeItmeLimitDatas(null);
        }
    }

    @Override
    public void onAttach(HomeFragmentContract.IView view) {
        super.onAttach(view);
    }

    /**
     * super.onDetach runs before the cancellations. The mView checks inside cancelHttpsRequest and
     * in the callbacks cover a view that is gone by then.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        cancelHttpsRequest();
    }

    /**
     * 点击询价
     *
     * @param context  上下文
     * @param supply   点击的 bean
     * @param position 位置
     */
    public void doClickEnquiry(final Context context, final SupplyBean supply, int position) {
        // Unlike doClickHotSupply, this method logs nothing unless HomeBuyingUtil reports that the
        // enquiry was handled, that is, it returned true.
        if (supply == null) {
            return;
        }

        //询价
        if (HomeBuyingUtil.OnSupplyRnquiryClick(supply, context)) {
            // The record has the same fields and the same fixed id and channel as the hot-supply
            // click.
            PostItemClickParamBean postItemClickParamBean = new PostItemClickParamBean();
            postItemClickParamBean.setId("buylist_click");
            postItemClickParamBean.setType(1);
            postItemClickParamBean.setSfrom(AppConstants.TrackEvent.BUY_ITEM_CLICK.eventCode);
            postItemClickParamBean.setOrd(String.valueOf(position));
            postItemClickParamBean.setItemId(String.valueOf(supply.supplyId));
            postItemClickParamBean.setAd_ch(StringUtils.valueOf(supply.ad_ch));
            postItemClickParamBean.setChannel(StringUtils.valueOf(Integer.valueOf(1)));
            postItemClickParamBean.setAdWord(StringUtils.valueOf((Object) supply.adMatch));
            postItemClickParamBean.setAdType(StringUtils.valueOf((Object) supply.adType));
            PostItemClickParamsUtil.postClickLog(postItemClickParamBean);
        }
    }

    /**
     * 获取首页需要显示的红点数据的
     */
    public void getHomeRedPoint() {
        //如果没有登录，我们就不进行获取了
        if (!HnUserInfoManager.isLoggedIn()) {
            // A logged-out user gets null, so red points from an earlier session are cleared, not
            // left on screen.
            if (mView != null) {
                mView.showRedPoint(null);
            }
            return;
        }
        RequestManager.getInstance().createRequestService(HomeNewApiService.class)
                .getHomeBuyerPoint()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<HomeBuyerRedPointBean>>(AppConstants.RequestTag.GET_HOME_RED_POINT.tagName) {
                    @Override
                    public void onSuccess(List<HomeBuyerRedPointBean> beans) {
                        if (mView != null) {
                            mView.showRedPoint(beans);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String exception) {
                        if (mView != null) {
                            // Failure also clears the red points instead of keeping the old ones.
                            mView.showRedPoint(null);
                        }
                    }
                });
    }

    /**
     * 获取报价单数据
     */
    private void getNewPriceListDialog() {
        //没有登录就不请求数据了
        if (!HnUserInfoManager.isLoggedIn()) {
            // A logged-out user gets no call to the view here, unlike getHomeRedPoint, which
            // clears its indicator.
            return;
        }
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .getReceiveWindow()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ReceiveWindowBean>(AppConstants.RequestTag.OBTAIN_QUOTATION.tagName) {
                    @Override
                    public void onFail(int errorCode, String exception) {
                        super.onFail(errorCode, exception);
                    }

                    @Override
                    public void onSuccess(ReceiveWindowBean bean) {
                        if (bean == null) {
                            return;
                        }
                        // The dialog appears only when the server sets showFlag. It gets the
                        // unread count and the name from the same bean.
                        if (bean != null && bean.isShowFlag()) {
                            mView.showPriceDialog(bean.getNoReadCount(), bean.getName());
                        }
                    }
                });
    }


    /**
     * 获取优惠券相关
     */
    private void getCouponDialogData() {
        // No login check here: the coupon request is sent for guests too.
        RequestManager.getInstance().createRequestService(HomeApiService.class)
                .getHomeCouponData()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.GET_HOME_COUPIN_DATA.tagName) {

                    @Override
                    public void onSuccess(String jsonData) {
                        // An empty or null body returns before any JSON parsing.
                        if (StringUtils.isEmpty(jsonData)) {
                            return;
                        }
                        String imageUrl = null;
                        String jumpLink = null;
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(jsonData);
                            // getString throws JSONException when a key is missing. If imageUrl
                            // parses but jumpLink is absent, imageUrl stays set and the dialog
                            // opens with a null link.
                            imageUrl = jsonObject.getString("imageUrl");
                            jumpLink = jsonObject.getString("jumpLink");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Without an image URL no dialog is shown, which also covers malformed
                        // JSON where parsing stopped before imageUrl was set.
                        if (StringUtils.isEmpty(imageUrl)) {
                            return;
                        }
                        //弹出优惠券窗口
                        if (mView != null) {
                            mView.showCouponDialog(imageUrl, jumpLink);
                        }
                    }

                    // Failures are silent: no dialog and no view callback.
                    @Override
                    public void onFail(int errorCode, String exception) {
                    }
                });
    }

    //获取待处理订单数量
    private void getUnHandleOrderInfoDialog() {
        //没有登录就不请求数据了
        if (!HnUserInfoManager.isLoggedIn()) {
            return;
        }
        // The login ticket is trimmed and sent as the "ticket" entry of the request parameter map.
        String ticket = HnUserInfoManager.getLoginTicket().trim();
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("ticket", ticket);

        RequestManager.getInstance().createRequestService(OrderApiService.class)
                .getUnHandleOrderInfo(parameter)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<UnHandleOrderInfoBean>(AppConstants.RequestTag.UN_HANDLE_ORDER_INFO.tagName) {
                    @Override
                    public void onSuccess(UnHandleOrderInfoBean unHandleOrderInfoBean) {
                        // A null bean or an exact count of zero sends null to the view. Any other
                        // count, even a negative one, opens the dialog with the bean.
                        if (unHandleOrderInfoBean == null || unHandleOrderInfoBean.getNoHandlerQty() == 0) {
                            if (mView != null) {
                                mView.showUnHandleOrderDialog(null);
                            }
                            return;
                        }

                        if (mView != null) {
                            mView.showUnHandleOrderDialog(unHandleOrderInfoBean);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String exception) {

                    }
                });
    }


    /**
     * 查看待支付订单数量
     */
    private void getUnpaidOrderDialog() {
        //没有登录就不请求数据了
        if (!HnUserInfoManager.isLoggedIn()) {
            return;
        }

        // Unlike the pending-order request above, this call gets no ticket parameter map from this
        // method.
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .getUnPayOrderCount()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Integer>(AppConstants.RequestTag.GET_MY_BUYER_ORDER_LIST.tagName) {
                    @Override
                    public void onSuccess(Integer count) {
                        // Null, zero and negative counts all become 0. Example: a count of 2
                        // reaches showUnpaidOrderDialog as 2, a count of -1 as 0.
                        if (count == null || count <= 0) {
                            if (mView != null) {
                                mView.showUnpaidOrderDialog(0);
                            }
                            return;
                        }
                        if (mView != null) {
                            mView.showUnpaidOrderDialog(StringUtils.toInt(count));
                        }


                    }

                    @Override
                    public void onFail(int errorCode, String exception) {

                    }
                });
    }

    /**
     * 读取缓存的
     */
    public void readHeaderInfoCache() {
        // The cache read runs on the request pool to keep disk access off the main thread. The
        // result comes back through handler, which also starts the network fetch, so callers need
        // only call this method.
        RequestManager.getInstance().getRequestThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // A message is always sent, even without a cache entry. obj stays null then, and
                // the handler skips the cached display but still fetches.
                Message msg = Message.obtain();
                NewHomeBuyerHeaderInfoBean infoBean = HomeCacheUtil.readObject(HomeCacheUtil.KEY_BUYER_INFO,
                        new TypeReference<NewHomeBuyerHeaderInfoBean>() {
                        });
                if (infoBean != null) {
                    // The new-customer popup and lottery data are cleared before a cached header
                    // is shown. onFail does the same to its cached copy.
                    infoBean.setNewCustomerPop(null);
                    infoBean.setLottery(null);
                    msg.obj = infoBean;
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Not called from the header flow in this class, so the view or another caller must trigger
     * it.
     */
    public void getLotteryPlayData() {
        RequestManager.getInstance().createRequestService(HomeNewApiService.class)
                .getLotteryPlay()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.GET_HOME_LOTTERY_PLAY.tagName) {
                    @Override
                    public void onSuccess(String readyGoodsBean) {
                        // Falls back to 0 when the body is malformed or prizeLevel is missing or
                        // not an integer, because the exception is caught and the default stays.
                        int prizeLevel = 0;
                        JSONObject object;
                        try {
                            object = new JSONObject(readyGoodsBean);
                            prizeLevel = object.getInt("prizeLevel");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (mView != null) {
                            mView.setPrizeLevel(prizeLevel);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String exception) {
                        // Failure does only the base handling; setPrizeLevel is not called.
                        super.onFail(errorCode, exception);
                    }
                });
    }
}
