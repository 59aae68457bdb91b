/*
 * Serializable unit entry for a price row: a unit id and name plus a state code and a sequence
 * number, with plain accessors.
 */
package com.meldetra.huinongbao.common.model.bean;

import java.io.Serializable;

/**
 * 每一个发布供应的不同加强单位条目Bean
 *
 */
public class PublishSellPriceUnitBean implements Serializable {
	private static final long serialVersionUID = -2944384339706393643L;

	private int  state;
	private int seq;
	/**
	 * Unit id as a String, unlike the int ids in PublishEnhancesUnitBean.
	 */
	private String unitId;
	private String unitName;
	public int getSeq() {
		return seq;
	}
	public int getState() {
		return state;
	}
	public String getUnitId() {
		return unitId;
	}
	public String getUnitName() {
		return unitName;
	}
	public void setSeq(int seq) {
		this.seq = seq;
	}
	
	public void setState(int state) {
		this.state = state;
	}
	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}
	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
	 
	
	 
	
}
