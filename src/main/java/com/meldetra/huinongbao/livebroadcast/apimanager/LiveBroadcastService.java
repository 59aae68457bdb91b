/*
 * Declares the live-broadcast, coupon and mini-program-code endpoints as an interface for Retrofit
 * to implement; every method is a POST returning an Observable of BaseHttpResult, which sends
 * nothing until subscribed, as LiveBroadcastApi.subscribe does. Most methods send the
 * Gateway-Encryption:1 and JSON Content-type headers; getLiveDetail and getSupplyLiveByUser send
 * only the encryption header, and getMiniProgramCode adds hn-app-id. Arguments travel as @Query
 * values, except the @Body maps serialized into the request body and pushChatRoomMessage's
 * @QueryMap. Paths are relative and fall under hn-live, phoenix and wechat-foreground prefixes,
 * and two declarations share the myLiveInfo path.
 */
package com.meldetra.huinongbao.livebroadcast.apimanager;

import androidx.annotation.Keep;

import com.meldetra.huinongbao.livebroadcast.bean.AnchorBean;
import com.meldetra.huinongbao.livebroadcast.bean.AnchorDetailBean;
import com.meldetra.huinongbao.livebroadcast.bean.AudiencePlayBean;
import com.meldetra.huinongbao.livebroadcast.bean.GoodsBean;
import com.meldetra.huinongbao.livebroadcast.bean.LiveCouponBean;
import com.meldetra.huinongbao.livebroadcast.bean.LiveDetailBean;
import com.meldetra.huinongbao.livebroadcast.bean.AudiencePlayBean.LiveInfoBean;
import com.meldetra.huinongbao.livebroadcast.bean.LiveLinkInfosBean;
import com.meldetra.huinongbao.livebroadcast.bean.LiveQualificationsBean;
import com.meldetra.huinongbao.livebroadcast.bean.MyLiveRoomBean.DatasBean.LiveReplayBean;
import com.meldetra.huinongbao.livebroadcast.bean.MyLiveRoomBean;
import com.meldetra.huinongbao.livebroadcast.bean.RecordStartBean;
import com.meldetra.huinongbao.livebroadcast.bean.ReservationBean;
import com.meldetra.huinongbao.livebroadcast.bean.ReservationBeforeBean;
import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;
import com.meldetra.huinongbao.livebroadcast.bean.StartLiveBean;
import com.meldetra.huinongbao.mine.model.bean.SendCouponBean;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 直播相关的web服务接口
 */

public interface LiveBroadcastService {

    @Keep
    String BASE_URL = ServerUrls.appapiBaseUrl;

    /**
     * 根据用户id获取主播信息
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/anchor/getByUserId")
    Observable<BaseHttpResult<AnchorBean>> getAnchor();

    /**
     * 拉取主播用户详情
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/anchor/getAnchorUserDetail")
    Observable<BaseHttpResult<AnchorDetailBean>> getAnchorUserDetail(@Query("id") String id);

    /**
     * 根据主播用户id拉取主播信息
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/anchor/getAnchorDetailByUserId")
    Observable<BaseHttpResult<AnchorDetailBean>> getAnchorDetailByUserId(@Query("hnUserId") long hnUserId);

    /**
     * 拉取我的直播信息
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/myLiveInfo")
    Observable<BaseHttpResult<MyLiveRoomBean>> listMyLiveRooms(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 分页拉取我的直播信息
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/myLiveInfo")
    Observable<BaseHttpResult<MyLiveRoomBean>> listMyLiveRoomPage(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取在线直播流列表
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/liveStreamOnlineList")
    Observable<BaseHttpResult<List<StartLiveBean>>> listLiveStreams(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 置顶直播
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/topRecord")
    Observable<BaseHttpResult<Object>> topRecord(@Query("liveId") long liveId);

    /**
     * 获取直播间点赞数
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/queryLike")
    Observable<BaseHttpResult<Integer>> queryLikeCount(@Query("liveId") String liveId);

    /**
     * 获取直播间点击数
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/live/getLiveClick")
    Observable<BaseHttpResult<Integer>> getLiveClickCount(@Query("liveId") String liveId);


    /**
     * 获取直播间分享数
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/live/getLiveShare")
    Observable<BaseHttpResult<Integer>> getShareCount(@Query("liveId") String liveId);

    /**
     * 关注/取消关注主播
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/anchor/follow")
    Observable<BaseHttpResult<Object>> followAnchor(@Query("anchorId") long anchorId, @Query("isFollow") int isFollow);

    /**
     * 根据直播间主键获取对应直播详情
     */
    @Headers("Gateway-Encryption:1")
    @POST("hn-live/api/transform/live/getLiveDetail")
    Observable<BaseHttpResult<LiveDetailBean>> getLiveDetail(@Query("liveId") long liveId);

