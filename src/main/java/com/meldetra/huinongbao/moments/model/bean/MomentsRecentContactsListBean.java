/*
 * Models one contact entry in the moments friend list, with nested beans for the user's profile,
 * VIP details, identity tags and social tags. Gson's SerializedName maps the JSON keys id and
 * createTime onto the social tag's idX and createTimeX fields. Most members only store and return
 * values. Three getters turn stored fields into display strings: a follow-state label from
 * followState, the identity names joined by spaces, and the name of the first social tag.
 */
package com.meldetra.huinongbao.moments.model.bean;

import com.meldetra.huinongbao.mvvm.utils.CollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 朋友圈好友数据bean
 */
public class MomentsRecentContactsListBean {

    private Integer hnUserId;
    private String headPicPath;
    private String linkMan;
    private String mobile;
    /**
     * Read by getAttentionStr, which unboxes it, so it needs a non-null value before that call;
     * the setter takes an Integer and accepts null.
     */
    private Integer followState; //关注状态：0-已关注，2-互相关注，其他-未关注
    private String headPic;
    private Integer level;
    private HnUserInfoBean hnUserInfo;
    private Integer status;
    private HnUserVipInfoBean hnUserVipInfo;
    private String userAccount;
    private List<IdentityTagBean> identityTag;
    /**
     * The class has no setter or raw getter for this list, so code outside it reads the list only
     * through getSocialTagListStr, which uses just its first element.
     */
    private List<SocialTagListBean> socialTagList;
    /**
     * Source for getIdentityNameStr; the plain getter returns this list object itself.
     */
    private List<String> identityName;
    /**
     * Integer codes that this class does not interpret; the list is stored and returned as given.
     */
    private List<Integer> certificationInfo;


    /**
     * Maps followState to a label through an if-chain checked in order: 2 gives "互相关注", 0 gives
     * "已关注", and any other value, for example 1, gives "+ 关注". Comparing the Integer with an int
     * literal unboxes followState, so a null value throws NullPointerException here instead of
     * reaching the last branch.
     */
    public String getAttentionStr() {
        if (followState == 2) {
            return "互相关注";
        } else if (followState == 0) {
            return "已关注";
        } else {
            return "+ 关注";
        }
    }

    public List<Integer> getCertificationInfo() {
        return certificationInfo;
    }

    public Integer getFollowState() {
        return followState;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getHeadPicPath() {
        return headPicPath;
    }

    public Integer getHnUserId() {
        return hnUserId;
    }

    public HnUserInfoBean getHnUserInfo() {
        return hnUserInfo;
    }

    public HnUserVipInfoBean getHnUserVipInfo() {
        return hnUserVipInfo;
    }

    public List<String> getIdentityName() {
        return identityName;
    }

    public String getIdentityNameStr() {
        StringBuilder stringBuilder = new StringBuilder();
        // A null or empty list skips the loop, and the method returns an empty string.
        if (CollectionUtils.isNotEmpty(identityName)) {
            for (String identity : identityName) {
                // The separator is added only once the builder already holds text, so no leading
                // space appears: ["A", "B"] becomes "A B".
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(" ");
                }
                stringBuilder.append(identity);
            }
        }
        return stringBuilder.toString();
    }

    public List<IdentityTagBean> getIdentityTag() {
        return identityTag;
    }

