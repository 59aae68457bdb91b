/*
 * Holds one purchase request record as a mutable bean. It carries the buyer and company, title and
 * money, the purchase place and the quote scope, timing and audit results, breed and category,
 * quantity and price range, and several counters. It also holds lists of pictures, specifications
 * and expected origins, plus the latest quotation. Every private field is reached through a plain
 * getter and setter that store and return values with no checks, defaults or conversions, so
 * nothing keeps related fields in step. toString builds a readable dump of most fields, and
 * Serializable with a fixed version UID lets instances be written and read back by Java
 * serialization.
 */
package com.meldetra.huinongbao.sale.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 采购实体类
 */
public class PurchaseDTO extends Entity implements Serializable {
    /**
     * Java serialization compares this value when it reads a stream. Keeping it fixed lets
     * instances written before a compatible field change still load. Changing it makes every
     * earlier serialized instance fail with InvalidClassException. Because the class is
     * Serializable, each non-transient field below is written out, including the lists, so an
     * element type that is not Serializable makes writing throw NotSerializableException.
     */
    private static final long serialVersionUID = 4256785161791865224L;
    //采购id
    private Long id;
    //会农宝用户id
    private Long hnUserId;
    //会农宝用户账号
    private String userAccount;
    //企业id
    private Long companyId;
    //企业名字
    private String companyName;
    //采购标题
    private String buyTitle;
    //采购代金
    private Double money;
    //当前时间
    private Long currentTime;
    //操作时间
    private long operateTime;
    // 采购激活 状态
    private Short state;
    // 采购地省id
    private Long placeProvinceId;
    //采购地省名字
    private String placeProvinceName;
    //采购地市id
    private Long placeCityId;
    //采购地市名字
    private String placeCityName;
    //采购地详细地址
    private String placeFullName;
    //采购截止天数
    private Short deal;
    //采购报价范围省id
    private Long scopeProvinceId;
    //采购报价范围市id
    private Long scopeCityId;
    //采购报价范围详细
    private String scopeFullName;
    //采购发布时间
    private Long startTime;
    // 截止时间
    private Long finishTime;
    // 结束时间
    private Long endTime;
    // 采购需求说明
    private String explanation;
    // 采购审核人
    private String checkUserId;
    // 审核时间
    private Long checkTime;
    // 是否删除
    private Short isdeleted;
    //采购审核下架描述
    private String auditFailReason;
    // 修改时间
    private Long modefyTime;
    // 联系人
    private String linkName;
    // 联系电话
    private String telPhone;
    // 来源类型
    private Integer sourceType;
    // 品种大类id
    private Long cateId;
    // 品种小类id
    private Long breedId;
    //用户类型
    private Integer userType;
    //求购数量
    private double qty;
    // 求购数量单位
    private String measureUnit;
    //描述
    private String description;
    //最低价格
    private Double minPrice;
    //最高价格
    private Double maxPrice;
    // 最大最小报价单位
    private String priceunit;
    // 个人是否认证
    private Integer personCertificate;
    //企业是否认证
    private Integer companyCertificate;
    //发布者
    private String publisher;
    /**
     * A plain string with no format check, null until setShopCode is called.
     */
    private String shopCode;
    //品种名称
    private String breedName;
    /**
     * Stored separately from breedName and cateName. No method here derives it from them, so the
     * three can disagree unless the caller sets them together.
     */
    private String cateBreedName;
    /**
     * Boxed Integer, so it is null until set. Comparing it with == against an int unboxes it and
     * throws NullPointerException when it is null.
     */
    private Integer ifForever;
    /**
     * A third Long identifier beside id and purchaseId. Each is set on its own and none is copied
     * from another.
     */
    private Long detailId;
    /**
     * Unlike startTime and finishTime, which are Long, the publish and audit window bounds are
     * kept as strings. This class does no parsing or conversion between the two forms, so callers
     * must supply whatever text format their reader expects.
     */
    private String publishStartTime;
    private String publishEndTime;
    /**
     * Paired with auditEndTime as a start and end bound. Nothing here checks that the start is not
     * after the end.
     */
    private String auditStartTime;
    private String auditEndTime;
    /**
     * Primitive int, so it reads 0 when never set. visitorCount and visCount below are boxed
     * Integers that read null instead. All three are stored independently, and setting one leaves
     * the others unchanged.
     */
    private int vistorCnt;
    // 审核状态
    private int breedStatus;
    // 采购id
    private Long purchaseId;
    // 状态
    private Integer status;
    // 品种大类名称
    private String cateName;
    /**
     * Kept apart from placeFullName and scopeFullName. toString lists it, but no method builds it
     * from the province and city parts.
     */
    private String address;

