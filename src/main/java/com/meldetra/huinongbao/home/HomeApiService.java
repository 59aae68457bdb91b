/*
 * Declares two parameterless Retrofit POST calls for home screen data, a coupon popup and a popup
 * window configuration, each returning an RxJava Observable of a BaseHttpResult.
 */
package com.meldetra.huinongbao.home;

import com.meldetra.huinongbao.home.model.bean.AdImgConfigDto;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Only buyerProtectionDialog sets a JSON Content-type header, even though it sends no body.
 */
public interface HomeApiService {

    
    /**
     * 获取首页优惠券
     */
    @POST("monk/biz-gateway/activity/coupon/popup")
    Observable<BaseHttpResult<String>> getHomeCouponData();

    /**
     * 弹窗配置
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("banana/recommend/search/window/pop")
    Observable<BaseHttpResult<List<AdImgConfigDto>>> buyerProtectionDialog();
}
