/*
 * Holds one post record: counters, audit and pinning fields, author and location data, and nested
 * lists for mentions, identity tags, social tags, attachments and labels. It implements
 * MultiItemEntity, so a list adapter built on that interface reads getItemType, which returns the
 * type field. That field starts at TYPE_DATA, and setType(TYPE_NO_DATA) switches an instance to
 * the other item kind without touching its data. The nested static classes hold the author's VIP
 * record, identity tags, labels and attachment records, and the outer bean holds them as a single
 * object or as lists. Apart from getItemType, every method is a plain getter or setter with no
 * checks, so null lists, null strings and zero counters pass straight through to callers.
 */
package com.meldetra.huinongbao.moments.model.bean;

import com.meldetra.huinongbao.moments.aitmanager.RemindAitBean;
import com.google.gson.annotations.SerializedName;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
import java.util.List;

public class PostBean implements MultiItemEntity {

    /**
     * Item-type codes reported by getItemType; 1 is what every new instance reports, because the
     * type field is initialised to TYPE_DATA.
     */
    public static final int TYPE_DATA=1;
    /**
     * A bean set to this value is reported to the adapter as a different item kind from ordinary
     * posts, so it can be bound to another layout; none of its other fields are cleared or
     * checked.
     */
    public static final int TYPE_NO_DATA=2;


    /**
     * Primitive fields default to 0 or false and object fields to null until a setter or parser
     * fills them, so a zero count and an absent count cannot be told apart here.
     */
    private int id;
    private String userAccount;
    private int browseNum;
    private String headPic;
    /**
     * isAd and isBest are read through isAd() and isBest() but written through setIsAd and
     * setIsBest, so the getter and setter names do not pair up the usual way.
     */
    private boolean isBest;
    private boolean isAd;
    private int state;
    private int likesNum;
    private  int commentNum;
    private int favoriteNum;
    private String riskLevel;
    /**
     * Kept as an int, not a boolean; this class gives its values no meaning, so callers decide
     * which numbers mean the address is shown.
     */
    private int isShowAddr;
    private int topicId;
    /**
     * Pin state is kept as int codes, each with a separate display string (isOverallTopName, and
     * isTopName declared near the nested classes); no setter keeps a code and its name in step, so
     * changing one leaves the other as it was.
     */
    private int isOverallTop;
    private int isTop;
    /**
     * Local selection flag, read by isChecked and written by setChecked; setting it on one bean
     * changes no other bean in a list.
     */
    private boolean isChecked;
    /**
     * Backs both getItemType and getType. A bean built with the no-argument constructor counts as
     * a data item until setType is called; if Gson fills this bean from JSON that carries a type
     * key, that value replaces the default.
     */
    private int type=TYPE_DATA;
    private boolean isLikes;
    private boolean isFavorite;
    private int hnUserId;
    private String postsCode;
    private String isOverallTopName;
    private String fullAddress;
    private String topicName;
    /**
     * Kept apart from postsContent; neither setter writes the other field, so code that edits one
     * body must decide whether the other needs the same change.
     */
    private String postsContentNew;
    private int auditState;
    private int circleId;
    private String shopAddr;
    private String circleName;
    private int provId;
    private int areaId;
    private int cityId;
    private String lastId;
    private int lng;
    private String postsTitle;
    private int lat;
    private String userTagName;
    private String createTime;
    private String publishTime;  // 发布时间
    private String modifyTime;
    private String auditUser;
    private String auditReason;
    private String lastReplyTime;
    private int lastReplyUserId;
    private String auditTime;
    private String auditStateName;
    private String postsContent;
    private String operateTitle;   // 运营标题
    /**
     * Stands apart from the raw time strings above; nothing in this class derives it from
     * createTime or publishTime, so it holds only what was set.
     */
    private String timeStr;
    private int followState;

    /**
     * These lists stay null when never set, or when the parsed data lacks them, so check for null
     * before iterating.
     */
    private List<RemindAitBean> remindResponseList;
    private List<IdentityTagBean> identityTag;
    private List<SocialTagBean> socialTagList;
    private List<AttachmentsBean> attachments;
    private List<LablesBean> lables;

    /**
     * Plain integer codes; this class assigns them no meaning and does not check for duplicates.
     */
    private List<Integer> certificationInfo;

    private String userName;
    private int publishType;

    public int getAreaId() {
        return areaId;
    }

