/*
 * Describes one discount line on an order as a name, a type code, an amount and an operator code,
 * all set independently.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * 订单优惠信息
 */
public class DiscountInfoBean implements Serializable {
	private String name;//"无优惠"/"优惠券"/"又地币"等
	private int type;//1.优惠券  2.又地币　3.优惠言论
	private double amt;//优惠金额
	private int operator;//1.加　2.减

	/**
	 * Returns the stored amount; whether it adds or subtracts comes from getOperator, e.g. amt 5.0
	 * with operator 2 means minus 5.0.
	 */
	public double getAmt() {
		return amt;
	}

	public String getName() {
		return name;
	}

	public int getOperator() {
		return operator;
	}

	public int getType() {
		return type;
	}

	public void setAmt(double amt) {
		this.amt = amt;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOperator(int operator) {
		this.operator = operator;
	}

	public void setType(int type) {
		this.type = type;
	}

}
