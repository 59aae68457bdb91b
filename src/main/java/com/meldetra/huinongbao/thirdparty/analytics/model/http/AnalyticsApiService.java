/*
 * A Retrofit interface that posts app log text to the gather server; BASE_URL gives the host used
 * to build the client for it.
 */
package com.meldetra.huinongbao.thirdparty.analytics.model.http;

import androidx.annotation.Keep;

import com.meldetra.huinongbao.misc.ServerUrls;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AnalyticsApiService {
    @Keep
    String BASE_URL = ServerUrls.gatherBaseUrl;

    /**
     * The JSON content type is fixed in the header while the body parameter is a String, so
     * callers pass JSON already in text form.
     */
    @Headers({
           "Content-type:application/json;charset=UTF-8"
    })
    @POST("userlog/write/log/file/app")
    Observable<BaseHttpResult<Object>> writeLog(@Body String body);

}
