/*
 * Buyer-protection shipping options. Each pairs a numeric type id with its display text, and the
 * ids run from 5 to 7, not from 0.
 */
package com.meldetra.huinongbao.transaction.model.bean;

/**
 * 买家保障设置
 */

public enum BuyerProtectionEnum {
	
	ONE_DAYS(5,"24小时发货"),
	TWO_DAYS(6,"48小时发货"),
	THREE_DAYS(7,"72小时发货");
	
	public int typeId;
	public String typeDes;

	BuyerProtectionEnum(int typeId, String typeDes) {
		this.typeId = typeId;
		this.typeDes = typeDes;
	}

}
