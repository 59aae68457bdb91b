/*
 * Holds a user's VIP status, level, package name, year and start and expire dates as plain fields
 * with getters and setters, and is Serializable so it can be passed around whole.
 */
package com.meldetra.huinongbao.shortvideo.bean;

import java.io.Serializable;

/**
 * 用户VIP相关信息.
 */
public class VipInfoBean implements Serializable {

    private boolean vip;
    private int userVipLevel;
    /**
     * Start and expire dates are raw strings. Nothing here parses them or checks that the vip flag
     * agrees with the expiry, so callers must keep them consistent.
     */
    private String startDate;
    private String expireDate;
    private String packageName;
    private int year;

    public String getExpireDate() {
        return expireDate;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getUserVipLevel() {
        return userVipLevel;
    }

    public int getYear() {
        return year;
    }

    public boolean isVip() {
        return vip;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setUserVipLevel(int userVipLevel) {
        this.userVipLevel = userVipLevel;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
