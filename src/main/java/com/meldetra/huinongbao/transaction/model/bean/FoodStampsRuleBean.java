/*
 * Describes one rule as a text description, a long typeId and a double value, each with a getter
 * and setter and no validation.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * 充值规则
 */
public class FoodStampsRuleBean implements Serializable {
	private String desc;
	private long typeId;
	private double value;

	public String getDesc() {
		return desc;
	}

	public long getTypeId() {
		return typeId;
	}

	public double getValue() {
		return value;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setTypeId(long typeId) {
		this.typeId = typeId;
	}

	public void setValue(double value) {
		this.value = value;
	}

}
