/*
 * Holds a user's profile data for a personal page: identity and avatar, several counters, follow
 * and self-view codes, boolean flags for account kind and unseen activity, business details, tag
 * and identity lists, and live-stream fields. Accessors store and return values unchanged, without
 * copies or checks. Counters read 0, flags read false, and strings and lists read null until set.
 * Boolean fields named with "is" use is/set accessors that drop the prefix, so bean tools see
 * properties agricultural and official.
 */
package com.meldetra.huinongbao.shortvideo.bean;

import com.meldetra.huinongbao.moments.model.bean.SocialTagBean;

import java.util.List;

/**
 *   个人信息
 */
public class MineInfoBean {

    // 用户id
    private long linkUserId;
    // 用户名
    private String linkUserName;
    // 头像路径
    private String headPic;
    // 粉丝总数
    private int fansCount;
    // 是否是农场主 ( true 是, false 否)
    private boolean isAgricultural;
    // 会员管家是否有关注未浏览
    private boolean shakeFollow;
    // 会员管家是否有点赞视频或赞过影频视频未浏览
    private boolean shakeLikes;
    // 被点赞总数
    private int toLikeCount;
    // 是否关注，（1.关注 0.未关注 2.互相关注）
    private int followState;
    // 官方用户  true  官方用户  false  普通用户
    private boolean isOfficial;
    // 开通直播标识
    private boolean liveState;
    // 猜你喜欢摇一摇数量
    private int shakeGoodsNum;
    // 个性签名
    private String autograph;
    // 新增粉丝数
    private int increment;
    // 赞总数
    private int likeCount;
    // 关注的总数
    private int followCount;
    // 会员管家是否有新粉丝未浏览
    private boolean shakeFans;
    // 是否是本人（1 是本人，0 别人）
    private int isViewOurSelf;
    // 商标
    private String manageName;
    // 经营地址
    private String shopAddress;
    // 主体名称
    private String categoryNames;
    /* 用户QFA(权限标记) */
    private List<Integer> certificationInfo;
    /* 个人，创作者，供求对象 */
    private List<ShortVideoIdentityTagBean> identityTag;
    /* VipInfo */
    private VipInfoBean vipInfo;


    /**
     * socialTag holds strings and socialTagList holds SocialTagBean items. They are set
     * separately, and nothing keeps them aligned.
     */
    private List<String> socialTag;// 标签
    private List<SocialTagBean> socialTagList;
    // 直播间id
    private long liveId;

    public String getAutograph() {
        return autograph;
    }

    public String getCategoryNames() {
        return categoryNames;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this bean. A null list stays
     * null.
     */
    public List<Integer> getCertificationInfo() {
        return certificationInfo;
    }

    /**
     * fansCount, followCount, likeCount and toLikeCount are separate stored totals. None is
     * derived from another or from increment here.
     */
    public int getFansCount() {
        return fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    /**
     * A three-valued code: 1 means following, 0 means not following, and 2 means mutual. Treating
     * it as a boolean would merge 1 and 2.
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
     * The number of new fans, stored apart from fansCount and not added to it.
     */
    public int getIncrement() {
        return increment;
    }

    /**
     * An int code rather than a boolean: 1 means the viewer is this user and 0 means another user.
     * Any other value is stored as is.
     */
    public int getIsViewOurSelf() {
        return isViewOurSelf;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public long getLinkUserId() {
        return linkUserId;
    }

    public String getLinkUserName() {
        return linkUserName;
    }

    public long getLiveId() {
        return liveId;
    }

    public String getManageName() {
        return manageName;
    }

    /**
     * The shake-goods count is an int stored as given, 0 until set.
     */
    public int getShakeGoodsNum() {
        return shakeGoodsNum;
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

    public int getToLikeCount() {
        return toLikeCount;
    }

    public VipInfoBean getVipInfo() {
        return vipInfo;
    }

    /**
     * Returns the isAgricultural field. Under JavaBeans naming, this getter and setAgricultural
     * form a property called agricultural.
     */
    public boolean isAgricultural() {
        return isAgricultural;
    }

    public boolean isLiveState() {
        return liveState;
    }

    /**
     * With setOfficial, this forms a property named official over the isOfficial field.
     */
    public boolean isOfficial() {
        return isOfficial;
    }

    /**
     * The three shake flags (fans, follow, likes) are independent booleans. A caller showing one
     * combined indicator must check each flag.
     */
    public boolean isShakeFans() {
        return shakeFans;
    }

    public boolean isShakeFollow() {
        return shakeFollow;
    }

    public boolean isShakeLikes() {
        return shakeLikes;
    }

    public void setAgricultural(boolean agricultural) {
        isAgricultural = agricultural;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public void setCategoryNames(String categoryNames) {
        this.categoryNames = categoryNames;
    }

    public void setCertificationInfo(List<Integer> certificationInfo) {
        this.certificationInfo = certificationInfo;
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

    public void setIdentityTag(List<ShortVideoIdentityTagBean> identityTag) {
        this.identityTag = identityTag;
    }

    public void setIncrement(int increment) {
        this.increment = increment;
    }

    public void setIsViewOurSelf(int isViewOurSelf) {
        this.isViewOurSelf = isViewOurSelf;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLinkUserId(long linkUserId) {
        this.linkUserId = linkUserId;
    }

    public void setLinkUserName(String linkUserName) {
        this.linkUserName = linkUserName;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setLiveState(boolean liveState) {
        this.liveState = liveState;
    }

    public void setManageName(String manageName) {
        this.manageName = manageName;
    }

    public void setOfficial(boolean official) {
        isOfficial = official;
    }

    public void setShakeFans(boolean shakeFans) {
        this.shakeFans = shakeFans;
    }

    public void setShakeFollow(boolean shakeFollow) {
        this.shakeFollow = shakeFollow;
    }

    public void setShakeGoodsNum(int shakeGoodsNum) {
        this.shakeGoodsNum = shakeGoodsNum;
    }

    public void setShakeLikes(boolean shakeLikes) {
        this.shakeLikes = shakeLikes;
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

    public void setToLikeCount(int toLikeCount) {
        this.toLikeCount = toLikeCount;
    }

    public void setVipInfo(VipInfoBean vipInfo) {
        this.vipInfo = vipInfo;
    }
}