    // 发布时间
    private String releaseTime;
    //省
    private String provinceName;
    //市
    private String cityName;
    //浏览量
    private Integer visitorCount;

    //单位
    private String unit;

    // 未通过原因
    private String unPassReason;

    /**
     * Held as a String while quotationCount is an Integer. The class never converts or compares
     * them, so any numeric use needs parsing by the caller, where non-numeric text would throw
     * NumberFormatException.
     */
    private String offerCount;

    /**
     * Text form, stored and returned exactly as given.
     */
    private String tradeTypeStr;

    /**
     * A string rather than a number, so any countdown arithmetic has to happen outside this class.
     */
    private String surplusTime;

    /**
     * Primitive, so a record that never had a level set reports 0.
     */
    private int vipLevel;
    /**
     * Boxed, so it reads null rather than 0 when unset.
     */
    private Integer quotationCount;
    private String frequent;
    /**
     * Each list field holds the reference passed to its setter, and its getter hands back that
     * same list. Changes a caller makes to the list show up in this object and in toString.
     */
    private List<PurchasePictureListBean> pictureList;
    /**
     * Same element type as specificationList, but a separate field with its own accessors. Filling
     * one leaves the other null.
     */
    private List<PurchaseSpeciListBean> speciList;
    private List<PurchaseSpeciListBean> specificationList;
    /**
     * Public field with no accessor, read and written directly. Being an int it starts at 0, and
     * toString leaves it out.
     */
    public int spot;

    /**
     * Public long starting at 0, reached only by direct field access and not included in toString.
     */
    public long unReadQuoCount;

    /**
     * Primitive int, 0 when never set.
     */
    private int count;
    /**
     * Boxed; reads null when unset, unlike vistorCnt.
     */
    private Integer visCount;
    /**
     * Text form, unlike the Long timestamps above. toString does not include it.
     */
    private String createTime;
    //期望产地
    private List<ExpectAddressBean> scopeList;
    //最新的一条报价信息
    private QuotationEntityBean lastQuotation;
    //新采购[用于标示是否是新采购标志]
    private boolean newOffer;
    //报价id
    private Long quotationId;

    /**
     * Primitive boolean, false until setRefreshFlag(true). Its getter uses the isX form, as
     * isNewOffer does.
     */
    private boolean refreshFlag;
    /**
     * Public boolean, false by default, read and written as a field rather than through a method.
     */
    public boolean isChecked;
    //纬度
    private double lat;
    //经度
    private double lng;



    /**
     * Returns the stored string, or null when never set.
     */
    public String getAddress() {
        return address;
    }

    public String getAuditEndTime() {
        return auditEndTime;
    }

    public String getAuditFailReason() {
        return auditFailReason;
    }

    public String getAuditStartTime() {
        return auditStartTime;
    }

    public Long getBreedId() {
        return breedId;
    }

    public String getBreedName() {
        return breedName;
    }

    public int getBreedStatus() {
        return breedStatus;
    }

    public String getBuyTitle() {
        return buyTitle;
    }

    public String getCateBreedName() {
        return cateBreedName;
    }

    public Long getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public Long getCheckTime() {
        return checkTime;
    }

    public String getCheckUserId() {
        return checkUserId;
    }

    public String getCityName() {
        return cityName;
    }

