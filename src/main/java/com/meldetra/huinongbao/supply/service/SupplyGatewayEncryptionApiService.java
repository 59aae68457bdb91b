/*
 * Declares the Retrofit endpoints behind the supply screens: category, breed, spec and unit
 * lookups, text checks, releasing and editing supplies, list actions, pricing, qualifications,
 * after-sale descriptions and VIP extras. Every method is a POST with the header
 * Gateway-Encryption: 1 and returns an RxJava Observable wrapping BaseHttpResult. Nothing is sent
 * until a subscriber attaches, and each subscription issues its own request. Arguments marked
 * @QueryMap or @Query go into the URL query string, while @Body objects are serialized by the
 * converter registered on the Retrofit instance. Callers must therefore build the map form that
 * each annotation expects. The interface keeps no state of its own.
 */
package com.meldetra.huinongbao.supply.service;

import androidx.annotation.Keep;

import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.model.bean.CommonBean;
import com.meldetra.huinongbao.common.model.bean.PublishEnhancesUnitBean;
import com.meldetra.huinongbao.common.model.bean.PublishSellPriceUnitBean;
import com.meldetra.huinongbao.common.model.bean.SupplySpecificDTO;
import com.meldetra.huinongbao.entity.ReleaseBeforeCheckBean;
import com.meldetra.huinongbao.home.model.bean.PublishSupplySuccessResponseDTO;
import com.meldetra.huinongbao.home.model.bean.ServiceModeDTO;
import com.meldetra.huinongbao.home.model.bean.TabNumBen;
import com.meldetra.huinongbao.mine.model.bean.BlackWordBean;
import com.meldetra.huinongbao.mine.model.bean.CommitmentListResponseBean;
import com.meldetra.huinongbao.mine.model.bean.MineSupplyListOtherInfoRequestDto;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.meldetra.huinongbao.mine.model.bean.OwnListDialogResponseDtoOwnListDialogResponseDto;
import com.meldetra.huinongbao.mine.model.bean.QualificationBusinessLicenseStateBean;
import com.meldetra.huinongbao.mine.model.bean.QualificationDetailResponseBean;
import com.meldetra.huinongbao.mine.model.bean.QualificationNewResponseBean;
import com.meldetra.huinongbao.mine.model.bean.UserVipDaysBean;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.supply.bean.FastModifyPriceBean;
import com.meldetra.huinongbao.supply.bean.MineSupplyListResponseDto;
import com.meldetra.huinongbao.supply.bean.ReleaseSupplyAggregationResponseBean;
import com.meldetra.huinongbao.supply.bean.SimpleSupplyInfoBean;
import com.meldetra.huinongbao.supply.bean.SupplyAfterSaleTemplateBean;
import com.meldetra.huinongbao.supply.bean.SupplySingleRefreshResponseBean;
import com.meldetra.huinongbao.supply.bean.SupplyUpdateBeforeResponseDto;
import com.meldetra.huinongbao.supply.bean.UserQualificationByCateIdResponseDto;
import com.meldetra.huinongbao.supply.bean.releaseupdatesupply.SupplyReleaseRequestDto;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 供应
 */
public interface SupplyGatewayEncryptionApiService {
    @Keep
    String BASE_URL = ServerUrls.appapiBaseUrl;

