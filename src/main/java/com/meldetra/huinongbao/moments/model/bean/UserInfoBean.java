/*
 * Holds one user's profile as a mutable bean: counts of fans, follows, likes and visits, profile
 * text and picture, circle, shake and live flags, and tag and VIP details kept in the two nested
 * classes. Each getter returns the stored field as it is, and each setter overwrites it with no
 * checks and no links between fields. Fields that are never set keep Java's defaults, so counts
 * read 0, flags read false, and strings, lists and nested beans read null.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.util.List;

public class UserInfoBean {
    private String autograph;//签名
    private String categoryNames;
    /**
     * The elements are boxed Integers, so the list may hold null entries and may itself be null;
     * the bean never looks at its contents.
     */
    private List<Integer> certificationInfo;
    private boolean circleFans; //是否添加入Fans的圈子
    private boolean circleFollow;//是否添加入Follow的圈子
    private int fansCount;//粉丝的数量
    private int followCount;//关注的数量
    /**
     * This is an int, not a boolean, and the setter accepts any value, so callers' follow-state
     * codes are kept exactly as given.
     */
    private int followState;//对该用户是否关注
    private String headPic;//用户头像
    private List<IdentityTagBean> identityTag;//身份标签
    private int increment;
    /**
     * Read through isOfficial() and written through setIsOfficial(boolean), while the other
     * boolean flags use matching is/set names.
     */
    private boolean isOfficial;
    /**
     * Stored as an int flag rather than a boolean, with no range enforced, so any int passes
     * through unchanged.
     */
    private int isViewOurSelf;//当前用户是否是本人
    private int likeCount;//点赞的数量
    private int linkUserId;
    private String linkUserName;
    private boolean liveState;//是否可以直播
    private String manageName;//经营类型的表现
    private boolean shakeFans;
    private boolean shakeFollow;
    private String shopAddress;//用户的地区
    /**
     * socialTag holds plain strings and socialTagList holds SocialTagBean objects; they are stored
     * separately, so setting one never updates or clears the other.
     */
    private List<String> socialTag;
    private List<SocialTagBean> socialTagList;
    private String timeStr;
    /**
     * Null until setVipInfo is called, so code reading getVipInfo().isVip() must check for null
     * first.
     */
    private VipInfoBean vipInfo;
    private int visitorNum;//访问量

    public String getAutograph() {
        return autograph;
    }

    public String getCategoryNames() {
        return categoryNames;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from the result
     * changes what this bean holds.
     */
    public List<Integer> getCertificationInfo() {
        return certificationInfo;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowCount() {
        return followCount;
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

    public int getIncrement() {
        return increment;
    }

    public int getIsViewOurSelf() {
        return isViewOurSelf;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getLinkUserId() {
        return linkUserId;
    }

    public String getLinkUserName() {
        return linkUserName;
    }

    public String getManageName() {
        return manageName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public List<String> getSocialTag() {
        return socialTag;
    }

    public List<SocialTagBean> getSocialTagList() {
        return socialTagList;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public VipInfoBean getVipInfo() {
        return vipInfo;
    }

    public int getVisitorNum() {
        return visitorNum;
    }

    public boolean isCircleFans() {
        return circleFans;
    }

    public boolean isCircleFollow() {
        return circleFollow;
    }

    public boolean isLiveState() {
        return liveState;
    }

    public boolean isOfficial() {
        return isOfficial;
    }

    public boolean isShakeFans() {
        return shakeFans;
    }

    public boolean isShakeFollow() {
        return shakeFollow;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public void setCategoryNames(String categoryNames) {
        this.categoryNames = categoryNames;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through getCertificationInfo.
     */
    public void setCertificationInfo(List<Integer> certificationInfo) {
        this.certificationInfo = certificationInfo;
    }

    public void setCircleFans(boolean circleFans) {
        this.circleFans = circleFans;
    }

    public void setCircleFollow(boolean circleFollow) {
        this.circleFollow = circleFollow;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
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

    public void setIncrement(int increment) {
        this.increment = increment;
    }

    public void setIsOfficial(boolean isOfficial) {
        this.isOfficial = isOfficial;
    }

    public void setIsViewOurSelf(int isViewOurSelf) {
        this.isViewOurSelf = isViewOurSelf;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLinkUserId(int linkUserId) {
        this.linkUserId = linkUserId;
    }

    public void setLinkUserName(String linkUserName) {
        this.linkUserName = linkUserName;
    }

    public void setLiveState(boolean liveState) {
        this.liveState = liveState;
    }

    public void setManageName(String manageName) {
        this.manageName = manageName;
    }

    public void setShakeFans(boolean shakeFans) {
        this.shakeFans = shakeFans;
    }

    public void setShakeFollow(boolean shakeFollow) {
        this.shakeFollow = shakeFollow;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setSocialTag(List<String> socialTag) {
        this.socialTag = socialTag;
    }

    public void setSocialTagList(List<SocialTagBean> socialTagList) {
        this.socialTagList = socialTagList;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setVipInfo(VipInfoBean vipInfo) {
        this.vipInfo = vipInfo;
    }

    public void setVisitorNum(int visitorNum) {
        this.visitorNum = visitorNum;
    }

    /**
     * A static nested class, so instances can be built without a UserInfoBean; type and purpose
     * are free strings that this class never validates.
     */
    public static class IdentityTagBean {
        private int id;
        private String name;
        private String purpose;//用处


        private String type;//标签的类型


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
    }

    /**
     * Also static nested. The start and expiry dates are kept as strings exactly as set, never
     * parsed or compared, and no setter keeps vip, userVipLevel and year in step with each other.
     */
    public static class VipInfoBean {
        private String expireDate;//VIP专权到期日期
        private String packageName;//权益包
        private String startDate;//VIP权益开始的时间
        private int userVipLevel;//vip等级
        private boolean vip;//是否是VIP
        private int year;//VIP有效期

        public String getExpireDate() {
            return expireDate;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getStartDate() {
            return startDate;
        }

        public int getUserVipLevel() {
            return userVipLevel;
        }

        public int getYear() {
            return year;
        }

        /**
         * Reports only the stored vip field and ignores expireDate, so an expiry date that has
         * passed does not change the result.
         */
        public boolean isVip() {
            return vip;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setUserVipLevel(int userVipLevel) {
            this.userVipLevel = userVipLevel;
        }

        public void setVip(boolean vip) {
            this.vip = vip;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }
}
