/*
 * Order-source filter options. Each pairs the numeric id stored by BillFilterDataBean.setSource
 * with its display text.
 */
package com.meldetra.huinongbao.transaction.model.bean;

/**
 * 账户记录过滤数据 - 订单来源
 */

public enum  BillSource {
	ALL(0, "不限"),
	HN_ORDER(1, "普通订单"),
	YX_ORDER(2, "一件代发订单"),
	CASH_WITHDRAWAL(3, "提现");
	
	public int sourceId;
	public String sourceDes;

	BillSource(int sourceId, String sourceDes) {
		this.sourceId = sourceId;
		this.sourceDes = sourceDes;
	}
}
