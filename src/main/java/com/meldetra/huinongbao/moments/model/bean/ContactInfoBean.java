/*
 * Carries a contact's profile data: counters, follow state, picture reference, tag lists and a
 * nested VIP record, each behind a plain getter and setter with no checks or conversions. Two
 * static nested classes hold the per-tag and membership details and are reached only through the
 * identityTag list and the vipInfo field. The class does not implement Serializable.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.util.List;

public class ContactInfoBean {

    /**
     * Certification entries are held as bare integers. The list is stored and returned by
     * reference, so edits through the getter change this object.
     */
    private List<Integer> certificationInfo;
    private String createTime;
    private int fansCount;
    private int followState;
    private String headPic;
    private int increment;
    /**
     * The accessors isIsOfficial and setIsOfficial give this field the bean property name
     * isOfficial; renaming either accessor changes that property name.
     */
    private boolean isOfficial;

    public boolean isIsOfficial() {
        return isOfficial;
    }

    public void setIsOfficial(boolean isOfficial) {
        this.isOfficial = isOfficial;
    }

    private int linkUserId;
    private String linkUserName;
    private String officialDes;
    /**
     * identityTag holds IdentityTagBean entries, while socialTagList and socialTag keep social
     * tags in two separate forms, as SocialTagBean objects and as plain strings. Nothing here
     * keeps those two lists in step.
     */
    private List<IdentityTagBean> identityTag;
    private List<SocialTagBean> socialTagList;
    private List<String> socialTag;
    private String timeStr;
    /**
     * Null until set, so callers must check for null before reading VIP details.
     */
    private VipInfoBean vipInfo;

    public List<Integer> getCertificationInfo() {
        return certificationInfo;
    }

    public String getOfficialDes() {
        return officialDes;
    }

    public void setOfficialDes(String officialDes) {
        this.officialDes = officialDes;
    }


    public void setCertificationInfo(List<Integer> certificationInfo) {
        this.certificationInfo = certificationInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public String getHeadPic() {
        return headPic;
    }

    public List<IdentityTagBean> getIdentityTag() {
        return identityTag;
    }

    public void setIdentityTag(List<IdentityTagBean> identityTag) {
        this.identityTag = identityTag;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getIncrement() {
        return increment;
    }

    public void setIncrement(int increment) {
        this.increment = increment;
    }

    public int getLinkUserId() {
        return linkUserId;
    }

    public void setLinkUserId(int linkUserId) {
        this.linkUserId = linkUserId;
    }

    public String getLinkUserName() {
        return linkUserName;
    }

    public void setLinkUserName(String linkUserName) {
        this.linkUserName = linkUserName;
    }

    public List<SocialTagBean> getSocialTagList() {
        return socialTagList;
    }

    public void setSocialTagList(List<SocialTagBean> socialTagList) {
        this.socialTagList = socialTagList;
    }

    public List<String> getSocialTag() {
        return socialTag;
    }

    public void setSocialTag(List<String> socialTag) {
        this.socialTag = socialTag;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public VipInfoBean getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfoBean vipInfo) {
        this.vipInfo = vipInfo;
    }


    /**
     * Static nested class that can be created without a ContactInfoBean instance. id, purpose and
     * type are stored as raw integers with no range check.
     */
    public static class IdentityTagBean {

        private int id;
        private String name;
        private int purpose;
        private int type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPurpose() {
            return purpose;
        }

        public void setPurpose(int purpose) {
            this.purpose = purpose;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Dates are held as raw strings and vip as a separate boolean, so nothing checks vip against
     * startDate, expireDate or userVipLevel. A new instance reports isVip() false and level 0.
     */
    public static class VipInfoBean {

        private String expireDate;
        private String packageName;
        private String startDate;
        private int userVipLevel;
        private boolean vip;
        private int year;

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public int getUserVipLevel() {
            return userVipLevel;
        }

        public void setUserVipLevel(int userVipLevel) {
            this.userVipLevel = userVipLevel;
        }

        public boolean isVip() {
            return vip;
        }

        public void setVip(boolean vip) {
            this.vip = vip;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }
}
