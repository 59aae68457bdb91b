/*
 * Models one order as shown in an order list and is the base that OrderDetailBean extends, so
 * every field here is also part of a detail. It gathers identity, parties, amounts, delivery,
 * goods, payment and after-sale objects, each behind a plain getter and setter. The only default
 * that is not the Java zero value is state, which starts at -1. Setters store references as given,
 * so lists and nested objects are shared with whoever passed them in.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：订单列表项
 */
public class OrderListItemBean implements Serializable{

	private int backFlag;
	/**
	 * 买家id
	 */
	private long buyUserId;
	
	/**
	 * 买家备注
	 */
	private String buyerRemark;
	private long createTime;
	
	/**
	 * Stored as the caller's list, not a copy, and null if never set, so check it before
	 * iterating.
	 */
	private List<DepositOrderPayInfoBean> depositPayments;
	
    /**
     * 是否评价
     */
	private int evaluate;
	/**
	 * 订单来源
	 */
	private int fromType;
	
	/**
	 * 订单ID
	 */
	private long id;
	/**
	 * 主单支付信息
	 */
	private OrderDetailMainCodeBean mainOrder;
	/**
	 * 订单差价明细
	 */
	private OrderAmountDiffDetailBean orderAmtDiffDetail;
	/**
	 * 订单号
	 */
	private String orderCode;
	/**
	 * Delivery address of the order; OrderDetailBean adds a separate orderDeliverySend of the same
	 * type.
	 */
	private OrderReceiveAddressBean orderDelivery;
	/**
	 * 订单商品详情
	 */
	private List<OrderSupplyDetailBean> orderDetails;
	private OrderExpandBean orderExpand;
	/**
	 * APP前台处理的对象
	 */
	private OrderFrontendBean orderFrontend; 
	/**
	 * 对方用户信息
	 */
	private OrderOtherUserInfoBean otherUser;
	/**
	 * A further code string beside orderCode and mainOrder's mainOrderCode; nothing here keeps
	 * them in step.
	 */
	private String payOrderCode;
	
	/**
	 * saleUserId pairs with buyUserId; both are longs that read 0 when unset.
	 */
	private long saleUserId;
	private OrderSaleBackBean saleback;
	/**
	 * 卖家身份
	 */
	private int sellerIdentity;
	
	/**
	 * 订单状态
	 */
	private int state=-1;
	/**
	 * systemTime is kept apart from createTime; nothing in this class reads or compares them.
	 */
	private long systemTime;
	
	/**
	 * Held as a double, so amounts summed from it can show binary rounding, e.g. 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	private double totalAmount;
	/**
	 * 用户类型
	 */
	private int userType;
	
	public int getBackFlag() {
		return backFlag;
	}
	public long getBuyUserId() {
		return buyUserId;
	}
	public String getBuyerRemark() {
		return buyerRemark;
	}
	public long getCreateTime() {
		return createTime;
	}
	public List<DepositOrderPayInfoBean> getDepositPayments() {
		return depositPayments;
	}
	public int getEvaluate() {
		return evaluate;
	}
	public int getFromType() {
		return fromType;
	}
	public long getId() {
		return id;
	}
	public OrderDetailMainCodeBean getMainOrder() {
		return mainOrder;
	}
	public OrderAmountDiffDetailBean getOrderAmtDiffDetail() {
		return orderAmtDiffDetail;
	}
	public String getOrderCode() {
		return orderCode;
	}
	public OrderReceiveAddressBean getOrderDelivery() {
		return orderDelivery;
	}
	public List<OrderSupplyDetailBean> getOrderDetails() {
		return orderDetails;
	}
	public OrderExpandBean getOrderExpand() {
		return orderExpand;
	}
	public OrderFrontendBean getOrderFrontend() {
		return orderFrontend;
	}
	
	public OrderOtherUserInfoBean getOtherUser() {
		return otherUser;
	}
	public String getPayOrderCode() {
		return payOrderCode;
	}
	public long getSaleUserId() {
		return saleUserId;
	}
	public OrderSaleBackBean getSaleback() {
		return saleback;
	}
	public int getSellerIdentity() {
		return sellerIdentity;
	}
	/**
	 * Returns -1 for an item whose state was never set, because the field starts at -1 rather than
	 * 0, which lets callers tell an unset state from a real state 0.
	 */
	public int getState() {
		return state;
	}
	public long getSystemTime() {
		return systemTime;
	}
	public double getTotalAmount() {
		return totalAmount;
	}
	public int getUserType() {
		return userType;
	}
	public void setBackFlag(int backFlag) {
		this.backFlag = backFlag;
	}
	public void setBuyUserId(long buyUserId) {
		this.buyUserId = buyUserId;
	}
	public void setBuyerRemark(String buyerRemark) {
		this.buyerRemark = buyerRemark;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setDepositPayments(List<DepositOrderPayInfoBean> depositPayments) {
		this.depositPayments = depositPayments;
	}
	public void setEvaluate(int evaluate) {
		this.evaluate = evaluate;
	}
	public void setFromType(int fromType) {
		this.fromType = fromType;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setMainOrder(OrderDetailMainCodeBean mainOrder) {
		this.mainOrder = mainOrder;
	}
	public void setOrderAmtDiffDetail(OrderAmountDiffDetailBean orderAmtDiffDetail) {
		this.orderAmtDiffDetail = orderAmtDiffDetail;
	}
	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}
	public void setOrderDelivery(OrderReceiveAddressBean orderDelivery) {
		this.orderDelivery = orderDelivery;
	}
	/**
	 * Keeps the list reference as given; adding to the passed list later also changes what
	 * getOrderDetails returns.
	 */
	public void setOrderDetails(List<OrderSupplyDetailBean> orderDetails) {
		this.orderDetails = orderDetails;
	}
	public void setOrderExpand(OrderExpandBean orderExpand) {
		this.orderExpand = orderExpand;
	}
	public void setOrderFrontend(OrderFrontendBean orderFrontend) {
		this.orderFrontend = orderFrontend;
	}
	public void setOtherUser(OrderOtherUserInfoBean otherUser) {
		this.otherUser = otherUser;
	}
	public void setPayOrderCode(String payOrderCode) {
		this.payOrderCode = payOrderCode;
	}
	public void setSaleUserId(long saleUserId) {
		this.saleUserId = saleUserId;
	}
	public void setSaleback(OrderSaleBackBean saleback) {
		this.saleback = saleback;
	}
	public void setSellerIdentity(int sellerIdentity) {
		this.sellerIdentity = sellerIdentity;
	}
	/**
	 * Accepts any int, including -1, which marks the state as unset again; no range check is made.
	 */
	public void setState(int state) {
		this.state = state;
	}
	public void setSystemTime(long systemTime) {
		this.systemTime = systemTime;
	}
	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}
	public void setUserType(int userType) {
		this.userType = userType;
	}
}
