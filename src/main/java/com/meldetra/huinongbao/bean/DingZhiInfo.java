/*
 * Row of the "dingzhi" table mapped through ORMLite annotations: a product name and a publish
 * time, both stored as strings.
 */
package com.meldetra.huinongbao.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 定制的行情：产品名称和最近一次报价的发布时间，保存在本地数据库。
 */
@DatabaseTable(tableName = "dingzhi")
public class DingZhiInfo {
	/**
	 * The database assigns this id on insert; it has no accessor here, so ORMLite fills it by
	 * reflection.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String productName;
	@DatabaseField
	private String publishTime;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
}
