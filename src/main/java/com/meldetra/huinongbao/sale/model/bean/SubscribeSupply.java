/*
 * Carries one subscribable category entry with an id, a name, a type string and a checked flag,
 * all set and read through plain accessors; toString prints all four fields.
 */
package com.meldetra.huinongbao.sale.model.bean;

import com.meldetra.huinongbao.entity.Entity;

/**
 * 供应,
 */
public class SubscribeSupply extends Entity {
    private static final long serialVersionUID = -7749838869146484011L;

    private String cateId;
    private String cateName;
    /**
     * Read through isCheck() and written through setCheck(boolean), so bean-style tools see a
     * property named check.
     */
    private boolean isCheck;
    private String type;

    public String getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public String getType() {
        return type;
    }


    public boolean isCheck() {
        return isCheck;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SubscribeSupply{" +
                "cateId='" + cateId + '\'' +
                ", cateName='" + cateName + '\'' +
                ", type='" + type + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }
}