    public Integer getCompanyCertificate() {
        return companyCertificate;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns null, not 0, when unset, since the field is a boxed Long.
     */
    public Long getCurrentTime() {
        return currentTime;
    }

    /**
     * Boxed Short; unboxing a null value throws NullPointerException.
     */
    public Short getDeal() {
        return deal;
    }

    public String getDescription() {
        return description;
    }

    public Long getDetailId() {
        return detailId;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getExplanation() {
        return explanation;
    }

    public Long getFinishTime() {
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

    public Integer getIfForever() {
        return ifForever;
    }

    public Short getIsdeleted() {
        return isdeleted;
    }

    /**
     * Returns null when no quotation was set, so callers reading its members must check first.
     */
    public QuotationEntityBean getLastQuotation() {
        return lastQuotation;
    }

    /**
     * Primitive double, so an unset position reads 0.0 rather than null and cannot be told apart
     * from a real zero coordinate. The same holds for getLng.
     */
    public double getLat() {
        return lat;
    }

    public String getLinkName() {
        return linkName;
    }

    public double getLng() {
        return lng;
    }

    /**
     * Boxed and may be null. Nothing here checks that minPrice is at most maxPrice.
     */
    public Double getMaxPrice() {
        return maxPrice;
    }

    public String getMeasureUnit() {
        return measureUnit;
    }

    /**
     * May be null when unset; the range is not validated against getMaxPrice.
     */
    public Double getMinPrice() {
        return minPrice;
    }

    public Long getModefyTime() {
        return modefyTime;
    }

    /**
     * Boxed Double, so arithmetic on an unset value throws NullPointerException on unboxing.
     */
    public Double getMoney() {
        return money;
    }

    public boolean isNewOffer() {
        return newOffer;
    }

    public String getOfferCount() {
        return offerCount;
    }

    /**
     * Primitive long, unlike the other time fields, so it reads 0 rather than null when unset.
     */
    public long getOperateTime() {
        return operateTime;
    }

    public Integer getPersonCertificate() {
        return personCertificate;
    }

    public List<PurchasePictureListBean> getPictureList() {
        return pictureList;
    }

    public Long getPlaceCityId() {
        return placeCityId;
    }

    public String getPlaceCityName() {
        return placeCityName;
    }

    public String getPlaceFullName() {
        return placeFullName;
    }

    public Long getPlaceProvinceId() {
        return placeProvinceId;
    }

    public String getPlaceProvinceName() {
        return placeProvinceName;
    }

    public String getPriceunit() {
        return priceunit;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getPublishEndTime() {
        return publishEndTime;
    }

    public String getPublishStartTime() {
        return publishStartTime;
    }

    public String getPublisher() {
        return publisher;
    }

    public Long getPurchaseId() {
        return purchaseId;
    }

    /**
     * Returns 0.0 for a record whose quantity was never set, since the field is a primitive
     * double.
     */
    public double getQty() {
        return qty;
    }

    public Integer getQuotationCount() {
        return quotationCount;
    }

    public Long getQuotationId() {
        return quotationId;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public Long getScopeCityId() {
        return scopeCityId;
    }

    public String getScopeFullName() {
        return scopeFullName;
    }

    /**
     * Returns the stored list reference, or null when none was set.
     */
    public List<ExpectAddressBean> getScopeList() {
        return scopeList;
    }

    public Long getScopeProvinceId() {
        return scopeProvinceId;
    }

    public String getShopCode() {
        return shopCode;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public List<PurchaseSpeciListBean> getSpeciList() {
        return speciList;
    }

    public List<PurchaseSpeciListBean> getSpecificationList() {
        return specificationList;
    }

    public Long getStartTime() {
        return startTime;
    }

    /**
     * Boxed Short; null when never set.
     */
    public Short getState() {
        return state;
    }

    public Integer getStatus() {
        return status;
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

    public String getUserAccount() {
        return userAccount;
    }

    public Integer getUserType() {
        return userType;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public Integer getVisCount() {
        return visCount;
    }

    public Integer getVisitorCount() {
        return visitorCount;
    }

    public int getVistorCnt() {
        return vistorCnt;
    }

    public boolean isRefreshFlag() {
        return refreshFlag;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuditEndTime(String auditEndTime) {
        this.auditEndTime = auditEndTime;
    }

    public void setAuditFailReason(String auditFailReason) {
        this.auditFailReason = auditFailReason;
    }

    public void setAuditStartTime(String auditStartTime) {
        this.auditStartTime = auditStartTime;
    }

    public void setBreedId(Long breedId) {
        this.breedId = breedId;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public void setBreedStatus(int breedStatus) {
        this.breedStatus = breedStatus;
    }

    public void setBuyTitle(String buyTitle) {
        this.buyTitle = buyTitle;
    }

    public void setCateBreedName(String cateBreedName) {
        this.cateBreedName = cateBreedName;
    }

    public void setCateId(Long cateId) {
        this.cateId = cateId;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCheckTime(Long checkTime) {
        this.checkTime = checkTime;
    }

    public void setCheckUserId(String checkUserId) {
        this.checkUserId = checkUserId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCompanyCertificate(Integer companyCertificate) {
        this.companyCertificate = companyCertificate;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrentTime(Long currentTime) {
        this.currentTime = currentTime;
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

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setFinishTime(Long finishTime) {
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

    public void setIfForever(Integer ifForever) {
        this.ifForever = ifForever;
    }

    public void setIsdeleted(Short isdeleted) {
        this.isdeleted = isdeleted;
    }

    /**
     * Stores the reference as given, so later changes to that quotation object are seen through
     * getLastQuotation.
     */
    public void setLastQuotation(QuotationEntityBean lastQuotation) {
        this.lastQuotation = lastQuotation;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setLng(double lng) {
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

    public void setModefyTime(Long modefyTime) {
        this.modefyTime = modefyTime;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public void setNewOffer(boolean newOffer) {
        this.newOffer = newOffer;
    }

    public void setOfferCount(String offerCount) {
        this.offerCount = offerCount;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    public void setPersonCertificate(Integer personCertificate) {
        this.personCertificate = personCertificate;
    }

    /**
     * Keeps the caller's list instance rather than a copy. Passing null makes getPictureList
     * return null.
     */
    public void setPictureList(List<PurchasePictureListBean> pictureList) {
        this.pictureList = pictureList;
    }

    public void setPlaceCityId(Long placeCityId) {
        this.placeCityId = placeCityId;
    }

    public void setPlaceCityName(String placeCityName) {
        this.placeCityName = placeCityName;
    }

    public void setPlaceFullName(String placeFullName) {
        this.placeFullName = placeFullName;
    }

    public void setPlaceProvinceId(Long placeProvinceId) {
        this.placeProvinceId = placeProvinceId;
    }

    public void setPlaceProvinceName(String placeProvinceName) {
        this.placeProvinceName = placeProvinceName;
    }

    public void setPriceunit(String priceunit) {
        this.priceunit = priceunit;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setPublishEndTime(String publishEndTime) {
        this.publishEndTime = publishEndTime;
    }

    public void setPublishStartTime(String publishStartTime) {
        this.publishStartTime = publishStartTime;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setPurchaseId(Long purchaseId) {
        this.purchaseId = purchaseId;
    }

    /**
     * Any double is accepted, including negative values and NaN; no range check is made.
     */
    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setQuotationCount(Integer quotationCount) {
        this.quotationCount = quotationCount;
    }

    public void setQuotationId(Long quotationId) {
        this.quotationId = quotationId;
    }

    public void setRefreshFlag(boolean refreshFlag) {
        this.refreshFlag = refreshFlag;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setScopeCityId(Long scopeCityId) {
        this.scopeCityId = scopeCityId;
    }

    public void setScopeFullName(String scopeFullName) {
        this.scopeFullName = scopeFullName;
    }

    /**
     * Stores the list reference as given; no copy is made.
     */
    public void setScopeList(List<ExpectAddressBean> scopeList) {
        this.scopeList = scopeList;
    }

    public void setScopeProvinceId(Long scopeProvinceId) {
        this.scopeProvinceId = scopeProvinceId;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public void setSpeciList(List<PurchaseSpeciListBean> speciList) {
        this.speciList = speciList;
    }

    public void setSpecificationList(List<PurchaseSpeciListBean> specificationList) {
        this.specificationList = specificationList;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setState(Short state) {
        this.state = state;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVisCount(Integer visCount) {
        this.visCount = visCount;
    }

    public void setVisitorCount(Integer visitorCount) {
        this.visitorCount = visitorCount;
    }

    public void setVistorCnt(int vistorCnt) {
        this.vistorCnt = vistorCnt;
    }

    /**
     * Builds a one-line dump in name=value form. String fields are wrapped in single quotes, so a
     * null String prints as 'null' while a null number prints as null. For example, id 7 with
     * nothing else set begins PurchaseDTO{id=7, hnUserId=null, userAccount='null', companyId=null.
     * Standard lists print as [a, b], using each element's own toString.
     */
    @Override
    public String toString() {
        // Fields appear in this chain's order, not declaration order; for example, endTime comes
        // right after money. Only the fields listed here are shown: lat, lng, scopeList,
        // lastQuotation, specificationList, breedStatus, newOffer, refreshFlag, operateTime,
        // createTime, placeProvinceName, placeCityName and the public fields are left out. A new
        // field appears only after it is added to this chain.
        return "PurchaseDTO{" +
                "id=" + id +
                ", hnUserId=" + hnUserId +
                ", userAccount='" + userAccount + '\'' +
                ", companyId=" + companyId +
                ", companyName='" + companyName + '\'' +
                ", buyTitle='" + buyTitle + '\'' +
                ", money=" + money +
                ", endTime=" + endTime +
                ", currentTime=" + currentTime +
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
                ", checkUserId='" + checkUserId + '\'' +
                ", checkTime=" + checkTime +
                ", isdeleted=" + isdeleted +
                ", auditFailReason='" + auditFailReason + '\'' +
                ", modefyTime=" + modefyTime +
                ", linkName='" + linkName + '\'' +
                ", telPhone='" + telPhone + '\'' +
                ", sourceType=" + sourceType +
                ", cateId=" + cateId +
                ", breedId=" + breedId +
                ", userType=" + userType +
                ", qty=" + qty +
                ", measureUnit='" + measureUnit + '\'' +
                ", description='" + description + '\'' +
                ", minPrice=" + minPrice +
                ", maxPrice=" + maxPrice +
                ", priceunit='" + priceunit + '\'' +
                ", personCertificate=" + personCertificate +
                ", companyCertificate=" + companyCertificate +
                ", publisher='" + publisher + '\'' +
                ", shopCode='" + shopCode + '\'' +
                ", breedName='" + breedName + '\'' +
                ", cateBreedName='" + cateBreedName + '\'' +
                ", ifForever=" + ifForever +
                ", detailId=" + detailId +
                ", publishStartTime='" + publishStartTime + '\'' +
                ", publishEndTime='" + publishEndTime + '\'' +
                ", auditStartTime='" + auditStartTime + '\'' +
                ", auditEndTime='" + auditEndTime + '\'' +
                ", vistorCnt=" + vistorCnt +
                ", purchaseId=" + purchaseId +
                ", status=" + status +
                ", cateName='" + cateName + '\'' +
                ", address='" + address + '\'' +
                ", releaseTime='" + releaseTime + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", visitorCount=" + visitorCount +
                ", unit='" + unit + '\'' +
                ", unPassReason='" + unPassReason + '\'' +
                ", offerCount='" + offerCount + '\'' +
                ", tradeTypeStr='" + tradeTypeStr + '\'' +
                ", surplusTime='" + surplusTime + '\'' +
                ", vipLevel=" + vipLevel +
                ", quotationCount=" + quotationCount +
                ", frequent='" + frequent + '\'' +
                ", pictureList=" + pictureList +
                ", speciList=" + speciList +
                ", count=" + count +
                ", visCount=" + visCount +
                ", quotationId=" + quotationId +
                '}';
    }

    /**
     * Static, so it is called on the class and returns the same constant serialization uses,
     * without touching any instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
