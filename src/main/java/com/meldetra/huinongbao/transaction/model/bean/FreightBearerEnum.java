/*
 * Pairs each freight bearer with a numeric typeId and a label; BUYER_ONLINE and BUYER_OFFLINE
 * share one label, so compare them by typeId.
 */
package com.meldetra.huinongbao.transaction.model.bean;

/**
 * 运费承担方
 */
public enum FreightBearerEnum {
	BUYER_ONLINE(1,"买家承担"),
	SELLER(2,"卖家承担"),
	BUYER_OFFLINE(3,"买家承担");
	
	public  int typeId;
	public String typeDes;
	private FreightBearerEnum(int typeId,String typeDes){
		this.typeId=typeId;
		this.typeDes=typeDes;
	}
}
