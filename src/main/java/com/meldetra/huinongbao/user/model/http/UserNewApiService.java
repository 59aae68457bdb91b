/*
 * Declares three Retrofit POST calls for WeChat binding: one releases the binding, one saves
 * WeChat details sent as the request body map, and one authorizes. Each sends the
 * Gateway-Encryption header and returns an RxJava Observable of a BaseHttpResult.
 */
package com.meldetra.huinongbao.user.model.http;

import androidx.annotation.Keep;

import com.meldetra.huinongbao.misc.ServerUrls;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserNewApiService {

    @Keep
    String BASE_URL = ServerUrls.appapiBaseUrl;

    /**
     * 解除 微信绑定
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("wechat-foreground/api/auth/wechat/user/wechat/relieve")
    Observable<BaseHttpResult<String>> relieveWechat();

    /**
     * 保存微信信息
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("wechat-foreground/api/auth/wechat/user/wechat/save")
    Observable<BaseHttpResult<Boolean>> saveWechat(@Body Map<String, Object> params);

    /**
     * 微信授权
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("wechat-foreground/api/auth/wechat/user/wechat/auth")
    Observable<BaseHttpResult<Boolean>> wechatAuth();
}
