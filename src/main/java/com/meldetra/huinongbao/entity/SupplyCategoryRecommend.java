/*
 * Plain holder for one recommended category on the supply category page, with six String fields
 * and matching accessors; each field is null until it is set.
 */
package com.meldetra.huinongbao.entity;

/**
 * 供应页面分类页面的推荐分类bean
 */
public class SupplyCategoryRecommend {
    private String cate1Name;

    private String firstName;

    private String firstValue;

    private String secondName;

    private String secondValue;

    /**
     * Stored and returned exactly as given; nothing here checks that it is one of the two codes
     * named in the comment.
     */
    private String type;//fv:一级,sv:二级

    public String getCate1Name() {
        return cate1Name;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public String getSecondName() {
        return secondName;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public String getType() {
        return type;
    }

    public void setCate1Name(String cate1Name) {
        this.cate1Name = cate1Name;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

    public void setType(String type) {
        this.type = type;
    }
}
