/*
 * Holds one visitor-details tab: a business type code, its label text and a count, through plain
 * getters and setters.
 */
package com.meldetra.huinongbao.mine.model.bean;

/**
 * Not Serializable, so unlike the tab-data bean it cannot be passed where Java serialization is
 * required.
 */
public class VisitorDetailsTabBean {
    //1：供应，2：求购
    private int businessType;
    //相关业务文本
    private String businessTypeText;
    //数量
    private int count;

    public int getBusinessType() {
        return businessType;
    }

    public String getBusinessTypeText() {
        return businessTypeText;
    }

    public int getCount() {
        return count;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setBusinessTypeText(String businessTypeText) {
        this.businessTypeText = businessTypeText;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
