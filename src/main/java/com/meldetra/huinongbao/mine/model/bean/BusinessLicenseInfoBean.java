/*
 * Carries business licence details: a category code, company name, the laywer value, certificate
 * picture entries, a reason, a status code and three tickcode values. Accessors read and write the
 * private fields directly with no checks, and the class is Serializable.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 营业执照信息
 */
public class BusinessLicenseInfoBean implements Serializable {
    /**
     * The int fields category and status default to 0 when never set, so 0 can't be told apart
     * from a missing value.
     */
    private int category;

    private String companyName;

    private String laywer;

    /**
     * The getter and setter pass the same List object, so a change made through one reference
     * shows in the other.
     */
    private List<CertImgUrlBean> picUrlList;

    private String reason;

    private int status;

    private String tickcode;

    private String tickcodePic;

    private String tickcodePicSY;

    public int getCategory() {
        return category;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLaywer() {
        return laywer;
    }

    public List<CertImgUrlBean> getPicUrlList() {
        return picUrlList;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public String getTickcode() {
        return tickcode;
    }

    public String getTickcodePic() {
        return tickcodePic;
    }

    public String getTickcodePicSY() {
        return tickcodePicSY;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setLaywer(String laywer) {
        this.laywer = laywer;
    }

    public void setPicUrlList(List<CertImgUrlBean> picUrlList) {
        this.picUrlList = picUrlList;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTickcode(String tickcode) {
        this.tickcode = tickcode;
    }

    public void setTickcodePic(String tickcodePic) {
        this.tickcodePic = tickcodePic;
    }

    public void setTickcodePicSY(String tickcodePicSY) {
        this.tickcodePicSY = tickcodePicSY;
    }
}
