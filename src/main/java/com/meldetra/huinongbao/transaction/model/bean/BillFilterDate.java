/*
 * Preset date ranges for the bill filter. Each pairs an id with display text, and CHOOSE_DATE's
 * empty id stands for a custom date.
 */
package com.meldetra.huinongbao.transaction.model.bean;

/**
 * 账户记录过滤数据 - 时间
 */

public enum  BillFilterDate {
	THREE_MONTH("3", "最近三个月"),
	SIX_MONTH("6", "最近半年"),
	ONE_YEAR("12", "最近一年"),
	CHOOSE_DATE("", "指定日期");
	
	public String id, des;

	BillFilterDate(String id, String des) {
		this.id = id;
		this.des = des;
	}
}
