/*
 * In/out filter options. Each pairs the numeric id stored by BillFilterDataBean with its display
 * text.
 */
package com.meldetra.huinongbao.transaction.model.bean;

/**
 * 账户记录过滤数据 - 进出类型
 */

public enum  BillInOutType {

	ALL(0, "不限"),
	IN(1, "收入"),
	OUT(2, "支出");
	
	public int typeId;
	public String typeDes;

	BillInOutType(int typeId, String typeDes) {
		this.typeId = typeId;
		this.typeDes = typeDes;
	}
}
