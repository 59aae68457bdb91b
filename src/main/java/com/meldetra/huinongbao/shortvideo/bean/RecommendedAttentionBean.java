/*
 * Holds one recommended account as plain fields with a getter and setter for each, and no logic of
 * its own. Every getter returns the stored reference or value as is, so a caller that changes a
 * returned list changes this bean's list too, and fields never set read back as null for objects
 * and zero for numbers.
 */
package com.meldetra.huinongbao.shortvideo.bean;

import com.meldetra.huinongbao.moments.model.bean.SocialTagBean;

import java.util.List;

/**
 * Unlike the comment and video beans in this package, this class does not implement Serializable,
 * so Java object serialization cannot write an instance, either alone or as a field of a
 * Serializable object.
 */
public class RecommendedAttentionBean {

    private List<Integer> certificationInfo;
    private int fansCount;
    private int followState;
    private String headPic;
    private List<ShortVideoIdentityTagBean> identityTag;
    private int increment;
    private long linkUserId;
    private String linkUserName;
    /**
     * socialTag and socialTagList are two independent fields; setting one leaves the other
     * untouched, so code that reads tags has to use the one that was filled.
     */
    private List<String> socialTag;
    private List<SocialTagBean> socialTagList;
    private VipInfoBean vipInfo;

    public List<Integer> getCertificationInfo() {
        return certificationInfo;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowState() {
        return followState;
    }

    public String getHeadPic() {
        return headPic;
    }

    public List<ShortVideoIdentityTagBean> getIdentityTag() {
        return identityTag;
    }

    public int getIncrement() {
        return increment;
    }

    public long getLinkUserId() {
        return linkUserId;
    }

    public String getLinkUserName() {
        return linkUserName;
    }

    public List<String> getSocialTag() {
        return socialTag;
    }

    public List<SocialTagBean> getSocialTagList() {
        return socialTagList;
    }

    public VipInfoBean getVipInfo() {
        return vipInfo;
    }

    public void setCertificationInfo(List<Integer> certificationInfo) {
        this.certificationInfo = certificationInfo;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setIdentityTag(List<ShortVideoIdentityTagBean> identityTag) {
        this.identityTag = identityTag;
    }

    public void setIncrement(int increment) {
        this.increment = increment;
    }

    public void setLinkUserId(long linkUserId) {
        this.linkUserId = linkUserId;
    }

    public void setLinkUserName(String linkUserName) {
        this.linkUserName = linkUserName;
    }

    public void setSocialTag(List<String> socialTag) {
        this.socialTag = socialTag;
    }

    public void setSocialTagList(List<SocialTagBean> socialTagList) {
        this.socialTagList = socialTagList;
    }

    public void setVipInfo(VipInfoBean vipInfo) {
        this.vipInfo = vipInfo;
    }
}
