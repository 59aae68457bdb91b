/*
 * Declares the Retrofit POST endpoints behind the "mine" screens: appeal counts, types, reasons,
 * lists, detail, submission and cancellation, plus owner config, customer detail, validity checks,
 * WeChat messaging and red-point info. Each method returns an RxJava Observable of BaseHttpResult
 * wrapping the typed payload, and every method sends the Gateway-Encryption:1 header. Parameters
 * go either into the URL query through @QueryMap or into the request body through @Body, depending
 * on the endpoint.
 */
package com.meldetra.huinongbao.mine.model.http;

import androidx.annotation.Keep;

import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.mine.model.bean.AppealDetailBean;
import com.meldetra.huinongbao.mine.model.bean.AppealReasonBean;
import com.meldetra.huinongbao.mine.model.bean.AppealResponseBean;
import com.meldetra.huinongbao.mine.model.bean.AppealStatusBean;
import com.meldetra.huinongbao.mine.model.bean.AppealStatusNumberBean;
import com.meldetra.huinongbao.mine.model.bean.AppealTypeBean;
import com.meldetra.huinongbao.mine.model.bean.CustomerNewDetailsBean;
import com.meldetra.huinongbao.mine.model.bean.MineNewConfigBean;
import com.meldetra.huinongbao.mine.model.bean.MyAppealResponseBean;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.transaction.model.bean.MineRedInfoBean;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface MineNewApiService {
    @Keep
    String BASE_URL = ServerUrls.appapiBaseUrl;


    @Headers("Gateway-Encryption:1")
    @POST("audit-mono/api/auth/appeal/list/count")
    Observable<BaseHttpResult<AppealStatusBean>> getAppealStatusCount();

    /**
     * Returns a list of per-status numbers for the seller side; the buyer call below uses the same
     * bean shape.
     */
    @Headers("Gateway-Encryption:1")
    @POST("audit-mono/api/auth/querySellerAppealNum")
    Observable<BaseHttpResult<List<AppealStatusNumberBean>>> getSellerAppealNumbers();

    @Headers("Gateway-Encryption:1")
    @POST("audit-mono/api/auth/queryBuyerAppealNum")
    Observable<BaseHttpResult<List<AppealStatusNumberBean>>> getBuyerAppealNumbers();

    @Headers("Gateway-Encryption:1")
    @POST("operation-support/api/transform/operation-support/v507/owner/query")
    Observable<BaseHttpResult<MineNewConfigBean>> getMineNewConfig();

    @Headers("Gateway-Encryption:1")
    @POST("hn-biz-gateway/api/auth/biz-gateway/custom/detail")
    Observable<BaseHttpResult<CustomerNewDetailsBean>> getCustomerDetail(@QueryMap Map<String, Object> params);
    @Headers("Gateway-Encryption:1")
    @POST("hn-biz-gateway/api/auth/biz-gateway/custom/v502/enquiry/valid")
    Observable<BaseHttpResult<Object>> checkEnquiryValid(@QueryMap Map<String, Object> params);

    /**
     * The Boolean payload is the whole result, so callers read it directly from BaseHttpResult.
     */
    @Headers("Gateway-Encryption:1")
    @POST("user-risk-mono/api/transform/user/tipoffCheck")
    Observable<BaseHttpResult<Boolean>> checkTipoffStatus(@QueryMap Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("audit-mono/api/queryAppealOrderTypeByOrderNo")
    Observable<BaseHttpResult<List<AppealTypeBean>>> getAppealTypesByOrderNo(@Body Map<String, String> params);

    /**
     * The raw Map type means key and value types are not checked when the body is built.
     */
    @Headers("Gateway-Encryption:1")
    @POST("audit-mono/api/queryAppealOrderReasonByTypeId")
    Observable<BaseHttpResult<List<AppealReasonBean>>> getAppealReasons(@Body Map params);

    /**
     * The paged result comes back as BasePageBean, so paging fields in params decide which slice
     * is returned.
     */
    @Headers("Gateway-Encryption:1")
    @POST("audit-mono/api/auth/getAcceptAppealListGateway483")
    Observable<BaseHttpResult<BasePageBean<MyAppealResponseBean>>> getAcceptAppealList(@Body Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("audit-mono/api/auth/queryAppealDetail489")
    Observable<BaseHttpResult<AppealDetailBean>> getAppealDetail(@Body Map<String, String> params);

    @Headers("Gateway-Encryption:1")
    @POST("hn-biz-gateway/api/auth/biz-gateway/custom/groupsending/valid")
    Observable<BaseHttpResult<String>> checkGroupSendingValid();
    /**
     * Shares the response shape of the accept list above, so both lists can use the same
     * MyAppealResponseBean handling.
     */
    @Headers("Gateway-Encryption:1")
    @POST("audit-mono/api/auth/getSubmitAppealListGateway")
    Observable<BaseHttpResult<BasePageBean<MyAppealResponseBean>>> getSubmitAppealList(@Body Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("audit-mono/api/auth/appeal/save")
    Observable<BaseHttpResult<AppealResponseBean>> saveAppeal(@Body Map<String, Object> params);

    /**
     * The payload is typed as Object, so callers cannot read a typed result from it.
     */
    @Headers("Gateway-Encryption:1")
    @POST("audit-mono/api/auth/appeal/append/save")
    Observable<BaseHttpResult<Object>> saveAppendAppeal(@Body Map<String, Object> params);

    /**
     * 取消申述
     */
    @Headers("Gateway-Encryption:1")
    @POST("audit-mono/api/auth/appeal/cancel")
    Observable<BaseHttpResult<Object>> cancelAppeal(@QueryMap Map<String, Object> params);

    @Headers("Gateway-Encryption:1")
    @POST("wechat-foreground/api/auth/wechat/subscribe/message/push")
    Observable<BaseHttpResult<String>> pushWechatSubscribeMessage(@QueryMap Map<String, String> params);

    /**
     * Both headers in the array are sent, although the params go in the query string rather than a
     * JSON body.
     */
    @Headers({"Content-type:application/json;charset=UTF-8",
            "Gateway-Encryption:1"})
    @POST("wechat-foreground/api/auth/wechat/user/relieve")
    Observable<BaseHttpResult<String>> relieveWechatUser(@QueryMap Map<String, String> params);

    /**
     * 获取“我的”页面红点信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("operation-support/api/transform/operation-support/v507/owner/redpoint/query")
    Observable<BaseHttpResult<MineRedInfoBean>> getMineRedPoint(@Body Map<String, Object> params);

}
