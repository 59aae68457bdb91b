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

import e.a.b0;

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
    b0<BaseHttpResult<List<OrderDictionaryBean>>> getCancelReasons(@QueryMap Map<String, Object> params);

    /**
     * 生成订单
     */
    @Headers({"Gateway-Encryption:1", "Param-Encryption:1"})
    @POST("order-create/api/auth/order/v502/create")
    b0<BaseHttpResult<OrderDetailBean>> createOrder(@Body Map<String, Object> params);

    /**
     * 生成服务费订单
     */
    @Headers({"Gateway-Encryption:1", "Param-Encryption:1"})
    @POST("order-create/api/auth/order/v505/saveGeneOrder")
    b0<BaseHttpResult<GenerationDeliveryCreateOrderSuccessBean>> createGenerationDeliveryOrder(@Body Map<String, Object> params);

    /**
     * 获取订单明细
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v502/order/detail")
    b0<BaseHttpResult<OrderDetailBean>> getOrderDetail(@QueryMap Map<String, Object> params);

    /**
     * 查询代办订单优惠券信息(不带code)
     */
    @Headers("Gateway-Encryption:1")
    @POST("phoenix/api/auth/user/coupon/getUserOrderCouponList")
    b0<BaseHttpResult<DiscountCouponListBean>> getMerchantCouponList(@QueryMap Map<String, Object> params);

    /**
     * 查询代办订单优惠券信息(带code)
     */
    @Headers("Gateway-Encryption:1")
    @POST("phoenix/api/auth/user/coupon/getMerchantCouponIdByCouponId")
    b0<BaseHttpResult<DiscountCouponListBean>> getDiscountCouponList(@QueryMap Map<String, Object> params);

    /**
     * 生成服务费订单操作状态
     */
    @Headers({"Gateway-Encryption:1", "Param-Encryption:1"})
    @POST("order-create/api/auth/order/v505/checkGeneOrderParam")
    b0<BaseHttpResult<Object>> checkGeneOrderParam(@Body Map<String, Object> params);

    /**
     * 自鉴定地址查询
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("pisces/api/address/go")
    b0<BaseHttpResult<AutoIdentificationAddressBean>> autoIdentificationAddress(@QueryMap Map<String, Object> params);

    /**
     * 获取获取运输方式列表
     */
    @Headers({"Gateway-Encryption:1"})
    @POST("order-poly/api/auth/logistics/v510/getTransportWayList")
    b0<BaseHttpResult<List<TransportWayBean>>> getTransportWay();

    /**
     * 获取订单快递费用信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-create/api/auth/order/v502/getExpense")
    b0<BaseHttpResult<OrderCalculateExpenseBean>> calculateExpense(@Body Map<String, Object> params);

    /**
     * 获取订单快递费用信息列表
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-create/api/auth/order/v505/getExpenseList")
    b0<BaseHttpResult<List<OrderCalculateExpenseBean>>> getExpenseList(@Body Map<String, Object> params);

    /**
     * 获取退款原因列表
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/saleback/getRefundReasonList")
    b0<BaseHttpResult<List<RefundReasonBean>>> getRefundReason(@Body Map<String, Object> params);

    /**
     * 发起退款
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/saleback/createSaleback")
    b0<BaseHttpResult<RefundDetailBean>> createRefund(@Body Map<String, Object> params);

    /**
     * 退款详情
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/saleback/getSalebackDetail")
    b0<BaseHttpResult<RefundHistoryBean>> getRefundListDetail(@QueryMap Map<String, Object> params);

    /**
     * 取消退款
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/saleback/cancelSaleback")
    b0<BaseHttpResult<Object>> cancelRefund(@QueryMap Map<String, Object> params);

    /**
     * 卖家同意退款
     */
    @Headers({"Gateway-Encryption:1", "Param-Encryption:1"})
    @POST("order-poly/api/auth/saleback/sellerAgreeRefund")
    b0<BaseHttpResult<Object>> agreeRefund(@Body Map<String, Object> params);

    /**
     * 卖家拒绝退款 同意退货
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/saleback/disAgreeSaleback")
    b0<BaseHttpResult<Object>> refuseRefund(@Body Map<String, Object> params);

    /**
     * 修改订单价格
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-create/api/auth/order/v502/changeOrderPrice")
    b0<BaseHttpResult<OrderDetailBean>> changeOrderPrice(@Body Map<String, Object> params);

    /**
     * 卖家同意退货
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/saleback/agreeRefundGoods")
    b0<BaseHttpResult<Boolean>> agreeReturnGoods(@Body Map<String, Object> params);

    /**
     * 查询是否支持退货
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/saleback/isSuportRefundGoods")
    b0<BaseHttpResult<Boolean>> backGoodsCheck(@QueryMap Map<String, Object> params);

    /**
     * 追加凭证
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/saleback/saveRefundVoucher")
    b0<BaseHttpResult<Object>> supplementaryVoucher(@Body Map<String, Object> params);

    /**
     * 发货
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/logistics/v510/sendGoods")
    b0<BaseHttpResult<Object>> sendGoods(@Body Map<String, Object> params);

    /**
     * 申请延长收货时间(退货)
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/saleback/delayReceiveGoods")
    b0<BaseHttpResult<Object>> extendsReceiveGoodsTime(@QueryMap Map<String, Object> params);

    /**
     * 获取订单物流快递公司捎带的信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/logistics/v510/getTransportDetail")
    b0<BaseHttpResult<List<LogisticInfoBean>>> getLogisticInfo(@Body Map<String, Object> params);

    /**
     * 通过物流快递公司获取物流快递的信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/logistics/v510/getLogisticTrackList")
    b0<BaseHttpResult<List<LogisticsProgressBean>>> getLogisticList(@Body Map<String, Object> params);

    /**
     * 修改物流信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-poly/api/auth/logistics/v510/updateTransport")
    b0<BaseHttpResult<Object>> updateLogisticInfo(@Body Map<String, Object> params);

    /**
     * 获取物流公司信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("paradise/api/exCompany")
    b0<BaseHttpResult<List<LogisticCompanyBean>>> getLogisticCompanyByCode(@QueryMap Map<String, Object> params);

    /**
     * 获取物流公司信息列表
     */
    @Headers("Gateway-Encryption:1")
    @POST("paradise/api/transportCompany/list")
    b0<BaseHttpResult<BasePageBean<LogisticCompanyBean>>> getLogisticCompanyList(@QueryMap Map<String, Object> params);

    /**
     * 新增评价（评价列表采购商评价、供应商回复 都用这个接口）
     */
    @Headers("Gateway-Encryption:1")
    @POST("communication/api/auth/comment/operate/release")
    b0<BaseHttpResult<Object>> publishChatEvaluation(@Body Map<String, Object> params);

    /**
     * 新增评价公共
     */
    @Headers("Gateway-Encryption:1")
    @POST("communication/api/auth/comment/operate/releaselist")
    b0<BaseHttpResult<Object>> publishEvaluation(@Body Map<String, Object> params);

    /**
     * 新增订单评价
     */
    @Headers("Gateway-Encryption:1")
    @POST("communication/api/auth/comment/operate/addComment")
    b0<BaseHttpResult<Object>> addOrderEvaluation(@Body Map<String, Object> params);

    /**
     * 查询商品评论相关评论类别ids项的星级和评语
     */
    @Headers("Gateway-Encryption:1")
    @POST("communication/api/transform/comment/query/label")
    b0<BaseHttpResult<List<EvaluationStarLabelBean>>> getChatEvaluationStarLabels(@Body Map<String, Object> params);

    /**
     * 更新评价
     */
    @Headers("Gateway-Encryption:1")
    @POST("communication/api/auth/comment/operate/updatelist")
    b0<BaseHttpResult<Object>> editOrderEvaluation(@Body Map<String, Object> params);

    /**
     * 回复评价
     */
    @Headers("Gateway-Encryption:1")
    @POST("communication/api/auth/comment/operate/replylist")
    b0<BaseHttpResult<Object>> replyOrderEvaluation(@Body Map<String, Object> params);

    /**
     * 查询商品评论相关评论类别ids项的星级和评语
     */
    @Headers("Gateway-Encryption:1")
    @POST("communication/api/transform/comment/query/cateids")
    b0<BaseHttpResult<List<EvaluationCatesStarLabelsBean>>> getEvaluationStarLabels(@Body Map<String, Object> params);

    /**
     * 根据相关orderid查询评论详情
     */
    @Headers("Gateway-Encryption:1")
    @POST("communication/api/transform/comment/query/comment/order")
    b0<BaseHttpResult<OrderEvaluationDetailResponseBean>> getOrderEvaluationDetail(@Body Map<String, Object> params);

    /**
     * 回复评价
     */
    @Headers("Gateway-Encryption:1")
    @POST("communication/api/auth/comment/operate/reply")
    b0<BaseHttpResult<Object>> replyChatEvaluation(@Body Map<String, Object> params);

    /**
     * 根据id查询评论详情
     */
    @Headers("Gateway-Encryption:1")
    @POST("communication/api/transform/comment/query/comment/byid")
    b0<BaseHttpResult<EvaluationListBean>> getChatEvaluationDetail(@Body Map<String, Object> params);

    /**
     * 分页查询评论列表
     */
    @Headers("Gateway-Encryption:1")
    @POST("communication/api/auth/comment/query/page")
    b0<BaseHttpResult<EvaluationListResponseBean>> getEvaluationList(@Body Map<String, Object> params);

    /**
     * 删除订单
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-create/api/auth/order/v502/deleteOrder")
    b0<BaseHttpResult<Object>> deleteOrder(@Query("orderCode") String orderCode);

    /**
     * 拒绝订单
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-create/api/auth/order/v502/cancelOrder")
    b0<BaseHttpResult<Object>> cancelOrder(@Body Map<String, Object> params);

    /**
     * 获取订单列表
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v502/page/order/list")
    b0<BaseHttpResult<BasePageBean<OrderDetailBean>>> getOrderList(@Body Map<String, Object> params);

    /**
     * 获取未评论订单列表
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v502/order/unevaluate/list")
    b0<BaseHttpResult<List<OrderDetailBean>>> getUnEvaluateList();

    /**
     * 申请代办
     */
    @Headers("Gateway-Encryption:1")
    @POST("agent/api/auth/save/order")
    b0<BaseHttpResult<String>> createAgentOrder(@Body Map<String, Object> params);

    /**
     * 通过秘钥查询订单
     */
    @Headers("Gateway-Encryption:1")
    @POST("agent/api/auth/query/order/by/key")
    b0<BaseHttpResult<AgentKeyBean>> checkAgentKey(@Query("key") String key);

    /**
     * 获取订单物流地址信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v509/order/getOrderDeliverySend")
    b0<BaseHttpResult<OrderDeliverySendAddressBean>> getOrderDeliverySend();

    /**
     * 获取订单各个状态的订单数量
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v502/order/statistics")
    b0<BaseHttpResult<OrderStatusNumberBean>> getOrderStatistics(@QueryMap Map<String, Object> params);

    /**
     * 获取订单列表的广告数据
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v509/order/getOrderListEnterAd")
    b0<BaseHttpResult<OrderListAdBean>> getOrderListAd();

    /**
     * 获取待支付订单的数量
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v502/order/unpay/count")
    b0<BaseHttpResult<Integer>> getUnPayOrderCount();

    /**
     * 获取供应商、订单无相关信息列表
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v502/order/supply/detail")
    b0<BaseHttpResult<OrderSupplyBean>> getSupplyDetail(@Body Map<String, Object> params);

    /**
     * 合并支付
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-create/api/auth/order/v505/combinePay")
    b0<BaseHttpResult<String>> combinePay(@Body Map<String, Object> params);

    /**
     * 分页查询IM订单历史
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v502/order/queryImOrderHistoryPage")
    b0<BaseHttpResult<List<IMOrderHistoryBean>>> queryImOrderHistoryPage(@Body Map<String, Object> params);

    /**
     * 修改收货地址
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-create/api/auth/order/v514/updateOrderAddress")
    b0<BaseHttpResult<Object>> updateOrderReceiveAddress(@Body Map<String, Object> params);

    /**
     * 卖家转化订单（抽样订单转普通临时订单）
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v512/order/getUserOrderInfo")
    b0<BaseHttpResult<OrderInfoBean>> getUserOrderInfo(@Body Map<String, Object> params);

    /**
     * 查询订单抽样申请债务信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v513/order/getSampleImInfo")
    b0<BaseHttpResult<ApplyInfoBean>> getSampleApplyInfo(@QueryMap Map<String, Object> params);

    /**
     * 查询收付款订单信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v513/order/getOrderImInfo")
    b0<BaseHttpResult<PaymentOrderDetailBean>> getPaymentOrderInfo(@QueryMap Map<String, Object> params);

    /**
     * 保存抽样售后信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-create/api/auth/order/v513/saveSampleInfo")
    b0<BaseHttpResult<String>> sampleApply(@Body Map<String, Object> params);

    /**
     * 保存收付款信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-create/api/auth/order/v513/saveOrderImInfo")
    b0<BaseHttpResult<Object>> saveImOrderInfo(@Body Map<String, Object> params);

    /**
     * 不保存收付款信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-create/api/auth/order/v513/rejectOrderImInfo")
    b0<BaseHttpResult<Object>> rejectOrderImInfo(@Body Map<String, Object> params);

    /**
     * 获取申诉信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-query/api/auth/v513/appeal/info")
    b0<BaseHttpResult<OrderApealBean>> getAppealInfo(@QueryMap Map<String, Object> params);

    /**
     * 延时收货
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-create/api/auth/order/v512/delayReceiveGoods")
    b0<BaseHttpResult<Object>> delayGetGoods(@QueryMap Map<String, Object> params);

    /**
     * 卖家确认收货
     */
    @Headers({"Gateway-Encryption:1", "Param-Encryption:1"})
    @POST("order-create/api/auth/order/v502/comfirmReceiptOrder")
    b0<BaseHttpResult<Object>> confirmReceiveGoods(@Body Map<String, Object> params);

    /**
     * 保存卖家备注
     */
    @Headers("Gateway-Encryption:1")
    @POST("order-create/api/auth/order/v514/updateOrderSellerRemark")
    b0<BaseHttpResult<Object>> saveSellerRemark(@Body Map<String, Object> params);
}
