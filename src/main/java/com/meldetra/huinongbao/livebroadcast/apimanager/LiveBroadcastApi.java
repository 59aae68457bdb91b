/*
 * Wraps each LiveBroadcastService endpoint in a void method that takes the request arguments plus
 * a BaseHttpObserver, and passes the resulting Observable to the private subscribe helper. Every
 * call goes through that helper. It runs the request on RequestManager's request thread pool and
 * delivers results to the observer on the Android main thread, so observers can update the UI
 * directly. The object holds one service proxy, obtained in the constructor, and every public
 * method reads it. release() asks RequestManager to drop LiveBroadcastService, but it does not
 * clear the proxy this object still holds.
 */
package com.meldetra.huinongbao.livebroadcast.apimanager;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 直播相关的网络服务API统一提供类
 *
 */

public class LiveBroadcastApi {

    /**
     * Service proxy created by RequestManager for LiveBroadcastService; only the constructor
     * assigns it, and every request method reads it.
     */
    private LiveBroadcastService service;

    public LiveBroadcastApi() {
        // The field is null on every fresh instance, so each construction asks RequestManager for
        // the service; whether that is a shared or a new proxy is decided by RequestManager.
        if (service == null)
            service = RequestManager.getInstance().createRequestService(LiveBroadcastService.class);
    }

    /**
     * 开始直播
     */
    public void startLive(Map<String, Object> recordStartBean, BaseHttpObserver observer) {
        // The map becomes the JSON request body, because the service parameter is @Body, so its
        // keys are the body's field names; nothing is added or checked here.
        subscribe(service.startLive(recordStartBean), observer);
    }

    /**
     * 获取主播信息接口
     */
    public void getAnchor(BaseHttpObserver baseHttpObserver) {
        // No user id is passed: the service method takes no arguments and posts to the
        // authenticated getByUserId path.
        subscribe(service.getAnchor(), baseHttpObserver);
    }

    /**
     * 获取主播信息接口
     */
    public void getAnchorUserDetail(String id,BaseHttpObserver baseHttpApiResultObserver) {
        // Unlike getAnchorDetailByUserId, this id is a String sent as the query parameter "id".
        subscribe(service.getAnchorUserDetail(id), baseHttpApiResultObserver);
    }

    /**
     * 根据主播用户id拉取主播信息
     */
    public void getAnchorDetailByUserId(long hnUserId, BaseHttpObserver baseHttpApiResultObserver) {
        subscribe(service.getAnchorDetailByUserId(hnUserId), baseHttpApiResultObserver);
    }

    /**
     * 获取直播回放地址
     *
     * @param liveId                    直播间Id
     * @param baseHttpApiResultObserver 网络请求结果观察者
     */
    public void getLiveReplay(long liveId, BaseHttpObserver baseHttpApiResultObserver) {
        subscribe(service.getLiveReplay(liveId), baseHttpApiResultObserver);
    }

    /**
     * 获取该用户正在进行的直播间
     *
     * @param supplyUserId              供应商用户id
     * @param baseHttpApiResultObserver 网络请求结果观察者
     */
    public void getSupplyLiveByUser(long supplyUserId, BaseHttpObserver baseHttpApiResultObserver) {
        // The service declares only the Gateway-Encryption header for this call, with no JSON
        // Content-type, and the result is a LiveInfoBean.
        subscribe(service.getSupplyLiveByUser(supplyUserId), baseHttpApiResultObserver);
    }
    /**
     * 获取我的直播信息
     */
    public void listMyLiveRooms(int pageNo, int pageSize, BaseHttpObserver baseHttpObserver) {
        // Posts to the same myLiveInfo path with the same pageNo and pageSize query as
        // listMyLiveRoomPage, so the two return the same MyLiveRoomBean for equal arguments.
        subscribe(service.listMyLiveRooms(pageNo, pageSize), baseHttpObserver);
    }

    /**
     * 获取在线直播流列表
     */
    public void listLiveStreams(int pageNo, int pageSize, BaseHttpObserver baseHttpObserver) {
        // Sends both paging values as query parameters; for example, pageNo 1 and pageSize 20 go
        // as pageNo=1&pageSize=20, and the result is a list of StartLiveBean.
        subscribe(service.listLiveStreams(pageNo, pageSize), baseHttpObserver);
    }

