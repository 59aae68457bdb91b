/*
 * Holds one area record as a plain mutable bean: the full constructor fills every field at once,
 * and the no-argument constructor leaves them empty for the setters to fill one at a time. Apart
 * from the numeric id, every value is kept as a String. Callers therefore parse or compare these
 * values as text, and nothing here checks their format.
 */
package com.meldetra.huinongbao.db.bean;

public class Area{
	/**
	 * Numeric primary key; the no-argument constructor leaves it at 0, so a record that was never
	 * given an id also reads 0.
	 */
	private long id;
	private String areaNo;
	private String longAreaNo;
	private String areaName;
	private String shortName;
	private String description;
	private String level;
	/**
	 * Kept as text like level, so sorting by it compares characters rather than numbers: "10"
	 * orders before "9".
	 */
	private String seq;
	private String isLeaf;
	/**
	 * Stored as text while id is a long, so linking a child to its parent needs a conversion, e.g.
	 * id 12 matches parentId "12".
	 */
	private String parentId;
	private String state;
	private String createUserId;
	private String createTime;
	private String modifyUserId;
	private String modifyTime;
	private String szm;
	private String py;

    
    /**
     * Arguments are assigned in declaration order; every one after id is a String, so two swapped
     * arguments still compile and land in the wrong fields.
     */
    public Area(long id, String areaNo, String longAreaNo, String areaName,
			String shortName, String description, String level, String seq,
			String isLeaf, String parentId, String state, String createUserId,
			String createTime, String modifyUserId, String modifyTime,
			String szm, String py) {
		super();
		this.id = id;
		this.areaNo = areaNo;
		this.longAreaNo = longAreaNo;
		this.areaName = areaName;
		this.shortName = shortName;
		this.description = description;
		this.level = level;
		this.seq = seq;
		this.isLeaf = isLeaf;
		this.parentId = parentId;
		this.state = state;
		this.createUserId = createUserId;
		this.createTime = createTime;
		this.modifyUserId = modifyUserId;
		this.modifyTime = modifyTime;
		this.szm = szm;
		this.py = py;
	}
	public String getAreaName() {
		return areaName;
	}
	public String getAreaNo() {
		return areaNo;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getCreateUserId() {
		return createUserId;
	}
	public String getDescription() {
		return description;
	}
	public long getId() {
		return id;
	}
	public String getIsLeaf() {
		return isLeaf;
	}
	public String getLevel() {
		return level;
	}
	public String getLongAreaNo() {
		return longAreaNo;
	}
	public String getModifyTime() {
		return modifyTime;
	}
	public String getModifyUserId() {
		return modifyUserId;
	}
	public String getParentId() {
		return parentId;
	}
	public String getPy() {
		return py;
	}
	public String getSeq() {
		return seq;
	}
	public String getShortName() {
		return shortName;
	}
	public String getState() {
		return state;
	}
	public String getSzm() {
		return szm;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public void setAreaNo(String areaNo) {
		this.areaNo = areaNo;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setIsLeaf(String isLeaf) {
		this.isLeaf = isLeaf;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setLongAreaNo(String longAreaNo) {
		this.longAreaNo = longAreaNo;
	}
	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}
	public void setModifyUserId(String modifyUserId) {
		this.modifyUserId = modifyUserId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public void setPy(String py) {
		this.py = py;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setSzm(String szm) {
		this.szm = szm;
	}
	/**
	 * Leaves every String field null and id at 0.
	 */
	public Area(){}
}
