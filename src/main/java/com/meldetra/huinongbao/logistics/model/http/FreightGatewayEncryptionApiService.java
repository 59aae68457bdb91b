/*
 * Declares Retrofit endpoints for freight templates and freight calculation. Each call is a POST
 * carrying the header Gateway-Encryption:1 and returns an RxJava Observable of BaseHttpResult that
 * wraps the typed payload. The list, add and update calls send their map as the serialized request
 * body. The other five calls send their map as URL query parameters, even though they are POSTs.
 */
package com.meldetra.huinongbao.logistics.model.http;

import androidx.annotation.Keep;

import com.meldetra.huinongbao.logistics.model.bean.FreightBean;
import com.meldetra.huinongbao.logistics.model.bean.FreightDetailBean;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.supply.bean.FreightCalBean;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface FreightGatewayEncryptionApiService {

    @Keep
    String BASE_URL = ServerUrls.appapiBaseUrl;

    @Headers({"Gateway-Encryption:1"})
    @POST("supply-mono-data/api/auth/freight/template/list")
    Observable<BaseHttpResult<List<FreightBean>>> getFreightTemplateList(@Body Map<String,Object> body);

    @Headers({"Gateway-Encryption:1"})
    @POST("supply-mono-data/api/freight/template/get/by/id")
    Observable<BaseHttpResult<FreightDetailBean>> getFreightTemplateById(@QueryMap Map<String,Object> options);

    @Headers({"Gateway-Encryption:1"})
    @POST("supply-mono-data/api/auth/freight/template/copy")
    Observable<BaseHttpResult<String>> copyFreightTemplate(@QueryMap Map<String,Object> options);

    @Headers({"Gateway-Encryption:1"})
    @POST("supply/api/auth/freight/template/v504/cal")
    Observable<BaseHttpResult<FreightCalBean>> calculateFreight(@QueryMap Map<String,Object> options);

    @Headers({"Gateway-Encryption:1"})
    @POST("supply-mono-data/api/auth/freight/template/update")
    Observable<BaseHttpResult<String>> updateFreightTemplate(@Body Map<String,Object> body);

    /**
     * This is the only query-map call typed to String values, so callers must turn ids and numbers
     * into strings before building the map.
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("supply/api/auth/freight/template/v504/supplies")
    Observable<BaseHttpResult<List<MySupplyItemBeanNew>>> getTemplateSupplies(@QueryMap Map<String, String> options);

    /**
     * The payload type is Object, so callers get no typed result beyond the BaseHttpResult
     * wrapper.
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("supply/api/auth/freight/template/v504/delete")
    Observable<BaseHttpResult<Object>> deleteFreightTemplate(@QueryMap Map<String,Object> options);

    @Headers({"Gateway-Encryption:1"})
    @POST("supply-mono-data/api/auth/freight/template/add")
    Observable<BaseHttpResult<String>> addFreightTemplate(@Body Map<String,Object> body);

}
