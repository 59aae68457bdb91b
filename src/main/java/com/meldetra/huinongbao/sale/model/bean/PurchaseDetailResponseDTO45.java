/*
 * Holds the data for one purchase-request detail view: the wrapped PurchaseDTO, the quote count,
 * the requester's certification and membership flags, and an optional quotation-staff suggestion.
 * Every field is set and read through plain accessors with no checks or derived values, so what a
 * field holds depends wholly on whoever fills it. The static nested ScopeListBean is a separate
 * value holder that ties a purchase id to one province and city id pair, and it needs no outer
 * instance.
 */
package com.meldetra.huinongbao.sale.model.bean;

import com.meldetra.huinongbao.entity.Entity;

/**
 * @ Comments: 求购详情DTO
 */
public class PurchaseDetailResponseDTO45 extends Entity {
    private static final long serialVersionUID = 22156365885467612L;
    //求购详情数据
    private PurchaseDTO purchaseDto;
    //报价数量
    private int purchaseCount;
    //当前时间
    private long currentTime;
    //实名认证
    private boolean personalCer;
    //专业认证
    private boolean advancedCer;
    //企业认证
    private boolean companyCer;
    //注册天数
    private int registerDay;
    //是否保障金
    private boolean safeguard;
    //是否保供应商
    private boolean quotation;
    //保供应商id
    private long quotationId;
    //现货认证
    private boolean spotAuthCer;
    //购买身份标签
    private int partner;
    //会员等级
    private int vipLevel = -1;
    private String userPic;
    /**
     * Nested staff-suggestion object that is null unless setQuotationAdvice is called, so readers
     * of getQuotationAdvice must handle null.
     */
    private PurchaseQuotationStaffBean quotationAdvice;
    //交易方式
    private String tradeTypeStr;

    /**
     * Returns the value as set, since the class never reads a clock itself, so it is 0 until
     * setCurrentTime is called.
     */
    public long getCurrentTime() {
        return currentTime;
    }

    public int getPartner() {
        return partner;
    }

    /**
     * Stored as given and not derived from any list, so it is 0 until setPurchaseCount is called.
     */
    public int getPurchaseCount() {
        return purchaseCount;
    }

    /**
     * Null until setPurchaseDto is called, so callers must check it before reading the nested
     * purchase data.
     */
    public PurchaseDTO getPurchaseDto() {
        return purchaseDto;
    }

    public PurchaseQuotationStaffBean getQuotationAdvice() {
        return quotationAdvice;
    }

    /**
     * Kept independently of the quotation flag, and neither setter checks the other, so an id can
     * be present while isQuotation returns false.
     */
    public long getQuotationId() {
        return quotationId;
    }

    public int getRegisterDay() {
        return registerDay;
    }

    /**
     * Trade type as ready-made text, null until set, with no link to any code value in this class.
     */
    public String getTradeTypeStr() {
        return tradeTypeStr;
    }

    public String getUserPic() {
        return userPic;
    }

    /**
     * Returns -1 until setVipLevel is called, because the field starts at -1 rather than the int
     * default 0, which lets callers tell an unset level from a stored 0.
     */
    public int getVipLevel() {
        return vipLevel;
    }

    public boolean isAdvancedCer() {
        return advancedCer;
    }

    public boolean isCompanyCer() {
        return companyCer;
    }

    public boolean isPersonalCer() {
        return personalCer;
    }

    public boolean isQuotation() {
        return quotation;
    }

    public boolean isSafeguard() {
        return safeguard;
    }

    public boolean isSpotAuthCer() {
        return spotAuthCer;
    }

    public void setAdvancedCer(boolean advancedCer) {
        this.advancedCer = advancedCer;
    }

    public void setCompanyCer(boolean companyCer) {
        this.companyCer = companyCer;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setPartner(int partner) {
        this.partner = partner;
    }

    public void setPersonalCer(boolean personalCer) {
        this.personalCer = personalCer;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public void setPurchaseDto(PurchaseDTO purchaseDto) {
        this.purchaseDto = purchaseDto;
    }

    public void setQuotation(boolean quotation) {
        this.quotation = quotation;
    }

    public void setQuotationAdvice(PurchaseQuotationStaffBean quotationAdvice) {
        this.quotationAdvice = quotationAdvice;
    }

    public void setQuotationId(long quotationId) {
        this.quotationId = quotationId;
    }

    public void setRegisterDay(int registerDay) {
        this.registerDay = registerDay;
    }

    public void setSafeguard(boolean safeguard) {
        this.safeguard = safeguard;
    }

    public void setSpotAuthCer(boolean spotAuthCer) {
        this.spotAuthCer = spotAuthCer;
    }

    public void setTradeTypeStr(String tradeTypeStr) {
        this.tradeTypeStr = tradeTypeStr;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * Static nested holder created without an outer instance that links a purchase id to one
     * province id and one city id plus a creation time, with every value 0 until set.
     */
    public static class ScopeListBean {
        private long createTime;
        private int id;
        private int purchaseId;
        private int scopeCityId;
        private int scopeProvinceId;

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getPurchaseId() {
            return purchaseId;
        }

        public int getScopeCityId() {
            return scopeCityId;
        }

        public int getScopeProvinceId() {
            return scopeProvinceId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPurchaseId(int purchaseId) {
            this.purchaseId = purchaseId;
        }

        public void setScopeCityId(int scopeCityId) {
            this.scopeCityId = scopeCityId;
        }

        public void setScopeProvinceId(int scopeProvinceId) {
            this.scopeProvinceId = scopeProvinceId;
        }
    }
}
