/*
 * Carries one user search result: int counts and states, a picture and a name string, and three
 * lists of integers, strings and IdentityTagBean records. Both the outer class and its nested type
 * implement Serializable. That lets an instance with its tag list be written with Java
 * serialization, as long as the list objects themselves are serializable.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes that value and makes previously serialized instances unreadable.
 */
public class SearchUserDataBean implements Serializable{
    private int fansCount;
    private int followState;
    private int isSocialTag;
    private int linkUserId;
    private String headPic;
    private String linkUserName;
    /**
     * The three list fields start null and their setters assign by reference, so a caller that
     * keeps and edits the list it passed in is also editing this bean.
     */
    private List<Integer> certificationInfo;
    private List<String> socialTag;
    private List<IdentityTagBean> identityTag;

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

    public void setIdentityTag(List<IdentityTagBean> identityTag) {
        this.identityTag = identityTag;
    }

    public void setIsSocialTag(int isSocialTag) {
        this.isSocialTag = isSocialTag;
    }

    public void setLinkUserId(int linkUserId) {
        this.linkUserId = linkUserId;
    }

    public void setLinkUserName(String linkUserName) {
        this.linkUserName = linkUserName;
    }

    public void setSocialTag(List<String> socialTag) {
        this.socialTag = socialTag;
    }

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

    public List<IdentityTagBean> getIdentityTag() {
        return identityTag;
    }

    public int getIsSocialTag() {
        return isSocialTag;
    }

    public int getLinkUserId() {
        return linkUserId;
    }

    public String getLinkUserName() {
        return linkUserName;
    }

    public List<String> getSocialTag() {
        return socialTag;
    }

    /**
     * Must stay Serializable itself, because serializing the outer bean walks into identityTag and
     * throws NotSerializableException on any element that is not serializable.
     */
    public static class IdentityTagBean implements Serializable {

        private int id;
        private String name;
        private String purpose;
        private String type;

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPurpose() {
            return purpose;
        }

        public String getType() {
            return type;
        }
    }
}
