/*
 * Describes the other user in an evaluation: certification codes, picture strings, contact name,
 * mobile, id, identity tags and a partner identity code. Private fields use plain get/set pairs,
 * the lists read null until set, and headUrl is a public field.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.entity.DictEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 对方用户信息
 */
public class EvaluationListChatUserInfoBean implements Serializable {

    /**
     * certificationInfo holds boxed Integer codes, so an entry can be null, and unboxing such an
     * entry to int throws NullPointerException.
     */
    private List<Integer> certificationInfo;
    private String headPic;
    private String linkMan;
    private String mobile;
    private long hnUserId;
    /**
     * headUrl is a second picture String beside headPic, but it is public with no getter or
     * setter, so it is read and assigned directly and accessor-based tools miss it.
     */
    public String headUrl;
    private List<DictEntity> identityTag;

    private int partnerIdentity;


    public List<Integer> getCertificationInfo() {
        return certificationInfo;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getMobile() {
        return mobile;
    }

    public long getHnUserId() {
        return hnUserId;
    }

    public void setCertificationInfo(List<Integer> certificationInfo) {
        this.certificationInfo = certificationInfo;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setHnUserId(long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public List<DictEntity> getIdentityTag() {
        return identityTag;
    }

    public void setIdentityTag(List<DictEntity> identityTag) {
        this.identityTag = identityTag;
    }

    public int getPartnerIdentity() {
        return partnerIdentity;
    }

    public void setPartnerIdentity(int partnerIdentity) {
        this.partnerIdentity = partnerIdentity;
    }
}
