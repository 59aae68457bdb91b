/*
 * Declares the Retrofit endpoints behind purchase requests and the seller's customer tools. These
 * cover publishing, editing, refreshing, stopping and deleting purchases, manual and automatic
 * quotations, visitors and follow-up records, intention customers, red points, the business card
 * and account checks. Each method returns a cold RxJava Observable wrapping BaseHttpResult, so a
 * request is sent only on subscription, and every method carries the Gateway-Encryption:1 header.
 * Most calls serialize a Map as the POST body. getAutoQuotaDetail, deleteAutoQuota,
 * getMyBusinessCard and saveUserContactInfo instead spread their map into URL query parameters.
 * checkBuyPurchaseVip, checkAdviceVip and getIntentionCustomers take single @Query values.
 */
package com.meldetra.huinongbao.sale.model.http;

import androidx.annotation.Keep;

import com.meldetra.huinongbao.chat.model.bean.IMBusinessCardAttachment;
import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.home.model.bean.ReceiveWindowBean;
import com.meldetra.huinongbao.mine.model.bean.CustomerDetailsTransactionRecordBean;
import com.meldetra.huinongbao.mine.model.bean.CustomerManagementRedPointBean;
import com.meldetra.huinongbao.mine.model.bean.IntentCustomerListBean;
import com.meldetra.huinongbao.mine.model.bean.IntentCustomerOrderBean;
import com.meldetra.huinongbao.mine.model.bean.MassSendToBean;
import com.meldetra.huinongbao.mine.model.bean.MyQuotationWebEntityList;
import com.meldetra.huinongbao.mine.model.bean.MyVisitorBean;
import com.meldetra.huinongbao.mine.model.bean.ProductsGoodsBean;
import com.meldetra.huinongbao.mine.model.bean.VisitoDetailUserBean;
import com.meldetra.huinongbao.mine.model.bean.VisitorDetailsTabDataBean;
import com.meldetra.huinongbao.mine.model.bean.VisitorFollowUpDataBean;
import com.meldetra.huinongbao.mine.model.bean.WeChatOfficialAccountResponseBean;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.sale.model.bean.AutoQuotaBean;
import com.meldetra.huinongbao.sale.model.bean.MyPurchaseBean;
import com.meldetra.huinongbao.sale.model.bean.PriceDetailsDTO;
import com.meldetra.huinongbao.sale.model.bean.PublishPurchaseResponseBean;
import com.meldetra.huinongbao.sale.model.bean.PurchaseCheckVipBean;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDetailResponseDTO45;
import com.meldetra.huinongbao.sale.model.bean.PurchaseRecommdeData;
import com.meldetra.huinongbao.sale.model.bean.PurchaseRecommendListDataBean;
import com.meldetra.huinongbao.sale.model.bean.PurchaseRedBean;
import com.meldetra.huinongbao.sale.model.bean.QuotationStaffBean;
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
 * 求购相关接口
 */
public interface PurchaseNewApiService {
    @Keep
    public static final String BASE_URL = ServerUrls.appapiBaseUrl;

    /**
     * 保存自动报价
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("purchase/api/auth/quotationauto/v507/insert")
    Observable<BaseHttpResult<String>> insertAutoQuota(@Body Map<String, Object> body);

    /**
     * 更新自动报价
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("purchase/api/auth/quotationauto/v507/update")
    Observable<BaseHttpResult<String>> updateAutoQuota(@Body Map<String, Object> body);
    /**
     * 查询自动报价信息
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("purchase/api/auth/quotationauto/v507/detail")
    Observable<BaseHttpResult<AutoQuotaBean>> getAutoQuotaDetail(@QueryMap Map<String, Object> queryMap);

    /**
     * 查询是否已设置自动报价
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("purchase/api/auth/quotationauto/v507/check")
    Observable<BaseHttpResult<Boolean>> checkAutoQuota(@Body Map<String, Object> queryMap);

    /**
     * 我的自动报价列表
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("purchase/api/auth/quotationauto/v507/my/list")
    Observable<BaseHttpResult<List<AutoQuotaBean>>> getMyAutoQuotaList();

    /**
     * 我发布的
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("purchase/api/auth/purchase/v507/mine")
    Observable<BaseHttpResult<MyPurchaseBean>> getMyPurchases(@Body Map<String, Object> queryMap);

    /**
     * 再次发布
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("purchase/api/auth/purchase/v507/republish")
    Observable<BaseHttpResult<Object>> republishPurchase(@Body Map<String, Object> queryMap);
    /**
     * 发布求购
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("purchase/api/auth/purchase/v507/publish")
    Observable<BaseHttpResult<PublishPurchaseResponseBean>> publishPurchase(@Body Map<String, Object> queryMap);

    /**
     * 修改求购
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("purchase/api/auth/purchase/v507/update")
    Observable<BaseHttpResult<Object>> updatePurchase(@Body Map<String, Object> queryMap);

    /**
     * 删除自动报价
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("purchase/api/auth/quotationauto/v507/delete")
    Observable<BaseHttpResult<String>> deleteAutoQuota(@QueryMap Map<String, Object> queryMap);

    /**
     * 报价前校验
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("purchase/api/auth/quotation/v507/pre/check")
    Observable<BaseHttpResult<Object>> checkQuotationPre(@Body Map<String, Object> queryMap);

    /**
     * 新增报价
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("purchase/api/auth/quotation/v507/insert")
    Observable<BaseHttpResult<Object>> insertQuotation(@Body Map<String, Object> queryMap);

    /**
     * 设置报价联系方式
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("purchase/api/auth/quotation/v507/set/contact")
    Observable<BaseHttpResult<Object>> setQuotationContact(@Body Map<String, Object> queryMap);

    /**
     * 	普通报价方案详情
     */
    @POST("purchase/api/auth/quotation/v507/detail")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<PriceDetailsDTO>> getQuotationDetail(@Body Map<String, Object> map);

