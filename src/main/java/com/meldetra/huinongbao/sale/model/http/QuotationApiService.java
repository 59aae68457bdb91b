/*
 * Declares three quotation endpoints: reading a quotation's details, saving a quotation, and
 * listing purchases related to a given purchase. None send the Gateway-Encryption header, and the
 * read calls pass a ticket as a query parameter. The two POSTs set a JSON UTF-8 Content-type,
 * while the related-purchase lookup is a GET.
 */
package com.meldetra.huinongbao.sale.model.http;

import com.meldetra.huinongbao.home.model.bean.PurchaseWebEntity;
import com.meldetra.huinongbao.sale.model.bean.PriceDetailsDTO;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getQuotationDetail sends ticket and quotationId in the URL of a POST with no body, and a null
 * argument drops that parameter from the URL.
 */
public interface QuotationApiService {
    /**
     * 报价方案详情
     */
    @POST("banana/quotation/search/quotation/detail")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<PriceDetailsDTO>> getQuotationDetail(@Query("ticket") String ticket, @Query("quotationId") String quotationId);

    /**
     * 保存报价方案
     */
    @POST("quotation/v496/saveQuotation")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<Object>> saveQuotation(@Body Map<String, Object> map);

    /**
     * 根据求购获取相关推荐列表
     */
    @GET("banana/search/query/interest/purchase/new")
    Observable<BaseHttpResult<List<PurchaseWebEntity>>> getInterestPurchases(@Query("ticket") String ticket, @Query("purchaseId") String mPurchaseId);
}
