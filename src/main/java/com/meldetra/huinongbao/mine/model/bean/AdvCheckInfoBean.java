/*
 * Carries flags, tip strings, a price and a type label through getters and setters, with no logic.
 * The fields isVip and isFree keep the is-prefix in their names, which makes their accessors
 * uneven. isVip is read by isIsVip and written by setIsVip, while isFree is read by isFree and
 * written by setFree.
 */
package com.meldetra.huinongbao.mine.model.bean;

public class AdvCheckInfoBean {

    /**
     * authUser : true
     * identity : false
     * identityTips : string
     * isVip : true
     * price : 0
     * tips : string
     * vipType : MONTH_VIP
     */

    private boolean authUser;
    private boolean identity;
    private String identityTips;
    private boolean isVip;
    private boolean isFree;
    /**
     * A double, so fractional amounts are kept in binary floating point; it reads 0.0 when unset.
     */
    private double price;
    private String tips;
    private String vipType;
    /**
     * A boolean, read through isVerifyCount.
     */
    private boolean verifyCount;
    private String cerTagUrl;

    public String getCerTagUrl() {
        return cerTagUrl;
    }

    public String getIdentityTips() {
        return identityTips;
    }

    public double getPrice() {
        return price;
    }

    public String getTips() {
        return tips;
    }

    public String getVipType() {
        return vipType;
    }

    public boolean isAuthUser() {
        return authUser;
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isIdentity() {
        return identity;
    }

    public boolean isIsVip() {
        return isVip;
    }

    public boolean isVerifyCount() {
        return verifyCount;
    }

    public void setAuthUser(boolean authUser) {
        this.authUser = authUser;
    }

    public void setCerTagUrl(String cerTagUrl) {
        this.cerTagUrl = cerTagUrl;
    }

    /**
     * Assigns isFree without this., which works because the parameter is named free and does not
     * shadow the field.
     */
    public void setFree(boolean free) {
        isFree = free;
    }

    public void setIdentity(boolean identity) {
        this.identity = identity;
    }

    public void setIdentityTips(String identityTips) {
        this.identityTips = identityTips;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setVerifyCount(boolean verifyCount) {
        this.verifyCount = verifyCount;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}
