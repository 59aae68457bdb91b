/*
 * Describes one follower entry: the user's id, name and avatar, the follow relation, counts, the
 * official-account flag and description, and several tag and identity lists. Getters and setters
 * store and return values without copies or checks. List getters therefore hand out the bean's own
 * list objects, and setters keep whatever list reference they receive, including null.
 */
package com.meldetra.huinongbao.shortvideo.bean;

import com.meldetra.huinongbao.moments.model.bean.SocialTagBean;

import java.util.List;

/**
 *   粉丝bean
 */
public class MessageFansBean {

    // 用户id
    private long linkUserId;
    // 用户名
    private String linkUserName;
    // 评论时间
    private String createTime;
    // 头像路径
    private String headPic;
    // 时间戳
    private String timeStr;
    // 1 关注, 0 未关注,  2 互相关注
    private int followState;
    // (新增的长度 大于0)
    private int increment;
    // 粉丝总数
    private int fansCount;
    // 是否是官方账号   value: true-是；false-否
    private boolean isOfficial;
    // 官方描述
    private String officialDes;

    /* 用户QFA(权限标记) */
    private List<Integer> certificationInfo;
    /* 个人，创作者，供求对象 */
    private List<ShortVideoIdentityTagBean> identityTag;
    /* VipInfo */
    private VipInfoBean vipInfo;

    /**
     * socialTag holds plain strings and socialTagList holds SocialTagBean items. They are set
     * separately, and nothing here keeps them in step.
     */
    private List<String> socialTag;// 标签
    private List<SocialTagBean> socialTagList;

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this bean.
     */
    public List<Integer> getCertificationInfo() {
        return certificationInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getFansCount() {
        return fansCount;
    }

    /**
     * A three-valued code: 1 means following, 0 means not following, and 2 means mutual. A boolean
     * check would merge 1 and 2.
     */
    public int getFollowState() {
        return followState;
    }

    public String getHeadPic() {
        return headPic;
    }

    public List<ShortVideoIdentityTagBean> getIdentityTag() {
        return identityTag;
    }

    /**
     * The number of new fans is kept separately from fansCount. Neither is computed from the other
     * here.
     */
    public int getIncrement() {
        return increment;
    }

    public long getLinkUserId() {
        return linkUserId;
    }

    public String getLinkUserName() {
        return linkUserName;
    }

    public String getOfficialDes() {
        return officialDes;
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

    /**
     * Under JavaBeans naming, this accessor and setOfficial expose a property called official,
     * while the field is isOfficial. Renaming either side changes the name that bean tools see.
     */
    public boolean isOfficial() {
        return isOfficial;
    }

    public void setCertificationInfo(List<Integer> certificationInfo) {
        this.certificationInfo = certificationInfo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    /**
     * Writes the isOfficial field, completing the accessor pair for property official.
     */
    public void setOfficial(boolean official) {
        isOfficial = official;
    }

    public void setOfficialDes(String officialDes) {
        this.officialDes = officialDes;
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
}
