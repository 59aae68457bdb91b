/*
 * Declares the Retrofit POST calls for home lists and search: merchant, shop, purchase and supply
 * lists, video supply details, hot words and hot categories, search suggestions, category
 * matching, title-related words, user search, a search type check and similar supplies. Every path
 * starts with one of two prefix constants, ESEARCH_POLY or RECQ, and every call sends
 * Gateway-Encryption:1. Inputs go either in the request body through @Body or in the URL query
 * through @Query and @QueryMap. Each result arrives as an RxJava Observable of a BaseHttpResult.
 */
package com.meldetra.huinongbao.home;

import androidx.annotation.Keep;

import com.meldetra.huinongbao.chat.model.bean.SearchUserListBean;
import com.meldetra.huinongbao.common.model.bean.HotCateBean;
import com.meldetra.huinongbao.common.model.bean.HotCategoryBean;
import com.meldetra.huinongbao.common.model.bean.HotSearchWordsBean;
import com.meldetra.huinongbao.entity.SupplySearchDTO;
import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.home.model.bean.HomeFregmentSupplyBean;
import com.meldetra.huinongbao.home.model.bean.InterestShopBean;
import com.meldetra.huinongbao.home.model.bean.MerchantBean;
import com.meldetra.huinongbao.home.model.bean.NetSupplyBean;
import com.meldetra.huinongbao.home.model.bean.SupplyBean;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.sale.model.bean.PurchaseListDataBean;
import com.meldetra.huinongbao.supply.bean.SupplyMatchingBreedBean;
import com.meldetra.huinongbao.supply.bean.TitleRelateBean;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SearchApiService {
    /**
     * Both prefixes are compile-time String constants. This keeps an expression such as
     * ESEARCH_POLY + "/api/user/query" constant, as annotation values require, so replacing either
     * prefix with a runtime value would stop the interface compiling. The paths have no leading
     * slash, so Retrofit resolves each one against the base URL's path rather than its host root.
     */
    String ESEARCH_POLY = "esearch-poly";
    /**
     * For example, RECQ + "/api/category/getHotSearchWordList" becomes
     * "recq/api/category/getHotSearchWordList" before the base URL is applied.
     */
    String RECQ = "recq";
    @Keep
    String BASE_URL = ServerUrls.appapiBaseUrl;

    /**
     * 查询首页买家商家列表
     */
    @Headers({"Gateway-Encryption:1"})
    @POST(ESEARCH_POLY + "/api/user/v497/query")
    Observable<BaseHttpResult<BasePageBean<MerchantBean>>> getMerchantList(@Body Map<String, Object> params);


    /**
     * 查询首页买家兴趣店铺列表 新(购买意向匹配的号商)
     */
    @Headers({"Gateway-Encryption:1"})
    @POST(RECQ + "/api/shop/v499/purchase/related")
    Observable<BaseHttpResult<List<InterestShopBean>>> interestNewShop(@QueryMap Map<String, Object> params);


    /**
     * 首页展示视频链接的详细接口
     */
    @Headers({"Gateway-Encryption:1"})
    @POST(ESEARCH_POLY + "/api/supply/v500/video/extra/info")
    Observable<BaseHttpResult<SupplyBean>> getVideoSupplyInfo(@QueryMap Map<String, Object> params);


    /**
     * 首页查询求购列表
     */
    @Headers({"Gateway-Encryption:1"})
    @POST(ESEARCH_POLY + "/api/transform/purchase/list")
    Observable<BaseHttpResult<PurchaseListDataBean>> getPruchaseListDataForHall(@Body Map<String, Object> params);

    /**
     * 首页查询供应列表
     */
    @Headers({"Gateway-Encryption:1"})
    @POST(RECQ + "/api/transform/supply/v501/index")
    Observable<BaseHttpResult<NetSupplyBean>> getSupplyList(@Body Map<String, Object> params);

    /**
     * 查询热搜词列表
     */
    @Headers({"Gateway-Encryption:1"})
    @POST(RECQ + "/api/category/getHotSearchWordList")
    Observable<BaseHttpResult<List<HotSearchWordsBean>>> getHotSearchWordlist();

    /**
     * 查询热搜、分类列表
     */
    @Headers({"Gateway-Encryption:1"})
    @POST(RECQ + "/api/transform/category/combineWordCate")
    Observable<BaseHttpResult<HotCateBean>> hotCate();


    /**
     * cateId1 travels as a query pair, so cateId1 = 12 posts to
     * recq/api/category/purchase/hotVisitCate3?cateId1=12 with an empty body, and the response
     * decodes into a list of HotCategoryBean.
     */
    @Headers({"Gateway-Encryption:1"})
    @POST(RECQ + "/api/category/purchase/hotVisitCate3")
    Observable<BaseHttpResult<List<HotCategoryBean>>> hotPurchaseCategory(@Query("cateId1") long cateId1);

    /**
     * Same shape as hotPurchaseCategory, differing only in the supply path segment; both decode
     * into List<HotCategoryBean>.
     */
    @Headers({"Gateway-Encryption:1"})
    @POST(RECQ + "/api/category/supply/hotVisitCate3")
    Observable<BaseHttpResult<List<HotCategoryBean>>> hotSupplyCategory(@Query("cateId1") long cateId1);


    /**
     * 获取首页供货
     */


    @Headers({"Gateway-Encryption:1"})
    @POST(RECQ + "/api/transform/v507/home/list/flow")
    Observable<BaseHttpResult<BasePageBean<HomeFregmentSupplyBean>>> getHomeSupplyList(@Body Map<String, Object> map);


    /**
     * 首页查询供应列表
     */
    @Headers({"Gateway-Encryption:1"})
    @POST(ESEARCH_POLY + "/api/transform/supply/v509/list")
    Observable<BaseHttpResult<NetSupplyBean>> querySupplyListV2(@Body Map<String, Object> map);


    /**
     * 首页搜索框模糊查询
     */
    @Headers({"Gateway-Encryption:1"})
    @POST(RECQ + "/api/query/searchSug")
    Observable<BaseHttpResult<List<SupplySearchDTO>>> queryAutoDatas(@QueryMap Map<String, String> params);


    /**
     * @Description: 首页ed类目
     */
    @Headers({"Gateway-Encryption:1"})
    @POST(RECQ + "/api/transform/category/v501/home")
    Observable<BaseHttpResult<List<NewHomeBuyerHeaderInfoBean.SupplyCateBean>>> getHomeSupplyCate(@QueryMap Map<String, Object> params);


    /**
     * 供应搜索时棉花检查（智能匹配）
     */
    @Headers({"Gateway-Encryption:1"})
    @POST(ESEARCH_POLY + "/api/intention/v506/cate/breed")
    Observable<BaseHttpResult<SupplyMatchingBreedBean>> matchingCategory(@Body Map<String, String> params);

    /**
     * 供应搜索联想词
     */
    @Headers({"Gateway-Encryption:1"})
    @POST(RECQ + "/api/query/v482/title/relate")
    Observable<BaseHttpResult<List<TitleRelateBean>>> supplyTitleRelate(@QueryMap Map<String, Object> params);

    /**
     * 搜索tab增加搜索商品discover：商品、user：商家
     */
    @Headers({"Gateway-Encryption:1"})
    @POST(ESEARCH_POLY + "/api/user/query")
    Observable<BaseHttpResult<SearchUserListBean>> searchUser(@QueryMap Map<String, Object> params);

    //    管理后台动态配置字段
    //    黑名单或白名单
    @Headers({"Gateway-Encryption:1"})
    @POST(ESEARCH_POLY + "/api/type/v508/check")
    Observable<BaseHttpResult<String>> searchTypeCheckID(@QueryMap Map<String, Object> params);


    /**
     * 首页此商品意见这款的商品列表
     */
    @Headers({"Gateway-Encryption:1"})
    @POST(RECQ + "/api/supply/getSimilarSupply")
    Observable<BaseHttpResult<List<SupplyBean>>> supplylike(@Body Map<String, Object> params);


}
