/*
 * Carries the shipping details submitted when goods are sent. These are the tracking number,
 * carrier name, code and phone, the last four digits of a mobile number, photographed sales
 * vouchers as RefundVoucherEntity items, and the transport tool id and transport mode. Accessors
 * store and return values as given, so the length of lastFourMobile and whether code matches
 * companyCode are not checked here.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;
import java.util.List;

public class SendGoodsLogisticsParamBean implements Serializable {
	// 物流单号
	private String code;
	// 物流公司
	private String company;
	// 物流公司编号
	private String companyCode;
	// 电话的后四位
	private String lastFourMobile;
	// 物流公司电话
	private String phone;
	// 物流销售凭证：拍照上传的交易凭证
	private List<RefundVoucherEntity> salesVouchers;
	// 运输工具ID
	private String transportId;
	// 运输方式
	private int transportWayId;

	public String getCode() {
		return code;
	}

	public String getCompany() {
		return company;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public String getLastFourMobile() {
		return lastFourMobile;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * Returns the stored list itself, so changes made through it affect this bean; null until set.
	 */
	public List<RefundVoucherEntity> getSalesVouchers() {
		return salesVouchers;
	}

	public String getTransportId() {
		return transportId;
	}

	/**
	 * Primitive int, so it reads 0 when no transport mode was set.
	 */
	public int getTransportWayId() {
		return transportWayId;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public void setLastFourMobile(String lastFourMobile) {
		this.lastFourMobile = lastFourMobile;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSalesVouchers(List<RefundVoucherEntity> salesVouchers) {
		this.salesVouchers = salesVouchers;
	}

	public void setTransportId(String transportId) {
		this.transportId = transportId;
	}

	public void setTransportWayId(int transportWayId) {
		this.transportWayId = transportWayId;
	}

}
