/*
 * Describes a user's profile record: numeric province, city and county codes with their names,
 * address and contact details, coordinates, timestamps, and integer status, type and test-account
 * codes. It is a Serializable bean with plain getters and setters and no validation, and MemberDTO
 * holds one as its userDto. Numeric fields read 0 and object fields null until set.
 */
package com.meldetra.huinongbao.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * Description：绘农用户VO
 */
public class HnUserDTO implements Serializable{

	private static final long serialVersionUID = 1482344621694284194L;
	/**
	 * Numeric region codes such as this one sit next to a name string; nothing here keeps the code
	 * and the name consistent.
	 */
	private long area;
	private String areaName;//县名称
	private long city;
	private String cityName;//市名称
	/**
	 * Dates are stored and returned by reference, so a caller that changes the returned Date
	 * changes this record.
	 */
	private Date createTime;
	private String fax;
	private String faxArea;
	private long hnUserId;
	/**
	 * Latitude and longitude are strings, so they must be parsed before any arithmetic.
	 */
	private String lat;
	private String linkMan;
	private String lng;
	private Date modifyTime;
	/**
	 * Its getter and setter use the same spelling, getProviceName and setProviceName.
	 */
	private String proviceName;//省名称
	private long province;
	/**
	 * Kept as a long, so any leading zero in the source value is lost.
	 */
	private long qq;
	private long regFrom;
	private int status;
	private String street;
	private String telArea;
	private String telephone;
	private int type;
	private String userAccount;
	private String zipCode;
	/**
	 * Set to 0 explicitly, the same as the int default; only setIsTest changes it.
	 */
	private int isTest = 0; // 是否是测试账号
	
	
	
	public long getArea() {
		return area;
	}
	public String getAreaName() {
		return areaName;
	}
	public long getCity() {
		return city;
	}
	public String getCityName() {
		return cityName;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public String getFax() {
		return fax;
	}
	public String getFaxArea() {
		return faxArea;
	}
	public long getHnUserId() {
		return hnUserId;
	}
	
	public int getIsTest() {
		return isTest;
	}
	public String getLat() {
		return lat;
	}
	public String getLinkMan() {
		return linkMan;
	}
	public String getLng() {
		return lng;
	}
	public Date getModifyTime() {
		return modifyTime;
	}
	public String getProviceName() {
		return proviceName;
	}
	public long getProvince() {
		return province;
	}
	public long getQq() {
		return qq;
	}
	public long getRegFrom() {
		return regFrom;
	}
	public int getStatus() {
		return status;
	}
	public String getStreet() {
		return street;
	}
	public String getTelArea() {
		return telArea;
	}
	public String getTelephone() {
		return telephone;
	}
	public int getType() {
		return type;
	}
	public String getUserAccount() {
		return userAccount;
	}
	public String getZipCode() {
		return zipCode;
	}
	
	
	public void setArea(long area) {
		this.area = area;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public void setCity(long city) {
		this.city = city;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public void setFaxArea(String faxArea) {
		this.faxArea = faxArea;
	}
	public void setHnUserId(long hnUserId) {
		this.hnUserId = hnUserId;
	}
	public void setIsTest(int isTest) {
		this.isTest = isTest;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}
	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}
	public void setProviceName(String proviceName) {
		this.proviceName = proviceName;
	}
	public void setProvince(long province) {
		this.province = province;
	}
	public void setQq(long qq) {
		this.qq = qq;
	}
	public void setRegFrom(long regFrom) {
		this.regFrom = regFrom;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public void setTelArea(String telArea) {
		this.telArea = telArea;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
