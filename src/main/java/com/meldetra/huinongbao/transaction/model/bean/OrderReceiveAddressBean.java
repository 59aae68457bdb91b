/*
 * Holds one receiving address: detail text, full text, province, city and area ids, receiver,
 * mobile, and the order and after-sale codes it belongs to. Order items use it for orderDelivery,
 * and detail beans also use it for orderDeliverySend.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

public class OrderReceiveAddressBean implements Serializable{

	/**
	* 收货地址
	*/
	private String addressDetail;
	/**
	 * 完整地址
	 */
	private String addressDetailFull;
	/**
	 * 区
	 */
	private long areaId;
	/**
	 * 市
	 */
	private long cityId;
	/**
	 * 收货id
	 */
	private long id;
	private String mobile;
	/**
	 * 订单号
	 */
	private String orderCode;
	/**
	 * 省
	 */
	private long provinceId;
	private String receiver;
	/**
	 * 售后单号
	 */
	private String saleBackCode;
	
	/**
	 * addressDetail and addressDetailFull are set separately; nothing here builds one from the
	 * other or from the region ids.
	 */
	public String getAddressDetail() {
		return addressDetail;
	}
	public String getAddressDetailFull() {
		return addressDetailFull;
	}
	public long getAreaId() {
		return areaId;
	}
	public long getCityId() {
		return cityId;
	}
	public long getId() {
		return id;
	}
	public String getMobile() {
		return mobile;
	}
	public String getOrderCode() {
		return orderCode;
	}
	/**
	 * Region ids are longs that read 0 when unset, so a province, city or area id of 0 cannot be
	 * told apart from one never stored.
	 */
	public long getProvinceId() {
		return provinceId;
	}
	public String getReceiver() {
		return receiver;
	}
	public String getSaleBackCode() {
		return saleBackCode;
	}
	public void setAddressDetail(String addressDetail) {
		this.addressDetail = addressDetail;
	}
	public void setAddressDetailFull(String addressDetailFull) {
		this.addressDetailFull = addressDetailFull;
	}
	public void setAreaId(long areaId) {
		this.areaId = areaId;
	}
	public void setCityId(long cityId) {
		this.cityId = cityId;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}
	public void setProvinceId(long provinceId) {
		this.provinceId = provinceId;
	}
	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}
	public void setSaleBackCode(String saleBackCode) {
		this.saleBackCode = saleBackCode;
	}
}
