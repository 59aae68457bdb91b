/*
 * Declares the Retrofit POST calls behind the buyer home screen: header info, tab red points, the
 * time-limited section, activity section config, the first-login task, the privacy policy, the
 * lottery, screen image config and the user's supply list. Every method carries the header
 * Gateway-Encryption:1. Most inputs travel in the URL query through @Query or @QueryMap, and only
 * mySupplyInfoNew sends its map as the request body. Four methods take no parameters. Each call
 * yields an RxJava Observable wrapping a BaseHttpResult.
 */
package com.meldetra.huinongbao.home;

import androidx.annotation.Keep;

import com.meldetra.huinongbao.home.model.bean.AdImgConfigDto;
import com.meldetra.huinongbao.home.model.bean.GoodsHallPageBean;
import com.meldetra.huinongbao.home.model.bean.HomeBuyerRedPointBean;
import com.meldetra.huinongbao.home.model.bean.HomeFirstLoginCountBean;
import com.meldetra.huinongbao.home.model.bean.PrivacyPolicyBean;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HomeNewApiService {
    @Keep
    String BASE_URL = ServerUrls.appapiBaseUrl;



    /**
     * 查询买家首页头部信息
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("operation-support/api/transform/operation-support/v507/buyer/query")
    Observable<BaseHttpResult<NewHomeBuyerHeaderInfoBean>> getNewHomeBuyerHeaderInfo();

    /**
     * 查询买家首页tab提示信息
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("operation-support/api/transform/operation-support/v507/buyer/redpoint/query")
    Observable<BaseHttpResult<List<HomeBuyerRedPointBean>>> getHomeBuyerPoint();


    /**
     * 首页查询限时专区数据（限时专区数据）
     *
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("operation-support/api/transform/operation-support/time/limit/data")
    Observable<BaseHttpResult<NewHomeBuyerHeaderInfoBean.TimeLimitRobingBean>> getHomeItmeLimitDatas();


    /**
     * 获取活动专区数据
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("operation-support/api/transform/operation-support/v507/category/config")
    Observable<BaseHttpResult<GoodsHallPageBean>> checkJumpGoodsHallActivity(@QueryMap Map<String, Object> params);


    /**
     * 新用户登录任务接口
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("phoenix/api/transform/task/v514/my/firstLogin")
    Observable<BaseHttpResult<HomeFirstLoginCountBean>> firstLogin(@Query("loginType") int loginType);


    /**
     * 获取隐私协议
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("hn-university/api/show/privacy/policy")
    Observable<BaseHttpResult<PrivacyPolicyBean>> showPrivacyPolicy(@Query("modifyCount") int modifyCount);

    /**
     * 手机抢红包
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("activitie-mono/api/auth/lottery/play")
    Observable<BaseHttpResult<String>> getLotteryPlay();



    /**
     * 获取首页图片（金票争霸和签到）
     */


    @Headers({"Gateway-Encryption:1"})
    @POST("operation-support/api/transform/screen/config")
    Observable<BaseHttpResult<AdImgConfigDto>> getAdImageInfo(@QueryMap Map<String, String> params);
    /**
     * 监控查询
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("supply/api/auth/v504/list")
    Observable<BaseHttpResult<List<MySupplyItemBeanNew>>> mySupplyInfoNew(@Body Map<String, String> map);


}
