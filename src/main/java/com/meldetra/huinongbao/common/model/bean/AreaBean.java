/*
 * Holds one region record: id, number, name, parent id and level as strings, plus a boolean status
 * flag. Because parentId refers to another record's areaId, a set of records can be linked into a
 * tree. Every accessor reads or writes its field directly, with no checks or conversion.
 */
package com.meldetra.huinongbao.common.model.bean;

import java.io.Serializable;

public class AreaBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 地区id
	 */
	private String areaId;
	
	/**
	 * 地区编号
	 */
	private String areaNo;
	/**
	 * 地区名
	 */
	private String areaName;
	/**
	 * 上级地区id
	 */
	private String parentId;
	/**
	 * 级别1-省（直辖市）2-市3-县
	 */
	private String levelId;
	/**
	 * A primitive boolean, so it is false unless setStatus is called; the five-argument
	 * constructor never sets it.
	 */
	private boolean status;

	/**
	 * Leaves every string field null and status false; callers fill the fields through the
	 * setters.
	 */
	public AreaBean() {
		super();
	}

	public String getAreaId() {
		return areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getAreaNo() {
		return areaNo;
	}

	public String getLevelId() {
		return levelId;
	}

	public String getParentId() {
		return parentId;
	}

	public boolean isStatus() {
		return status;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setAreaNo(String areaNo) {
		this.areaNo = areaNo;
	}

	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String toString() {
		return "AreaBean [areaId=" + areaId + ",areaNo=" + areaNo + ", areaName=" + areaName + ", parentId=" + parentId + "levelId=" + levelId+ "]";
	}

	/**
	 * Takes the five string fields in declaration order, so a swapped areaId and areaNo would
	 * compile and go unnoticed.
	 */
	public AreaBean(String areaId, String areaNo, String areaName, String parentId, String levelId) {
		this.areaId = areaId;
		this.areaNo = areaNo;
		this.areaName= areaName;
		this.parentId = parentId;
		this.levelId = levelId;
	}
	
}
