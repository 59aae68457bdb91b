/*
 * Lists the stages an order can be in, each paired with a display description and the name of the
 * service for that stage. getOrderState turns an incoming stage name into a constant by matching
 * it against each constant's Java name. Callers then read descr for display or serviceName to
 * choose a handler.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import com.dalvetro.common.utils.StringUtils;

/**
 * 描述：订单状态，即订单在哪个阶段具体描述
 */
public enum OrderDetailStateEnum {

	/**
	 * 待卖家修改
	 */
	WAIT_SELLER_MODIFY("待卖家修改","waitSellerModifyService"),
	/**
	 * 待支付
	 */
	WAIT_PAYMENT("待支付","waitPaymentService"),
	/**
	 * 待支付定金
	 */
	WAIT_PAYMENT_FRONT_MONEY("待支付定金","waitPaymentFrontMoneyService"),
	/**
	 * 待支付尾款
	 */
	WAIT_PAYMENT_LAST_MONEY("待支付尾款","waitPaymentLastMoneyService"),
	/**
	 * 待发货
	 */
	WAIT_SEND_GOODS("待发货","waitSendGoodsService"),
	
	/**
	 * 待收货
	 */
	WAIT_RECEIVE_GOODS("待收货","waitRecieveGoodsService"),
	/**
	 * 订单完成，待评价
	 */
	ORDER_FINISH_WAIT_COMMENT("订单完成，待评价","orderFinishWaitCommentService"),
	/**
	 * 订单完成，评价被驳回
	 */
	ORDER_FINISH_COMMENT_REJECT("订单完成，评价被驳回","orderFinishCommentRejectService"),
	/**
	 * 订单完成，评价完成
	 */
	ORDER_FINISH_COMMENT_FINISH("订单完成，评价完成","orderFinishCommentFinishService"),
	/**
	 * 订单完成，卖家回复了评价
	 */
	ORDER_FINISH_REPLY_COMMENT("订单完成，卖家回复了评价","orderFinishReplyCommentService"),
	/**
	 * 订单完成
	 */
	ORDER_FINISH("订单完成","orderFinishService"),
	/**
	 * 订单取消，待卖家修改时
	 */
	ORDER_CANCEL_WAIT_SELLER_MODIFY("订单取消，待卖家修改时","orderCancelWaitSellerModifyService"),
	/**
	 * 订单取消，待支付时
	 */
	ORDER_CANCEL_WAIT_PAYMENT("订单取消，待支付时","orderCancelWaitPaymentService"),
	/**
	 * 订单取消，待支付订金时
	 */
	ORDER_CANCEL_WAIT_PAYMENT_FRONT_MONEY("订单取消，待支付订金时","orderCancelWaitPaymentFrontMoneyService"),
	/**
	 * 订单取消，待支付尾款时
	 */
	ORDER_CANCEL_WAIT_PAYMENT_LAST_MONEY("订单取消，待支付尾款时","orderCancelWaitPaymentLastMoneyService"),
	/**
	 * 退款中
	 */
	REFUND("退款中","orderRefundService"),
	/**
	 * 退款完成
	 */
	REFUND_FINISH("退款完成","orderRefundFinishService"),
	/**
	 * 售后中
	 */
	SALE_BACK("售后中","orderSaleBackService"),
	/**
	 * 售后完成
	 */
	SALE_BACK_FINISH("售后完成","orderSaleBackFinishService"),
	/**
	 * 支付确认中
	 */
	PAYMENT_CONFIRM("支付确认中","paymentConfirmService"),
	/**
	 * 订单列表中退款和售后
	 */
	ORDER_LIST_REFUND_SALE_BACK("订单列表退款/售后","orderListSaleBackOrRefundService");
	
	private String descr;
	
	//状态对应的服务名称
	private String serviceName;
	
	/**
	 * Both values are fixed per constant when the enum is loaded; the setters below can overwrite
	 * them afterwards.
	 */
	private OrderDetailStateEnum(String descr,String serviceName) {
		this.descr = descr;
		this.serviceName = serviceName;
	}
	
	/**
	 * Scans values() in declaration order and returns the first constant whose name() equals the
	 * converted input, or null when none does. Matching is on name(), not on descr or serviceName:
	 * WAIT_PAYMENT matches its own constant, while waitPaymentService or 待支付 returns null.
	 */
	public static OrderDetailStateEnum getOrderState(String stateName){
		for (OrderDetailStateEnum odse : OrderDetailStateEnum.values()) {
			if(odse != null && StringUtils.safeString((Object) stateName).equals(odse.name())){
				return odse;
			}
		}
		return null;
	}
	public String getDescr() {
		return descr;
	}
	public String getServiceName() {
		return serviceName;
	}
	/**
	 * Enum constants are single shared instances, so a call here changes the description that
	 * every later getDescr on that constant returns, across the whole program; setServiceName
	 * behaves the same way.
	 */
	public void setDescr(String descr) {
		this.descr = descr;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	
 
}
