/*
 * Carries one home-page category entry: its ids, display name and type strings as plain fields,
 * plus a public selection flag and a check for the "YX" data type.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.entity.Entity;

/**
 * 首页分类
 */

public class HomeSupplyCateBean extends Entity {
    private String behaviorType;
    private String cate1Id;
    private String cate3Id;
    private String cateId;
    private String cateName;
    private String dataType;

    /**
     * Public and false by default; callers read and write it directly, with no accessor.
     */
    public boolean isSelect;

    public String getBehaviorType() {
        return behaviorType;
    }

    public String getCate1Id() {
        return cate1Id;
    }

    public String getCate3Id() {
        return cate3Id;
    }

    public String getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public String getDataType() {
        return dataType;
    }

    /**
     * An exact, case-sensitive match called on the literal, so a null dataType gives false rather
     * than throwing, and "yx" also gives false.
     */
    public boolean isYX() {
        return "YX".equals(dataType);
    }

    public void setBehaviorType(String behaviorType) {
        this.behaviorType = behaviorType;
    }

    public void setCate1Id(String cate1Id) {
        this.cate1Id = cate1Id;
    }

    public void setCate3Id(String cate3Id) {
        this.cate3Id = cate3Id;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
