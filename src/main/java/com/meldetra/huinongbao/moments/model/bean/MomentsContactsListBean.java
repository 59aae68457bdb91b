/*
 * Models one contact record whose members are mostly boxed types, so unset values stay null rather
 * than 0 or false. On top of plain accessors, a few methods derive display values. One chooses
 * which user id applies by comparing against HnUserInfoManager.getUserId. Two flatten the tag and
 * identity lists into text, and one maps followState to a label. The nested SocialTagListBean uses
 * Gson @SerializedName to read the JSON keys "createTime" and "id" into fields named createTimeX
 * and idX.
 */
package com.meldetra.huinongbao.moments.model.bean;

import android.text.TextUtils;

import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.mvvm.utils.CollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MomentsContactsListBean {

    private List<Integer> certificationInfo;
    private String createTime;
    private Integer followState;
    private String followUserId;
    private String headPic;
    private String hnUserId;
    private Integer id;
    private List<String> identityName;
    private Integer isMutual;
    /**
     * isPartner and safeguard are Boolean objects that may be null, and unboxing a null Boolean in
     * a condition throws NullPointerException.
     */
    private Boolean isPartner;
    private String linkMan;
    private String mainUserId;
    private Integer provinceId;
    private String remarksName;
    private Boolean safeguard;
    private String shopLogo;
    private String shopName;
    private List<SocialTagListBean> socialTagList;
    private Integer status;
    private List<UserExtListBean> userExtList;
    private Integer userStatus;
    private Integer vipLevel;

    public List<Integer> getCertificationInfo() {
        return certificationInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getFollowState() {
        return followState;
    }

    public String getFollowUserId() {
        return followUserId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getHnUserId() {
        return hnUserId;
    }

    public Integer getId() {
        return id;
    }

    public List<String> getIdentityName() {
        return identityName;
    }

    public Integer getIsMutual() {
        return isMutual;
    }

    public Boolean getIsPartner() {
        return isPartner;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getMainUserId() {
        return mainUserId;
    }

    /**
     * 获取正确的用户id
     */
    public String getNewUserId() {
        // A non-empty hnUserId is returned at once. TextUtils.isEmpty treats both null and "" as
        // empty, so either one falls through to the comparison below.
        if (!TextUtils.isEmpty(hnUserId)) {
            return hnUserId;
        }
        // If mainUserId equals the id from HnUserInfoManager.getUserId, followUserId is returned,
        // and in every other case mainUserId is. Example: with hnUserId empty, mainUserId "A" and
        // followUserId "B", a current id of "A" gives "B" and a current id of "C" gives "A".
        // TextUtils.equals counts two nulls as equal, so a null mainUserId with a null current id
        // also returns followUserId.
        if (TextUtils.equals(HnUserInfoManager.getUserId(), mainUserId)) {
            return followUserId;
        } else {
            return mainUserId;
        }
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public String getRemarksName() {
        return remarksName;
    }

    public Boolean getSafeguard() {
        return safeguard;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public List<SocialTagListBean> getSocialTagList() {
        return socialTagList;
    }

    /**
     * 获取社交标签
     */
    public String getSocialTagListStr() {
        // Only the first tag's name is used and later tags are ignored. A null or empty list gives
        // "", so the result can be shown without a null check, but a first element whose tagName
        // is null still returns null.
        return CollectionUtils.isNotEmpty(socialTagList) ? socialTagList.get(0).getTagName() : "";
    }

    /**
     * 获取用户标识
     */
    public String getIdentityNameStr() {
        // A space is added only once something has already been written, so ["A", "B", "C"] gives
        // "A B C" and a one-item list gives that item alone. Because the check is on length, an
        // empty first item adds no space: ["", "B"] gives "B". A null or empty list gives "". A
        // null element appends the text "null", since StringBuilder does that for a null String.
        final StringBuilder result = new StringBuilder();
        if (CollectionUtils.isNotEmpty(identityName)) {
            for (String s : identityName) {
                if (result.length() > 0) {
                    result.append(" ");
                }
                result.append(s);
            }
        }
        return result.toString();
    }

    public Integer getStatus() {
        return status;
    }

    public List<UserExtListBean> getUserExtList() {
        return userExtList;
    }

    public Integer getUserStatus() {
        return userStatus;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public void setCertificationInfo(List<Integer> certificationInfo) {
        this.certificationInfo = certificationInfo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFollowState(Integer followState) {
        this.followState = followState;
    }

    public void setFollowUserId(String followUserId) {
        this.followUserId = followUserId;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setHnUserId(String hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIdentityName(List<String> identityName) {
        this.identityName = identityName;
    }

    public void setIsMutual(Integer isMutual) {
        this.isMutual = isMutual;
    }

    public void setIsPartner(Boolean isPartner) {
        this.isPartner = isPartner;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setMainUserId(String mainUserId) {
        this.mainUserId = mainUserId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public void setRemarksName(String remarksName) {
        this.remarksName = remarksName;
    }

    public void setSafeguard(Boolean safeguard) {
        this.safeguard = safeguard;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSocialTagList(List<SocialTagListBean> socialTagList) {
        this.socialTagList = socialTagList;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserExtList(List<UserExtListBean> userExtList) {
        this.userExtList = userExtList;
    }

    public void setUserStatus(Integer userStatus) {
        this.userStatus = userStatus;
    }

    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getAttentionStr() {
        // followState is an Integer compared with int literals, so it is unboxed and must be
        // non-null when this runs. A value of 2 returns "互相关注" and 0 returns "已关注". Any other
        // value, for example 1, falls through to "+ 关注".
        if (followState == 2) {
            return "互相关注";
        } else if (followState == 0) {
            return "已关注";
        }
        return "+ 关注";
    }

    /**
     * Nested tag record whose tagName is what getSocialTagListStr reads from the first element.
     */
    public static class SocialTagListBean {

        /**
         * Gson fills this field from the JSON key "createTime". The field can be renamed without
         * changing the JSON, but the annotation value must keep matching that key.
         */
        @SerializedName("createTime")
        private String createTimeX;
        /**
         * Mapped the same way from the key "id". As a boxed Integer, a missing id stays null
         * instead of becoming 0.
         */
        @SerializedName("id")
        private Integer idX;
        private String jumpUrl;
        private String modifyTime;
        private Integer state;
        private String stateName;
        private String tagName;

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

    /**
     * Id and name pair held in userExtList; its accessors store and return values unchanged.
     */
    public static class UserExtListBean {

        private Integer id;
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
