/*
 * Retrofit call that fetches a picture as a raw body; @Url gives the full address, and the
 * no-store header stops caching.
 */
package com.meldetra.huinongbao.common.model.http;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface CommonApiService {
    /**
     * 下载图片
     */
    @GET
    @Headers({"Content-type:application/json;charset=UTF-8", "Cache-Control: no-store", "Disable-HnSetting:1"})
    Observable<ResponseBody> downloadPic(@Url String picUrl);

}