    /**
     * 报价建议列表
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("purchase/api/auth/quotation/v507/advice/list")
    Observable<BaseHttpResult<BasePageBean<QuotationStaffBean>>> getQuotationAdviceList(@Body Map<String, Object> queryMap);

    /**
     * 停止求购
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("purchase/api/auth/purchase/v507/stop")
    Observable<BaseHttpResult<Object>> stopPurchase(@Body Map<String, Object> queryMap);
    /**
     * 删除/已采购求购
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("purchase/api/auth/purchase/v507/detele")
    Observable<BaseHttpResult<Object>> deletePurchase(@Body Map<String, Object> queryMap);

    /**
     * 求购红点列表
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("purchase/api/auth/purchase/v507/redpoint/list")
    Observable<BaseHttpResult<PurchaseRedBean>> getPurchaseRedPoint();

    /**
     * 我的访客
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("increase-mono/api/auth/userVisitor/myVisitors")
    Observable<BaseHttpResult<MyVisitorBean>> getMyVisitors(@Body Map<String, Object> queryMap);

    /**
     * 访客会员信息
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("increase-mono/api/auth/visitor/vipInfo")
    Observable<BaseHttpResult<MyVisitorBean>> getVisitorVipInfo();

    /**
     * 重要访客
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("increase-mono/api/auth/userVisitor/importantVisitors")
    Observable<BaseHttpResult<MyVisitorBean>> getImportantVisitorList();

    /**
     * 和该用户的往来记录
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("purchase/api/transform/order/v507/trade/list")
    Observable<BaseHttpResult<CustomerDetailsTransactionRecordBean>> getTradeRecords(@Body Map<String, Object> queryMap);

    /**
     * 和该用户的跟进记录
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("increase-mono/api/auth/visitor/followingRecord/page")
    Observable<BaseHttpResult<VisitorFollowUpDataBean>> getFollowingRecordPage(@Body Map<String, Object> queryMap);

    /**
     * 保存和该用户的跟进记录
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("increase-mono/api/auth/visitor/followingRecord/save")
    Observable<BaseHttpResult<String>> saveFollowingRecord(@Body Map<String, Object> queryMap);

    /**
     * 删除跟进记录
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("increase-mono/api/auth/visitor/followingRecord/delete")
    Observable<BaseHttpResult<String>> deleteFollowingRecord(@Body Map<String, Object> queryMap);

    /**
     * 继续沟通
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("increase-mono/api/auth/userVisitor/visitorRelation")
    Observable<BaseHttpResult<VisitoDetailUserBean>> getVisitorRelation(@Body Map<String, Object> queryMap);

    /**
     * 求购详情
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("purchase/api/transform/purchase/v507/detail")
    Observable<BaseHttpResult<PurchaseDetailResponseDTO45>> getPurchaseDetail(@Body Map<String, Object> queryMap);

    /**
     * 判断是否绑定了vip
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("user-vip/api/auth/user/buyPurchaseQuotation")
    Observable<BaseHttpResult<PurchaseCheckVipBean>> checkBuyPurchaseVip(@Query("hnUserId") String hnUserId, @Query("purchaseId") String purchaseId);

    /**
     * 申请加速报价
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("purchase/api/auth/quotation/v515/advice/vip/check")
    Observable<BaseHttpResult<PurchaseCheckVipBean>> checkAdviceVip(@Query("hnUserId") String hnUserId, @Query("purchaseId") String purchaseId);

    /**
     * 推荐求购列表
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("purchase/api/transform/recommend/v507/list")
    Observable<BaseHttpResult<PurchaseRecommendListDataBean>> getRecommendList(@Body Map<String, Object> queryMap);

    /**
     * 求购邀请列表
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("purchase/api/auth/purchase/v507/inivte/list")
    Observable<BaseHttpResult<PurchaseRecommendListDataBean>> getPurchaseInviteList(@Body Map<String, Object> queryMap);

    /**
     * 求购推荐推送计数
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("purchase/api/auth/recommend/v507/push/set/count")
    Observable<BaseHttpResult<String>> setRecommendPushCount(@Body Map<String, Object> queryMap);

    /**
     * 常采的商品
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("purchase/api/auth/recommend/v507/frequent")
    Observable<BaseHttpResult<List<PurchaseRecommdeData>>> getFrequentRecommends();

    /**
     * 查询用户是否认证
     */
    @Headers("Gateway-Encryption:1")
    @POST("purchase/api/auth/user/v507/is/cert")
    Observable<BaseHttpResult<String>> checkUserCert();

