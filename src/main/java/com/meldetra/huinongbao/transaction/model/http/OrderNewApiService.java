/*
 * Declares order, refund, logistics, evaluation, coupon, sampling and agent-order endpoints as a
 * Retrofit interface. Each method maps to one POST path and returns an RxJava Observable of
 * BaseHttpResult holding the typed payload. The paths have no leading slash, so they resolve
 * relative to the base URL of the Retrofit instance that creates this interface. Each method
 * chooses how its parameters travel: as URL query pairs through @QueryMap or @Query, or as a body
 * serialized from a map through @Body. Callers must put the keys the server expects into that map.
 * Every method sends the Gateway-Encryption:1 header.
 */
package com.meldetra.huinongbao.transaction.model.http;

import androidx.annotation.Keep;

import com.meldetra.huinongbao.chat.model.bean.OrderInfoBean;
import com.meldetra.huinongbao.chat.model.bean.PaymentOrderDetailBean;
import com.meldetra.huinongbao.home.model.bean.AgentKeyBean;
import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.mine.model.bean.AutoIdentificationAddressBean;
import com.meldetra.huinongbao.mine.model.bean.EvaluationCatesStarLabelsBean;
import com.meldetra.huinongbao.mine.model.bean.EvaluationListBean;
import com.meldetra.huinongbao.mine.model.bean.EvaluationListResponseBean;
import com.meldetra.huinongbao.mine.model.bean.EvaluationStarLabelBean;
import com.meldetra.huinongbao.mine.model.bean.OrderApealBean;
import com.meldetra.huinongbao.mine.model.bean.OrderEvaluationDetailResponseBean;
import com.meldetra.huinongbao.mine.model.bean.TransportWayBean;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.samples.model.ApplyInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.DiscountCouponListBean;
import com.meldetra.huinongbao.transaction.model.bean.GenerationDeliveryCreateOrderSuccessBean;
import com.meldetra.huinongbao.transaction.model.bean.IMOrderHistoryBean;
import com.meldetra.huinongbao.transaction.model.bean.LogisticCompanyBean;
import com.meldetra.huinongbao.transaction.model.bean.LogisticInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.LogisticsProgressBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderCalculateExpenseBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDeliverySendAddressBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDictionaryBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderListAdBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderStatusNumberBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyBean;
import com.meldetra.huinongbao.transaction.model.bean.RefundDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.RefundHistoryBean;
import com.meldetra.huinongbao.transaction.model.bean.RefundReasonBean;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface OrderNewApiService {

    @Keep
    public static final String BASE_URL = ServerUrls.appapiBaseUrl;

    /**
     * 取消订单原因
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/getOrderDictionaryList")
    Observable<BaseHttpResult<List<OrderDictionaryBean>>> getCancelReasons(@QueryMap Map<String, Object> params);

    /**
     * 生成订单
     */
    @Headers({"Gateway-Encryption:1", "Param-Encryption:1"})
    @POST("order-create/api/auth/order/v502/create")
    Observable<BaseHttpResult<OrderDetailBean>> createOrder(@Body Map<String, Object> params);

    /**
     * 生成服务费订单
     */
    @Headers({"Gateway-Encryption:1", "Param-Encryption:1"})
    @POST("order-create/api/auth/order/v505/saveGeneOrder")
    Observable<BaseHttpResult<GenerationDeliveryCreateOrderSuccessBean>> createGenerationDeliveryOrder(@Body Map<String, Object> params);

    /**
     * 获取订单明细
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v502/order/detail")
    Observable<BaseHttpResult<OrderDetailBean>> getOrderDetail(@QueryMap Map<String, Object> params);

    /**
     * 查询代办订单优惠券信息(不带code)
     */
    @Headers("Gateway-Encryption:1")
    @POST("phoenix/api/auth/user/coupon/getUserOrderCouponList")
    Observable<BaseHttpResult<DiscountCouponListBean>> getMerchantCouponList(@QueryMap Map<String, Object> params);

    /**
     * 查询代办订单优惠券信息(带code)
     */
    @Headers("Gateway-Encryption:1")
    @POST("phoenix/api/auth/user/coupon/getMerchantCouponIdByCouponId")
    Observable<BaseHttpResult<DiscountCouponListBean>> getDiscountCouponList(@QueryMap Map<String, Object> params);

    /**
     * 生成服务费订单操作状态
     */
    @Headers({"Gateway-Encryption:1", "Param-Encryption:1"})
    @POST("order-create/api/auth/order/v505/checkGeneOrderParam")
    Observable<BaseHttpResult<Object>> checkGeneOrderParam(@Body Map<String, Object> params);

    /**
     * 自鉴定地址查询
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("pisces/api/address/go")
    Observable<BaseHttpResult<AutoIdentificationAddressBean>> autoIdentificationAddress(@QueryMap Map<String, Object> params);

    /**
     * 获取获取运输方式列表
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("order-poly/api/auth/logistics/v510/getTransportWayList")
    Observable<BaseHttpResult<List<TransportWayBean>>> getTransportWay();

    /**
     * 获取订单快递费用信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-create/api/auth/order/v502/getExpense")
    Observable<BaseHttpResult<OrderCalculateExpenseBean>> calculateExpense(@Body Map<String, Object> params);

    /**
     * 获取订单快递费用信息列表
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-create/api/auth/order/v505/getExpenseList")
    Observable<BaseHttpResult<List<OrderCalculateExpenseBean>>> getExpenseList(@Body Map<String, Object> params);

    /**
     * 获取退款原因列表
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/saleback/getRefundReasonList")
    Observable<BaseHttpResult<List<RefundReasonBean>>> getRefundReason(@Body Map<String, Object> params);

    /**
     * 发起退款
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/saleback/createSaleback")
    Observable<BaseHttpResult<RefundDetailBean>> createRefund(@Body Map<String, Object> params);

    /**
     * 退款详情
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/saleback/getSalebackDetail")
    Observable<BaseHttpResult<RefundHistoryBean>> getRefundListDetail(@QueryMap Map<String, Object> params);

    /**
     * 取消退款
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/saleback/cancelSaleback")
    Observable<BaseHttpResult<Object>> cancelRefund(@QueryMap Map<String, Object> params);

    /**
     * 卖家同意退款
     */
    @Headers({"Gateway-Encryption:1", "Param-Encryption:1"})
    @POST("order-poly/api/auth/saleback/sellerAgreeRefund")
    Observable<BaseHttpResult<Object>> agreeRefund(@Body Map<String, Object> params);

    /**
     * 卖家拒绝退款 同意退货
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/saleback/disAgreeSaleback")
    Observable<BaseHttpResult<Object>> refuseRefund(@Body Map<String, Object> params);

    /**
     * 修改订单价格
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-create/api/auth/order/v502/changeOrderPrice")
    Observable<BaseHttpResult<OrderDetailBean>> changeOrderPrice(@Body Map<String, Object> params);

    /**
     * 卖家同意退货
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/saleback/agreeRefundGoods")
    Observable<BaseHttpResult<Boolean>> agreeReturnGoods(@Body Map<String, Object> params);

    /**
     * 查询是否支持退货
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/saleback/isSuportRefundGoods")
    Observable<BaseHttpResult<Boolean>> backGoodsCheck(@QueryMap Map<String, Object> params);

    /**
     * 追加凭证
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/saleback/saveRefundVoucher")
    Observable<BaseHttpResult<Object>> supplementaryVoucher(@Body Map<String, Object> params);

    /**
     * 发货
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/logistics/v510/sendGoods")
    Observable<BaseHttpResult<Object>> sendGoods(@Body Map<String, Object> params);

    /**
     * 申请延长收货时间(退货)
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/saleback/delayReceiveGoods")
    Observable<BaseHttpResult<Object>> extendsReceiveGoodsTime(@QueryMap Map<String, Object> params);

    /**
     * 获取订单物流快递公司捎带的信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/logistics/v510/getTransportDetail")
    Observable<BaseHttpResult<List<LogisticInfoBean>>> getLogisticInfo(@Body Map<String, Object> params);

    /**
     * 通过物流快递公司获取物流快递的信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/logistics/v510/getLogisticTrackList")
    Observable<BaseHttpResult<List<LogisticsProgressBean>>> getLogisticList(@Body Map<String, Object> params);

    /**
     * 修改物流信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/logistics/v510/updateTransport")
    Observable<BaseHttpResult<Object>> updateLogisticInfo(@Body Map<String, Object> params);

    /**
     * 获取物流公司信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("paradise/api/exCompany")
    Observable<BaseHttpResult<List<LogisticCompanyBean>>> getLogisticCompanyByCode(@QueryMap Map<String, Object> params);

    /**
     * 获取物流公司信息列表
     */
    @Headers("Gateway-Encryption:1")
    @POST("paradise/api/transportCompany/list")
    Observable<BaseHttpResult<BasePageBean<LogisticCompanyBean>>> getLogisticCompanyList(@QueryMap Map<String, Object> params);

    /**
     * 新增评价（评价列表采购商评价、供应商回复 都用这个接口）
     */
    @Headers("Gateway-Encryption:1")
    @POST("communication/api/auth/comment/operate/release")
    Observable<BaseHttpResult<Object>> publishChatEvaluation(@Body Map<String, Object> params);

    /**
     * 新增评价公共
     */
    @Headers("Gateway-Encryption:1")
    @POST("communication/api/auth/comment/operate/releaselist")
    Observable<BaseHttpResult<Object>> publishEvaluation(@Body Map<String, Object> params);

    /**
     * 新增订单评价
     */
    @Headers("Gateway-Encryption:1")
    @POST("communication/api/auth/comment/operate/addComment")
    Observable<BaseHttpResult<Object>> addOrderEvaluation(@Body Map<String, Object> params);

    /**
     * 查询商品评论相关评论类别ids项的星级和评语
     */
    @Headers("Gateway-Encryption:1")
    @POST("communication/api/transform/comment/query/label")
    Observable<BaseHttpResult<List<EvaluationStarLabelBean>>> getChatEvaluationStarLabels(@Body Map<String, Object> params);

    /**
     * 更新评价
     */
    @Headers("Gateway-Encryption:1")
    @POST("communication/api/auth/comment/operate/updatelist")
    Observable<BaseHttpResult<Object>> editOrderEvaluation(@Body Map<String, Object> params);

    /**
     * 回复评价
     */
    @Headers("Gateway-Encryption:1")
    @POST("communication/api/auth/comment/operate/replylist")
    Observable<BaseHttpResult<Object>> replyOrderEvaluation(@Body Map<String, Object> params);

    /**
     * 查询商品评论相关评论类别ids项的星级和评语
     */
    @Headers("Gateway-Encryption:1")
    @POST("communication/api/transform/comment/query/cateids")
    Observable<BaseHttpResult<List<EvaluationCatesStarLabelsBean>>> getEvaluationStarLabels(@Body Map<String, Object> params);

    /**
     * 根据相关orderid查询评论详情
     */
    @Headers("Gateway-Encryption:1")
    @POST("communication/api/transform/comment/query/comment/order")
    Observable<BaseHttpResult<OrderEvaluationDetailResponseBean>> getOrderEvaluationDetail(@Body Map<String, Object> params);

    /**
     * 回复评价
     */
    @Headers("Gateway-Encryption:1")
    @POST("communication/api/auth/comment/operate/reply")
    Observable<BaseHttpResult<Object>> replyChatEvaluation(@Body Map<String, Object> params);

    /**
     * 根据id查询评论详情
     */
    @Headers("Gateway-Encryption:1")
    @POST("communication/api/transform/comment/query/comment/byid")
    Observable<BaseHttpResult<EvaluationListBean>> getChatEvaluationDetail(@Body Map<String, Object> params);

    /**
     * 分页查询评论列表
     */
    @Headers("Gateway-Encryption:1")
    @POST("communication/api/auth/comment/query/page")
    Observable<BaseHttpResult<EvaluationListResponseBean>> getEvaluationList(@Body Map<String, Object> params);

    /**
     * 删除订单
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-create/api/auth/order/v502/deleteOrder")
    Observable<BaseHttpResult<Object>> deleteOrder(@Query("orderCode") String orderCode);

    /**
     * 拒绝订单
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-create/api/auth/order/v502/cancelOrder")
    Observable<BaseHttpResult<Object>> cancelOrder(@Body Map<String, Object> params);

    /**
     * 获取订单列表
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v502/page/order/list")
    Observable<BaseHttpResult<BasePageBean<OrderDetailBean>>> getOrderList(@Body Map<String, Object> params);

    /**
     * 获取未评论订单列表
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v502/order/unevaluate/list")
    Observable<BaseHttpResult<List<OrderDetailBean>>> getUnEvaluateList();

    /**
     * 申请代办
     */
    @Headers("Gateway-Encryption:1")
    @POST("agent/api/auth/save/order")
    Observable<BaseHttpResult<String>> createAgentOrder(@Body Map<String, Object> params);

    /**
     * 通过秘钥查询订单
     */
    @Headers("Gateway-Encryption:1")
    @POST("agent/api/auth/query/order/by/key")
    Observable<BaseHttpResult<AgentKeyBean>> checkAgentKey(@Query("key") String key);

    /**
     * 获取订单物流地址信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v509/order/getOrderDeliverySend")
    Observable<BaseHttpResult<OrderDeliverySendAddressBean>> getOrderDeliverySend();

    /**
     * 获取订单各个状态的订单数量
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v502/order/statistics")
    Observable<BaseHttpResult<OrderStatusNumberBean>> getOrderStatistics(@QueryMap Map<String, Object> params);

    /**
     * 获取订单列表的广告数据
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v509/order/getOrderListEnterAd")
    Observable<BaseHttpResult<OrderListAdBean>> getOrderListAd();

    /**
     * 获取待支付订单的数量
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v502/order/unpay/count")
    Observable<BaseHttpResult<Integer>> getUnPayOrderCount();

    /**
     * 获取供应商、订单无相关信息列表
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v502/order/supply/detail")
    Observable<BaseHttpResult<OrderSupplyBean>> getSupplyDetail(@Body Map<String, Object> params);

    /**
     * 合并支付
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-create/api/auth/order/v505/combinePay")
    Observable<BaseHttpResult<String>> combinePay(@Body Map<String, Object> params);

    /**
     * 分页查询IM订单历史
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v502/order/queryImOrderHistoryPage")
    Observable<BaseHttpResult<List<IMOrderHistoryBean>>> queryImOrderHistoryPage(@Body Map<String, Object> params);

    /**
     * 修改收货地址
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-create/api/auth/order/v514/updateOrderAddress")
    Observable<BaseHttpResult<Object>> updateOrderReceiveAddress(@Body Map<String, Object> params);

    /**
     * 卖家转化订单（抽样订单转普通临时订单）
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v512/order/getUserOrderInfo")
    Observable<BaseHttpResult<OrderInfoBean>> getUserOrderInfo(@Body Map<String, Object> params);

    /**
     * 查询订单抽样申请债务信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v513/order/getSampleImInfo")
    Observable<BaseHttpResult<ApplyInfoBean>> getSampleApplyInfo(@QueryMap Map<String, Object> params);

    /**
     * 查询收付款订单信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v513/order/getOrderImInfo")
    Observable<BaseHttpResult<PaymentOrderDetailBean>> getPaymentOrderInfo(@QueryMap Map<String, Object> params);

    /**
     * 保存抽样售后信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-create/api/auth/order/v513/saveSampleInfo")
    Observable<BaseHttpResult<String>> sampleApply(@Body Map<String, Object> params);

    /**
     * 保存收付款信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-create/api/auth/order/v513/saveOrderImInfo")
    Observable<BaseHttpResult<Object>> saveImOrderInfo(@Body Map<String, Object> params);

    /**
     * 不保存收付款信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-create/api/auth/order/v513/rejectOrderImInfo")
    Observable<BaseHttpResult<Object>> rejectOrderImInfo(@Body Map<String, Object> params);

    /**
     * 获取申诉信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v513/appeal/info")
    Observable<BaseHttpResult<OrderApealBean>> getAppealInfo(@QueryMap Map<String, Object> params);

    /**
     * 延时收货
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-create/api/auth/order/v512/delayReceiveGoods")
    Observable<BaseHttpResult<Object>> delayGetGoods(@QueryMap Map<String, Object> params);

    /**
     * 卖家确认收货
     */
    @Headers({"Gateway-Encryption:1", "Param-Encryption:1"})
    @POST("order-create/api/auth/order/v502/comfirmReceiptOrder")
    Observable<BaseHttpResult<Object>> confirmReceiveGoods(@Body Map<String, Object> params);

    /**
     * 保存卖家备注
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-create/api/auth/order/v514/updateOrderSellerRemark")
    Observable<BaseHttpResult<Object>> saveSellerRemark(@Body Map<String, Object> params);
}
