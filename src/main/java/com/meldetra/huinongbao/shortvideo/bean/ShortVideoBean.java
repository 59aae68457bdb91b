/*
 * Carries one short video post with its publisher, audit, location and counter values and an
 * optional attached goods record, as Serializable fields with plain accessors. Two pairs of
 * accessors are aliases: getOpenMode and setOpenMode read and write the same jumpType field as
 * getJumpType and setJumpType, and getPostType and setPostType share publishType with
 * getPublishType and setPublishType. A value set through one name therefore reads back through the
 * other. The nested ShakeSupplyInfoBean does the same with getSupplyType and setSupplyType over
 * its relationGoodsType.
 */
package com.meldetra.huinongbao.shortvideo.bean;

import com.meldetra.huinongbao.moments.aitmanager.RemindAitBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field here, including remindResponseList and
 * shakeSupplyInfo; if either holds an object that is not serializable, writeObject throws
 * NotSerializableException. No serialVersionUID is declared, so the runtime computes one from the
 * class members, and adding or removing a member changes it, which stops bytes written before the
 * change from being read back.
 */
public class ShortVideoBean implements Serializable {

    private String adImg;//网页广告链接
    private int  areaId;//区域ID
    private String auditReason;//审核原因
    /**
     * auditState, state and isBest are plain ints and this class checks no range, so any value a
     * setter receives is stored, and an unset one reads as 0.
     */
    private int auditState;
    private String auditTime;//审核时间
    private String auditUser;//审核人
    private int cityId;//城市ID
    private int commentCount;
    private String copyUrl;//分享时使用链接URL
    private String createTime;
    private String dateString;
    private String fullAddress;//详细地址
    /**
     * This goodsId and the goodsId inside ShakeSupplyInfoBean are separate fields; setting one
     * does not update the other.
     */
    private long goodsId;//关联产品ID
    private String hnUserAccount;//发布者账号
    private long hnUserId;//发布者用户ID
    private long id;//主键ID
    private String introduce;//话题内容
    private int isBest;//是否精华
    private int isShowAddr;//是否显示地址
    /**
     * jumpType is reachable under two property names, jumpType and openMode, so a caller that
     * fills either name writes this one field, and the last write wins.
     */
    private int jumpType;
    private String jumpUrl;
    /**
     * lat and lng are primitive doubles, so a post whose coordinates were never set reads back as
     * 0.0, and this class alone cannot tell that apart from a real point at 0.0.
     */
    private double lat;
    private long lastId;
    private int likeCount;
    private long liveId;
    private double lng;
    private int shareNum;
    private String modifyTime;
    private int proId;
    /**
     * publishType is reachable as both publishType and postType; for example, setPostType(2)
     * followed by getPublishType() returns 2.
     */
    private int publishType;//发表类型
    /**
     * This relationGoodsType belongs to the post and is independent of ShakeSupplyInfoBean's own
     * relationGoodsType, so the two can hold different values.
     */
    private int relationGoodsType;
    private int state;//状态
    private String timeStr;
    private long topicId;//话题ID
    private String topicName;//话题名称
    private String videoPathUrl;//视频播放路径
    private String videoPathUrlNew;
    private int followState;
    private String headPic;
    private String hnUserName;
    /**
     * The boolean fields likeState and liveState use is-prefixed getters, as Java bean naming does
     * for boolean properties.
     */
    private boolean likeState;
    private boolean liveState;
    /**
     * playCount is a long while likeCount, commentCount and shareNum are ints, so only playCount
     * can hold a total above 2147483647.
     */
    private long playCount;
    private List<RemindAitBean> remindResponseList;
    private ShakeSupplyInfoBean shakeSupplyInfo;

