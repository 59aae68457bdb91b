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

import e.a.b0;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoint declarations. Paths without a leading slash resolve against BASE_URL, and
 * every endpoint sends Gateway-Encryption:1, so keep that header on new ones.
 */
public interface ApiService {

    @Keep
    String BASE_URL = ServerUrls.appapiBaseUrl;

    @Headers({"Gateway-Encryption:1"})
    @POST("paradise/api/transform/file/getUploadToken")
    b0<BaseHttpResult<UploadTokenDTO>> getUploadToken(@Body Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("agent/api/auth/query/purchasecancelcount")
    b0<BaseHttpResult<Boolean>> queryPurchaseCancelCount();

    @Headers({"Gateway-Encryption:1"})
    @POST("behavior/api/transform/s/click")
    b0<BaseHttpResult<Object>> reportClick(@Body Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("increase-mono/api/auth/visitor/oldCustomer/extraInfo")
    b0<BaseHttpResult<OldCustomRFMTypeBean>> getOldCustomerRfmType();

    @Headers({"Gateway-Encryption:1"})
    @POST("paradise/api/blackword/check")
    b0<BaseHttpResult<List<BlackWordBean>>> checkBlackWord(@Body Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("hn-university/api/course/story/v500/query/list")
    b0<BaseHttpResult<String>> queryStoryList(@Body Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("agent/api/query/purchase/detail")
    b0<BaseHttpResult<PurchaseDTO>> getPurchaseDetail(@QueryMap Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("agent/api/auth/purchase/add")
    b0<BaseHttpResult<Integer>> addPurchase(@Body Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("paradise/api/shorturl/getJumpParam")
    b0<BaseHttpResult<String>> getJumpParam(@QueryMap Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("increase-mono/api/auth/oldCustomer/group/delete")
    b0<BaseHttpResult<String>> deleteCustomerGroup(@QueryMap Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("increase-mono/api/auth/oldCustomer/group/customer/remove")
    b0<BaseHttpResult<String>> removeCustomerFromGroup(@QueryMap Map<String, Object> params);

    /**
     * Only this endpoint asks for caching: 86400 s is 24 hours.
     */
    @Headers({"Cache-Control:public, max-age=86400", "Gateway-Encryption:1"})
    @POST("pisces/api/transform/share/config")
    b0<BaseHttpResult<ShareBean>> getShareConfig(@QueryMap Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("increase-mono/api/auth/oldCustomer/group/save")
    b0<BaseHttpResult<String>> saveCustomerGroup(@Body Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("paradise/api/config/integrationConfig")
    b0<BaseHttpResult<IntegrationConfig>> getIntegrationConfig(@Body Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("agent/api/auth/purchase/update")
    b0<BaseHttpResult<Integer>> updatePurchase(@Body Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("increase-mono/api/auth/oldCustomer/group/customer/add")
    b0<BaseHttpResult<String>> addCustomerToGroup(@QueryMap Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("increase-mono/api/auth/oldCustomer/group/list")
    b0<BaseHttpResult<List<CustomerGroupBean>>> getCustomerGroupList(@Body Map<String, Object> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("increase-mono/api/auth/visitor/oldCustomList")
    b0<BaseHttpResult<MyVisitorBean>> getMyVisitorList(@Body Map<String, Object> params);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * inside BASE_URL is dropped for this call only.
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("/pisces/api/auth/check/enquiry")
    b0<BaseHttpResult<String>> checkEnquiry(@QueryMap Map<String, Object> params);

    //加密接口
    @Headers({"Gateway-Encryption:1", "Param-Encryption:1"})
    @POST("sample-apollo/api/encrypt/normalEncrypt")
    b0<BaseHttpResult<String>> encrypt(@Body Map<String, Object> params);
}
