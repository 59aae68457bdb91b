/*
 * Carries one quotation as a flat mutable bean. It holds the buyer and seller sides with their IDs
 * and names, the goods with breed, place, unit, quantity, price and amount, audit results, read
 * and delete flags, and time fields. These fields are added to Entity, and every member is a plain
 * getter or setter, so values pass through exactly as set and no field is derived from another.
 */
package com.meldetra.huinongbao.sale.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.Date;

public class QuotationDTO extends Entity {
    /**
     * Java serialization checks this value when it reads an instance back, so changing it makes
     * forms written with the old value unreadable.
     */
    private static final long serialVersionUID = 3269761679917447201L;
    /**
     * amount, price and qty are stored independently. Nothing here multiplies price by qty, so
     * amount holds whatever was set, even if it disagrees with the other two.
     */
    private Double amount;

    /**
     * The audit and quotation start and end times are Strings, unlike auditTime, createTime,
     * endTime and modifyTime, which are Date. The class does no parsing or formatting between the
     * two forms.
     */
    private String auditEndTime;

    private String auditFailReason;

    private String auditStartTime;

    /**
     * Date is mutable and the getters hand out the stored reference, so changing a returned Date
     * also changes this object. The same holds for the other Date fields.
     */
    private Date auditTime;

    /**
     * auditUserId, createUserId and modifyUserId are Strings, while buyUserId, saleUserId and
     * hnUserId are Long, so IDs from the two groups cannot be compared without a conversion.
     */
    private String auditUserId;

    private String breedName;

    private String buyTitle;

    private Long buyUserId;

    private String buyUserName;

    private Long cityId;

    /**
     * companyCertificate and personCertificate are Integer codes, not booleans, and may be null
     * when unset.
     */
    private Integer companyCertificate;

    private Date createTime;

    private String createUserId;

    private Long detailId;

    private Date endTime;

    private Long hnUserId;

    /**
     * id, detailId, purchaseInfoId and relId are separate Long keys, and setting one never changes
     * another.
     */
    private Long id;

    /**
     * isBuyDeleted, isRead and isSaleDeleted are Integer flags, not booleans. A null means unset,
     * and unboxing one, such as getIsRead(), into an int throws NullPointerException.
     */
    private Integer isBuyDeleted;

    private Integer isRead;

    private Integer isSaleDeleted;

    private String linkMan;

    private String measureUnit;

    private Date modifyTime;

    private String modifyUserId;

    private Integer personCertificate;

    private String placeName;

    private Double price;

    private Long provinceId;

    private Long purchaseInfoId;

    private Double qty;

    /**
     * quotationContent, like telPhone, linkMan and userAccount, is stored exactly as given, with
     * no format or length check.
     */
    private String quotationContent;

    private String quotationEndTime;

    private String quotationStartTime;

    private Long relId;

    private Long saleUserId;

    private String saleUserName;

    /**
     * sourceType is the only primitive instance field, so it reads 0 rather than null when never
     * set, and getSourceType() needs no null check.
     */
    private int sourceType;

    /**
     * state, status and type are three separate Integer codes, and no method here relates them or
     * limits their range.
     */
    private Integer state;

    private Integer status;

    private String telPhone;

    private Integer type;

    private String userAccount;

    public Double getAmount() {
        return amount;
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

    public Date getAuditTime() {
        return auditTime;
    }

    public String getAuditUserId() {
        return auditUserId;
    }

    public String getBreedName() {
        return breedName;
    }

    public String getBuyTitle() {
        return buyTitle;
    }

    public Long getBuyUserId() {
        return buyUserId;
    }

    public String getBuyUserName() {
        return buyUserName;
    }

    public Long getCityId() {
        return cityId;
    }

    public Integer getCompanyCertificate() {
        return companyCertificate;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public Long getDetailId() {
        return detailId;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Long getHnUserId() {
        return hnUserId;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsBuyDeleted() {
        return isBuyDeleted;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public Integer getIsSaleDeleted() {
        return isSaleDeleted;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getMeasureUnit() {
        return measureUnit;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public String getModifyUserId() {
        return modifyUserId;
    }

    public Integer getPersonCertificate() {
        return personCertificate;
    }

    public String getPlaceName() {
        return placeName;
    }

    public Double getPrice() {
        return price;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public Long getPurchaseInfoId() {
        return purchaseInfoId;
    }

    public Double getQty() {
        return qty;
    }

    public String getQuotationContent() {
        return quotationContent;
    }

    public String getQuotationEndTime() {
        return quotationEndTime;
    }

    public String getQuotationStartTime() {
        return quotationStartTime;
    }

    public Long getRelId() {
        return relId;
    }

    public Long getSaleUserId() {
        return saleUserId;
    }

    public String getSaleUserName() {
        return saleUserName;
    }

    public int getSourceType() {
        return sourceType;
    }

    public Integer getState() {
        return state;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public Integer getType() {
        return type;
    }

    public String getUserAccount() {
        return userAccount;
    }

    /**
     * Accepts null, which clears the amount. No sign or range check is made, so a negative value
     * is stored as is.
     */
    public void setAmount(Double amount) {
        this.amount = amount;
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

    public void setAuditTime(Date auditTime) {
        this.auditTime = auditTime;
    }

    public void setAuditUserId(String auditUserId) {
        this.auditUserId = auditUserId;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public void setBuyTitle(String buyTitle) {
        this.buyTitle = buyTitle;
    }

    public void setBuyUserId(Long buyUserId) {
        this.buyUserId = buyUserId;
    }

    public void setBuyUserName(String buyUserName) {
        this.buyUserName = buyUserName;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setCompanyCertificate(Integer companyCertificate) {
        this.companyCertificate = companyCertificate;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setDetailId(Long detailId) {
        this.detailId = detailId;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setHnUserId(Long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsBuyDeleted(Integer isBuyDeleted) {
        this.isBuyDeleted = isBuyDeleted;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public void setIsSaleDeleted(Integer isSaleDeleted) {
        this.isSaleDeleted = isSaleDeleted;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setModifyUserId(String modifyUserId) {
        this.modifyUserId = modifyUserId;
    }

    public void setPersonCertificate(Integer personCertificate) {
        this.personCertificate = personCertificate;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public void setPurchaseInfoId(Long purchaseInfoId) {
        this.purchaseInfoId = purchaseInfoId;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }

    public void setQuotationContent(String quotationContent) {
        this.quotationContent = quotationContent;
    }

    public void setQuotationEndTime(String quotationEndTime) {
        this.quotationEndTime = quotationEndTime;
    }

    public void setQuotationStartTime(String quotationStartTime) {
        this.quotationStartTime = quotationStartTime;
    }

    public void setRelId(Long relId) {
        this.relId = relId;
    }

    public void setSaleUserId(Long saleUserId) {
        this.saleUserId = saleUserId;
    }

    public void setSaleUserName(String saleUserName) {
        this.saleUserName = saleUserName;
    }

    /**
     * Takes an int, so passing a null Integer fails with NullPointerException during unboxing at
     * the call instead of storing null.
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