    public List<AttachmentsBean> getAttachments() {
        return attachments;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public int getAuditState() {
        return auditState;
    }

    public String getAuditStateName() {
        return auditStateName;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getAuditUser() {
        return auditUser;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public List<Integer> getCertificationInfo() {
        return certificationInfo;
    }

    public int getCircleId() {
        return circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public int getCityId() {
        return cityId;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getFavoriteNum() {
        return favoriteNum;
    }

    public int getFollowState() {
        return followState;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getHnUserId() {
        return hnUserId;
    }

    /**
     * Returns the nested VIP record, or null if none was set. The backing field is declared after
     * the methods, which Java allows for instance fields.
     */
    public HnUserVipInfoBean getHnUserVipInfo() {
        return hnUserVipInfo;
    }

    public int getId() {
        return id;
    }

    public List<IdentityTagBean> getIdentityTag() {
        return identityTag;
    }

    public int getIsOverallTop() {
        return isOverallTop;
    }

    public String getIsOverallTopName() {
        return isOverallTopName;
    }

    public int getIsShowAddr() {
        return isShowAddr;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getIsTopName() {
        return isTopName;
    }

    /**
     * Returns the same field as getType, so an adapter that switches on it sees 1 for a fresh bean
     * and 2 after setType(TYPE_NO_DATA).
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int getLastReplyUserId() {
        return lastReplyUserId;
    }

    public String getLastReplyTime() {
        return lastReplyTime;
    }

    public String getLastId() {
        return lastId;
    }

    public int getLat() {
        return lat;
    }

    public List<LablesBean> getLables() {
        return lables;
    }

    public int getLikesNum() {
        return likesNum;
    }

    public int getLng() {
        return lng;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getOperateTitle() {
        return operateTitle;
    }

    public String getPostsCode() {
        return postsCode;
    }

    public String getPostsContent() {
        return postsContent;
    }

    public String getPostsContentNew() {
        return postsContentNew;
    }

    public String getPostsTitle() {
        return postsTitle;
    }

    public int getProvId() {
        return provId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getPublishType() {
        return publishType;
    }

    public List<RemindAitBean> getRemindResponseList() {
        return remindResponseList;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public String getShopAddr() {
        return shopAddr;
    }

    public List<SocialTagBean> getSocialTagList() {
        return socialTagList;
    }

    public int getState() {
        return state;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public int getType() {
        return type;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTagName() {
        return userTagName;
    }

    public boolean isAd() {
        return isAd;
    }

    public boolean isBest() {
        return isBest;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isLikes() {
        return isLikes;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAttachments(List<AttachmentsBean> attachments) {
        this.attachments = attachments;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    public void setAuditStateName(String auditStateName) {
        this.auditStateName = auditStateName;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setAuditUser(String auditUser) {
        this.auditUser = auditUser;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public void setCertificationInfo(List<Integer> certificationInfo) {
        this.certificationInfo = certificationInfo;
    }

    /**
     * Writes isChecked under the boolean-style name; the getter is isChecked().
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFavoriteNum(int favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setHnUserId(int hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setHnUserVipInfo(HnUserVipInfoBean hnUserVipInfo) {
        this.hnUserVipInfo = hnUserVipInfo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdentityTag(List<IdentityTagBean> identityTag) {
        this.identityTag = identityTag;
    }

    public void setIsAd(boolean ad) {
        isAd = ad;
    }

    public void setIsBest(boolean best) {
        isBest = best;
    }

    public void setIsFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setIsLikes(boolean likes) {
        isLikes = likes;
    }

    public void setIsOverallTop(int isOverallTop) {
        this.isOverallTop = isOverallTop;
    }

    public void setIsOverallTopName(String isOverallTopName) {
        this.isOverallTopName = isOverallTopName;
    }

    public void setIsShowAddr(int isShowAddr) {
        this.isShowAddr = isShowAddr;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setIsTopName(String isTopName) {
        this.isTopName = isTopName;
    }

    public void setLastReplyUserId(int lastReplyUserId) {
        this.lastReplyUserId = lastReplyUserId;
    }

    public void setLastReplyTime(String lastReplyTime) {
        this.lastReplyTime = lastReplyTime;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public void setLat(int lat) {
        this.lat = lat;
    }

    public void setLables(List<LablesBean> lables) {
        this.lables = lables;
    }

    public void setLikesNum(int likesNum) {
        this.likesNum = likesNum;
    }

    public void setLng(int lng) {
        this.lng = lng;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setOperateTitle(String operateTitle) {
        this.operateTitle = operateTitle;
    }

    public void setPostsCode(String postsCode) {
        this.postsCode = postsCode;
    }

    public void setPostsContent(String postsContent) {
        this.postsContent = postsContent;
    }

    public void setPostsContentNew(String postsContentNew) {
        this.postsContentNew = postsContentNew;
    }

    public void setPostsTitle(String postsTitle) {
        this.postsTitle = postsTitle;
    }

    public void setProvId(int provId) {
        this.provId = provId;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public void setRemindResponseList(List<RemindAitBean> remindResponseList) {
        this.remindResponseList = remindResponseList;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setShopAddr(String shopAddr) {
        this.shopAddr = shopAddr;
    }

    public void setSocialTagList(List<SocialTagBean> socialTagList) {
        this.socialTagList = socialTagList;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    /**
     * Changes what getItemType reports. Values other than the two constants are stored as given,
     * because there is no check.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserTagName(String userTagName) {
        this.userTagName = userTagName;
    }

    /**
     * Declared after the methods that use them, which does not affect access from instance
     * methods. hnUserVipInfo holds the nested VIP record and isTopName the label that goes with
     * isTop.
     */
    private HnUserVipInfoBean hnUserVipInfo;
    private String isTopName;
    /**
     * Author membership record: a vip flag plus level, package name and year, with start and
     * expiry dates kept as unparsed strings. Nothing here compares the dates or checks them
     * against the vip flag, so an expired date and vip true can coexist.
     */
    public  static class HnUserVipInfoBean{

        private int year;
        private boolean vip;
        private int userVipLevel;
        private String packageName;

        private String expireDate;
        private String startDate;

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

    /**
     * One identity tag, with an id, a name and a purpose string.
     */
    public static class IdentityTagBean {

        private int id;
        private String name;
        private String purpose;
        /**
         * Maps the JSON key type onto typeX, typed as a String here; LablesBean maps the same key
         * to an int, so the two nested beans expect different value kinds for it.
         */
        @SerializedName("type")
        private String typeX;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPurpose() {
            return purpose;
        }

        public String getTypeX() {
            return typeX;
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

        public void setTypeX(String typeX) {
            this.typeX = typeX;
        }
    }

    /**
     * A label tied to a post through postsId; the class does not check that postsId matches the
     * outer bean's id.
     */
    public static class LablesBean {

        private int id;
        private String typeName;
        private int postsId;
        /**
         * Same type-to-typeX mapping as IdentityTagBean, but read as an int, so a non-numeric JSON
         * value for this key cannot be stored in it.
         */
        @SerializedName("type")
        private int typeX;
        private String createTime;

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getPostsId() {
            return postsId;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getTypeX() {
            return typeX;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPostsId(int postsId) {
            this.postsId = postsId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setTypeX(int typeX) {
            this.typeX = typeX;
        }
    }

    /**
     * One media file of the post. fileType, isCover, isRecommend and state are int codes with no
     * meaning assigned in this class. width and height are stored as given, so a layout that
     * derives an aspect ratio from them must handle both being 0 when the data lacks them.
     */
    public static class AttachmentsBean {

        private int id;
        private String fileUrl;
        private int isCover;
        /**
         * Ordering key among attachments; the list is kept in the order it was set and is not
         * sorted here, so callers that want seqNo order must sort it themselves.
         */
        private int seqNo;
        private int fileType;
        /**
         * relationId and relationType identify the owning record; nothing in this class ties them
         * to the outer post's id.
         */
        private int relationId;
        private int relationType;
        private int width;
        private int height;
        private int state;
        private int isRecommend;

        private String createTime;
        private String modifyTime;

        public String getCreateTime() {
            return createTime;
        }

        public int getFileType() {
            return fileType;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public int getHeight() {
            return height;
        }

        public int getId() {
            return id;
        }

        public int getIsCover() {
            return isCover;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public int getRelationId() {
            return relationId;
        }

        public int getRelationType() {
            return relationType;
        }

        public int getSeqNo() {
            return seqNo;
        }

        public int getState() {
            return state;
        }

        public int getWidth() {
            return width;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsCover(int isCover) {
            this.isCover = isCover;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setRelationId(int relationId) {
            this.relationId = relationId;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }

        public void setSeqNo(int seqNo) {
            this.seqNo = seqNo;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
