/*
 * Holds the data of one purchase request as a mutable, serializable bean. Each private field is
 * read and written through its getter and setter; spot is the exception, being a public field.
 * toString renders most fields for logging. Setters store whatever they are given without checks,
 * so callers own any consistency between related fields, such as minPrice and maxPrice or
 * startTime and endTime.
 */
package com.meldetra.huinongbao.sale.model.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class PublishPurchaseDTO implements Serializable {

	/**
	 * Fixed serialization version. If it changes, streams written with the old value fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed fields like this one stay null until set. Primitive fields further down, such as
	 * placeProvinceId, cateId, qty, sourceType, userType and wakeUpId, start at 0 and cannot
	 * express "not set", so an unset value looks the same as an explicit zero.
	 */
	private Long id;//主键
	private Long hnUserId;//	会员ID
	private Long companyId;//	公司ID	
	private String companyName;//	公司名称
	private String buyTitle;//	求购标题
	
	/**
	 * money, minPrice and maxPrice are nullable Doubles. Reading them into a double unboxes them
	 * and throws NullPointerException when they were never set.
	 */
	private Double money;//目标金额
	private Date endTime;//截止时间
	private Short state;//求购状态
	
	/**
	 * The place ids are primitive long, while the scope ids below are Long. For example,
	 * setPlaceCityId(getScopeCityId()) throws NullPointerException when scopeCityId is null,
	 * because the null is unboxed into the long parameter.
	 */
	private long placeProvinceId;
	private long placeCityId;
	private String placeFullName;
	private Short deal;//交易类型	
	
	private Long scopeProvinceId;
	private Long scopeCityId;
	private String scopeFullName;
	private Date startTime;//开始时间
	private Date finishTime;//完成时间
	private String explanation;//详细说明
	
	/**
	 * isdeleted and state are nullable Shorts, so comparing them with == against a number unboxes
	 * them and fails on null.
	 */
	private Short isdeleted;
	private Date modefyTime;//修改时间
	
	private String linkName;
	private String telPhone;
	private int sourceType;
	private int userType;
	private double qty;//采购数量
	private String measureUnit;//采购单位	
	private String description;//采购描述
	private Double minPrice;//目标报价：最低价格
	private Double maxPrice;//目标报价：最高价格	
	private String priceunit;//价格单位	
	private long cateId;//品类ID	
	private String cateName;
	private String name;//品类名称	
	private Long breedId;//品种ID	
	private String breedName;//品种名称
	private Integer duration;	
	private String isReg;
	private Long detailId;
	private String customBreedName;
	
	/**
	 * setPictureUrls stores the caller's list and getPictureUrls hands back that same reference.
	 * Changes made through either list show up in the bean, and the getter returns null if no list
	 * was set.
	 */
	private List<String> pictureUrls;

	/**
	 * These lists are serialized along with the bean. Serialization succeeds only if the List
	 * implementation assigned here and every element in it are serializable; otherwise writeObject
	 * throws NotSerializableException.
	 */
	private List<SpecificationPurchaseBean> specificationList;
	private List<ExpectAddressBean> scopeList;

	/**
	 * Public field with no getter or setter, read and written directly. It does not appear in
	 * toString.
	 */
	public int spot;

	private String lng;//经度
	private String lat;//纬度
	private String frequent;//发布频率
	
	// 是否显示要求
	private boolean isShowspecification;
	
	private long wakeUpId;
	
	public Long getBreedId() {
		return breedId;
	}
	public String getBreedName() {
		return breedName;
	}
	public String getBuyTitle() {
		return buyTitle;
	}
	public long getCateId() {
		return cateId;
	}
	public String getCateName() {
		return cateName;
	}
	public Long getCompanyId() {
		return companyId;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getCustomBreedName() {
		return customBreedName;
	}
	public Short getDeal() {
		return deal;
	}
	public String getDescription() {
		return description;
	}
	public Long getDetailId() {
		return detailId;
	}
	public Integer getDuration() {
		return duration;
	}
	public Date getEndTime() {
		return endTime;
	}
	public String getExplanation() {
		return explanation;
	}
	public Date getFinishTime() {
		return finishTime;
	}
	public String getFrequent() {
		return frequent;
	}
	public Long getHnUserId() {
		return hnUserId;
	}
	public Long getId() {
		return id;
	}
	public String getIsReg() {
		return isReg;
	}
	public Short getIsdeleted() {
		return isdeleted;
	}
	public String getLat() {
		return lat;
	}
	public String getLinkName() {
		return linkName;
	}
	public String getLng() {
		return lng;
	}
	public Double getMaxPrice() {
		return maxPrice;
	}
	public String getMeasureUnit() {
		return measureUnit;
	}
	public Double getMinPrice() {
		return minPrice;
	}
	public Date getModefyTime() {
		return modefyTime;
	}
	public Double getMoney() {
		return money;
	}
	public String getName() {
		return name;
	}
	public List<String> getPictureUrls() {
		return pictureUrls;
	}
	public long getPlaceCityId() {
		return placeCityId;
	}
	public String getPlaceFullName() {
		return placeFullName;
	}
	public long getPlaceProvinceId() {
		return placeProvinceId;
	}
	public String getPriceunit() {
		return priceunit;
	}
	public double getQty() {
		return qty;
	}
	public Long getScopeCityId() {
		return scopeCityId;
	}
	public String getScopeFullName() {
		return scopeFullName;
	}
	public List<ExpectAddressBean> getScopeList() {
		return scopeList;
	}
	public Long getScopeProvinceId() {
		return scopeProvinceId;
	}
	public int getSourceType() {
		return sourceType;
	}
	public List<SpecificationPurchaseBean> getSpecificationList() {
		return specificationList;
	}
	public Date getStartTime() {
		return startTime;
	}
	public Short getState() {
		return state;
	}
	public String getTelPhone() {
		return telPhone;
	}
	public int getUserType() {
		return userType;
	}
	public long getWakeUpId() {
		return wakeUpId;
	}
	public boolean isShowspecification() {
		return isShowspecification;
	}
	/**
	 * Setters below assign the argument as given. The boxed and object parameters accept null, and
	 * lists are not copied.
	 */
	public void setBreedId(Long breedId) {
		this.breedId = breedId;
	}
	public void setBreedName(String breedName) {
		this.breedName = breedName;
	}
	public void setBuyTitle(String buyTitle) {
		this.buyTitle = buyTitle;
	}
	public void setCateId(long cateId) {
		this.cateId = cateId;
	}
	public void setCateName(String cateName) {
		this.cateName = cateName;
	}
	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setCustomBreedName(String customBreedName) {
		this.customBreedName = customBreedName;
	}
	public void setDeal(Short deal) {
		this.deal = deal;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDetailId(Long detailId) {
		this.detailId = detailId;
	}
	public void setDuration(Integer duration) {
		this.duration = duration;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}
	public void setFinishTime(Date finishTime) {
		this.finishTime = finishTime;
	}
	public void setFrequent(String frequent) {
		this.frequent = frequent;
	}
	public void setHnUserId(Long hnUserId) {
		this.hnUserId = hnUserId;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setIsReg(String isReg) {
		this.isReg = isReg;
	}
	public void setIsdeleted(Short isdeleted) {
		this.isdeleted = isdeleted;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}
	public void setMaxPrice(Double maxPrice) {
		this.maxPrice = maxPrice;
	}
	public void setMeasureUnit(String measureUnit) {
		this.measureUnit = measureUnit;
	}
	public void setMinPrice(Double minPrice) {
		this.minPrice = minPrice;
	}
	public void setModefyTime(Date modefyTime) {
		this.modefyTime = modefyTime;
	}
	public void setMoney(Double money) {
		this.money = money;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPictureUrls(List<String> pictureUrls) {
		this.pictureUrls = pictureUrls;
	}
	public void setPlaceCityId(long placeCityId) {
		this.placeCityId = placeCityId;
	}
	public void setPlaceFullName(String placeFullName) {
		this.placeFullName = placeFullName;
	}
	public void setPlaceProvinceId(long placeProvinceId) {
		this.placeProvinceId = placeProvinceId;
	}
	public void setPriceunit(String priceunit) {
		this.priceunit = priceunit;
	}
	public void setQty(double qty) {
		this.qty = qty;
	}
	public void setScopeCityId(Long scopeCityId) {
		this.scopeCityId = scopeCityId;
	}
	public void setScopeFullName(String scopeFullName) {
		this.scopeFullName = scopeFullName;
	}
	public void setScopeList(List<ExpectAddressBean> scopeList) {
		this.scopeList = scopeList;
	}
	public void setScopeProvinceId(Long scopeProvinceId) {
		this.scopeProvinceId = scopeProvinceId;
	}
	public void setShowspecification(boolean isShowspecification) {
		this.isShowspecification = isShowspecification;
	}
	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}
	/**
	 * Stores the caller's list reference, so later changes to that list are visible through
	 * getSpecificationList.
	 */
	public void setSpecificationList(
			List<SpecificationPurchaseBean> specificationList) {
		this.specificationList = specificationList;
	}
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	public void setState(Short state) {
		this.state = state;
	}
	public void setTelPhone(String telPhone) {
		this.telPhone = telPhone;
	}
	public void setUserType(int userType) {
		this.userType = userType;
	}
	public void setWakeUpId(long wakeUpId) {
		this.wakeUpId = wakeUpId;
	}
	
	/**
	 * Builds a one-line description. String fields are wrapped in single quotes, numbers and Dates
	 * are not, and Dates use Date.toString. A null field prints as null; for example, an unset id
	 * and qty 3.0 give "PublishPurchaseDTO{id=null, ... qty=3.0, ...}". The two lists are rendered
	 * through their elements' toString inside quotes. cateName, breedName, customBreedName,
	 * pictureUrls, frequent, isShowspecification, wakeUpId and spot are not printed, so a field
	 * only shows up in this output if it is added here.
	 */
	@Override
	public String toString() {
		return "PublishPurchaseDTO{" +
				"id=" + id +
				", hnUserId=" + hnUserId +
				", companyId=" + companyId +
				", lat='" + lat + '\'' +
				", lng='" + lng + '\'' +
				", companyName='" + companyName + '\'' +
				", buyTitle='" + buyTitle + '\'' +
				", money=" + money +
				", endTime=" + endTime +
				", state=" + state +
				", placeProvinceId=" + placeProvinceId +
				", placeCityId=" + placeCityId +
				", placeFullName='" + placeFullName + '\'' +
				", deal=" + deal +
				", scopeProvinceId=" + scopeProvinceId +
				", scopeCityId=" + scopeCityId +
				", scopeFullName='" + scopeFullName + '\'' +
				", startTime=" + startTime +
				", finishTime=" + finishTime +
				", explanation='" + explanation + '\'' +
				", isdeleted=" + isdeleted +
				", modefyTime=" + modefyTime +
				", linkName='" + linkName + '\'' +
				", telPhone='" + telPhone + '\'' +
				", sourceType=" + sourceType +
				", userType=" + userType +
				", qty=" + qty +
				", measureUnit='" + measureUnit + '\'' +
				", description='" + description + '\'' +
				", minPrice=" + minPrice +
				", maxPrice=" + maxPrice +
				", priceunit='" + priceunit + '\'' +
				", cateId=" + cateId +
				", name='" + name + '\'' +
				", breedId=" + breedId +
				", duration=" + duration +
				", isReg='" + isReg + '\'' +
				", specificationList='" + specificationList + '\'' +
				", scopeList='" + scopeList + '\'' +
				", detailId=" + detailId +
				'}';
	}
}
