/*
 * Serializable bean for one subscribed category, holding a behavior type, category name, cateId
 * and cate3Id, plus a selection flag.
 */
package com.meldetra.huinongbao.sale.model.bean;

import java.io.Serializable;

/**
 * 订阅bean
 */

public class SubscribeBean implements Serializable{
    /**
     * A public field with no accessor, defaulting to false. It is not transient, so it is
     * serialized, yet toString leaves it out.
     */
    public boolean isSelect =false;

    private String behaviorType;
    private String cateName;
    private String cateId;
    private String cate3Id;
    public String getBehaviorType() {
        return behaviorType;
    }

    public String getCateName() {
        return cateName;
    }

    public String getCateId() {
        return cateId;
    }

    public void setBehaviorType(String behaviorType) {
        this.behaviorType = behaviorType;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCate3Id() {
        return cate3Id;
    }

    public void setCate3Id(String cate3Id) {
        this.cate3Id = cate3Id;
    }

    @Override
    public String toString() {
        // Shows only cateName and cateId, so behaviorType, cate3Id and isSelect do not appear.
        return "SubscribeBean{" +
                "cateName='" + cateName + '\'' +
                ", cateId='" + cateId + '\'' +
                '}';
    }
}
