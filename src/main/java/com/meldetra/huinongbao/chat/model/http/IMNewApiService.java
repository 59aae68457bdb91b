/*
 * Declares the chat module's HTTP calls as Retrofit methods, which Retrofit turns into a client at
 * run time; none of the code here runs by itself. A caller passes a map or plain values, Retrofit
 * places them in the query string or the request body as each parameter's annotation says, adds
 * the fixed header, and the returned Observable yields the parsed wrapper. The interface keeps no
 * state apart from the BASE_URL constant, and it enforces no order of calls. The calls cover saved
 * items, settings, tags, quick and automatic replies, welcome messages, phone calls, dialogs,
 * attention lists, group sending, red points and notifications.
 */
package com.meldetra.huinongbao.chat.model.http;

import androidx.annotation.Keep;

import com.meldetra.huinongbao.chat.model.bean.AllMessageBean;
import com.meldetra.huinongbao.chat.model.bean.BusinessInviteBean;
import com.meldetra.huinongbao.chat.model.bean.CallAllAnswerSettingBean;
import com.meldetra.huinongbao.chat.model.bean.CallRecordsListBean;
import com.meldetra.huinongbao.chat.model.bean.ChatListBean;
import com.meldetra.huinongbao.chat.model.bean.ForwardingSearchUserBean;
import com.meldetra.huinongbao.chat.model.bean.GroupForwardDetailBean;
import com.meldetra.huinongbao.chat.model.bean.GroupForwardRecordBean;
import com.meldetra.huinongbao.chat.model.bean.HnUserInfoBean;
import com.meldetra.huinongbao.chat.model.bean.IMCheckMsgBean;
import com.meldetra.huinongbao.chat.model.bean.IMCollectBean;
import com.meldetra.huinongbao.chat.model.bean.IMPagingBaseBean;
import com.meldetra.huinongbao.chat.model.bean.IMPersonalHomePageInfoBean;
import com.meldetra.huinongbao.chat.model.bean.IMSettingConfigBean;
import com.meldetra.huinongbao.chat.model.bean.IMTagMenuBean;
import com.meldetra.huinongbao.chat.model.bean.IMTagMenuDetailsBean;
import com.meldetra.huinongbao.chat.model.bean.IMWelcomeBean;
import com.meldetra.huinongbao.chat.model.bean.InitAfterBean;
import com.meldetra.huinongbao.chat.model.bean.IntentCustomerListBean;
import com.meldetra.huinongbao.chat.model.bean.MessageUserInfoDTO;
import com.meldetra.huinongbao.chat.model.bean.MsgSendCountBean;
import com.meldetra.huinongbao.chat.model.bean.MyAttentionListBean;
import com.meldetra.huinongbao.chat.model.bean.MyNotificationBean;
import com.meldetra.huinongbao.chat.model.bean.NIMUserTokenRespDTO;
import com.meldetra.huinongbao.chat.model.bean.NotificationListBean;
import com.meldetra.huinongbao.chat.model.bean.OfficialAccountBean;
import com.meldetra.huinongbao.chat.model.bean.PaymentOrderHistoryListBean;
import com.meldetra.huinongbao.chat.model.bean.QuestionReplyBean;
import com.meldetra.huinongbao.chat.model.bean.QuickMsgBean;
import com.meldetra.huinongbao.chat.model.bean.ReplyRateBean;
import com.meldetra.huinongbao.entity.PhoneCallDTO;
import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.home.model.bean.HomeBuyerRedPointBean;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean;
import com.meldetra.huinongbao.mine.model.bean.SendCouponBean;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.transaction.model.bean.MineRedInfoBean;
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
 * Retrofit endpoint declarations for the chat features. Every call is a POST, and every path lacks
 * a leading slash. Each path therefore resolves against the path part of the base URL the Retrofit
 * instance is built with. A leading slash would replace that base path instead of extending it.
 * Each result arrives wrapped in BaseHttpResult inside Observable.
 */
public interface IMNewApiService {