    /**
     * 编辑预约内容
     */
    public void editReservation(Map<Object, Object> params, BaseHttpObserver baseHttpObserver) {
        subscribe(service.editReservation(params), baseHttpObserver);
    }

    /**
     * 预约直播
     */
    public void reserveLive(Map<Object, Object> params, BaseHttpObserver baseHttpObserver) {
        subscribe(service.reserveLive(params), baseHttpObserver);
    }

    /**
     * 取消预约
     *
     * @param liveId 直播间主键
     */
    public void cancelReservation(long liveId, BaseHttpObserver baseHttpObserver) {
        subscribe(service.cancelReservation(liveId), baseHttpObserver);
    }

    /**
     * 预约前检测
     */
    public void checkReservation(BaseHttpObserver baseHttpObserver) {
        subscribe(service.checkReservation(), baseHttpObserver);
    }

    /**
     * 取消预约
     *
     * @param liveId 直播间主键
     */
    public void cancelReservation(int liveId, BaseHttpObserver baseHttpObserver) {
        // Overload for an int id: the int widens to long when passed to service.cancelReservation,
        // so it sends the same request as the long version, for example 42 becomes liveId=42.
        subscribe(service.cancelReservation(liveId), baseHttpObserver);
    }

    /**
     * 置顶直播
     */
    public void topRecord(long liveId, BaseHttpObserver baseHttpObserver) {
        subscribe(service.topRecord(liveId), baseHttpObserver);
    }

    /**
     * 开启直播录屏
     */
    public void createLiveRecord(String liveId, int pushType, BaseHttpObserver baseHttpObserver) {
        // pushType travels as the query parameter named "type", not "pushType".
        subscribe(service.createLiveRecord(liveId, pushType), baseHttpObserver);
    }

    /**
     * 结束直播录屏
     */
    public void endLiveRecord(String liveId, BaseHttpObserver baseHttpObserver) {
        subscribe(service.endLiveRecord(liveId), baseHttpObserver);
    }

    /**
     * 录屏校验
     */
    public void validateRecord(String liveId, BaseHttpObserver baseHttpObserver) {
        subscribe(service.validateRecord(liveId), baseHttpObserver);
    }

    /**
     * 停止录屏
     */
    public void stopLiveRecord(String liveId, BaseHttpObserver baseHttpObserver) {
        subscribe(service.stopLiveRecord(liveId), baseHttpObserver);
    }


    /**
     * 获取直播间优惠卷
     */
    public void getLiveCoupons(long liveId, BaseHttpObserver baseHttpObserver) {
        subscribe(service.getLiveCoupons(liveId), baseHttpObserver);
    }

    /**
     * 编辑直播间标题
     */
    public void editLiveTitle(long liveId, String title, BaseHttpObserver baseHttpObserver) {
        subscribe(service.editLiveTitle(liveId, title), baseHttpObserver);
    }

    /**
     * 编辑直播间
     */
    public void editLiveSettings(Map<Object, Object> params, BaseHttpObserver baseHttpObserver) {
        subscribe(service.editLiveSettings(params), baseHttpObserver);
    }


    /**
     * 获取直播间详细信息
     */
    public void getLiveDetail(long liveId, BaseHttpObserver baseHttpObserver) {
        // The service declares only the Gateway-Encryption header here, with no JSON Content-type
        // header.
        subscribe(service.getLiveDetail(liveId), baseHttpObserver);
    }

    /**
     * 获取直播间信息
     */
    public void getLiveInfo(long liveId, BaseHttpObserver baseHttpObserver) {
        subscribe(service.getLiveInfo(liveId), baseHttpObserver);
    }

    /**
     * 获取用户供应商规格
     */
    public void getSupplySpecNames(String supplyId, BaseHttpObserver baseHttpObserver) {
        subscribe(service.getSupplySpecNames(supplyId), baseHttpObserver);
    }

    /**
     * 审核聊天室消息
     */
    public void validateChatMessage(Map<Object, Object> params, BaseHttpObserver baseHttpObserver) {
        subscribe(service.validateChatMessage(params), baseHttpObserver);
    }


