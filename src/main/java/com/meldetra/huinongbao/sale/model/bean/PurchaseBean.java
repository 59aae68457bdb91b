/*
 * Holds one purchase request as a mutable, serializable bean, with several values kept both raw
 * and as strings, such as endTime and endTimeStr. The class never derives one from the other, so
 * whoever fills the bean must set both consistently. Accessors only store and return values, and
 * toString renders most fields for logging.
 */
package com.meldetra.huinongbao.sale.model.bean;

import java.io.Serializable;
import java.util.List;

public class PurchaseBean implements Serializable {
	/**
	 * purchaseId is a nullable Long here, but PublishPurchaseResponseBean keeps the id as a
	 * primitive long. Passing a null value from this getter into that bean's setter unboxes it and
	 * throws NullPointerException.
	 */
	private Long purchaseId;// 求购ID
	private String buyTitle;// 求购标题
	private String cateName;// 品类名称	
	private String breedName;// 品种名称
	private String address;// 详细地址
	private String linkName;// 联系人
	private String releaseTime;// 发布时间
	/**
	 * The int flags and codes in this class, including state, vipLevel, isCarrier, ifForever,
	 * autoQuota and isQuotation, start at 0. By the documented codes, an unset isQuotation of 0
	 * already reads as "done". An unset autoQuota of 0 matches neither documented value, 1 or 2.
	 */
	private int personCertificate;// 是否实名认证
	private int companyCertificate;// 是否公司认证
	private String provinceName;// 省
	private String cityName;// 市
	private int count;// 报价会员数
	/**
	 * startTime, currentTime, operateTime and endTime are primitive longs that start at 0.
	 * PublishPurchaseDTO holds its times as Date, whose getTime() gives milliseconds since the
	 * epoch.
	 */
	private long startTime;// 开始时间
	private int state;// 状态
	/**
	 * hnUserId is a String here but a Long in PublishPurchaseDTO. String.valueOf on a null Long
	 * yields the text "null", and Long.parseLong on null or non-numeric text throws
	 * NumberFormatException.
	 */
	private String hnUserId;// 会员ID
	/**
	 * Nullable, unlike the primitive qty in PublishPurchaseDTO. The two setQty overloads below
	 * both write this field.
	 */
	private Double qty;// 采购数量
	private Double minPrice;// 目标报价：最低价格
	private Double maxPrice;// 目标报价：最高价格
	private String scopeFullName;// 预期送达地
	private String explanation;// 详细说明
	private long placeProvinceId;// 省
	private long placeCityId;// 市
	private String telPhone;// 电话
	/**
	 * detailId is a String here but a Long in PublishPurchaseDTO, so the same conversion rules as
	 * hnUserId apply.
	 */
	private String detailId;
	private int visitorCount;// 浏览数
	private String unit;//单位
	private int isAuthentication;// 是否认证
	private String unPassReason;// 审核不通过原因
	private String placeDetail;// 采购地
	private int vipLevel;// 采购会员
	private long cateId;// 品类ID
	private long breedId;// 品种ID
	private String surplusTime;//剩余时间
	private String placeFullName;//采购地
	private int isCarrier;//是否是载体
	private String tradeTypeStr;//交易类型
	/**
	 * offerCount is a String here but an int in PurchaseAutoQuotaBean, so an unset value reads
	 * null here and 0 there.
	 */
	private String offerCount;//我的报价数
	private int ifForever;//是否长期发布
	
	private int autoQuota;//是否自动报价1:是,2:否
	private int isQuotation;//是否自动报价完成 1:否  0：是
	private String specifications;//采购规格
	/**
	 * Holds the caller's list reference. Serialization of this bean needs the list and its
	 * elements to be serializable, and toString does not print this field.
	 */
	private List<ExpectAddressBean> scopeList;
	private String frequent;//发布频率

	private long currentTime;
	private long operateTime;
	private long endTime;//结束时间
	private String endTimeStr;//结束时间
	