    @Keep
    String BASE_URL = ServerUrls.appapiBaseUrl;

    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/collect/page")
    Observable<BaseHttpResult<IMPagingBaseBean<IMCollectBean>>> listCollects(
            @QueryMap Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/collect/save")
    Observable<BaseHttpResult<String>> saveCollect(
            @Body Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/collect/batchRemove")
    Observable<BaseHttpResult<String>> batchRemoveCollects(
            @QueryMap Map<String, Object> params);

    /**
     * Yields a single IMSettingConfigBean for the criteria in the body map, while listUserSettings
     * below yields a whole list.
     */
    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/setting/getUserKeySetting")
    Observable<BaseHttpResult<IMSettingConfigBean>> queryUserKeySetting(
            @Body Map<String, Object> params);

    /**
     * With no parameters, Retrofit sends an empty POST body and no query string.
     */
    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/setting/getUserSettings")
    Observable<BaseHttpResult<List<IMSettingConfigBean>>> listUserSettings();

    /**
     * Saving, updating and removing settings all send a body map. Their String payloads arrive
     * inside the wrapper, so a caller checks the wrapper for the outcome.
     */
    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/setting/save")
    Observable<BaseHttpResult<String>> saveSettings(
            @Body Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/setting/update")
    Observable<BaseHttpResult<String>> updateSettings(
            @Body Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/setting/remove")
    Observable<BaseHttpResult<String>> removeSettings(
            @Body Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/imUserUploadLog/save")
    Observable<BaseHttpResult<String>> saveUploadLog(
            @Body Map<String, Object> params);

    /**
     * Unlike most paths here, this one has no auth segment. Paged results here and in listCollects
     * use IMPagingBaseBean, while later lists use BasePageBean or a plain List, so paging code
     * must match the wrapper type of each endpoint.
     */
    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/tagPage/listPage")
    Observable<BaseHttpResult<IMPagingBaseBean<IMTagMenuBean>>> listTagMenus(
            @Body Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/tagUserCustom/getUserDetail")
    Observable<BaseHttpResult<List<IMTagMenuDetailsBean>>> getUserTagDetails(
            @Body Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/tagUserCustom/save")
    Observable<BaseHttpResult<String>> saveUserTag(
            @Body Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/tagUserCustom/update")
    Observable<BaseHttpResult<String>> updateUserTag(
            @Body Map<String, Object> params);

    /**
     * Removing and sorting tags send their map as query parameters, while saving and updating send
     * a body. Moving a field from one of these calls to another also moves it between URL and
     * body.
     */
    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/tagUserCustom/remove")
    Observable<BaseHttpResult<String>> removeUserTag(
            @QueryMap Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/tagUserCustom/sort")
    Observable<BaseHttpResult<String>> sortUserTags(
            @QueryMap Map<String, Object> params);

    /**
     * Reads from imdatacenter-mono, while saveWelcomeMsg and sendWelcomeMsg post to imcore-poly.
     * Each path string alone decides where its call goes.
     */
    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/welcomeMsg/getUserWelcomeMsg")
    Observable<BaseHttpResult<IMWelcomeBean>> getWelcomeMsg();

    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/welcomeMsg/changeOpenState")
    Observable<BaseHttpResult<String>> changeWelcomeOpenState(
            @QueryMap Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/comment/commentMap")
    Observable<BaseHttpResult<String>> fetchCommentMap();

    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/quickReply/listByUser")
    Observable<BaseHttpResult<List<QuickMsgBean>>> listQuickReplies(
            @Body Map<String, Object> params);

    /**
     * The payload is declared as Object, so callers get no typed data from it.
     */
    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/quickReply/persist")
    Observable<BaseHttpResult<Object>> saveQuickReply(
            @Body Map<String, Object> params);

    /**
     * Saving a quick reply sends a body, but updating one sends its map as query parameters. Here
     * each value is reduced to its toString text, so nested maps or lists are not serialized the
     * way the body in saveQuickReply serializes them.
     */
    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/quickReply/update")
    Observable<BaseHttpResult<Object>> updateQuickReply(
            @QueryMap Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/autoMsg/save")
    Observable<BaseHttpResult<String>> saveAutoMsg(
            @Body Map<String, Object> params);

    /**
     * The payload is a boxed Boolean. If the wrapper's data is null, unboxing it throws
     * NullPointerException.
     */
    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/autoMsg/userTypeCheck")
    Observable<BaseHttpResult<Boolean>> checkUserType();

    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/autoMsg/update")
    Observable<BaseHttpResult<String>> updateAutoMsg(
            @Body Map<String, Object> params);

    /**
     * Automatic replies are saved and updated under imcore-poly, but listed, removed and sorted
     * under imdatacenter-mono.
     */
    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/autoMsg/getUserAutoMsg")
    Observable<BaseHttpResult<List<QuestionReplyBean>>> listAutoMsgs();

    /**
     * Same element type as listAutoMsgs, but narrowed by the query map.
     */
    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/autoMsg/getTargetUserAutoMsg")
    Observable<BaseHttpResult<List<QuestionReplyBean>>> listTargetUserAutoMsgs(
            @QueryMap Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/autoMsg/remove")
    Observable<BaseHttpResult<String>> removeAutoMsg(
            @QueryMap Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/autoMsg/sort")
    Observable<BaseHttpResult<String>> sortAutoMsgs(
            @QueryMap Map<String, Object> params);

    /**
     * This path uses the segment welcome, not welcomeMsg like the calls around it. Retrofit sends
     * each path exactly as written and does not check it.
     */
    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/welcome/saveOrUpdate")
    Observable<BaseHttpResult<String>> saveWelcomeMsg(
            @Body Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/welcomeMsg/send")
    Observable<BaseHttpResult<String>> sendWelcomeMsg(
            @Body Map<String, Object> params);

    /**
     * Map<String, String> restricts values to text, so callers convert numbers before putting them
     * in, and each value is serialized as a string.
     */
    @Headers("Gateway-Encryption:1")
    @POST("message-center/api/auth/hnp/message/delete")
    Observable<BaseHttpResult<Object>> deleteNotifications(
            @Body Map<String, String> params);

    @Headers("Gateway-Encryption:1")
    @POST("communication/api/auth/call/set/allAnswerSetting")
    Observable<BaseHttpResult<CallAllAnswerSettingBean>> getAllAnswerSetting();

    /**
     * startCall and sendCallMessage both return PhoneCallDTO and take string-only body maps. Their
     * paths differ only by the trailing message segment.
     */
    @Headers("Gateway-Encryption:1")
    @POST("communication/api/auth/im/operate/call")
    Observable<BaseHttpResult<PhoneCallDTO>> startCall(
            @Body Map<String, String> params);

    @Headers("Gateway-Encryption:1")
    @POST("communication/api/auth/im/operate/call/message")
    Observable<BaseHttpResult<PhoneCallDTO>> sendCallMessage(
            @Body Map<String, String> params);

    /**
     * A query map holding a=2 and b=20 produces the query a=2&b=20, in the map's iteration order.
     */
    @Headers("Gateway-Encryption:1")
    @POST("communication/api/auth/im/record")
    Observable<BaseHttpResult<CallRecordsListBean>> listCallRecords(
            @QueryMap Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("communication/api/auth/im/delete")
    Observable<BaseHttpResult<Object>> deleteIm(
            @QueryMap Map<String, Object> params);

    /**
     * Takes no arguments and has no auth segment. The boxed Boolean payload can be null.
     */
    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/transform/connectionAsk")
    Observable<BaseHttpResult<Boolean>> askConnection();

    /**
     * Token refresh sends its map as query parameters, so those values appear in the request URL.
     */
    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/token/refresh")
    Observable<BaseHttpResult<NIMUserTokenRespDTO>> refreshToken(
            @QueryMap Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/message/searchMessage")
    Observable<BaseHttpResult<ChatListBean>> searchMessages(
            @Body Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/user/userMainPageInfo")
    Observable<BaseHttpResult<IMPersonalHomePageInfoBean>> getUserMainPageInfo(
            @QueryMap Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/intended/page")
    Observable<BaseHttpResult<IntentCustomerListBean>> listIntendedCustomers(
            @Body Map<String, Object> params);

    /**
     * If noticeTicket is null, Retrofit leaves the ticket parameter out and sends the POST without
     * a query string instead of failing.
     */
    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/intended/readFlag")
    Observable<BaseHttpResult<Boolean>> markIntendedRead(
            @Query("ticket") String noticeTicket);

    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/dialog/init")
    Observable<BaseHttpResult<MessageUserInfoDTO>> initDialog(
            @QueryMap Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/intended/attention")
    Observable<BaseHttpResult<Object>> attentionIntendedCustomer(
            @QueryMap Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/message/pushCallMessage")
    Observable<BaseHttpResult<String>> pushCallMessage(
            @Query("targetUserId") String targetUserId,
            @Query("type") String type);

    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/dialog/close")
    Observable<BaseHttpResult<Object>> closeDialog(
            @QueryMap Map<String, Object> params);

    /**
     * Takes a single toUserId instead of the map initDialog uses. A null id leaves the parameter
     * out.
     */
    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/dialog/initAfter")
    Observable<BaseHttpResult<InitAfterBean>> initAfterDialog(@Query("toUserId") String toUserId);

    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/dialog/getUserDialogPage")
    Observable<BaseHttpResult<AllMessageBean>> listUserDialogs(
            @QueryMap Map<String, Object> params);

    /**
     * attention/page and follow/page below both parse into MyAttentionListBean, but they go to
     * different paths.
     */
    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/attention/page")
    Observable<BaseHttpResult<MyAttentionListBean>> listAttentions(
            @Body Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/follow/page")
    Observable<BaseHttpResult<MyAttentionListBean>> listFollowedUsers(
            @Body Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/attention/add")
    Observable<BaseHttpResult<Object>> addAttention(
            @Body Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/attention/cancel")
    Observable<BaseHttpResult<Object>> cancelAttention(
            @Body Map<String, Object> params);

    /**
     * Adding to the blacklist sends query parameters, while addAttention and cancelAttention above
     * send body maps.
     */
    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/black/add")
    Observable<BaseHttpResult<Object>> addToBlacklist(
            @QueryMap Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/dialog/deleteDialog")
    Observable<BaseHttpResult<Object>> deleteDialog(
            @QueryMap Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/dialog/replyRate")
    Observable<BaseHttpResult<ReplyRateBean>> getReplyRate();

    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/dialog/checkMsg")
    Observable<BaseHttpResult<IMCheckMsgBean>> checkMsg(
            @QueryMap Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/message/queryLast30DaysOrderPayMsgs")
    Observable<BaseHttpResult<PaymentOrderHistoryListBean>> listRecentOrderPayMsgs(
            @QueryMap Map<String, Object> params);

    /**
     * This path uses an internal segment instead of api/auth. It is declared like the others and
     * resolves against the same base.
     */
    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/internal/message/setRead")
    Observable<BaseHttpResult<Object>> setMessageRead(
            @QueryMap Map<String, Object> params);

    /**
     * Both red-point reads return the nested MineRedInfoBean.MenuRedPointBean, and each has a
     * matching setRedPointRead call below that takes no input.
     */
    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/welcomeMsg/getUserWelcomeMsgRedPoint")
    Observable<BaseHttpResult<MineRedInfoBean.MenuRedPointBean>> getWelcomeMsgRedPoint();

    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/welcomeMsg/setRedPointRead")
    Observable<BaseHttpResult<String>> setWelcomeRedPointRead();

    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/autoMsg/queryUserRedPoint")
    Observable<BaseHttpResult<MineRedInfoBean.MenuRedPointBean>> getAutoMsgRedPoint();

    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/autoMsg/setRedPointRead")
    Observable<BaseHttpResult<String>> setAutoMsgRedPointRead();

    /**
     * A boxed Boolean payload that can be null, so it must be checked before unboxing.
     */
    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/auth/attention/getUserFollowRedPoint")
    Observable<BaseHttpResult<Boolean>> getFollowRedPoint();

    /**
     * The mobile numbers in the query map appear in the request URL.
     */
    @Headers("Gateway-Encryption:1")
    @POST("taurus/api/user/findByMobiles")
    Observable<BaseHttpResult<List<HnUserInfoBean>>> findUsersByMobiles(
            @QueryMap Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/searchAttentionAndTel")
    Observable<BaseHttpResult<ForwardingSearchUserBean>> searchForwardingUser(
            @Body Map<String, Object> params);

    /**
     * The hn-biz-gateway list calls send query maps and return BasePageBean pages, while
     * listGroupForwardRecords under message-center sends a body.
     */
    @Headers("Gateway-Encryption:1")
    @POST("hn-biz-gateway/api/biz-gateway/custom/group/sending/msg/list")
    Observable<BaseHttpResult<BasePageBean<BusinessInviteBean>>> listGroupSendingMsgs(
            @QueryMap Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("message-center/api/auth/user/message/last/msg")
    Observable<BaseHttpResult<BusinessInviteBean>> getLastMsg();

    @Headers("Gateway-Encryption:1")
    @POST("message-center/api/auth/user/message/send/list")
    Observable<BaseHttpResult<BasePageBean<GroupForwardRecordBean>>> listGroupForwardRecords(
            @Body Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("hn-biz-gateway/api/biz-gateway/custom/group/sending/user/list")
    Observable<BaseHttpResult<BasePageBean<GroupForwardDetailBean>>> listGroupForwardDetails(
            @QueryMap Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("message-center/api/auth/user/message/count/today")
    Observable<BaseHttpResult<MsgSendCountBean>> getTodayMsgSendCount(
            @QueryMap Map<String, Object> params);

    /**
     * Unlike the two hn-biz-gateway list calls, this path includes api/auth.
     */
    @Headers("Gateway-Encryption:1")
    @POST("hn-biz-gateway/api/auth/biz-gateway/custom/group/sending")
    Observable<BaseHttpResult<String>> sendGroupMessage(
            @Body Map<String, Object> params);

    /**
     * Returns a single GroupForwardRecordBean, the same type listGroupForwardRecords pages over.
     */
    @Headers("Gateway-Encryption:1")
    @POST("message-center/api/auth/user/message/msg/detail")
    Observable<BaseHttpResult<GroupForwardRecordBean>> getMsgDetail(
            @QueryMap Map<String, Object> params);

    /**
     * The query map here holds only String values. The elements are the nested
     * NewHomeBuyerHeaderInfoBean.FunctionAreaBean type.
     */
    @Headers("Gateway-Encryption:1")
    @POST("operation-support/api/common/function/config")
    Observable<BaseHttpResult<List<NewHomeBuyerHeaderInfoBean.FunctionAreaBean>>> listFunctionConfig(
            @QueryMap Map<String, String> params);

    /**
     * Has no parameters, so Retrofit sends an empty body and no query string.
     */
    @Headers("Gateway-Encryption:1")
    @POST("operation-support/api/transform/operation-support/v507/im/redpoint/query")
    Observable<BaseHttpResult<List<HomeBuyerRedPointBean>>> queryRedPoints();

    @Headers("Gateway-Encryption:1")
    @POST("message-center/api/auth/user/message/button/init")
    Observable<BaseHttpResult<Object>> initMessageButtons();

    @Headers("Gateway-Encryption:1")
    @POST("communication/api/auth/call/set/answerSetting")
    Observable<BaseHttpResult<Object>> saveAnswerSetting(
            @Body Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("phoenix/api/auth/coupon/app/crm/list")
    Observable<BaseHttpResult<SendCouponBean>> listCoupons(
            @QueryMap Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imdatacenter-mono/api/officialAccount/getStatusOpenAccount")
    Observable<BaseHttpResult<List<OfficialAccountBean>>> listOfficialAccountStatus();

    /**
     * Deletes by query map, while deleteNotifications above sends a string body map.
     */
    @Headers("Gateway-Encryption:1")
    @POST("message-center/api/auth/user/message/batch/delete")
    Observable<BaseHttpResult<String>> batchDeleteMessages(
            @QueryMap Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("imcore-poly/api/auth/saveComment")
    Observable<BaseHttpResult<String>> saveComment(
            @Body Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("message-center/api/auth/hnp/message/list")
    Observable<BaseHttpResult<NotificationListBean>> listNotifications(
            @Body Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("message-center/api/auth/hnp/message/type/list")
    Observable<BaseHttpResult<List<MyNotificationBean>>> listNotificationTypes();

    /**
     * The id travels as a query parameter, and a null messageId leaves it out.
     */
    @Headers("Gateway-Encryption:1")
    @POST("message-center/api/auth/hnp/message/readed")
    Observable<BaseHttpResult<Object>> markNotificationRead(
            @Query("id") String messageId);

    /**
     * The payload maps String keys to boxed Integer values. get on an absent key returns null, and
     * unboxing that null throws, so check for null before reading a count as an int.
     */
    @Headers("Gateway-Encryption:1")
    @POST("message-center/api/auth/hnp/message/unread/count")
    Observable<BaseHttpResult<Map<String, Integer>>> getUnreadCounts(
            @QueryMap Map<String, String> params);

    /**
     * A primitive int cannot be null, so id is always sent. For example, 42 becomes id=42, and 0
     * is sent as id=0 rather than being left out.
     */
    @Headers("Gateway-Encryption:1")
    @POST("message-center/api/auth/user/message/send/im")
    Observable<BaseHttpResult<String>> sendImMessage(
            @Query("id") int id);

}
