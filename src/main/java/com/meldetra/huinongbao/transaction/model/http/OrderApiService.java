package com.meldetra.huinongbao.transaction.model.http;

import com.meldetra.huinongbao.home.model.bean.UnHandleOrderInfoBean;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import e.a.b0;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderApiService {

    /**
     * The map is sent as the request body, and unlike OrderNewApiService no encryption headers are
     * added.
     */
    @POST("banana/order/query/unhandler")
    b0<BaseHttpResult<UnHandleOrderInfoBean>> getUnHandleOrderInfo(@Body Map<String, Object> params);
}
