/*
 * Retrofit interface with a single call. It posts the given map as the request body and returns an
 * Observable of the unhandled-order info wrapped in BaseHttpResult.
 */
package com.meldetra.huinongbao.transaction.model.http;

import com.meldetra.huinongbao.home.model.bean.UnHandleOrderInfoBean;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderApiService {

    @POST("banana/order/query/unhandler")
    Observable<BaseHttpResult<UnHandleOrderInfoBean>> getUnHandleOrderInfo(@Body Map<String, Object> params);
}
