package com.meldetra.huinongbao.transaction.model.bean;

/**
 * 订单数据变更广播的 eventtype接口
 *
 */
public interface OrderInfoRefreshEventType {

	/**
	 * 刷新订单备注type
	 */
	public final static int ORDER_REFRESH_SELLER_REMARK = 1;
}
