/*
 * Declares the Retrofit endpoints the app calls against ServerUrls.appapiBaseUrl. Each method
 * returns an RxJava Observable wrapping BaseHttpResult around the typed payload, and the HTTP
 * request is made only when that Observable is subscribed. Every endpoint is a POST carrying the
 * Gateway-Encryption header. Arguments travel either in the JSON body (@Body) or, for the
 * @QueryMap methods, as URL query parameters with an empty body.
 */
package com.meldetra.huinongbao.base;

import androidx.annotation.Keep;

import com.meldetra.huinongbao.common.model.bean.IntegrationConfig;
import com.meldetra.huinongbao.common.model.bean.UploadTokenDTO;
import com.meldetra.huinongbao.mine.model.bean.BlackWordBean;
import com.meldetra.huinongbao.mine.model.bean.CustomerGroupBean;
import com.meldetra.huinongbao.mine.model.bean.MyVisitorBean;
import com.meldetra.huinongbao.mine.model.bean.OldCustomRFMTypeBean;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDTO;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService {

    @Keep
    String BASE_URL = ServerUrls.appapiBaseUrl;

    @Headers({"Gateway-Encryption:1"})
    @POST("paradise/api/transform/file/getUploadToken")
    Observable<BaseHttpResult<UploadTokenDTO>> getUploadToken(@Body Map<String, Object> params);

    /**
     * Takes no parameters, so the POST goes out with an empty body, and the payload is a bare
     * Boolean.
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("agent/api/auth/query/purchasecancelcount")
    Observable<BaseHttpResult<Boolean>> queryPurchaseCancelCount();

    @Headers({"Gateway-Encryption:1"})
    @POST("behavior/api/transform/s/click")
    Observable<BaseHttpResult<Object>> reportClick(@Body Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("increase-mono/api/auth/visitor/oldCustomer/extraInfo")
    Observable<BaseHttpResult<OldCustomRFMTypeBean>> getOldCustomerRfmType();

    @Headers({"Gateway-Encryption:1"})
    @POST("paradise/api/blackword/check")
    Observable<BaseHttpResult<List<BlackWordBean>>> checkBlackWord(@Body Map<String, Object> params);

    /**
     * The payload comes back as a raw String rather than a bean, so callers parse it themselves.
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("hn-university/api/course/story/v500/query/list")
    Observable<BaseHttpResult<String>> queryStoryList(@Body Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("agent/api/query/purchase/detail")
    Observable<BaseHttpResult<PurchaseDTO>> getPurchaseDetail(@QueryMap Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("agent/api/auth/purchase/add")
    Observable<BaseHttpResult<Integer>> addPurchase(@Body Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("paradise/api/shorturl/getJumpParam")
    Observable<BaseHttpResult<String>> getJumpParam(@QueryMap Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("increase-mono/api/auth/oldCustomer/group/delete")
    Observable<BaseHttpResult<String>> deleteCustomerGroup(@QueryMap Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("increase-mono/api/auth/oldCustomer/group/customer/remove")
    Observable<BaseHttpResult<String>> removeCustomerFromGroup(@QueryMap Map<String, Object> params);

    /**
     * Adds a request Cache-Control of max-age 86400 seconds (one day), which lets a configured
     * HTTP cache answer with a stored response up to a day old.
     */
    @Headers({"Cache-Control:public, max-age=86400", "Gateway-Encryption:1"})
    @POST("pisces/api/transform/share/config")
    Observable<BaseHttpResult<ShareBean>> getShareConfig(@QueryMap Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("increase-mono/api/auth/oldCustomer/group/save")
    Observable<BaseHttpResult<String>> saveCustomerGroup(@Body Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("paradise/api/config/integrationConfig")
    Observable<BaseHttpResult<IntegrationConfig>> getIntegrationConfig(@Body Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("agent/api/auth/purchase/update")
    Observable<BaseHttpResult<Integer>> updatePurchase(@Body Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("increase-mono/api/auth/oldCustomer/group/customer/add")
    Observable<BaseHttpResult<String>> addCustomerToGroup(@QueryMap Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("increase-mono/api/auth/oldCustomer/group/list")
    Observable<BaseHttpResult<List<CustomerGroupBean>>> getCustomerGroupList(@Body Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("increase-mono/api/auth/visitor/oldCustomList")
    Observable<BaseHttpResult<MyVisitorBean>> getMyVisitorList(@Body Map<String, Object> params);

    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path
     * segments of BASE_URL, unlike the other relative paths here.
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("/pisces/api/auth/check/enquiry")
    Observable<BaseHttpResult<String>> checkEnquiry(@QueryMap Map<String, Object> params);

    //加密接口
    @Headers({"Gateway-Encryption:1", "Param-Encryption:1"})
    @POST("sample-apollo/api/encrypt/normalEncrypt")
    Observable<BaseHttpResult<String>> encrypt(@Body Map<String, Object> params);
}
