/*
 * Bundles order number and goods details (image, title, unit, spec, count, total) with a contact
 * name, phone and address as a chat attachment under the fixed tag return_goods. packData and
 * parseData map the ten fields to JSON keys of the same names, so a packed object parses back to
 * the same values.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

public class RemindBuyerReturnGoodsAttachment extends CustomAttachment {
	/**
	 * address, linkMan and mobile are free text; nothing here checks their format.
	 */
	private String address;
	private int buyCount;
	private String imageUrl;
	private String linkMan;
	private String mobile;
	private String orderNo;
	private String spec;
	private String supplyTitle;
	private String totalAmount;
	private String unit;

	/**
	 * The tag is fixed, so every instance is sent as the same message type.
	 */
	public RemindBuyerReturnGoodsAttachment() {
		super("return_goods");
	}

	public String getAddress() {
		return address;
	}

	public int getBuyCount() {
		return buyCount;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public String getMobile() {
		return mobile;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getSpec() {
		return spec;
	}

	public String getSupplyTitle() {
		return supplyTitle;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public String getUnit() {
		return unit;
	}

	/**
	 * buyCount is written as a number, 0 if unset, while totalAmount stays text, so no sum is
	 * formed from count and price.
	 */
	@Override
	protected JSONObject packData() {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("orderNo", orderNo);
		jsonObject.put("imageUrl", imageUrl);
		jsonObject.put("supplyTitle", supplyTitle);
		jsonObject.put("unit", unit);
		jsonObject.put("spec", spec);
		jsonObject.put("buyCount", buyCount);
		jsonObject.put("totalAmount", totalAmount);
		jsonObject.put("linkMan", linkMan);
		jsonObject.put("mobile", mobile);
		jsonObject.put("address", address);
		return jsonObject;
	}

	/**
	 * Absent keys give null for the text fields and 0 for buyCount. Every field is overwritten, so
	 * a reused instance keeps nothing from before.
	 */
	@Override
	protected void parseData(JSONObject data) {
		orderNo = data.getString("orderNo");
		imageUrl = data.getString("imageUrl");
		supplyTitle = data.getString("supplyTitle");
		unit = data.getString("unit");
		spec = data.getString("spec");
		buyCount = data.getIntValue("buyCount");
		totalAmount = data.getString("totalAmount");
		linkMan = data.getString("linkMan");
		mobile = data.getString("mobile");
		address = data.getString("address");

	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBuyCount(int buyCount) {
		this.buyCount = buyCount;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public void setSupplyTitle(String supplyTitle) {
		this.supplyTitle = supplyTitle;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
