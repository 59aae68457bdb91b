/*
 * Declares the client's HTTP calls to the social-circle and userbasic backends as a Retrofit
 * service: each method is a POST that returns an RxJava Observable of BaseHttpResult, holding the
 * typed payload for that endpoint. Callers build a String-keyed parameter map and pass it in; in
 * most methods the map is serialized as a JSON request body, while deleteComment,
 * deleteCommentReply, deleteDynamic, getUserDynamicDetail and getTopTitleList send it as URL query
 * parameters despite using POST. Every method sends the Gateway-Encryption:1 header, and all but
 * getRecentRemindContacts and getRemindContacts also declare a JSON UTF-8 Content-type. With
 * Retrofit's RxJava adapter, no request is sent until the returned Observable is subscribed.
 */
package com.meldetra.huinongbao.moments.model.http;

import androidx.annotation.Keep;

import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.moments.model.bean.ActiveMemberBean;
import com.meldetra.huinongbao.moments.model.bean.CircleBean;
import com.meldetra.huinongbao.moments.model.bean.CommentsBean;
import com.meldetra.huinongbao.moments.model.bean.ContactInfoBean;
import com.meldetra.huinongbao.moments.model.bean.HotTopicBean;
import com.meldetra.huinongbao.moments.model.bean.LikeItemBean;
import com.meldetra.huinongbao.moments.model.bean.MemberListBean;
import com.meldetra.huinongbao.moments.model.bean.MomentHotSearchBean;
import com.meldetra.huinongbao.moments.model.bean.MomentsContactsListBean;
import com.meldetra.huinongbao.moments.model.bean.MomentsListTabsBean;
import com.meldetra.huinongbao.moments.model.bean.MomentsNewDataBean;
import com.meldetra.huinongbao.moments.model.bean.MyMomentsAttentionNumBean;
import com.meldetra.huinongbao.moments.model.bean.PostBean;
import com.meldetra.huinongbao.moments.model.bean.SearchUserDataBean;
import com.meldetra.huinongbao.moments.model.bean.SettingInfoBean;
import com.meldetra.huinongbao.moments.model.bean.TabBackgroundBean;
import com.meldetra.huinongbao.moments.model.bean.TopPostBean;
import com.meldetra.huinongbao.moments.model.bean.TopicBean;
import com.meldetra.huinongbao.moments.model.bean.UserInfoBean;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Some paths are declared twice with different result types or parameters, so the JSON decoded
 * depends on which method is called: message/fans/list as ContactInfoBean lists or
 * SearchUserDataBean lists; topics/list/by/circleId through getTopicsByCircleId and
 * getCircleTopics; and user/switch/update with either a Map or any Object body. Paths have no
 * leading slash, so Retrofit resolves them relative to the path of the base URL the service is
 * built with. likeDynamic and getSwitchInfo take no arguments and send no body. Paged calls put
 * their paging fields in the map.
 */
public interface MomentNewApiService {

    @Keep
    String BASE_URL = ServerUrls.appapiBaseUrl;