    /**
     * 停止直播
     */
    public void stopLive(long liveId, boolean saveRecord, String userSig, BaseHttpObserver baseHttpObserver) {
        // userSig is sent under the query name "from", as the service declares it; saveRecord goes
        // as a boolean query value, true or false.
        subscribe(service.stopLive(liveId, saveRecord, userSig), baseHttpObserver);
    }

    /**
     * 直播点赞
     */
    public void likeLive(long liveId, int count, BaseHttpObserver baseHttpObserver) {
        subscribe(service.likeLive(liveId, count), baseHttpObserver);
    }

    /**
     * 获取直播播放信息
     */
    public void playLive(long liveId, int clientType, BaseHttpObserver baseHttpObserver) {
        // The cast matches the service's long parameter and does not change the value; for
        // example, clientType 2 is sent as clientType=2.
        subscribe(service.playLive(liveId, (long) clientType), baseHttpObserver);
    }

    /**
     * 查询个人正在直播的直播流
     */
    public void getOnlineLiveInfo(BaseHttpObserver baseHttpObserver) {
        subscribe(service.getOnlineLiveInfo(), baseHttpObserver);
    }


    /**
     * 获取直播间点赞数
     */
    public void queryLikeCount(String liveId, BaseHttpObserver baseHttpObserver) {
        // Unlike most calls, the like, click and share counters take the live id as a String, and
        // each returns an Integer.
        subscribe(service.queryLikeCount(liveId), baseHttpObserver);
    }

    /**
     * 获取直播间点击数
     */
    public void getLiveClickCount(String liveId, BaseHttpObserver baseHttpObserver) {
        subscribe(service.getLiveClickCount(liveId), baseHttpObserver);
    }

    /**
     * 获取直播间分享数
     */
    public void getShareCount(String liveId, BaseHttpObserver baseHttpObserver) {
        subscribe(service.getShareCount(liveId), baseHttpObserver);
    }

    /**
     * 关注/取消关注主播
     */
    public void followAnchor(long anchorId, int isFollow, BaseHttpObserver baseHttpObserver) {
        // isFollow is passed through unchanged as an int query value; this method does not
        // interpret it.
        subscribe(service.followAnchor(anchorId, isFollow), baseHttpObserver);
    }

    /**
     * 获取直播间热门想买单品链接
     */
    public void getMostWishList(long liveId, BaseHttpObserver baseHttpObserver) {
        subscribe(service.getMostWishList(liveId), baseHttpObserver);
    }

    /**
     * 分页获取我的直播信息
     */
    public void listMyLiveRoomPage(int pageNo, int pageSize, BaseHttpObserver baseHttpObserver) {
        subscribe(service.listMyLiveRoomPage(pageNo, pageSize), baseHttpObserver);
    }

    /**
     * 获取直播间商品
     */
    public void getLiveGoods(long liveId, BaseHttpObserver baseHttpObserver) {
        subscribe(service.getLiveGoods(liveId), baseHttpObserver);
    }

    /**
     * 预约直播开播
     */
    public void startReservationLive(long liveId, BaseHttpObserver baseHttpObserver) {
        subscribe(service.startReservationLive(liveId), baseHttpObserver);
    }

    /**
     * 取消置顶
     */
    public void cancelTopRecord(long liveId, BaseHttpObserver baseHttpObserver) {
        subscribe(service.cancelTopRecord(liveId), baseHttpObserver);
    }


    /**
     * 添加心愿单品
     */
    public void addWish(long liveId, String linkId, String chatRoomId, BaseHttpObserver baseHttpObserver) {
        // All three values are sent as query parameters, and the service types the result as
        // GoodsBean.
        subscribe(service.addWish(liveId, linkId,chatRoomId), baseHttpObserver);
    }

    /**
     * 移除心愿单品
     */
    public void cleanWish(long liveId, String linkId, BaseHttpObserver baseHttpObserver) {
        subscribe(service.cleanWish(liveId, linkId), baseHttpObserver);
    }

    /**
     * 查询直播间优惠卷
     */
    public void listBroadcastCoupons(long merchantUserId, BaseHttpObserver baseHttpObserver) {
        // This and the other coupon calls post to phoenix paths instead of hn-live, but still go
        // through the same service proxy.
        subscribe(service.listBroadcastCoupons(merchantUserId), baseHttpObserver);
    }

