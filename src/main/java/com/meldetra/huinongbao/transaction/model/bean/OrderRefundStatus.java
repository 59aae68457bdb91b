/*
 * Maps refund stages to int codes and display text, and getStateByCode looks up a stage by its
 * code.
 */
package com.meldetra.huinongbao.transaction.model.bean;

/**
 * 订单退款状态
 * 
 */
public enum OrderRefundStatus {
	
	REFUND_ING(0,"待卖家处理"),
	SELLER_REFUSED(1,"卖家拒绝退款"),
	SELLER_AGREE(20,"卖家同意,待买家退货"),
	BUYER_SEND_GOODS(30,"买家发货，待卖家确认收货"),
	REFUND_SUCCESS(4,"退款成功"),
	CANCEL_REFUND(5,"取消退款");

	private int status;
	
	private String statusValue;

	private OrderRefundStatus(int status, String statusValue) {
		this.status = status;
		this.statusValue = statusValue;
	}

	public int getStatus() {
		return status;
	}

	public String getStatusValue() {
		return statusValue;
	}
	
	/**
	 * Does a linear scan over values(). The codes are not contiguous (0, 1, 20, 30, 4, 5), so 20
	 * returns SELLER_AGREE while 2 or 3 returns null.
	 */
	public static OrderRefundStatus getStateByCode(int code){
		for (OrderRefundStatus status: OrderRefundStatus.values()) {
			if(code == status.getStatus())
				return status;
		}
		return null;
	}
	
}
