/*
 * Declares the short-video Retrofit endpoints as RxJava Observables, each carrying the server's
 * reply in a BaseHttpResult wrapper. Almost all are POSTs that send a map or request object as the
 * body; a few put their values in the URL query instead. Every method sends the Gateway-Encryption
 * header, and most also fix a JSON content type. Covered are feeds, per-user video lists, messages
 * and their counts, comments, likes, follows, shares, play reports, submission and deletion.
 */
package com.meldetra.huinongbao.shortvideo.shortvideoapi;

import androidx.annotation.Keep;

import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.shortvideo.bean.AreaVideoBean;
import com.meldetra.huinongbao.shortvideo.bean.MessageBannerBean;
import com.meldetra.huinongbao.shortvideo.bean.MessageCommentBean;
import com.meldetra.huinongbao.shortvideo.bean.MessageCueMeBean;
import com.meldetra.huinongbao.shortvideo.bean.MessageDetailBean;
import com.meldetra.huinongbao.shortvideo.bean.MessageFansBean;
import com.meldetra.huinongbao.shortvideo.bean.MessageLikesBean;
import com.meldetra.huinongbao.shortvideo.bean.MessageNewAddCountBean;
import com.meldetra.huinongbao.shortvideo.bean.MessageNoticeBean;
import com.meldetra.huinongbao.shortvideo.bean.MineInfoBean;
import com.meldetra.huinongbao.shortvideo.bean.MineVideoInfoBean;
import com.meldetra.huinongbao.shortvideo.bean.RecommendedAttentionBean;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoBean;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoCommentBean;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoCommentReplyBean;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoLikeBean;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoLivesBean;
import com.meldetra.huinongbao.shortvideo.bean.SubmitRequest;
import com.meldetra.huinongbao.shortvideo.bean.TopicDetailBean;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ShortVideoServices {
    @Keep
    String BASE_URL = ServerUrls.appapiBaseUrl;

    //消息列表
    @POST("social-circle/api/auth/message/notice/list")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<List<MessageNoticeBean>>> getNoticeMessages(@Body Map<String, Object> params);

    //视频推荐列表
    @POST("social-circle/api/transform/shake/recommend/list")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<List<ShortVideoBean>>> getRecommendedVideos(@Body Map<String, Object> params);

    //点赞列表详情
    @POST("social-circle/api/transform/shake/like/list/by/shakeId")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<BasePageBean<ShortVideoLikeBean>>> getLikedByShake(@Body Map<String, Object> params);
    //看点评论列表查询

    @POST("social-circle/api/transform/getCommentRecords")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<BasePageBean<ShortVideoCommentBean>>> getCommentRecords(@Body Map<String, Object> params);

    //点赞或取消点赞
    @POST("social-circle/api/auth/like/operate")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<Integer>> operateLike(@Body Map<String, Object> params);

    //推荐关注
    @POST("social-circle/api/transform/message/recommend/follow/list")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<List<RecommendedAttentionBean>>> getRecommendedFollows(@Body Map<String, Object> params);

    //消息详情
    @POST("message-center/api/auth/hnp/message/detail")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<MessageDetailBean>> getMessageDetail(@Query("id") long id);

    /**
     * Returns one MineInfoBean instead of a list, so its observer must handle a single object.
     */
    @POST("social-circle/api/transform/shake/person/info")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<MineInfoBean>> getPersonInfo(@Body Map<String, Object> params);

    /**
     * Answers with an untyped Object result, so callers can rely only on the wrapper's success
     * state.
     */
    @POST("social-circle/api/auth/shake/delete")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<Object>> deleteShake(@Body Map<String, Object> params);

    /**
     * Unlike most methods here, paging goes in the query string while the declared JSON content
     * type covers an empty body. The reply is a single ShortVideoLivesBean.
     */
    @POST("hn-live/api/auth/live/getLiveRecommend")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<ShortVideoLivesBean>> getLiveRecommend(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Share reporting answers with an untyped Object, like delete and submit.
     */
    @POST("social-circle/api/auth/share/operate")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<Object>> operateShare(@Body Map<String, Object> params);

    /**
     * Declares only the Gateway-Encryption header, so the body's content type is left to the
     * converter. It returns ShortVideoBean items like the recommend and hot lists.
     */
    @POST("social-circle/api/transform/shake/video/search/list")
    @Headers("Gateway-Encryption:1")
    Observable<BaseHttpResult<List<ShortVideoBean>>> searchVideos(@Body Map<String, Object> params);

    /**
     * Returns MineVideoInfoBean items, the same type the single-video detail call returns.
     */
    @POST("social-circle/api/transform/shake/user/publish/list")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<List<MineVideoInfoBean>>> getUserPublishedVideos(@Body Map<String, Object> params);


    /**
     * Shares its response type with the published list, so one adapter can show either.
     */
    @POST("social-circle/api/transform/shake/user/likes/list")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<List<MineVideoInfoBean>>> getUserLikedVideos(@Body Map<String, Object> params);

    //提交拍摄的短视频
    @POST("social-circle/api/auth/shake/person/submit")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<Object>> submitShake(@Body SubmitRequest request);

    //附近视频列表
    @POST("social-circle/api/transform/shake/nearbyOrLocation/list")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<List<AreaVideoBean>>> getNearbyVideos(@Body Map<String, Object> params);

    @POST("social-circle/api/auth/delCommentReply")
    @Headers("Gateway-Encryption:1")
    Observable<BaseHttpResult<Object>> deleteCommentReply(@QueryMap Map<String, Object> params);

    /**
     * Like the reply delete, this takes its parameters from the query string.
     */
    @POST("social-circle/api/auth/delComment")
    @Headers("Gateway-Encryption:1")
    Observable<BaseHttpResult<Object>> deleteComment(@QueryMap Map<String, Object> params);

    //看点评论
    @POST("social-circle/api/auth/comment/createComment")
    @Headers("Gateway-Encryption:1")
    Observable<BaseHttpResult<ShortVideoCommentBean>> createComment(@Body Map<String, Object> params);
    //回复评论

    @POST("social-circle/api/auth/comment/createCommentReply")
    @Headers("Gateway-Encryption:1")
    Observable<BaseHttpResult<ShortVideoCommentReplyBean>> createCommentReply(@Body Map<String, Object> params);
    //看点评论回复列表查询

    @POST("social-circle/api/transform/getCommentReplyRecords")
    @Headers("Gateway-Encryption:1")
    Observable<BaseHttpResult<List<ShortVideoCommentReplyBean>>> getCommentReplyRecords(@Body Map<String, Object> params);

    //消息未读、新增条数、关注新变化未读数
    @POST("social-circle/api/transform/message/info")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<MessageNewAddCountBean>> getMessageCounts(@Body Map<String, Object> params);

    //视频话题详情
    @POST("social-circle/api/transform/topics/detail")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<TopicDetailBean>> getTopicDetail(@Body Map<String, Object> params);
    //热门视频

    @POST("social-circle/api/transform/shake/hot/list")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<List<ShortVideoBean>>> getHotVideos(@Body Map<String, Object> params);

    /**
     * The home page feed returns plain ShortVideoBean items, the type the feed fragments use.
     */
    @POST("social-circle/api/transform/home/page/shake/list")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<List<ShortVideoBean>>> getHomeVideos(@Body Map<String, Object> params);

    /**
     * The newest-videos list has the same request and response shape as the hot list.
     */
    @POST("social-circle/api/transform/shake/new/list")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<List<ShortVideoBean>>> getNewVideos(@Body Map<String, Object> params);


    /**
     * Fan messages share MessageFansBean with the follow-message list at the end of this
     * interface.
     */
    @POST("social-circle/api/auth/message/fans/list")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<List<MessageFansBean>>> getFansMessages(@Body Map<String, Object> params);

    //评论消息列表
    @POST("social-circle/api/auth/message/comment/list")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<List<MessageCommentBean>>> getCommentMessages(@Body Map<String, Object> params);

    /**
     * Like messages return MessageLikesBean items, distinct from the per-video like list, which
     * comes paged in BasePageBean.
     */
    @POST("social-circle/api/auth/message/like/list")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<List<MessageLikesBean>>> getLikeMessages(@Body Map<String, Object> params);

    //Banner广告位
    @POST("social-circle/api/transform/adv/list")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<List<MessageBannerBean>>> getBannerList(@Body Map<String, Object> params);
    //@对我的短视频短视频，创建者通知专用接口

    @POST("social-circle/api/auth/message/remind/list")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<List<MessageCueMeBean>>> getRemindMessages(@Body Map<String, Object> params);

    //关注短视频列表
    @POST("social-circle/api/transform/shake/follow/list")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<List<ShortVideoBean>>> getFollowVideos(@Body Map<String, Object> params);
    //观看短视频播放统计

    @POST("social-circle/api/transform/shake/play")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<Boolean>> reportPlay(@Body Map<String, Object> params);

    //短视频详情
    @POST("social-circle/api/transform/shake/play/detail")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<MineVideoInfoBean>> getVideoDetail(@Body Map<String, Object> params);

    //关注
    @POST("social-circle/api/auth/shake/follow/operate")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<Integer>> operateShakeFollow(@Body Map<String, Object> params);

    //消息列表--关注
    @POST("social-circle/api/auth/message/focus/list")
    @Headers({"Gateway-Encryption:1", "Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<List<MessageFansBean>>> getFocusMessages(@Body Map<String, Object> params);

}