    /**
     * 修改服务承诺
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/service/commitment/v509/change")
    Observable<BaseHttpResult<String>> changeServiceCommitment(@QueryMap Map<String, Object> param);

    /**
     * 检查品种名称
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/v504/check/breed/name")
    Observable<BaseHttpResult<Long>> checkBreedName(@QueryMap Map<String, Object> param);

    /**
     * 获取类别的服务模式
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply-mono-data/api/category/tag/list/by/cateid/convert")
    Observable<BaseHttpResult<List<ServiceModeDTO>>> listServiceModesByCateId(@QueryMap Map<String, String> param);

    /**
     * Takes a Map<String, String>, unlike most lookups here, but Retrofit turns each QueryMap
     * value into a string anyway. A null key or value in the map makes Retrofit throw when the
     * request is built, before anything is sent.
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply-mono-data/api/category/get/by/id")
    Observable<BaseHttpResult<CategoryDTO>> getCategoryById(@QueryMap Map<String, String> map);

    /**
     * 获取类别下品种
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply-mono-data/api/breed/list/by/cateid")
    Observable<BaseHttpResult<List<BreedDTO>>> listBreedsByCateId(@QueryMap Map<String, String> param);

    /**
     * 获取类别下规格
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply-mono-data/api/category/specification/list/by/cateid")
    Observable<BaseHttpResult<List<SupplySpecificDTO>>> listSpecificationsByCateId(@QueryMap Map<String, String> param);

    /**
     * 获取属性
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply-mono-data/api/attribute/get/by/type/cate/breed")
    Observable<BaseHttpResult<String>> getAttributeByTypeCateBreed(@QueryMap Map<String, Object> param);

    /**
     * 获取类别下的销售单位
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply-mono-data/api/category/unit/list/by/cate")
    Observable<BaseHttpResult<List<PublishSellPriceUnitBean>>> listSellPriceUnitsByCate(@QueryMap Map<String, String> param);

    /**
     * Takes both a category and a unit in one query map, unlike the category-only lookups above.
     * The caller needs a unit value, such as one from the sale-unit list, before calling this.
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply-mono-data/api/category/unit/enhance/list/by/cate/and/unit")
    Observable<BaseHttpResult<List<PublishEnhancesUnitBean>>> listEnhancesByCateAndUnit(@QueryMap Map<String, Object> param);

    /**
     * 获取供应是否存在
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/v504/exists/by/userid")
    Observable<BaseHttpResult<Boolean>> existsByUserId(@QueryMap Map<String, Object> param);

    /**
     * 根据cateid查询用户的资质
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/user/qualification/v504/by/cateid")
    Observable<BaseHttpResult<UserQualificationByCateIdResponseDto>> getUserQualificationByCateId(@QueryMap Map<String, Object> param);

    /**
     * 获取供应记录数
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/v504/record/count")
    Observable<BaseHttpResult<Integer>> countSupplyRecords(@Body Map<String, Object> params);

    /**
     * 校验文本是否包含黑名单词汇
     */

    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/v504/contents/check")
    Observable<BaseHttpResult<String>> checkContents(@Body Map<String, Object> body);

    /**
     * Same check as checkContents, but the text goes in query parameters rather than the body. The
     * matched words come back as a typed BlackWordBean list instead of a plain String.
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/v504/content/check")
    Observable<BaseHttpResult<List<BlackWordBean>>> checkContentBlackWords(@QueryMap Map<String, Object> body);

    /************* 发布编辑 ***********/