    /**搜索动态内容
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/search/dynamic/searchDynamicContent")
    Observable<BaseHttpResult<List<MomentsNewDataBean>>> searchDynamicContent(
            @Body Map<String, Object> map
    );

    /**搜索动态
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/search/dynamic/searchDynamic")
    Observable<BaseHttpResult<List<MomentsNewDataBean>>> searchDynamic(
            @Body Map<String, Object> map
    );

    /**获取从圈信息
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/circle/detail")
    Observable<BaseHttpResult<CircleBean>> getCircleDetail(
            @Body Map<String, Object> map
    );


    /**获取话题列表
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/topics/list/by/circleId")
    Observable<BaseHttpResult<List<TopicBean>>> getTopicsByCircleId(
            @Body Map<String, Object> map
    );

    /**获取热门话题列表
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/dynamic/hotTopics")
    Observable<BaseHttpResult<List<HotTopicBean>>> getHotTopics(
            @Body Map<String, Object> map
    );




    /**获取用户所有圈子
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/user/circle/list/by/hnUserId")
    Observable<BaseHttpResult<List<CircleBean>>> getUserCircleListByHnUserId(
            @Body Map<String, Object> map
    );


    /**首页获取关注
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/home/page/follow/list")
    Observable<BaseHttpResult<List<MomentsNewDataBean>>> getHomeFollowList(
            @Body Map<String, Object> map
    );

    /**按用户获取帖子分页列表
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/posts/list/by/hnUserId")
    Observable<BaseHttpResult<List<PostBean>>> getPostsByHnUserId(
            @Body Map<String, Object> map
    );


    /**获取顶部分类TAB
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/home/page/topTitle/list")
    Observable<BaseHttpResult<List<MomentsListTabsBean>>> getTopTitleList(
            @QueryMap Map<String, Object> map
    );


    /**评论
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/auth/comment/createComment")
    Observable<BaseHttpResult<String>> createComment(
            @Body Map<String, Object> map
    );

    /**摇一摇关注操作
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/auth/shake/follow/operate")
    Observable<BaseHttpResult<String>> operateShakeFollow(
            @Body Map<String, Object> map
    );


    /**分页获取热门帖子
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/posts/heat/list")
    Observable<BaseHttpResult<List<PostBean>>> getHeatPostList(
            @Body Map<String, Object> map
    );

    /**获取红点数量
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/home/page/red/dot/info")
    Observable<BaseHttpResult<MyMomentsAttentionNumBean>> getRedDotInfo(
            @Body Map<String, Object> map
    );


    /**获取全圈置顶帖子
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/posts/overall/top/list")
    Observable<BaseHttpResult<List<TopPostBean>>> getOverallTopPostList(
            @Body Map<String, Object> map
    );




    /**获取收藏帖子列表
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/auth/posts/favorite/list")
    Observable<BaseHttpResult<List<PostBean>>> getFavoritePostList(
            @Body Map<String, Object> map
    );



    /**获取摇一摇个人信息
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/shake/person/info")
    Observable<BaseHttpResult<UserInfoBean>> getShakePersonInfo(
            @Body Map<String, Object> map
    );


    /**获取社交最新动态列表
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/home/page/new/list")
    Observable<BaseHttpResult<List<MomentsNewDataBean>>> getHomeNewList(
            @Body Map<String, Object> map
    );


    /**转发
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/auth/dynamic/relayDynamic")
    Observable<BaseHttpResult<String>> relayDynamic(
            @Body Map<String, Object> map
    );




    /**获取首页弹窗信息
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/home/page/popup/info")
    Observable<BaseHttpResult<MyMomentsAttentionNumBean>> getPopupInfo(
            @Body Map<String, Object> map
    );


    /**获取用户动态详情
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/dynamic/userDynamicDetail")
    Observable<BaseHttpResult<MomentsNewDataBean>>getUserDynamicDetail(
            @QueryMap Map<String, Object> map
    );


    /**获取热搜词
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/hot/key/list")
    Observable<BaseHttpResult<List<MomentHotSearchBean>>>getHotKeyList(
            @Body Map<String, Object> map
    );


    /**删除帖子
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/auth/posts/delete")
    Observable<BaseHttpResult<String>>deletePost(
            @Body Map<String, Object> map
    );


    /**分页获取搜索帖子
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/posts/search/list")
    Observable<BaseHttpResult<List<PostBean>>>searchPosts(
            @Body Map<String, Object> map
    );


    /**获取粉丝联系人
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/auth/message/fans/list")
    Observable<BaseHttpResult<List<ContactInfoBean>>> getFansList(
            @Body Map<String, Object> map
    );


    /**获取访客联系人
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/auth/shake/person/visitorList")
    Observable<BaseHttpResult<List<ContactInfoBean>>>getVisitorList(
            @Body Map<String, Object> map
    );


    /**通过话题id获取话题关联的动态列表
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/home/page/dynamic/list/by/topicid")
    Observable<BaseHttpResult<List<MomentsNewDataBean>>>getDynamicListByTopicId(
            @Body Map<String, Object> map
    );


    /**点赞
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/auth/dynamic/likeDynamic")
    Observable<BaseHttpResult<String>> likeDynamic(
    );

    /**修改设置
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("userbasic/api/auth/user/switch/update")
    Observable<BaseHttpResult<String>> updateUserSwitch(
            @Body Object map
    );


    /**删除评论回复
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/auth/delCommentReply")
    Observable<BaseHttpResult<String>> deleteCommentReply(
            @QueryMap Map<String, Object> map
    );




    /**加入从圈
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/auth/user/circle/add")
    Observable<BaseHttpResult<String>> addUserCircle(
            @Body Map<String, Object> map
    );


    /**查用户设置
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("userbasic/api/auth/user/switch/querySwitchInfo")
    Observable<BaseHttpResult<SettingInfoBean>> getSwitchInfo(
    );


    /**删除评论
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/auth/delComment")
    Observable<BaseHttpResult<String>> deleteComment(
            @QueryMap Map<String, Object> map
    );

    /**发现列表
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/home/page/discover/list")
    Observable<BaseHttpResult<List<MomentsNewDataBean>>> getDiscoverList(
            @Body Map<String, Object> map
    );



    /**分页获取摇一摇点赞列表
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/shake/like/list/by/shakeId")
    Observable<BaseHttpResult<BasePageBean<LikeItemBean>>> getShakeLikeList(
            @Body Map<String, Object> map
    );


    /**发布动态
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/auth/dynamic/publishDynamic")
    Observable<BaseHttpResult<String>> publishDynamic(
            @Body Map<String, Object> map
    );


    /**回复
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/auth/comment/createCommentReply")
    Observable<BaseHttpResult<String>> createCommentReply(
            @Body Map<String, Object> map
    );


    /**获取我的帖子
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/auth/posts/user/publish/list")
    Observable<BaseHttpResult<List<PostBean>>> getUserPublishList(
            @Body Map<String, Object> map
    );


    /**分页圈成员列表
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/user/circle/list/by/circleId")
    Observable<BaseHttpResult<MemberListBean>> getCircleMemberList(
            @Body Map<String, Object> map
    );


    /**退出圈
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/auth/user/circle/quit")
    Observable<BaseHttpResult<String>> quitUserCircle(
            @Body Map<String, Object> map
    );


    /**圈成员活跃榜
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/user/circle/active/list")
    Observable<BaseHttpResult<List<ActiveMemberBean>>> getActiveMemberList(
            @Body Map<String, Object> map
    );



    /**获取最新帖子
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/posts/new/list")
    Observable<BaseHttpResult<List<PostBean>>> getNewPostList(
            @Body Map<String, Object> map
    );






    /**获取评论记录
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/getCommentRecords")
    Observable<BaseHttpResult<CommentsBean>> getCommentRecords(
            @Body Map<String, Object> map
    );


    /**获取话题列表
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/topics/list")
    Observable<BaseHttpResult<List<HotTopicBean>>> getTopicsList(
            @Body Map<String, Object> map
    );


    /**获取帖子详情
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/posts/detail")
    Observable<BaseHttpResult<PostBean>> getPostDetail(
            @Body Map<String, Object> map
    );


    /**删除动态
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/auth/dynamic/deleteDynamic")
    Observable<BaseHttpResult<String>> deleteDynamic(
            @QueryMap Map<String, Object> map
    );


    /**修改设置
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("userbasic/api/auth/user/switch/update")
    Observable<BaseHttpResult<String>> updateUserSwitchData(
            @Body Map<String, Object> map
    );



    /**获取最近@联系人
     */
    @Headers("Gateway-Encryption:1")
    @POST("social-circle/api/auth/remind/recent/contacts")
    Observable<BaseHttpResult<List<MomentsContactsListBean>>> getRecentRemindContacts(
            @Body Map<String, Object> map
    );

