/*
 * Carries the parameters for requesting a sample order: buyer id, which side bears freight, the
 * goods amount and the SMS verification code. Nothing is validated. goodsAmount stays a String
 * that callers must parse, and an unset freightOwner or buyUserId reads 0.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * 申请样品订单参数
 */

public class SampleOrderCreateReqBean implements Serializable {

	private long buyUserId;
	private int freightOwner;// 运费承担方
	private String goodsAmount;// 商品金额
	private String outMsgCode;// 样品短信验证码 

	public long getBuyUserId() {
		return buyUserId;
	}

	public int getFreightOwner() {
		return freightOwner;
	}

	public String getGoodsAmount() {
		return goodsAmount;
	}

	public String getOutMsgCode() {
		return outMsgCode;
	}

	public void setBuyUserId(long buyUserId) {
		this.buyUserId = buyUserId;
	}

	public void setFreightOwner(int freightOwner) {
		this.freightOwner = freightOwner;
	}

	public void setGoodsAmount(String goodsAmount) {
		this.goodsAmount = goodsAmount;
	}

	public void setOutMsgCode(String outMsgCode) {
		this.outMsgCode = outMsgCode;
	}

}
