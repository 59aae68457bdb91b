/*
 * Records one visit to a supply listing, with the visitor's details nested in userinfo.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.entity.Entity;

/**
 * @ClassName:ShopVisitorEntity
 * @Description:商品访客浏览类
 */

public class ShopVisitorEntity extends Entity {

    private static final long serialVersionUID = -2283440971551791267L;
    public long id;
    public long createTime;
    public long hnUserId;
    public String title;
    public String autoTitle;
    public Long vistorUserId;
    public long supplyId;
    public VisitorInfoBean userinfo;

    /**
     * Falls back to an empty string when userinfo is null, whereas getBusinessName falls back to
     * null, so callers must handle both.
     */
    public String getAddress() {
        if (userinfo != null) {
            return userinfo.addressFull;
        } else {
            return "";
        }
    }

    public String getBusinessName() {
        if (userinfo != null) {
            return userinfo.getBusinessName();
        }
        return null;
    }
}
