/*
 * Carries the details of a dispatch made by phone call: business id and type, user id, contact
 * name and mobile number, all as strings with no checks. As an Entity subclass it also carries a
 * cache key and a response message.
 */
package com.meldetra.huinongbao.entity;

/**
 * Description：派单(打电话)
 */
public class CallPhoneDTO extends Entity{

	private String businessId;
	private String businessType;
	private String hnUserId;
	private String linkMan;
	private String mobile;

	public String getBusinessId() {
		return businessId;
	}

	public String getBusinessType() {
		return businessType;
	}

	public String getHnUserId() {
		return hnUserId;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public String getMobile() {
		return mobile;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public void setHnUserId(String hnUserId) {
		this.hnUserId = hnUserId;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}