    /**
     * 获取直播间信息
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/live/getLiveInfo")
    Observable<BaseHttpResult<LiveInfoBean>> getLiveInfo(@Query("liveId") long liveId);

    /**
     * 获取直播回放
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/transform/live/getLiveReplay")
    Observable<BaseHttpResult<LiveReplayBean>> getLiveReplay(@Query("liveId") long liveId);

    /**
     * 直播间单品链接
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/live/linkList")
    Observable<BaseHttpResult<List<LiveLinkInfosBean>>> getLinkList(@Query("liveId") long liveId);

    /**
     * 直播间热门想买单品链接
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/live/mostWishList")
    Observable<BaseHttpResult<List<LiveLinkInfosBean>>> getMostWishList(@Query("liveId") long liveId);

    /**
     * 获取直播间商品
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/liveGoods")
    Observable<BaseHttpResult<SelectGoodsBean.LinkSelectGoodsBean>> getLiveGoods(@Query("liveId") long liveId);


    /**
     * 开始直播
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/startLive")
    Observable<BaseHttpResult<StartLiveBean>> startLive(@Body Map<String, Object> recordStartBean);

    /**
     * 开始预约直播
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/startReservationLive")
    Observable<BaseHttpResult<StartLiveBean>> startReservationLive(@Query("liveId") long liveId);

    /**
     * 编辑直播标题
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/editLiveTitle")
    Observable<BaseHttpResult<Object>> editLiveTitle(@Query("liveId") long liveId, @Query("title") String title);

    /**
     * 编辑直播间设置
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/editLiveSetting")
    Observable<BaseHttpResult<Object>> editLiveSettings(@Body Map<Object, Object> params);

    /**
     * 直播间管理
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/live/liveManage")
    Observable<BaseHttpResult<Object>> manageLive(@Body Map<Object, Object> params);


    /**
     * 停止直播
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/stopLive")
    Observable<BaseHttpResult<StartLiveBean>> stopLive(@Query("liveId") long liveId,
                                               @Query("saveRecord") boolean saveRecord,
                                               @Query("from") String from);

    /**
     * 获取用户正在进行的直播
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/getUserOnlineLiveInfo")
    Observable<BaseHttpResult<StartLiveBean>> getOnlineLiveInfo();


    /**
     * 审核聊天室消息
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/message/validate")
    Observable<BaseHttpResult<Object>> validateChatMessage(@Body Map<Object, Object> params);


    /**
     * 编辑预约
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/editReservation")
    Observable<BaseHttpResult<ReservationBean>> editReservation(@Body Map<Object, Object> params);

    /**
     * 搜索商品
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/searchGoods")
    Observable<BaseHttpResult<GoodsBean>> searchGoods(@Body Map<Object, Object> params);

    /**
     * 取消预约
     *
     * @param liveId 直播间主键
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/cancelReservation")
    Observable<BaseHttpResult<ReservationBean>> cancelReservation(@Query("liveId") long liveId);


    /**
     * 预约前检测
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/reservationCheck")
    Observable<BaseHttpResult<ReservationBeforeBean>> checkReservation();

    /**
     * 预约直播
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/reservation")
    Observable<BaseHttpResult<ReservationBean>> reserveLive(@Body Map<Object, Object> params);

    /**
     * 开启直播录屏
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/createLiveRecord")
    Observable<BaseHttpResult<RecordStartBean>> createLiveRecord(@Query("liveId") String liveId, @Query("type") int pushType);

    /**
     * 结束录屏
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/endLiveRecord")
    Observable<BaseHttpResult> endLiveRecord(@Query("liveId") String liveId);

    /**
     * 停止录屏
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/stopLiveRecord")
    Observable<BaseHttpResult> stopLiveRecord(@Query("liveId") String liveId);

    /**
     * 录屏校验
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/recordValidate")
    Observable<BaseHttpResult<RecordStartBean>> validateRecord(@Query("liveId") String liveId);

    /**
     * 取消置顶
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/cancelTopRecord")
    Observable<BaseHttpResult<Object>> cancelTopRecord(@Query("liveId") long liveId);

    /**
     * 获取优惠卷图标
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/live/getCouponIcon")
    Observable<BaseHttpResult<List<String>>> getCouponIcons();

    /**
     * 获取供应商规格
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/getSupplySpecName")
    Observable<BaseHttpResult<Map<Integer, String>>> getSupplySpecNames(@Query("supplyId") String supplyId);

    /**
     * 配置点赞数
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/like")
    Observable<BaseHttpResult<Object>> likeLive(@Query("liveId") long liveId, @Query("count") int count);

    /**
     * 获取小程序码
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8", "hn-app-id:xapp"})
    @POST("wechat-foreground/api/mini/program/code/unlimit/base64")
    Observable<BaseHttpResult<String>> getMiniProgramCode(@Query("scene") String scene, @Query("page") String page);

    /**
     * 删除直播间
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/delete")
    Observable<BaseHttpResult<Object>> deleteLive(@Query("liveId") long liveId);

    /**
     * 直播间添加心愿
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/wish")
    Observable<BaseHttpResult<GoodsBean>> addWish(@Query("liveId") long liveId, @Query("linkId") String linkId, @Query("chatRoomId") String chatRoomId);

    /**
     * 直播间移除心愿
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/live/cleanWish")
    Observable<BaseHttpResult<Object>> cleanWish(@Query("liveId") long liveId, @Query("linkId") String linkId);

    /**
     * 设置聊天室词汇
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/message/setWords")
    Observable<BaseHttpResult<Object>> setChatWords(@Query("liveId") long liveId, @Query("type") int type, @Query("words") String params);

    /**
     * 获取直播间黑名单词汇
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/message/getRoomBlackWords")
    Observable<BaseHttpResult<String>> getRoomBlackWords(@Query("liveId") long liveId, @Query("type") int type);

    /**
     * 获取直播间优惠卷
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/live/getCouponsByLiveId")
    Observable<BaseHttpResult<List<LiveCouponBean>>> getLiveCoupons(@Query("liveId") long liveId);

    /**
     * 推送聊天室消息
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/message/pushChatRoomMsg")
    Observable<BaseHttpResult<Object>> pushChatRoomMessage(@QueryMap Map<String, String> params);

    /**
     * 获取主播权限
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/anchor/liveAuthority")
    Observable<BaseHttpResult<LiveQualificationsBean>> getLiveAuthority();

    /**
     * 获取直播间的优惠卷列表
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("phoenix/api/coupon/app/broadcastChanneCouponList")
    Observable<BaseHttpResult<List<SendCouponBean.CouponBean>>> listBroadcastCoupons(@Query("merchantUserId") long merchantUserId);

    /**
     * 根据id批量查询优惠卷
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("phoenix/api/auth/user/coupon/batchGetCouponByIds")
    Observable<BaseHttpResult<List<SendCouponBean.CouponBean>>> getCouponsByIds(@Query("couponIds") String couponIds);

    /**
     * 获取直播播放信息
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/transform/live/play")
    Observable<BaseHttpResult<AudiencePlayBean>> playLive(@Query("liveId") long liveId, @Query("clientType") long clientType);

    /**
     * 领取直播间优惠卷
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("phoenix/api/auth/coupon/app/broadcastChanneReceive")
    Observable<BaseHttpResult<Object>> receiveBroadcastCoupon(@Query("activitySn") String activitySn);


    /**
     * 收藏直播间
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/livebook/save")
    Observable<BaseHttpResult<String>> saveLiveBook(@Query("liveId") long liveId);

    /**
     * 取消收藏
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/auth/livebook/cancel")
    Observable<BaseHttpResult<String>> cancelLiveBook(@Query("liveId") long liveId);

    /**
     * 判断用户有没有开启直播
     *
     * @param supplyUserId 供应商id
     */
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    @POST("hn-live/api/live/getUserLiveStatus")
    Observable<BaseHttpResult<Boolean>> getUserLiveStatus(@Query("supplyUserId") String supplyUserId);

    /**
     * 获取该用户正在进行的直播间
     */
    @Headers("Gateway-Encryption:1")
    @POST("hn-live/api/live/getSupplyLiveByUser")
    Observable<BaseHttpResult<LiveInfoBean>> getSupplyLiveByUser(@Query("supplyUserId") long supplyUserId);



}