    /**
     * 编辑供应
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v504/update")
    Observable<BaseHttpResult<String>> updateSupply(@Body SupplyReleaseRequestDto param);

    /**
     * Called with one supplyId to fetch the data shown before an edit, which is later sent back
     * through updateSupply. If supplyId is null, Retrofit leaves the parameter out of the query
     * instead of sending an empty value.
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v504/update/before")
    Observable<BaseHttpResult<SupplyUpdateBeforeResponseDto>> getSupplyUpdateBefore(@Query("supplyId") String supplyId);

    /**
     * 发布供应
     *
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v506/release")
    Observable<BaseHttpResult<String>> releaseSupply(@Body SupplyReleaseRequestDto param);

    /**
     * Returns an aggregated bean for the release flow, keyed by whatever the query map carries.
     * Its path is under v511, while most neighbours are under v504.
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v511/after/choose/cate")
    Observable<BaseHttpResult<ReleaseSupplyAggregationResponseBean>> chooseAfterSaleCategory(@QueryMap Map<String, Object> param);

    /**
     * Takes no arguments, so the POST carries neither query parameters nor a body.
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v505/list/dialog")
    Observable<BaseHttpResult<OwnListDialogResponseDtoOwnListDialogResponseDto>> getOwnListDialog();

    /**
     * 我的供应列表的其他信息
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v515/list/other/info")
    Observable<BaseHttpResult<MineSupplyListOtherInfoRequestDto>> getMineSupplyListOtherInfo();

    /**
     * 获取资质详情
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/user/qualification/v504/detail")
    Observable<BaseHttpResult<QualificationDetailResponseBean>> getUserQualificationDetail(@QueryMap Map<String, Object> param);

    /**
     * 资质请求接口
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/user/qualification/v504/own/list")
    Observable<BaseHttpResult<QualificationNewResponseBean>> listUserQualifications(@QueryMap Map<String, Object> param);

    /**
     * 获取营业执照信息
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/user/qualification/v504/business/license/info")
    Observable<BaseHttpResult<QualificationBusinessLicenseStateBean>> getBusinessLicenseInfo();

    /**
     * 更新用户资质
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/user/qualification/v504/update")
    Observable<BaseHttpResult<Object>> updateUserQualification(@Body Map<String, Object> param);

    /**
     * 发布供应资质提交保存
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/user/qualification/v504/save")
    Observable<BaseHttpResult<Object>> saveUserQualification(@Body Map<String, Object> param);

    /**
     * 检查广告计划
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/v509/ad/plan/check")
    Observable<BaseHttpResult<String>> checkAdPlan(@QueryMap Map<String, Object> body);

    /**
     * Query-map counterpart to the release call. It returns the data for the screen shown after a
     * successful release.
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v504/release/success")
    Observable<BaseHttpResult<PublishSupplySuccessResponseDTO>> getReleaseSuccess(@QueryMap Map<String, Object> param);

    /**
     * Takes no arguments and returns a ReleaseBeforeCheckBean, which callers read before starting
     * a release.
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v504/release/before/check")
    Observable<BaseHttpResult<ReleaseBeforeCheckBean>> checkBeforeRelease();

    /**
     * Takes no arguments. The list comes back wrapped in the generic CommonBean, so callers must
     * interpret its fields themselves.
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/transform/v504/hot/cate")
    Observable<BaseHttpResult<CommonBean>> getHotCategories();
    /*****************供应列表********************/

    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v513/refresh")
    Observable<BaseHttpResult<SupplySingleRefreshResponseBean>> refreshSupply(@Query("supplyId") String id);

    /**
     * Takes no arguments and acts on all of the user's supplies in one request. The single-item
     * refreshSupply, by contrast, needs a supplyId.
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v504/refresh/all")
    Observable<BaseHttpResult<String>> refreshAllSupplies();

    /**
     * Acts on one supply, given by the supplyId query parameter. If supplyId is null, Retrofit
     * omits the parameter.
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v504/shelf/on")
    Observable<BaseHttpResult<String>> shelfOnSupply(@Query("supplyId") String supplyId);

    /**
     * Returns the same SupplySingleRefreshResponseBean as refreshSupply and deleteSupplyPower. One
     * handler can therefore process the results of all three.
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v513/power/set")
    Observable<BaseHttpResult<SupplySingleRefreshResponseBean>> setSupplyPower(@Query("supplyId") String supplyId);

    /**
     * Uses the pisces service prefix, not supply, but still resolves against the same base URL and
     * sends the same gateway header.
     */
    @Headers("Gateway-Encryption: 1")
    @POST("pisces/api/simple/supply/info")
    Observable<BaseHttpResult<SimpleSupplyInfoBean>> getSimpleSupplyInfo(@Query("supplyId") String supplyId);