    /**点赞/取消点赞
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/auth/like/operate")
    Observable<BaseHttpResult<Boolean>> operateLike(
            @Body Map<String, Object> map
    );



    /**获取好友@人员
     */
    @Headers("Gateway-Encryption:1")
    @POST("social-circle/api/auth/remind/contacts")
    Observable<BaseHttpResult<BasePageBean<MomentsContactsListBean>>> getRemindContacts(
            @Body Map<String, Object> map
    );

    /**分页获取置顶帖子
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/posts/top/list")
    Observable<BaseHttpResult<List<TopPostBean>>> getTopPostList(
            @Body Map<String, Object> map
    );




    /**获取关注联系人
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/auth/message/focus/list")
    Observable<BaseHttpResult<List<ContactInfoBean>>> getFocusList(
            @Body Map<String, Object> map
    );


    /**获取从圈列表
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/circle/list")
    Observable<BaseHttpResult<List<CircleBean>>> getCircleList(
            @Body Map<String, Object> map
    );



    /**获取粉丝列表
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/auth/message/fans/list")
    Observable<BaseHttpResult<List<SearchUserDataBean>>> getFansUserList(
            @Body Map<String, Object> map
    );

    /**分页获取话题帖子列表
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/posts/list/by/topicId")
    Observable<BaseHttpResult<List<PostBean>>> getPostsByTopicId(
            @Body Map<String, Object> map
    );


    /**收藏
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/auth/favorite/operate")
    Observable<BaseHttpResult<Boolean>> operateFavorite(
            @Body Map<String, Object> map
    );

    /**获取tab背景
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/activity/background/detail")
    Observable<BaseHttpResult<TabBackgroundBean>> getActivityBackgroundDetail(
            @Body Map<String, Object> map
    );

    /**获取话题详情
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/topics/detail")
    Observable<BaseHttpResult<TopicBean>> getTopicDetail(
            @Body Map<String, Object> map
    );

    /**获取我的草稿列表
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/auth/posts/user/draft/list")
    Observable<BaseHttpResult<List<PostBean>>> getUserDraftList(
            @Body Map<String, Object> map
    );

    /**获取从圈下话题列表
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/topics/list/by/circleId")
    Observable<BaseHttpResult<List<TopicBean>>> getCircleTopics(
            @Body Map<String, Object> map
    );


    /**分页搜索摇一摇人员列表
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/shake/person/search/list")
    Observable<BaseHttpResult<List<SearchUserDataBean>>> searchShakePersons(
            @Body Map<String, Object> map
    );

    /**生成草稿/修改草稿
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/auth/posts/user/save/update")
    Observable<BaseHttpResult<String>> saveUserPostDraft(
            @Body Map<String, Object> map
    );


    /**获取用户动态列表
     */
    @Headers({
            "Gateway-Encryption:1",
            "Content-type:application/json;charset=UTF-8"
    })
    @POST("social-circle/api/transform/dynamic/userDynamic")
    Observable<BaseHttpResult<List<MomentsNewDataBean>>> getUserDynamics(
            @Body Map<String, Object> map
    );

}
