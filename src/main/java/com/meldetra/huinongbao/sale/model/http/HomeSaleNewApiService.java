/*
 * Declares the Retrofit endpoints for the seller home screen: function icons, header data and its
 * red points, shop grade, shop name by user id, recommended purchases, operation slots, the full
 * tool list and daily tasks. Each method returns an RxJava Observable of BaseHttpResult, so no
 * request is sent until something subscribes. Every method carries the Gateway-Encryption:1
 * header. All calls are POST, yet @Query arguments such as appMessage and ballMessage go into the
 * URL, while getPurchaseList sends its map as the serialized body. The header and red-point
 * queries also send Cache-Control max-age=1, which accepts a cached response at most one second
 * old.
 */
package com.meldetra.huinongbao.sale.model.http;

import androidx.annotation.Keep;

import com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean.HomeNewSalerHeaderInfoBean;
import com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean.HomeSalerHeaderInfoBean;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.sale.model.bean.MerchantTaskBean;
import com.meldetra.huinongbao.sale.model.bean.PurchaseListDataBean;
import com.meldetra.huinongbao.sale.model.bean.SalerShopInfoBean;
import com.meldetra.huinongbao.sale.model.bean.ShopGradeBean;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * <p>====================================================</p>
 * <p> 卖家新接口API</p>
 */
public interface HomeSaleNewApiService {
    @Keep
    public static final String BASE_URL = ServerUrls.appapiBaseUrl;

    /**
     * 卖家首页头部功能图标
     * 加解密接口
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("operation-support/api/transform/operation-support/v512/seller/icons")
    Observable<BaseHttpResult<List<HomeNewSalerHeaderInfoBean.SellFunctionBean>>> getSellerFunctionIcons();

    /**
     * 卖家首页店铺等级
     * 加解密接口
     */
    @POST("shop-grade/api/auth/v515/homepage/sale")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<ShopGradeBean>> getShopGrade(@Query("appMessage") int appMessage, @Query("ballMessage") int ballMessage);

    /**
     * 根据hnuserId获取商家店铺名称
     * 加解密接口
     *
     * @param hnUserId 商家用户id
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("shop-mono/api/auth/query/shop/name/by/user/id")
    Observable<BaseHttpResult<SalerShopInfoBean>> getShopNameByUserId(@Query("hnUserId") String hnUserId);

    /**
     * 卖家首页推荐数据接口
     * 加解密接口
     */
    @POST("recq/api/transform/purchase/index")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<PurchaseListDataBean>> getPurchaseList(@Body Map<String, Object> queryMap);

    /**
     * 卖家首页头部接口
     * 加解密接口
     */
    @Headers({"Cache-Control:public, max-age=1", "Gateway-Encryption:1"})
    @POST("operation-support/api/transform/operation-support/v512/seller/query")
    Observable<BaseHttpResult<HomeNewSalerHeaderInfoBean>> getSellerHeaderInfo();


    /**
     * 卖家首页头部 查询红点
     * 加解密接口
     */
    @Headers({"Cache-Control:public, max-age=1", "Gateway-Encryption:1"})
    @POST("operation-support/api/transform/operation-support/v512/seller/redpoint/query")
    Observable<BaseHttpResult<List<HomeNewSalerHeaderInfoBean.SellFunctionBean>>> getSellerRedPoint();

    /**
     * 卖家运营位列表
     */
    @Headers("Gateway-Encryption:1")
    @POST("operation-support/api/operation-support/v507/seller/operation/list")
    Observable<BaseHttpResult<List<HomeSalerHeaderInfoBean.OperationListBean>>> getOperationList();

    /**
     * 卖家全部工具（功能区）
     */
    @Headers("Gateway-Encryption:1")
    @POST("operation-support/api/operation-support/v507/seller/function/list")
    Observable<BaseHttpResult<List<HomeSalerHeaderInfoBean.FunctionAreaBean>>> getFunctionAreaList();

    /**
     * 卖家首页的每日任务
     */
    @Headers("Gateway-Encryption:1")
    @POST("pisces/api/auth/daily/task/v512/item")
    Observable<BaseHttpResult<MerchantTaskBean>> getMerchantTask();

    /**
     * 每日任务列表
     */
    @POST("pisces/api/auth/daily/task/v512/list")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<List<MerchantTaskBean>>> getMerchantTaskList();
}