    /**
     * 标记报价为已读
     */
    @POST("purchase/api/auth/quotation/v507/offer/read")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<Object>> markOfferRead(@Body Map<String, Object> map);

    /**
     * 查询取消计数
     */
    @POST("purchase/api/auth/purchase/v507/cancel/count")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<Boolean>> getCancelCount();

    /**
     * 我的名片 加解密接口
     */
    @POST("purchase/api/auth/businesscard/v507/me")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<IMBusinessCardAttachment>> getMyBusinessCard(@QueryMap Map<String, Object> queryMap);

    /**
     * 客户管理红点
     */
    @POST("purchase/api/auth/intention/v507/client/redpoint")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<CustomerManagementRedPointBean>> getCustomerRedPoint();

    /**
     * 查询是否完成公众号设置
     */
    @POST("increase-mono/api/auth/platform/openthepublic")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<WeChatOfficialAccountResponseBean>> openPublicAccount();

    /**
     * 订阅公众号消息前校验会员
     */
    @POST("increase-mono/api/auth/platform/checkVip")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<String>> checkVipStatus();

    /**
     * 浏览记录列表
     */
    @POST("increase-mono/api/auth/userVisitor/visitorBrows")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<List<VisitorDetailsTabDataBean>>> getVisitorBrowseList(@Body Map<String, Object> queryMap);

    /**
     * 判断是否可以开启小管家
     */
    @POST("increase-mono/api/auth/platform/getIsAllowedOpenBizAsst")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<String>> getBizAssistantAllowed();
    /**
     * 感兴趣的商品分页查询
     */
    @POST("purchase/api/auth/bizopport/v507/goods/interest")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<BasePageBean<ProductsGoodsBean>>> getInterestGoodsList(@Body Map<String, Object> queryMap);
    /**
     * 查询意向客户
     */
    @POST("purchase/api/auth/intention/v507/all")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<IntentCustomerListBean>> getIntentionCustomers(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("clue") String clue);

    /**
     * 相同兴趣的意向客户
     */
    @POST("purchase/api/auth/intention/v507/user/same/interest")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<IntentCustomerListBean>> getSameInterestCustomers();

    /**
     * 意向客户预下单
     */
    @POST("purchase/api/auth/intention/v507/pre/order")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<IntentCustomerOrderBean>> getIntentCustomerOrder();

    /**
     * 查询自动报价状态
     */
    @POST("purchase/api/auth/quotationauto/v507/check")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<String>> checkAutoQuotaStatus();

    /**
     * 刷新求购
     */
    @POST("purchase/api/auth/purchase/v507/refresh")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<String>> refreshPurchase(@Body Map<String, Object> queryMap);

    /**
     * 老客户列表
     */
    @POST("increase-mono/api/auth/visitor/oldCustomList")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<MassSendToBean>> getOldCustomerList(@Body Map<Object, Object> queryMap);

    /**
     * 新增自动报价建议
     */
    @POST("purchase/api/auth/quotationauto/v507/advice/insert")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<String>> insertQuotationAdvice(@Body Map<String, Object> queryMap);

    /**
     * 我的报价转发信息
     */
    @POST("purchase/api/auth/quotation/v507/my/offer/forward")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<MyQuotationWebEntityList>> getMyOfferList(@Body Map<String, Object> queryMap);

    /**
     * 新增求购邀请
     */
    @POST("purchase/api/auth/purchase/v507/inivte/insert")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<String>> insertPurchaseInvite(@Body Map<String, Object> queryMap);


    /**
     * 收到报价弹窗
     */
    @POST("purchase/api/transform/quotation/v507/receive/quotation/window")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<ReceiveWindowBean>> getReceiveWindow();

    /**
     * 保存用户联系方式
     */
    @POST("increase-mono/api/auth/visitor/saveUserContactInfo")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<String>> saveUserContactInfo(@QueryMap Map<String, Object> queryMap);

}
