/*
 * Holds a quotation-staff suggestion: flags for enabled, shown and VIP status, an int VIP level,
 * and the staff member's QuotationStaffBean. The nested VipTypeEnum lists five membership states
 * in a fixed order.
 */
package com.meldetra.huinongbao.sale.model.bean;

public class PurchaseQuotationStaffBean {

    private boolean enableFlag;
    private boolean show;
    private QuotationStaffBean userInfo;
    private boolean vipFlag;
    /**
     * Plain int that is 0 until set, unlike the -1 default in PurchaseDetailResponseDTO45, so here
     * an unset value reads the same as a stored 0.
     */
    private int vipLevel;

    public QuotationStaffBean getUserInfo() {
        return userInfo;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public boolean isEnableFlag() {
        return enableFlag;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isVipFlag() {
        return vipFlag;
    }

    public void setEnableFlag(boolean enableFlag) {
        this.enableFlag = enableFlag;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setUserInfo(QuotationStaffBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setVipFlag(boolean vipFlag) {
        this.vipFlag = vipFlag;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * 会员等级
     */
    public enum VipTypeEnum {
        /**
         * 非会员
         */
        NON_VIP,
        /**
         * 体验会员
         */
        PRE_OPEN_VIP,
        /**
         * Sits between PRE_OPEN_VIP and VIP, so its ordinal is 2, and reordering the constants
         * shifts every later ordinal.
         */
        PRE_VIP,
        /**
         * 会员
         */
        VIP,
        /**
         * 过期会员
         */
        EXPIRED_VIP
    }
}
