/*
 * Declares the Retrofit endpoints for category menus and content, specification and area data,
 * common configuration, upgrade checks, user switch settings, search suggestions and device info
 * upload. Each call is a POST with the Gateway-Encryption header and returns an RxJava Observable
 * of BaseHttpResult around its payload, so no request goes out until something subscribes.
 * Relative paths resolve against BASE_URL. Most calls pass parameters through @QueryMap, which
 * puts them in the query string even on a POST, while submitSwitchInfo and uploadDeviceInfo send a
 * converted @Body instead.
 */
package com.meldetra.huinongbao.common.model.http;

import androidx.annotation.Keep;

import com.meldetra.huinongbao.category.model.HomeCategoryBean;
import com.meldetra.huinongbao.category.model.HomeCategoryClassiiAndClassiiiBean;
import com.meldetra.huinongbao.common.model.bean.BreedAndSpecificationResponseDTO;
import com.meldetra.huinongbao.common.model.bean.CateSearchResultDTO;
import com.meldetra.huinongbao.common.model.bean.CategoryAreaBean;
import com.meldetra.huinongbao.common.model.bean.CommonConfigBean;
import com.meldetra.huinongbao.common.model.bean.SearchBreedResult;
import com.meldetra.huinongbao.entity.AppVersionEntity;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.moments.model.bean.SettingInfoBean;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 新增接口一定要在这里添加
 */
public interface CommonNewApiService {
    @Keep
    String BASE_URL = ServerUrls.appapiBaseUrl;


    /**
     * The map values are Objects, which are turned into strings to form the query parameters.
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("operation-support/api/transform/operation-support/v507/category/content/query")
    Observable<BaseHttpResult<HomeCategoryClassiiAndClassiiiBean>> categoryClassiiAndClassiiiData(@QueryMap Map<String, Object> params);

    /**
     * Takes no parameters, and the payload is a list rather than a single bean.
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("operation-support/api/transform/operation-support/v507/category/menu/query")
    Observable<BaseHttpResult<List<HomeCategoryBean>>> categoryListData();

    @Headers({"Gateway-Encryption:1"})
    @POST("supply-mono-data/api/category/specification/list/by/cateid")
    Observable<BaseHttpResult<BreedAndSpecificationResponseDTO>> categoryQuerySp(@QueryMap Map<String, String> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("supply-mono-data/api/data/synchronization")
    Observable<BaseHttpResult<CategoryAreaBean>> getCateAreaDB(@QueryMap Map<String, String> params);

    /**
     * The payload is a bare String, so the caller must parse any structure inside it.
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("operation-support/api/transform/operation-support/v507/category/config/info")
    Observable<BaseHttpResult<String>> getHomeCategoeyTitleSearch();

    @Headers({"Gateway-Encryption:1"})
    @POST("operation-support/api/common/config")
    Observable<BaseHttpResult<CommonConfigBean>> getCommonConfig(@QueryMap Map<String, Object> param);


    @Headers({"Gateway-Encryption:1"})
    @POST("operation-support/api/transform/app/version/upgrade")
    Observable<BaseHttpResult<AppVersionEntity>> getAppVersion(@QueryMap Map<String, Object> param);

    @Headers({"Gateway-Encryption:1"})
    @POST("userbasic/api/auth/user/switch/querySwitchInfo")
    Observable<BaseHttpResult<SettingInfoBean>> querySwitchInfo();

    @Headers({"Gateway-Encryption:1"})
    @POST("userbasic/api/auth/user/switch/update")
    Observable<BaseHttpResult<String>> submitSwitchInfo(@Body Object body);

    @Headers({"Gateway-Encryption:1"})
    @POST("recq/api/query/addRecQ")
    Observable<BaseHttpResult<List<CateSearchResultDTO>>> searchQueryCateAutoDatas(@QueryMap Map<String, String> params);

    @Headers({"Gateway-Encryption:1"})
    @POST("recq/api/query/customBreedRecQ")
    Observable<BaseHttpResult<SearchBreedResult>> searchBreedByKeyword(@QueryMap Map<String, String> params);

    /**
     * An Object payload type means the response content is not mapped onto a bean.
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("message-center/api/push/msg/sync")
    Observable<BaseHttpResult<Object>> uploadDeviceInfo(@Body Map<String, Object> map);
}
