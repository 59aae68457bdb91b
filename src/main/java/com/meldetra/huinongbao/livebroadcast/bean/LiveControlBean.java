/*
 * Bundles a live room's control settings, namely coupon cover text, a coupon switch, a control
 * string and a forbidden-word holder, into one serializable value with plain accessors.
 */
package com.meldetra.huinongbao.livebroadcast.bean;

import java.io.Serializable;

public class LiveControlBean implements Serializable {
    private String couponCover;//优惠券覆盖
    private boolean couponOff;//优惠券开关
    private String control;//直播间禁止
    /**
     * When this field is non-null, Java serialization writes it too, so ScreenForbiddenBean must
     * itself be serializable at that point.
     */
    private ScreenForbiddenBean screenForbiddenBean;//屏蔽词

    public String getControl() {
        return control;
    }

    public String getCouponCover() {
        return couponCover;
    }

    public ScreenForbiddenBean getScreenForbiddenBean() {
        return screenForbiddenBean;
    }

    public boolean isCouponOff() {
        return couponOff;
    }


    public void setControl(String control) {
        this.control = control;
    }

    public void setCouponCover(String couponCover) {
        this.couponCover = couponCover;
    }

    public void setCouponOff(boolean couponOff) {
        this.couponOff = couponOff;
    }

    public void setScreenForbiddenBean(ScreenForbiddenBean screenForbiddenBean) {
        this.screenForbiddenBean = screenForbiddenBean;
    }
}