    public String getAdImg() {
        return adImg;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public int getAuditState() {
        return auditState;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getAuditUser() {
        return auditUser;
    }

    public int getCityId() {
        return cityId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCopyUrl() {
        return copyUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDateString() {
        return dateString;
    }

    public int getFollowState() {
        return followState;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getHnUserAccount() {
        return hnUserAccount;
    }

    public long getHnUserId() {
        return hnUserId;
    }

    public String getHnUserName() {
        return hnUserName;
    }

    public long getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getIsBest() {
        return isBest;
    }

    public int getIsShowAddr() {
        return isShowAddr;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public long getLastId() {
        return lastId;
    }

    public double getLat() {
        return lat;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isLikeState() {
        return likeState;
    }

    public boolean isLiveState() {
        return liveState;
    }

    public long getLiveId() {
        return liveId;
    }

    public double getLng() {
        return lng;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    /**
     * Alias getter that returns jumpType, the same value getJumpType() gives.
     */
    public int getOpenMode() {
        return jumpType;
    }

    public long getPlayCount() {
        return playCount;
    }

    /**
     * Alias getter that returns publishType, the same value getPublishType() gives.
     */
    public int getPostType() {
        return publishType;
    }

    public int getProId() {
        return proId;
    }

    public int getPublishType() {
        return publishType;
    }

    public int getRelationGoodsType() {
        return relationGoodsType;
    }

    public List<RemindAitBean> getRemindResponseList() {
        return remindResponseList;
    }

    public ShakeSupplyInfoBean getShakeSupplyInfo() {
        return shakeSupplyInfo;
    }

    public int getShareNum() {
        return shareNum;
    }

    public int getState() {
        return state;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public long getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getVideoPathUrl() {
        return videoPathUrl;
    }

    public String getVideoPathUrlNew() {
        return videoPathUrlNew;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setAuditUser(String auditUser) {
        this.auditUser = auditUser;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCopyUrl(String copyUrl) {
        this.copyUrl = copyUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setHnUserAccount(String hnUserAccount) {
        this.hnUserAccount = hnUserAccount;
    }

    public void setHnUserId(long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setHnUserName(String hnUserName) {
        this.hnUserName = hnUserName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIsBest(int isBest) {
        this.isBest = isBest;
    }

    public void setIsShowAddr(int isShowAddr) {
        this.isShowAddr = isShowAddr;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeState(boolean likeState) {
        this.likeState = likeState;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setLiveState(boolean liveState) {
        this.liveState = liveState;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * Writes jumpType, so it overwrites whatever setJumpType stored earlier, and the reverse also
     * holds.
     */
    public void setOpenMode(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    /**
     * Writes publishType; calling setPostType(1) and then setPublishType(3) leaves both
     * getPostType() and getPublishType() returning 3.
     */
    public void setPostType(int publishType) {
        this.publishType = publishType;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public void setRelationGoodsType(int relationGoodsType) {
        this.relationGoodsType = relationGoodsType;
    }

    public void setRemindResponseList(List<RemindAitBean> remindResponseList) {
        this.remindResponseList = remindResponseList;
    }

    public void setShakeSupplyInfo(ShakeSupplyInfoBean shakeSupplyInfo) {
        this.shakeSupplyInfo = shakeSupplyInfo;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setVideoPathUrl(String videoPathUrl) {
        this.videoPathUrl = videoPathUrl;
    }

    public void setVideoPathUrlNew(String videoPathUrlNew) {
        this.videoPathUrlNew = videoPathUrlNew;
    }

    /**
     * Goods summary attached to a post. It is static, so it holds no reference to an outer
     * ShortVideoBean. It has to stay Serializable because the outer bean's shakeSupplyInfo field
     * is serialized along with the post.
     */
    public static class ShakeSupplyInfoBean implements Serializable {

        private long goodsId;
        private String goodsImg;
        /**
         * goodsPrice and qty are Strings, so this class does no numeric parsing or rounding and
         * returns them exactly as they were set.
         */
        private String goodsPrice;
        private String goodsTitle;
        private String goodsUrl;
        private String qty;
        private int relationGoodsType;
        private String unit;

        public long getGoodsId() {
            return goodsId;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public String getQty() {
            return qty;
        }

        public int getRelationGoodsType() {
            return relationGoodsType;
        }

        /**
         * Alias getter over relationGoodsType, returning the same value as getRelationGoodsType().
         */
        public int getSupplyType() {
            return relationGoodsType;
        }

        public String getUnit() {
            return unit;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public void setGoodsUrl(String goodsUrl) {
            this.goodsUrl = goodsUrl;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public void setRelationGoodsType(int relationGoodsType) {
            this.relationGoodsType = relationGoodsType;
        }

        /**
         * Writes the same relationGoodsType field as setRelationGoodsType, so whichever of the two
         * is called last decides the value.
         */
        public void setSupplyType(int relationGoodsType) {
            this.relationGoodsType = relationGoodsType;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
