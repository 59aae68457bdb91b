/*
 * Holds one user entry as a Serializable bean with plain getters and setters and no logic: an id,
 * contact name, mobile number, full address, a list of certification codes and a partner flag.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;
import java.util.List;

public class SearchUserBean implements Serializable {
    private String addressFull;
    private List<Integer> certificationInfo;
    private long hnUserId;
    private String linkMan;
    private String mobile;
    private boolean isPartner;

    public String getAddressFull() {
        return addressFull;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller alter this
     * bean; it is null until set.
     */
    public List<Integer> getCertificationInfo() {
        return certificationInfo;
    }

    public long getHnUserId() {
        return hnUserId;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isPartner() {
        return isPartner;
    }

    public void setAddressFull(String addressFull) {
        this.addressFull = addressFull;
    }

    public void setCertificationInfo(List<Integer> certificationInfo) {
        this.certificationInfo = certificationInfo;
    }

    public void setHnUserId(long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPartner(boolean partner) {
        isPartner = partner;
    }
}
