/*
 * Holds one product record as a mutable, serializable set of properties: identifiers, category and
 * shop links, audit stamps, prices and quantities, place fields, group-buy fields, query inputs
 * such as sort and date ranges, and attached lists of delivery ranges, pictures and prices. Every
 * field is written and read only through its plain setter and getter. There is no validation and
 * no link kept between related fields, so callers own consistency. The one derived value is
 * getPriceInt, which reduces price to a 0/1 flag. Boxed fields start as null, while isTest starts
 * at 0.
 */
package com.meldetra.huinongbao.sale.model.bean;

import com.meldetra.huinongbao.entity.ProductPictureDTO;
import com.meldetra.huinongbao.entity.ProductPriceDTO;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Implements Serializable so instances can go through Java serialization; for that to succeed,
 * each list's concrete class and its elements must also be serializable.
 */
public class ProductDTO implements Serializable  { 
	/**
	 * Set explicitly so the stream identity does not change when fields are added or reordered;
	 * changing this number makes previously serialized instances fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 521082659394398293L;
	/**
	 * Boxed Long so an unsaved or unspecified record can carry null rather than 0.
	 */
	private Long id;
	private Long hisProductId;
	/**
	 * Nothing here checks that parentId differs from id or that it points anywhere.
	 */
	private Long parentId;
	private Long cateId;
	/**
	 * Kept alongside cateId as a separate value; the spelling of categroyId, categroyName and
	 * categroyState is part of the accessor names, so renaming changes the property names seen by
	 * anything that maps by getter.
	 */
	private Long categroyId;
	private Long shopId;
	private Long shopCateId1;
	private Long shopCateId2;
	/**
	 * Dates are java.util.Date, which is mutable, and the getters hand back the same instance, so
	 * changing a returned date changes this record.
	 */
	private Date createTime;
	private String createUserId;
	private Date modifyTime;
	private String modifyUserId;
	/**
	 * Stored as given; nothing in this class increments or compares it.
	 */
	private Long versions;
	/**
	 * Three independent prices, with no check that minPrice is at most maxPrice or that price lies
	 * between them; only price feeds getPriceInt.
	 */
	private Double price;
	private Double minPrice;
	private Double maxPrice;
	/**
	 * Quantities are Double, so fractional amounts are allowed, and null stays distinct from zero.
	 */
	private Double stockCount;
	private Double minBuyCount;
	private Double saleCount;
	private String unit;
	private String detail;
	/**
	 * The numeric state and the text in stateValue are set separately; changing one never updates
	 * the other.
	 */
	private Integer state;
	/**
	 * expirationDate and expirationDateTemp are separate fields with no sync between them; the
	 * same holds for the group expiration pair below.
	 */
	private Date   expirationDate;
	private String name;
	private String intro;
    private String picture;
    /**
     * Integer flags may hold null or any int value; no range is enforced here.
     */
    private Integer isnsy;
    private Integer isapprecommend;
    private Double marketprice;
    private Long score;
    private Integer pricenegotiable;
    /**
     * Id and name are set independently; setting hnUserId does not fill hnUserName.
     */
    private Long hnUserId;
    private String hnUserName;
    private Integer orderFlag;
    /**
     * These names pair with shopCateId1 and shopCateId2 but are filled separately, so they can
     * disagree with the ids.
     */
    private String shopCateName1;
    private String shopCateName2;
    private Date expirationDateTemp;
    private String infoLifeDay;
    private Integer releaseChannel;
    private Integer isUnderIndustry;
    private Integer publishType;
    private Integer inquiryNum;
    private String cateName;
    private String categroyName;
    private String productPicUrl;
    private String stateValue;
    private String keywords;
    /**
     * The only primitive among the flags, so it cannot be null and reads 0 when never set; a
     * serializer or mapper will always see a value for it.
     */
    private int isTest;
    /**
     * Place fields come in id/name pairs plus two detail strings; nothing here derives
     * placeDetailFull from the others.
     */
    private String placeProvinceId;
    private String placeProvinceName;
    private String placeCityId;
    private String placeCityName;
    private String placeAreaId;
    private String placeAreaName;
    private String placeDetail;
    private String placeDetailFull;
    /**
     * Typed Long, unlike the Integer flags, so comparisons against it need long or Long values.
     */
    private Long isCompanyGroup;   
    private Double groupPrice;
    private Date groupExpirationDate;
    private Date groupExpirationDateTemp;
    private String cciafPinYin;
    private String st;
    private Long vistorCnt;
    private Double profit;
    /**
     * Kept as raw strings and never parsed; any date format is left to the code that fills and
     * reads them.
     */
    private String endDate;
    private String startDate;
    private String productOrderType;
    private Integer productCategoryState;
    private Integer categroyState;
    private Integer shopCode;
    private Integer shopStatus;
    private Long type;
    