	public String getAddress() {
		return address;
	}

	public int getAutoQuota() {
		return autoQuota;
	}

	public long getBreedId() {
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

	public String getCityName() {
		return cityName;
	}

	public int getCompanyCertificate() {
		return companyCertificate;
	}

	public int getCount() {
		return count;
	}

	public long getCurrentTime() {
		return currentTime;
	}

	public String getDetailId() {
		return detailId;
	}

	public long getEndTime() {
		return endTime;
	}

	public String getEndTimeStr() {
		return endTimeStr;
	}

	public String getExplanation() {
		return explanation;
	}

	public String getFrequent() {
		return frequent;
	}

	public String getHnUserId() {
		return hnUserId;
	}

	public int getIfForever() {
		return ifForever;
	}

	public int getIsAuthentication() {
		return isAuthentication;
	}

	public int getIsCarrier() {
		return isCarrier;
	}

	public int getIsQuotation() {
		return isQuotation;
	}

	public String getLinkName() {
		return linkName;
	}

	public Double getMaxPrice() {
		return maxPrice;
	}

	public Double getMinPrice() {
		return minPrice;
	}

	public String getOfferCount() {
		return offerCount;
	}

	public long getOperateTime() {
		return operateTime;
	}

	public int getPersonCertificate() {
		return personCertificate;
	}

	public long getPlaceCityId() {
		return placeCityId;
	}

	public String getPlaceDetail() {
		return placeDetail;
	}

	public String getPlaceFullName() {
		return placeFullName;
	}

	public long getPlaceProvinceId() {
		return placeProvinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public Long getPurchaseId() {
		return purchaseId;
	}

	public Double getQty() {
		return qty;
	}

	public String getReleaseTime() {
		return releaseTime;
	}

	public String getScopeFullName() {
		return scopeFullName;
	}

	/**
	 * Returns the stored list itself, so a caller adding to it changes this bean's contents.
	 */
	public List<ExpectAddressBean> getScopeList() {
		return scopeList;
	}

	public String getSpecifications() {
		return specifications;
	}

	public long getStartTime() {
		return startTime;
	}

	public int getState() {
		return state;
	}

	public String getSurplusTime() {
		return surplusTime;
	}

	public String getTelPhone() {
		return telPhone;
	}

	public String getTradeTypeStr() {
		return tradeTypeStr;
	}

	public String getUnPassReason() {
		return unPassReason;
	}

	public String getUnit() {
		return unit;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public int getVisitorCount() {
		return visitorCount;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAutoQuota(int autoQuota) {
		this.autoQuota = autoQuota;
	}

	public void setBreedId(long breedId) {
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

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCompanyCertificate(int companyCertificate) {
		this.companyCertificate = companyCertificate;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setEndTimeStr(String endTimeStr) {
		this.endTimeStr = endTimeStr;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public void setFrequent(String frequent) {
		this.frequent = frequent;
	}

	public void setHnUserId(String hnUserId) {
		this.hnUserId = hnUserId;
	}

	public void setIfForever(int ifForever) {
		this.ifForever = ifForever;
	}

	public void setIsAuthentication(int isAuthentication) {
		this.isAuthentication = isAuthentication;
	}

	public void setIsCarrier(int isCarrier) {
		this.isCarrier = isCarrier;
	}

	public void setIsQuotation(int isQuotation) {
		this.isQuotation = isQuotation;
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	public void setMaxPrice(Double maxPrice) {
		this.maxPrice = maxPrice;
	}

	public void setMinPrice(Double minPrice) {
		this.minPrice = minPrice;
	}

	public void setOfferCount(String offerCount) {
		this.offerCount = offerCount;
	}

	public void setOperateTime(long operateTime) {
		this.operateTime = operateTime;
	}

	public void setPersonCertificate(int personCertificate) {
		this.personCertificate = personCertificate;
	}

	public void setPlaceCityId(long placeCityId) {
		this.placeCityId = placeCityId;
	}

	public void setPlaceDetail(String placeDetail) {
		this.placeDetail = placeDetail;
	}

	public void setPlaceFullName(String placeFullName) {
		this.placeFullName = placeFullName;
	}

	public void setPlaceProvinceId(long placeProvinceId) {
		this.placeProvinceId = placeProvinceId;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setPurchaseId(Long purchaseId) {
		this.purchaseId = purchaseId;
	}

	/**
	 * Java overload resolution picks this method for primitive arguments without boxing. For
	 * example, setQty(2.5) lands here and is then autoboxed into the Double field, while
	 * setQty(Double.valueOf(2.5)) goes to the overload below.
	 */
	public void setQty(double d) {
		qty = d;
	}

	/**
	 * A null argument resolves to this overload, because null cannot convert to double, so
	 * setQty(null) stores null.
	 */
	public void setQty(Double qty) {
		this.qty = qty;
	}

	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public void setScopeFullName(String scopeFullName) {
		this.scopeFullName = scopeFullName;
	}

	public void setScopeList(List<ExpectAddressBean> scopeList) {
		this.scopeList = scopeList;
	}

	public void setSpecifications(String specifications) {
		this.specifications = specifications;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setSurplusTime(String surplusTime) {
		this.surplusTime = surplusTime;
	}

	public void setTelPhone(String telPhone) {
		this.telPhone = telPhone;
	}

	public void setTradeTypeStr(String tradeTypeStr) {
		this.tradeTypeStr = tradeTypeStr;
	}

	public void setUnPassReason(String unPassReason) {
		this.unPassReason = unPassReason;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public void setVisitorCount(int visitorCount) {
		this.visitorCount = visitorCount;
	}

	/**
	 * Builds a one-line description in which null fields print as null and most String fields are
	 * single-quoted. frequent is the exception: it prints unquoted, so a value x appears as
	 * "frequent=x". scopeList, autoQuota and operateTime are not printed, so they must be added
	 * here to appear in logs.
	 */
	@Override
	public String toString() {
		return "PurchaseBean{" +
				"purchaseId=" + purchaseId +
				", buyTitle='" + buyTitle + '\'' +
				", cateName='" + cateName + '\'' +
				", breedName='" + breedName + '\'' +
				", address='" + address + '\'' +
				", linkName='" + linkName + '\'' +
				", releaseTime='" + releaseTime + '\'' +
				", personCertificate=" + personCertificate +
				", companyCertificate=" + companyCertificate +
				", provinceName='" + provinceName + '\'' +
				", cityName='" + cityName + '\'' +
				", count=" + count +
				", startTime=" + startTime +
				", state=" + state +
				", hnUserId='" + hnUserId + '\'' +
				", qty=" + qty +
				", minPrice=" + minPrice +
				", maxPrice=" + maxPrice +
				", scopeFullName='" + scopeFullName + '\'' +
				", explanation='" + explanation + '\'' +
				", placeProvinceId=" + placeProvinceId +
				", placeCityId=" + placeCityId +
				", telPhone='" + telPhone + '\'' +
				", detailId='" + detailId + '\'' +
				", visitorCount=" + visitorCount +
				", unit='" + unit + '\'' +
				", unPassReason='" + unPassReason + '\'' +
				", placeDetail='" + placeDetail + '\'' +
				", vipLevel=" + vipLevel +
				", cateId=" + cateId +
				", breedId=" + breedId +
				", surplusTime='" + surplusTime + '\'' +
				", placeFullName='" + placeFullName + '\'' +
				", isCarrier=" + isCarrier +
				", tradeTypeStr='" + tradeTypeStr + '\'' +
				", offerCount='" + offerCount + '\'' +
				", ifForever=" + ifForever +
				", frequent=" + frequent +
				", endTime=" + endTime +
				", currentTime=" + currentTime +
				", isQuotation=" + isQuotation +
				", endTimeStr='" + endTimeStr + '\'' +
				", specifications='" + specifications + '\'' +
				'}';
	}
}