    public Integer getLevel() {
        return level;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Returns the tagName of element 0 only and ignores later tags; a null or empty list gives an
     * empty string, and a null tagName on the first tag is returned as null.
     */
    public String getSocialTagListStr() {
        return CollectionUtils.isNotEmpty(socialTagList) ? socialTagList.get(0).getTagName() : "";
    }

    public Integer getStatus() {
        return status;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setCertificationInfo(List<Integer> certificationInfo) {
        this.certificationInfo = certificationInfo;
    }

    public void setFollowState(Integer followState) {
        this.followState = followState;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setHeadPicPath(String headPicPath) {
        this.headPicPath = headPicPath;
    }

    public void setHnUserId(Integer hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setHnUserInfo(HnUserInfoBean hnUserInfo) {
        this.hnUserInfo = hnUserInfo;
    }

    public void setHnUserVipInfo(HnUserVipInfoBean hnUserVipInfo) {
        this.hnUserVipInfo = hnUserVipInfo;
    }

    public void setIdentityName(List<String> identityName) {
        this.identityName = identityName;
    }

    public void setIdentityTag(List<IdentityTagBean> identityTag) {
        this.identityTag = identityTag;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    /**
     * Profile details nested under hnUserInfo: a signature text, category names, and the managed
     * province, city and area, with ids kept only for city and area.
     */
    public static class HnUserInfoBean {

        private String autograph;
        private String manageProvinceName;
        private String categoryNames;
        private String manageCityName;
        private String manageAreaName;
        private Integer manageCityId;
        private Integer manageAreaId;

        public String getAutograph() {
            return autograph;
        }

        public String getCategoryNames() {
            return categoryNames;
        }

        public Integer getManageAreaId() {
            return manageAreaId;
        }

        public String getManageAreaName() {
            return manageAreaName;
        }

        public Integer getManageCityId() {
            return manageCityId;
        }

        public String getManageCityName() {
            return manageCityName;
        }

        public String getManageProvinceName() {
            return manageProvinceName;
        }

        public void setAutograph(String autograph) {
            this.autograph = autograph;
        }

        public void setCategoryNames(String categoryNames) {
            this.categoryNames = categoryNames;
        }

        public void setManageAreaId(Integer manageAreaId) {
            this.manageAreaId = manageAreaId;
        }

        public void setManageAreaName(String manageAreaName) {
            this.manageAreaName = manageAreaName;
        }

        public void setManageCityId(Integer manageCityId) {
            this.manageCityId = manageCityId;
        }

        public void setManageCityName(String manageCityName) {
            this.manageCityName = manageCityName;
        }

        public void setManageProvinceName(String manageProvinceName) {
            this.manageProvinceName = manageProvinceName;
        }
    }

    /**
     * VIP details nested under hnUserVipInfo. Start and expiry dates are kept as strings and never
     * parsed here, and vip is a Boolean that can be null.
     */
    public static class HnUserVipInfoBean {

        private Boolean vip;
        private Integer year;
        private String expireDate;
        private String startDate;
        private String packageName;
        private Integer userVipLevel;

        public String getExpireDate() {
            return expireDate;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getStartDate() {
            return startDate;
        }

        public Integer getUserVipLevel() {
            return userVipLevel;
        }

        public Boolean getVip() {
            return vip;
        }

        public Integer getYear() {
            return year;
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

        public void setUserVipLevel(Integer userVipLevel) {
            this.userVipLevel = userVipLevel;
        }

        public void setVip(Boolean vip) {
            this.vip = vip;
        }

        public void setYear(Integer year) {
            this.year = year;
        }
    }

    /**
     * One identity tag with a name and integer id, type and purpose codes that this class does not
     * interpret.
     */
    public static class IdentityTagBean {

        private String name;
        private Integer id;
        private Integer type;
        private Integer purpose;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getPurpose() {
            return purpose;
        }

        public Integer getType() {
            return type;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPurpose(Integer purpose) {
            this.purpose = purpose;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }

    /**
     * One social tag; the outer class reads only its tagName, through getSocialTagListStr.
     */
    public static class SocialTagListBean {

        /**
         * Maps the JSON key id onto idX, so the Java name differs from the wire name; the
         * accessors use the X spelling.
         */
        @SerializedName("id")
        private Integer idX;
        private String tagName;
        private String jumpUrl;
        private Integer state;
        private String stateName;
        /**
         * Same renaming as idX: JSON createTime is stored in createTimeX, while modifyTime keeps
         * its JSON name.
         */
        @SerializedName("createTime")
        private String createTimeX;
        private String modifyTime;

        public String getCreateTimeX() {
            return createTimeX;
        }

        public Integer getIdX() {
            return idX;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public Integer getState() {
            return state;
        }

        public String getStateName() {
            return stateName;
        }

        public String getTagName() {
            return tagName;
        }

        public void setCreateTimeX(String createTimeX) {
            this.createTimeX = createTimeX;
        }

        public void setIdX(Integer idX) {
            this.idX = idX;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
