/*
 * Holds one product category as a serializable bean with a full constructor and paired getters and
 * setters. Every value except the two Long keys, id and idx, and an int picture field is text.
 * That includes status and the show-on-home and show-in-floor switches, so callers read those as
 * strings rather than booleans.
 */
package com.meldetra.huinongbao.db.bean;

import java.io.Serializable;

public class Category implements Serializable{

	/**
	 * Pins the serialized form; changing this value makes instances serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 666869158910390164L;
	private int picResouse;// 该分类对应的图片资源
	/**
	 * Boxed, so it is null after the no-argument constructor; unboxing it to a long then throws
	 * NullPointerException.
	 */
	private Long id;// 主键id
	private String name;// 分类名称
	private String pinyin;// 拼音
	private String shortName;// 短名称
	/**
	 * Text, while id is a Long, so matching a child to its parent needs a conversion between the
	 * two, e.g. id 5 against parentId "5".
	 */
	private String parentId;// 父分类ID
	private String level;// 分类等级
	private String status;// 是否已生效
	private String pictureUrl;// 图片url
	private String remark;// 简介
	private String isShowHome;// 是否在首页展示
	private String isShowFloor;// 是否在某一模块展示
	private String createUserId;// 创建人
	/**
	 * No format is imposed on createTime or updateTime: they hold whatever text is passed in, so
	 * ordering by them works only if every writer uses the same layout.
	 */
	private String createTime;
	private String updateUserId;// 修改人
	private String updateTime;
	private String existProduct;// 是否存在商品
	/**
	 * Second Long key, set last by the constructor; like id it may be null.
	 */
	private Long idx;

	/**
	 * Takes seventeen values in field order, from id to idx; the fifteen between them are all
	 * Strings, so the compiler cannot catch two of them swapped.
	 */
	public Category(Long id, String name, String pinyin, String shortName,
			String parentId, String level, String status, String pictureUrl,
			String remark, String isShowHome, String isShowFloor,
			String createUserId, String createTime, String updateUserId,
			String updateTime, String existProduct, Long idx) {
		super();
		this.id = id;
		this.name = name;
		this.pinyin = pinyin;
		this.shortName = shortName;
		this.parentId = parentId;
		this.level = level;
		this.status = status;
		this.pictureUrl = pictureUrl;
		this.remark = remark;
		this.isShowHome = isShowHome;
		this.isShowFloor = isShowFloor;
		this.createUserId = createUserId;
		this.createTime = createTime;
		this.updateUserId = updateUserId;
		this.updateTime = updateTime;
		this.existProduct = existProduct;
		this.idx = idx;
	}
	
	public String getCreateTime() {
		return createTime;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public String getExistProduct() {
		return existProduct;
	}
	
	public Long getId() {
		return id;
	}
	
	public Long getIdx() {
		return idx;
	}

	public String getIsShowFloor() {
		return isShowFloor;
	}

	public String getIsShowHome() {
		return isShowHome;
	}

	public String getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public String getParentId() {
		return parentId;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public String getPinyin() {
		return pinyin;
	}

	public String getRemark() {
		return remark;
	}

	public String getShortName() {
		return shortName;
	}
	
	public String getStatus() {
		return status;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getUpdateUserId() {
		return updateUserId;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}
	
	public void setExistProduct(String existProduct) {
		this.existProduct = existProduct;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIdx(Long idx) {
		this.idx = idx;
	}

	public void setIsShowFloor(String isShowFloor) {
		this.isShowFloor = isShowFloor;
	}

	public void setIsShowHome(String isShowHome) {
		this.isShowHome = isShowHome;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUpdateUserId(String updateUserId) {
		this.updateUserId = updateUserId;
	}

	/**
	 * Leaves the Long keys and every String null, for filling through the setters.
	 */
	public Category() {
		super();
	}
}