    private Long validity;
   
    /**
     * Starts as null rather than an empty list, so readers must handle null before iterating.
     */
    private List<ProductRangeDeliveryDTO> productRangeDeliveryList;
    
    /**
     * Sort options are passed through untouched; no allowed values are checked.
     */
    private String sortKey;
    private String sortType;
    
    private String flag;
    private String url;
    private String userAccount;
    
    public String getSortKey() {
		return sortKey;
	}
	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}
	public String getSortType() {
		return sortType;
	}
	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

    /**
     * The check time is a Date while its start and end bounds are strings, so comparing them needs
     * parsing outside this class.
     */
    private Date productCheckTime;
    private String productCheckTimeStart;
    private String productCheckTimeEnd;
    
    public String getProductCheckTimeStart() {
		return productCheckTimeStart;
	}
	public void setProductCheckTimeStart(String productCheckTimeStart) {
		this.productCheckTimeStart = productCheckTimeStart;
	}
	public String getProductCheckTimeEnd() {
		return productCheckTimeEnd;
	}
	public void setProductCheckTimeEnd(String productCheckTimeEnd) {
		this.productCheckTimeEnd = productCheckTimeEnd;
	}
	private Integer isquality;
    private String rangeDeliveryName;
    private String fare;
    private String logisticsRemark;
    private String reason;

    /**
     * Like the delivery list, these lists start null and are stored and returned by reference.
     */
    private List<ProductPictureDTO> productPictureList;
    private List<ProductPriceDTO> productPriceList;

	public Long getId() {
		return id;
	}

	public Long getHisProductId() {
		return hisProductId;
	}

	public Long getParentId() {
		return parentId;
	}

	public Long getCateId() {
		return cateId;
	}

	public Long getCategroyId() {
		return categroyId;
	}

	public Long getShopId() {
		return shopId;
	}

	public Long getShopCateId1() {
		return shopCateId1;
	}

	public Long getShopCateId2() {
		return shopCateId2;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public String getModifyUserId() {
		return modifyUserId;
	}

	public Long getVersions() {
		return versions;
	}

	public Double getPrice() {
		return price;
	}

	public Double getMinPrice() {
		return minPrice;
	}

	public Double getMaxPrice() {
		return maxPrice;
	}

	public Double getStockCount() {
		return stockCount;
	}

	public Double getMinBuyCount() {
		return minBuyCount;
	}

	public Double getSaleCount() {
		return saleCount;
	}

	public String getUnit() {
		return unit;
	}

	public String getDetail() {
		return detail;
	}

	public Integer getState() {
		return state;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public String getName() {
		return name;
	}

	public String getIntro() {
		return intro;
	}

	public String getPicture() {
		return picture;
	}

	public Integer getIsnsy() {
		return isnsy;
	}

	public Integer getIsapprecommend() {
		return isapprecommend;
	}

	public Integer getIsquality() {
		return isquality;
	}

	public Double getMarketprice() {
		return marketprice;
	}

	public Long getScore() {
		return score;
	}

	public Integer getPricenegotiable() {
		return pricenegotiable;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setHisProductId(Long hisProductId) {
		this.hisProductId = hisProductId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public void setCateId(Long cateId) {
		this.cateId = cateId;
	}

	public void setCategroyId(Long categroyId) {
		this.categroyId = categroyId;
	}

	public void setShopId(Long shopId) {
		this.shopId = shopId;
	}

	public void setShopCateId1(Long shopCateId1) {
		this.shopCateId1 = shopCateId1;
	}

	public void setShopCateId2(Long shopCateId2) {
		this.shopCateId2 = shopCateId2;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setModifyUserId(String modifyUserId) {
		this.modifyUserId = modifyUserId;
	}

	public void setVersions(Long versions) {
		this.versions = versions;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public void setMinPrice(Double minPrice) {
		this.minPrice = minPrice;
	}

	public void setMaxPrice(Double maxPrice) {
		this.maxPrice = maxPrice;
	}

	public void setStockCount(Double stockCount) {
		this.stockCount = stockCount;
	}

	public void setMinBuyCount(Double minBuyCount) {
		this.minBuyCount = minBuyCount;
	}

	public void setSaleCount(Double saleCount) {
		this.saleCount = saleCount;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setIsnsy(Integer isnsy) {
		this.isnsy = isnsy;
	}

	public void setIsapprecommend(Integer isapprecommend) {
		this.isapprecommend = isapprecommend;
	}

	public void setIsquality(Integer isquality) {
		this.isquality = isquality;
	}

	public void setMarketprice(Double marketprice) {
		this.marketprice = marketprice;
	}

	public void setScore(Long score) {
		this.score = score;
	}

	public void setPricenegotiable(Integer pricenegotiable) {
		this.pricenegotiable = pricenegotiable;
	}

	public Long getHnUserId() {
		return hnUserId;
	}

	public void setHnUserId(Long hnUserId) {
		this.hnUserId = hnUserId;
	}

	public String getHnUserName() {
		return hnUserName;
	}

	public void setHnUserName(String hnUserName) {
		this.hnUserName = hnUserName;
	}

	public Integer getOrderFlag() {
		return orderFlag;
	}

	public void setOrderFlag(Integer orderFlag) {
		this.orderFlag = orderFlag;
	}

	public String getShopCateName2() {
		return shopCateName2;
	}

	public void setShopCateName2(String shopCateName2) {
		this.shopCateName2 = shopCateName2;
	}

	public String getShopCateName1() {
		return shopCateName1;
	}

	public void setShopCateName1(String shopCateName1) {
		this.shopCateName1 = shopCateName1;
	}


	public Date getExpirationDateTemp() {
		return expirationDateTemp;
	}

	public void setExpirationDateTemp(Date expirationDateTemp) {
		this.expirationDateTemp = expirationDateTemp;
	}

	public String getInfoLifeDay() {
		return infoLifeDay;
	}

	public void setInfoLifeDay(String infoLifeDay) {
		this.infoLifeDay = infoLifeDay;
	}

	public Integer getReleaseChannel() {
		return releaseChannel;
	}

	public void setReleaseChannel(Integer releaseChannel) {
		this.releaseChannel = releaseChannel;
	}

	public Integer getIsUnderIndustry() {
		return isUnderIndustry;
	}

	public void setIsUnderIndustry(Integer isUnderIndustry) {
		this.isUnderIndustry = isUnderIndustry;
	}

	public Integer getPublishType() {
		return publishType;
	}

	public void setPublishType(Integer publishType) {
		this.publishType = publishType;
	}

	public Integer getInquiryNum() {
		return inquiryNum;
	}

	public void setInquiryNum(Integer inquiryNum) {
		this.inquiryNum = inquiryNum;
	}

	public String getCateName() {
		return cateName;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	public String getCategroyName() {
		return categroyName;
	}

	public void setCategroyName(String categroyName) {
		this.categroyName = categroyName;
	}

	public String getProductPicUrl() {
		return productPicUrl;
	}

	public void setProductPicUrl(String productPicUrl) {
		this.productPicUrl = productPicUrl;
	}

	public String getStateValue() {
		return stateValue;
	}

	public void setStateValue(String stateValue) {
		this.stateValue = stateValue;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public int getIsTest() {
		return isTest;
	}

	public void setIsTest(int isTest) {
		this.isTest = isTest;
	}

	public String getPlaceProvinceId() {
		return placeProvinceId;
	}

	public void setPlaceProvinceId(String placeProvinceId) {
		this.placeProvinceId = placeProvinceId;
	}

	public String getPlaceProvinceName() {
		return placeProvinceName;
	}

	public void setPlaceProvinceName(String placeProvinceName) {
		this.placeProvinceName = placeProvinceName;
	}

	public String getPlaceCityId() {
		return placeCityId;
	}

	public void setPlaceCityId(String placeCityId) {
		this.placeCityId = placeCityId;
	}

	public String getPlaceCityName() {
		return placeCityName;
	}

	public void setPlaceCityName(String placeCityName) {
		this.placeCityName = placeCityName;
	}

	public String getPlaceAreaId() {
		return placeAreaId;
	}

	public void setPlaceAreaId(String placeAreaId) {
		this.placeAreaId = placeAreaId;
	}

	public String getPlaceAreaName() {
		return placeAreaName;
	}

	public void setPlaceAreaName(String placeAreaName) {
		this.placeAreaName = placeAreaName;
	}

	public String getPlaceDetail() {
		return placeDetail;
	}

	public void setPlaceDetail(String placeDetail) {
		this.placeDetail = placeDetail;
	}

	public String getPlaceDetailFull() {
		return placeDetailFull;
	}

	public void setPlaceDetailFull(String placeDetailFull) {
		this.placeDetailFull = placeDetailFull;
	}

	public Long getIsCompanyGroup() {
		return isCompanyGroup;
	}

	public void setIsCompanyGroup(Long isCompanyGroup) {
		this.isCompanyGroup = isCompanyGroup;
	}

	public Double getGroupPrice() {
		return groupPrice;
	}

	public void setGroupPrice(Double groupPrice) {
		this.groupPrice = groupPrice;
	}

	public Date getGroupExpirationDate() {
		return groupExpirationDate;
	}

	public void setGroupExpirationDate(Date groupExpirationDate) {
		this.groupExpirationDate = groupExpirationDate;
	}

	public Date getGroupExpirationDateTemp() {
		return groupExpirationDateTemp;
	}

	public void setGroupExpirationDateTemp(Date groupExpirationDateTemp) {
		this.groupExpirationDateTemp = groupExpirationDateTemp;
	}
	
	public String getCciafPinYin() {
		return cciafPinYin;
	}

	public void setCciafPinYin(String cciafPinYin) {
		this.cciafPinYin = cciafPinYin;
	}

	public String getSt() {
		return st;
	}

	public void setSt(String st) {
		this.st = st;
	}

	public Long getVistorCnt() {
		return vistorCnt;
	}

	public void setVistorCnt(Long vistorCnt) {
		this.vistorCnt = vistorCnt;
	}

	public Double getProfit() {
		return profit;
	}

	public void setProfit(Double profit) {
		this.profit = profit;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public Long getValidity() {
		return validity;
	}

	public void setValidity(Long validity) {
		this.validity = validity;
	}

	/**
	 * Returns the held list itself, not a copy, so adding or removing items through the result
	 * changes this record.
	 */
	public List<ProductRangeDeliveryDTO> getProductRangeDeliveryList() {
		return this.productRangeDeliveryList;
	}

	/**
	 * Stores the caller's list directly; later changes the caller makes to it show up here.
	 */
	public void setProductRangeDeliveryList(List<ProductRangeDeliveryDTO> productRangeDeliveryList) {
		this.productRangeDeliveryList = productRangeDeliveryList;
	}
	

	public String getProductOrderType() {
		return productOrderType;
	}

	public void setProductOrderType(String productOrderType) {
		this.productOrderType = productOrderType;
	}

	public Integer getProductCategoryState() {
		return productCategoryState;
	}

	public void setProductCategoryState(Integer productCategoryState) {
		this.productCategoryState = productCategoryState;
	}

	public Integer getCategroyState() {
		return categroyState;
	}

	public void setCategroyState(Integer categroyState) {
		this.categroyState = categroyState;
	}

	public Integer getShopCode() {
		return shopCode;
	}

	public void setShopCode(Integer shopCode) {
		this.shopCode = shopCode;
	}

	public Integer getShopStatus() {
		return shopStatus;
	}

	public void setShopStatus(Integer shopStatus) {
		this.shopStatus = shopStatus;
	}

	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}
	
	public Date getProductCheckTime() {
		return productCheckTime;
	}

	public void setProductCheckTime(Date productCheckTime) {
		this.productCheckTime = productCheckTime;
	}

	// 0 when the price is missing or zero, otherwise 1
	public int getPriceInt() {
		// Under JavaBeans naming this method appears as a read-only property priceInt with no
		// backing field. A null price becomes the string "0", so it takes the same path as a
		// stored 0.0; otherwise Double.toString gives forms such as "0.0", "12.5" or "1.0E-4".
		String temp = (price == null) ? "0" : price.toString();
		// The pattern accepts a single 0, optionally followed by a dot and zeros. Null gives "0"
		// and 0.0 gives "0.0", and both match and return 0, while "12.5" and "1.0E-4" fail the
		// match.
		if (temp.matches("0(\\.0+)?"))
			return 0;
		// Any text that does not match counts as having a price, so every nonzero value, including
		// one printed in exponent form, yields 1.
		return 1;
	}
	
	public String getRangeDeliveryName() {
		return rangeDeliveryName;
	}

	public void setRangeDeliveryName(String rangeDeliveryName) {
		this.rangeDeliveryName = rangeDeliveryName;
	}

	public String getFare() {
		return fare;
	}

	public void setFare(String fare) {
		this.fare = fare;
	}

	public String getLogisticsRemark() {
		return logisticsRemark;
	}

	public void setLogisticsRemark(String logisticsRemark) {
		this.logisticsRemark = logisticsRemark;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * Returns the stored list reference, which callers then share with this record.
	 */
	public List<ProductPictureDTO> getProductPictureList() {
		return this.productPictureList;
	}

	public void setProductPictureList(List<ProductPictureDTO> productPictureList) {
		this.productPictureList = productPictureList;
	}

	public List<ProductPriceDTO> getProductPriceList() {
		return this.productPriceList;
	}

	/**
	 * Stores the caller's list as is, so the price entries stay shared with whoever built them.
	 */
	public void setProductPriceList(List<ProductPriceDTO> productPriceList) {
		this.productPriceList = productPriceList;
	}
	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Returned as stored; no trimming or format check is applied to the account string.
	 */
	public String getUserAccount() {
		return userAccount;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}
}
