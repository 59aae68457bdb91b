/*
 * Holds one supply listing with name, image path, id, price, count, phone, status and detail, all
 * as strings.
 */
package com.meldetra.huinongbao.bean;

/**
 * 供应产品。
 */
public class SellItem {
	private String productName;
	private String imgPath;
	private String productId;
	/**
	 * Price and count are strings, so they are neither parsed nor range-checked here.
	 */
	private String price;
	private String count;
	private String phone;
	private String status;
	private String detail;

	/**
	 * Leaves every field null so that the setters can fill them.
	 */
	public SellItem() {
	}

	/**
	 * Sets the five list fields; phone, status and detail stay null until their setters run.
	 */
	public SellItem(String productName, String imgPath, String productId, String price, String count) {
		this.productName = productName;
		this.imgPath = imgPath;
		this.productId = productId;
		this.price = price;
		this.count = count;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