    /**
     * Fetches the data for a quick price edit of one supply. The edited values are then sent as a
     * body map through updateSupplyPrice.
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v504/update/price/before")
    Observable<BaseHttpResult<FastModifyPriceBean>> getFastModifyPriceBefore(@Query("supplyId") String supplyId);

    /**
     * Paired with setSupplyPower, which takes the same supplyId argument and returns the same
     * response type.
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v513/power/delete")
    Observable<BaseHttpResult<SupplySingleRefreshResponseBean>> deleteSupplyPower(@Query("supplyId") String supplyId);

    /**
     * The result is typed Object, so callers get no typed payload, only the BaseHttpResult
     * wrapper.
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v504/delete")
    Observable<BaseHttpResult<Object>> deleteSupply(@Query("supplyId") String supplyId);

    /**
     * 更新价格
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v504/update/price")
    Observable<BaseHttpResult<Object>> updateSupplyPrice(@Body Map<String, Object> param);

    /**
     * Sends the same supplyId query as rejectSample. Which of the two is called sets the sample
     * option one way or the other.
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v504/sample/support")
    Observable<BaseHttpResult<String>> supportSample(@Query("supplyId") String supplyId);

    /**
     * Opposite of supportSample, with an identical signature and String result.
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v504/sample/nonsupport")
    Observable<BaseHttpResult<String>> rejectSample(@Query("supplyId") String supplyId);

    /**
     * Posts to the same path as listMineSupplies, and both take a body map. They differ only in
     * the element type the converter decodes the list into, so a caller picks the method that
     * matches the bean it renders.
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v504/list")
    Observable<BaseHttpResult<List<MySupplyItemBeanNew>>> listMySupplies(@Body Map<String, Object> param);

    /**
     * 获取供应服务状态tab数量
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v504/tab/num")
    Observable<BaseHttpResult<TabNumBen>> getTabNum(@Query("title") String title);

    /**
     * Takes no arguments and returns the user's commitment list. changeServiceCommitment, at the
     * top of the interface, submits changes to these commitments.
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v509/user/service/commitment/list")
    Observable<BaseHttpResult<CommitmentListResponseBean>> listServiceCommitments();

    /**
     * 获取规格类型
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/v504/spec/types")
    Observable<BaseHttpResult<List<String>>> listSpecTypes(@QueryMap Map<String, Object> param);

    /**
     * 我的供应列表
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v504/list")
    Observable<BaseHttpResult<List<MineSupplyListResponseDto>>> listMineSupplies(@Body Map<String, Object> param);

    /**
     * 获取售后说明模板列表
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v504/after/sale/desc/list")
    Observable<BaseHttpResult<List<SupplyAfterSaleTemplateBean>>> listAfterSaleDescTemplates();

    /**
     * 更新售后说明
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v504/after/sale/desc/update")
    Observable<BaseHttpResult<Object>> updateAfterSaleDesc(@QueryMap Map<String, Object> param);

    /**
     * Like the add and update calls beside it, this sends its fields as query parameters, not a
     * body. Every value in the map must be non-null, or Retrofit throws before sending.
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v504/after/sale/desc/delete")
    Observable<BaseHttpResult<Object>> deleteAfterSaleDesc(@QueryMap Map<String, Object> param);

    /**
     * Adds a description with fields passed by query map. Call listAfterSaleDescTemplates
     * afterwards to see the new entry.
     */
    @Headers("Gateway-Encryption: 1")
    @POST("supply/api/auth/v504/after/sale/desc/add")
    Observable<BaseHttpResult<Object>> addAfterSaleDesc(@QueryMap Map<String, Object> param);

    /**
     * Goes to the user-vip service. Its map is sent as query parameters, while getUserVipSurplus,
     * below, serializes its map as the request body.
     */
    @Headers("Gateway-Encryption: 1")
    @POST("user-vip/api/auth/user/buySupplyWeighte")
    Observable<BaseHttpResult<Object>> buySupplyWeight(@QueryMap Map<String, Object> body);

    /**
     * The map is serialized as the JSON body by the registered converter, so nested values are
     * allowed here. The QueryMap methods, by contrast, turn each value into a single query string.
     */
    @Headers("Gateway-Encryption: 1")
    @POST("user-vip/api/auth/user/vip/getVipSurplus")
    Observable<BaseHttpResult<UserVipDaysBean>> getUserVipSurplus(@Body Map<String, Object> body);
}