    /**
     * 领取直播间优惠卷
     */
    public void receiveBroadcastCoupon(String activitySn, BaseHttpObserver baseHttpObserver) {
        subscribe(service.receiveBroadcastCoupon(activitySn), baseHttpObserver);
    }

    /**
     * 设置聊天室词汇
     */
    public void setChatWords(long liveId, int type, String params, BaseHttpObserver baseHttpObserver) {
        // params is a single string sent as the query parameter "words"; any joining of several
        // words must be done by the caller.
        subscribe(service.setChatWords(liveId, type, params), baseHttpObserver);
    }

    /**
     * 查询优惠卷
     */
    public void getCouponsByIds(String couponIds, BaseHttpObserver baseHttpObserver) {
        subscribe(service.getCouponsByIds(couponIds), baseHttpObserver);
    }

    /**
     * 获取聊天室黑名单词汇
     */
    public void getRoomBlackWords(long liveId, int type, BaseHttpObserver baseHttpObserver) {
        subscribe(service.getRoomBlackWords(liveId, type), baseHttpObserver);
    }

    /**
     * 推送聊天室消息
     */
    public void pushChatRoomMessage(Map<String, String> params, BaseHttpObserver baseHttpObserver) {
        // Unlike the other map-taking calls, these entries become URL query parameters through
        // @QueryMap, not a JSON body, so keys and values must already be strings.
        subscribe(service.pushChatRoomMessage(params), baseHttpObserver);
    }

    /**
     * 搜索商品
     */
    public void searchGoods(Map<Object, Object> params, BaseHttpObserver baseHttpObserver) {
        subscribe(service.searchGoods(params), baseHttpObserver);
    }

    /**
     * 删除直播间
     */
    public void deleteLive(long liveId, BaseHttpObserver baseHttpObserver) {
        subscribe(service.deleteLive(liveId), baseHttpObserver);
    }

    /**
    * 获取优惠卷图标
    */
    public void getCouponIcons(BaseHttpObserver baseHttpObserver) {
        subscribe(service.getCouponIcons(), baseHttpObserver);
    }

    /**
     * 获取小程序码
     */
    public void getMiniProgramCode(String scene, String page, BaseHttpObserver baseHttpObserver) {
        // Posts to the wechat-foreground path with an extra hn-app-id header; the result is a
        // String.
        subscribe(service.getMiniProgramCode(scene, page), baseHttpObserver);
    }

    /**
     * 收藏直播间
     *
     * @param liveId 直播间Id
     */
    public void saveLiveBook(long liveId, BaseHttpObserver baseHttpObserver) {
        subscribe(service.saveLiveBook(liveId), baseHttpObserver);
    }


    /**
     * 取消直播间收藏
     *
     * @param liveId 直播间Id
     */
    public void cancelLiveBook(long liveId, BaseHttpObserver baseHttpObserver) {
        subscribe(service.cancelLiveBook(liveId), baseHttpObserver);
    }

    /**
     * 判断用户有没有开播
     *
     * @param merchantId 供应商id
     */
    public void getUserLiveStatus(String merchantId, BaseHttpObserver baseHttpObserver) {
        // merchantId is sent under the query name "supplyUserId", and the result is a Boolean.
        subscribe(service.getUserLiveStatus(merchantId), baseHttpObserver);
    }


    /**
     * 线程调度工具
     *
     * @param observable 待订阅的可观察对象
     * @param observer   回调对象
     * @param <T>        异步调用结果类型
     */
    private <T> void subscribe(Observable<T> observable, BaseHttpObserver observer) {
        // subscribeOn moves the network call onto a scheduler built from RequestManager's request
        // executor, and observeOn then re-dispatches every onNext, onError and onComplete to the
        // Android main thread. The request is issued here, once per call. Nothing is returned to
        // the caller, so the only Disposable is the one RxJava hands to the observer's
        // onSubscribe.
        observable.subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 移除已创建的直播服务
     */
    public void release() {
        // Only the RequestManager registration is removed; this instance's service field keeps its
        // reference, and later calls on this object still go through it.
        RequestManager.getInstance().removeServices(LiveBroadcastService.class);
    }

}
