/*
 * Serializable record of one enhanced unit for a category: its id and name, the default unit id
 * and a creation time, with plain accessors only.
 */
package com.meldetra.huinongbao.common.model.bean;

import java.io.Serializable;

//发布供应的加强单位model--------->视为n级单位
public class PublishEnhancesUnitBean  implements Serializable {
	
	/**
	 * Changing this value makes earlier serialized copies fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = -3944384339706393643L;
	 private long  createTime;
     private long  cateId;//如果调用的是供应大分类的biz,则为大分类id,如果自己在底层,则为当前选中分类的id；
     private  int unitId;//默认单位id
     /**
      * Ids here are int while cateId is long; PublishSellPriceUnitBean keeps its unitId as a
      * String, so converting between them needs parsing.
      */
     private int  enhanceUnitId;
     private String enhanceUnitName;
	 
	public long getCateId() {
		return cateId;
	}
	
	public long getCreateTime() {
		return createTime;
	}
	
	public int getEnhanceUnitId() {
		return enhanceUnitId;
	}
	
	public String getEnhanceUnitName() {
		return enhanceUnitName;
	}
	
	public int getUnitId() {
		return unitId;
	}
	
	public void setCateId(long cateId) {
		this.cateId = cateId;
	}
	
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	
	public void setEnhanceUnitId(int enhanceUnitId) {
		this.enhanceUnitId = enhanceUnitId;
	}
	
	public void setEnhanceUnitName(String enhanceUnitName) {
		this.enhanceUnitName = enhanceUnitName;
	}
	
	public void setUnitId(int unitId) {
		this.unitId = unitId;
	}
	 
	 
	 
}
