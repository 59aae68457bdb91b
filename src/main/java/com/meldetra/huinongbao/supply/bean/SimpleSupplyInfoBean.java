/*
 * Holds a lightweight summary of one supply item behind plain getters and setters: its id, title,
 * category, owning user id and main picture.
 */
package com.meldetra.huinongbao.supply.bean;

import com.meldetra.huinongbao.entity.Entity;
import com.meldetra.huinongbao.entity.SupplyMainPicDTO;

/**
 * 轻量级商品信息
 */
public class SimpleSupplyInfoBean extends Entity {
    /**
     * Ids are primitive longs, so an absent value reads as 0 rather than null; only title and
     * mainPicture can be null.
     */
    private long supplyId;
    private String title;
    private long cateId;
    private long hnUserId;
    private SupplyMainPicDTO mainPicture;

    public long getCateId() {
        return cateId;
    }

    public long getHnUserId() {
        return hnUserId;
    }

    public SupplyMainPicDTO getMainPicture() {
        return mainPicture;
    }

    public long getSupplyId() {
        return supplyId;
    }

    public String getTitle() {
        return title;
    }

    public void setCateId(long cateId) {
        this.cateId = cateId;
    }

    public void setHnUserId(long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setMainPicture(SupplyMainPicDTO mainPicture) {
        this.mainPicture = mainPicture;
    }

    public void setSupplyId(long supplyId) {
        this.supplyId = supplyId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
