/*
 * Holds one post as a plain Serializable record: its text, type codes, place, counters,
 * timestamps, audit status, author profile, attachments, topics, relay records and an optional
 * linked goods item. Every top-level value sits in a private field behind a getter and setter that
 * store or return the reference unchanged, with no validation, copying or derived state, so fields
 * can be filled in any order. Static nested classes hold the sub-records, and RelayDynamicInfo
 * exposes public fields instead of accessors. A field that is never set keeps its Java default:
 * null for objects and lists, 0 or 0.0 for numbers, false for booleans.
 */
package com.meldetra.huinongbao.moments.model.bean;

import com.meldetra.huinongbao.moments.aitmanager.RemindAitBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class's shape. Adding, removing
 * or retyping a field changes that value, and bytes written under the earlier shape then fail to
 * read back with an InvalidClassException.
 */
public class MomentsNewDataBean implements Serializable {


    /**
     * The int record key. Nothing here ties it to dynamicCode or lastId, which are separate String
     * fields set on their own.
     */
    private int id;
    private int publishType;  //发布方式
    private String dynamicContent;
    private String adType;
    /**
     * A primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     * The same holds for every int, long and double field in this class.
     */
    private int dataType ;
    /**
     * Reached through getAd_ch and setAd_ch, which keep the underscore in the accessor names.
     */
    private String ad_ch;
    private int topic1Id;
    private String topic1Name;
    /**
     * topic2Id is a long while topic1Id is an int. Moving a value from here into an int needs a
     * narrowing cast, which keeps only the low 32 bits: 4294967297L casts to 1.
     */
    private long topic2Id;
    private String topic2Name;
    private String fullAddress;
    private double lat;
    /**
     * This is the post's own state. AttachmentsBean and TopicsResponsesBean each carry a separate
     * state field that this one does not follow.
     */
    private  int state;
    /**
     * lat and lng default to 0.0 when unset, so 0.0 also stands for "not provided". Neither
     * fullAddress nor isShowAddr is checked against these coordinates.
     */
    private double lng;

    /**
     * areaId, cityId and provId are independent ints. No check here makes them agree with each
     * other or with fullAddress.
     */
    private int areaId;

    private int cityId;
    private int provId;
    /**
     * The three counters accept any int, including negatives. Nothing here keeps likesNum in step
     * with the isLikes flag.
     */
    private int likesNum;
    private int commentNum;
    private int browseNum;
    /**
     * The time fields are raw text and are never parsed here. Comparing two of them as Strings
     * orders them by character, so "9:05" sorts after "10:05".
     */
    private String createTime;
    private String timeStr;
    private String sortTime;

   private String  modifyTime;
    /**
     * The accessors for the three flags are isLikes/setLikes, isAd/setAd and isBest/setBest. Under
     * JavaBeans naming, tools that go through accessors see the properties likes, ad and best,
     * while tools that read fields see isLikes, isAd and isBest.
     */
    private boolean isLikes;
    private boolean isAd;
    private boolean isBest;

    /**
     * A long, while relayUserId below is an int and RelayDynamicInfo.relayUserId is a String.
     * Moving a user id between them needs a conversion each time.
     */
    private long hnUserId;
    private int relayUserId;
    /**
     * An int here, but RelayDynamicInfo holds relayDynamicId as a String. Copying one into the
     * other needs Integer.parseInt or String.valueOf.
     */
    private int relayDynamicId;
    /**
     * The list fields start null, and their setters store the caller's list itself. A later change
     * made through either reference shows in the bean. For Java serialization, the runtime List
     * class and its elements must be serializable as well.
     */
    private List<AttachmentsBean> attList;
    private PersonInfoBean personInfo;
    private List<RelayDynamicInfo> relayDynamicInfos;
    private List<TopicsResponsesBean> topicsResponses;
    private List<RemindAitBean> remindResponseList;
    /**
     * Stays null unless set. Callers have to null-check it before reading any goods detail from
     * it.
     */
    private ShakeSupplyInfoBean shakeSupplyInfo;
    private String circleName;
    /**
     * A String, unlike the int area ids above, so it is compared with equals rather than ==.
     */
    private String circleId;

    private String dynamicCode;

    private String postsTitle;

    /**
     * ShakeSupplyInfoBean has its own relationGoodsType and goodsId. Setting the outer values does
     * not update the nested ones, or the other way round.
     */
    private int relationGoodsType;

    /**
     * An int here but a long in ShakeSupplyInfoBean. A nested goodsId above Integer.MAX_VALUE
     * cannot be copied here without losing its high bits.
     */
    private int goodsId;
    /**
     * Kept as an int rather than a boolean, so any int value is accepted and stored.
     */
    private int isShowAddr;

    //外链跳转
    private int jumpType;

    /**
     * auditState, auditStateName and auditReason are set independently. No name or reason is
     * derived from the state code.
     */
    private int auditState;
    private String auditStateName;
    private String auditReason;

    /**
     * Stored as given, with no URL parsing. No check ties a jumpUrl being present to any jumpType
     * value.
     */
    private String jumpUrl;

    /**
     * A String, unlike the int id. The bean never fills one from the other.
     */
    private String lastId;

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getPostsTitle() {
        return postsTitle;
    }

    public void setPostsTitle(String postsTitle) {
        this.postsTitle = postsTitle;
    }

    public String getDynamicCode() {
        return dynamicCode;
    }

    public void setDynamicCode(String dynamicCode) {
        this.dynamicCode = dynamicCode;
    }

    public boolean isAd() {
        return isAd;
    }

    /**
     * Assigns the isAd field. The parameter is named ad, so the bare field name needs no this
     * qualifier.
     */
    public void setAd(boolean ad) {
        isAd = ad;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAd_ch() {
        return ad_ch;
    }

    public void setAd_ch(String ad_ch) {
        this.ad_ch = ad_ch;
    }

    public List<RemindAitBean> getRemindResponseList() {
        return remindResponseList;
    }

    /**
     * Stores the list reference as passed. A null argument clears the field.
     */
    public void setRemindResponseList(List<RemindAitBean> remindResponseList) {
        this.remindResponseList = remindResponseList;
    }

    public ShakeSupplyInfoBean getShakeSupplyInfo() {
        return shakeSupplyInfo;
    }

    /**
     * Replaces the whole nested goods record. Passing null removes it.
     */
    public void setShakeSupplyInfo(ShakeSupplyInfoBean shakeSupplyInfo) {
        this.shakeSupplyInfo = shakeSupplyInfo;
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getAuditStateName() {
        return auditStateName;
    }

    public void setAuditStateName(String auditStateName) {
        this.auditStateName = auditStateName;
    }

    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getIsShowAddr() {
        return isShowAddr;
    }

    public void setIsShowAddr(int isShowAddr) {
        this.isShowAddr = isShowAddr;
    }
    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getRelationGoodsType() {
        return relationGoodsType;
    }

    public void setRelationGoodsType(int relationGoodsType) {
        this.relationGoodsType = relationGoodsType;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public int getRelayDynamicId() {
        return relayDynamicId;
    }

    public void setRelayDynamicId(int relayDynamicId) {
        this.relayDynamicId = relayDynamicId;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public int getProvId() {
        return provId;
    }

    public void setProvId(int provId) {
        this.provId = provId;
    }

    public int getTopic1Id() {
        return topic1Id;
    }

    public void setTopic1Id(int topic1Id) {
        this.topic1Id = topic1Id;
    }

    public String getTopic1Name() {
        return topic1Name;
    }

    public void setTopic1Name(String topic1Name) {
        this.topic1Name = topic1Name;
    }

    public long getTopic2Id() {
        return topic2Id;
    }

    public void setTopic2Id(long topic2Id) {
        this.topic2Id = topic2Id;
    }

    public String getTopic2Name() {
        return topic2Name;
    }

    public void setTopic2Name(String topic2Name) {
        this.topic2Name = topic2Name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public String getSortTime() {
        return sortTime;
    }

    public void setSortTime(String sortTime) {
        this.sortTime = sortTime;
    }

    public int getLikesNum() {
        return likesNum;
    }

    public void setLikesNum(int likesNum) {
        this.likesNum = likesNum;
    }

    public int getPublishType() {
        return publishType;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getRelayUserId() {
        return relayUserId;
    }

    public void setRelayUserId(int relayUserId) {
        this.relayUserId = relayUserId;
    }

    /**
     * Returns the live list, or null if none was set. Adding to it changes this bean's attachments
     * directly.
     */
    public List<AttachmentsBean> getAttList() {
        return attList;
    }

    public void setAttList(List<AttachmentsBean> attList) {
        this.attList = attList;
    }

    public boolean isBest() {
        return isBest;
    }

    /**
     * Writes the isBest field. isBest() reads it back unchanged.
     */
    public void setBest(boolean best) {
        isBest = best;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public boolean isLikes() {
        return isLikes;
    }

    public void setLikes(boolean likes) {
        // Only this flag changes. likesNum is left as it was, so a caller toggling a like adjusts
        // the count separately.
        isLikes = likes;
    }

    public long getHnUserId() {
        return hnUserId;
    }

    public void setHnUserId(long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public PersonInfoBean getPersonInfo() {
        return personInfo;
    }

    /**
     * The profile object is shared, not copied. Edits to it after this call show through
     * getPersonInfo.
     */
    public void setPersonInfo(PersonInfoBean personInfo) {
        this.personInfo = personInfo;
    }

    public List<TopicsResponsesBean> getTopicsResponses() {
        return topicsResponses;
    }

    public void setTopicsResponses(List<TopicsResponsesBean> topicsResponses) {
        this.topicsResponses = topicsResponses;
    }

    public List<RelayDynamicInfo> getRelayDynamicInfos() {
        return relayDynamicInfos;
    }

    public void setRelayDynamicInfos(List<RelayDynamicInfo> relayDynamicInfos) {
        this.relayDynamicInfos = relayDynamicInfos;
    }

    /**
     * Static nested classes do not take Serializable from the outer class. Each nested type here
     * declares it itself. Java serialization of the outer object writes every
     * non-null field, so each nested bean it reaches must be serializable in its own right.
     */
    public static class ShakeSupplyInfoBean implements Serializable{

        /**
         * qty is text, not a number. Arithmetic needs parsing first, and Integer.parseInt("1.5")
         * throws NumberFormatException while "12" parses to 12.
         */
        private String qty;
        private String unit;
        private int relationGoodsType;
        private String goodsUrl;
        private String goodsTitle;
        /**
         * A long, wider than the outer class's int goodsId.
         */
        private long goodsId;
        /**
         * A double, so decimal prices are held as the nearest binary fraction. 0.1 + 0.2 evaluates
         * to 0.30000000000000004, and printing such a sum raw shows those digits.
         */
        private double goodsPrice;
        private String goodsImg;

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getRelationGoodsType() {
            return relationGoodsType;
        }

        public void setRelationGoodsType(int relationGoodsType) {
            this.relationGoodsType = relationGoodsType;
        }

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public void setGoodsUrl(String goodsUrl) {
            this.goodsUrl = goodsUrl;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(double goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }
    }

    /**
     * One attachment record. filePathUrl and fileUrl are two separate String fields, and no rule
     * here relates them.
     */
    public static class AttachmentsBean implements Serializable {
        private String filePathUrl;

        private int id;
        private int relationId;
        private int relationType;
        private String fileUrl;
        private int fileType;
        /**
         * isCover and isRecommend are plain ints, not booleans. Any value is stored as given.
         */
        private int isCover;
        /**
         * height and width default to 0. An int ratio such as 300 / 400 truncates to 0, and
         * dividing by a width of 0 throws ArithmeticException.
         */
        private int height;
        private int width;
        private int isRecommend;
        /**
         * seqNo is stored but never used to sort. attList keeps whatever order its setter
         * received.
         */
        private int seqNo;
        private int state;
        private String createTime;
        private String modifyTime;

        public String getFilePathUrl() {
            return filePathUrl;
        }

        public void setFilePathUrl(String filePathUrl) {
            this.filePathUrl = filePathUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRelationId() {
            return relationId;
        }

        public void setRelationId(int relationId) {
            this.relationId = relationId;
        }

        public int getRelationType() {
            return relationType;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public int getIsCover() {
            return isCover;
        }

        public void setIsCover(int isCover) {
            this.isCover = isCover;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public int getSeqNo() {
            return seqNo;
        }

        public void setSeqNo(int seqNo) {
            this.seqNo = seqNo;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }
    }

    /**
     * The author profile attached to a post. It holds follow state, avatar, certification codes,
     * VIP info, fan count and two kinds of tag lists.
     */
    public static class PersonInfoBean implements Serializable {

        private int followState;
        private String headPic;
        /**
         * Elements are boxed Integers and may be null. Assigning a null element to an int unboxes
         * it and throws NullPointerException.
         */
        private List<Integer> certificationInfo;
        /**
         * A long, the same type as the outer hnUserId, so the two compare directly with ==.
         */
        private long linkUserId;
        /**
         * Null unless set, so getVipInfo().isVip() throws NullPointerException on a profile with
         * no VIP record.
         */
        private VipInfoBean vipInfo;
        private String linkUserName;
        private long fansCount;
        /**
         * socialTag holds plain Strings, while socialTagList holds SocialTagBean objects. The two
         * are separate fields, and setting one leaves the other untouched.
         */
        private List<String> socialTag;
        private List<SocialTagBean>  socialTagList;
        private List<IdentityTagBean> identityTag;

        public List<String> getSocialTag() {
            return socialTag;
        }

        public void setSocialTag(List<String> socialTag) {
            this.socialTag = socialTag;
        }

        public List<SocialTagBean> getSocialTagList() {
            return socialTagList;
        }

        public void setSocialTagList(List<SocialTagBean> socialTagList) {
            this.socialTagList = socialTagList;
        }

        public long getFansCount() {
            return fansCount;
        }

        public void setFansCount(long fansCount) {
            this.fansCount = fansCount;
        }

        public List<IdentityTagBean> getIdentityTag() {
            return identityTag;
        }

        public void setIdentityTag(List<IdentityTagBean> identityTag) {
            this.identityTag = identityTag;
        }

        public int getFollowState() {
            return followState;
        }

        public void setFollowState(int followState) {
            this.followState = followState;
        }

        public VipInfoBean getVipInfo() {
            return vipInfo;
        }

        public void setVipInfo(VipInfoBean vipInfo) {
            this.vipInfo = vipInfo;
        }

        public List<Integer> getCertificationInfo() {
            return certificationInfo;
        }

        public void setCertificationInfo(List<Integer> certificationInfo) {
            this.certificationInfo = certificationInfo;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public long getLinkUserId() {
            return linkUserId;
        }

        public void setLinkUserId(long linkUserId) {
            this.linkUserId = linkUserId;
        }


        public String getLinkUserName() {
            return linkUserName;
        }

        public void setLinkUserName(String linkUserName) {
            this.linkUserName = linkUserName;
        }


    }

    /**
     * One topic attached to a post. It carries its own ids, parent link, level, counters and
     * display texts, all stored without cross-checks.
     */
    public static class TopicsResponsesBean implements Serializable {

        private int isDefaultSearch;
        private String description;
        private int postsPeopleNum;
        private int seqNo;
        private int relationGoodsType;
        private String stateName;
        /**
         * id and topicsId are separate ints. Nothing here copies one into the other or requires
         * them to match.
         */
        private int id;
        private int dynamicPeopleNum;
        private String modifyTime;
        private int topicsId;
        private String imageUrl;
        private int state;
        /**
         * parentId is an int and parentCode is a String. They are set independently, as are
         * topicLevel and isNextLevel.
         */
        private int parentId;
        private int isHot;
        private String parentCode;
        private int topicLevel;
        private String isHotName;
        private String topicCode;
        private String topicName;
        private String createTime;
        private int isNextLevel;
        private int topicType;
        /**
         * oneTopicId is a String, while the other topic ids in this class are ints. Matching them
         * needs a conversion such as String.valueOf(id).
         */
        private String oneTopicId;
        private String oneTopicName;

        public int getIsDefaultSearch() {
            return isDefaultSearch;
        }

        public void setIsDefaultSearch(int isDefaultSearch) {
            this.isDefaultSearch = isDefaultSearch;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getPostsPeopleNum() {
            return postsPeopleNum;
        }

        public void setPostsPeopleNum(int postsPeopleNum) {
            this.postsPeopleNum = postsPeopleNum;
        }

        public int getSeqNo() {
            return seqNo;
        }

        public void setSeqNo(int seqNo) {
            this.seqNo = seqNo;
        }

        public int getRelationGoodsType() {
            return relationGoodsType;
        }

        public void setRelationGoodsType(int relationGoodsType) {
            this.relationGoodsType = relationGoodsType;
        }

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDynamicPeopleNum() {
            return dynamicPeopleNum;
        }

        public void setDynamicPeopleNum(int dynamicPeopleNum) {
            this.dynamicPeopleNum = dynamicPeopleNum;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public int getTopicsId() {
            return topicsId;
        }

        public void setTopicsId(int topicsId) {
            this.topicsId = topicsId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public int getIsHot() {
            return isHot;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public int getTopicLevel() {
            return topicLevel;
        }

        public void setTopicLevel(int topicLevel) {
            this.topicLevel = topicLevel;
        }

        public String getIsHotName() {
            return isHotName;
        }

        public void setIsHotName(String isHotName) {
            this.isHotName = isHotName;
        }

        public String getTopicCode() {
            return topicCode;
        }

        public void setTopicCode(String topicCode) {
            this.topicCode = topicCode;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getIsNextLevel() {
            return isNextLevel;
        }

        public void setIsNextLevel(int isNextLevel) {
            this.isNextLevel = isNextLevel;
        }

        public int getTopicType() {
            return topicType;
        }

        public void setTopicType(int topicType) {
            this.topicType = topicType;
        }

        public String getOneTopicId() {
            return oneTopicId;
        }

        public void setOneTopicId(String oneTopicId) {
            this.oneTopicId = oneTopicId;
        }

        public String getOneTopicName() {
            return oneTopicName;
        }

        public void setOneTopicName(String oneTopicName) {
            this.oneTopicName = oneTopicName;
        }
    }

    /**
     * Relay records expose public fields with no accessors, so callers read and write them
     * directly. All ids here are Strings, while the outer relayUserId and relayDynamicId are ints.
     */
    public static class RelayDynamicInfo implements Serializable{
        public String relayId;
        public String relayDynamicId;
        public String relayName;
        public String relayUserId;
        public String relayContent;
        /**
         * Has the same name as the outer class's field but is a separate list. Each relay record
         * holds its own.
         */
        public List<RemindAitBean> remindResponseList;

    }

    /**
     * A fresh instance reports vip as false and year as 0 until the setters run.
     */
    public static class VipInfoBean implements Serializable{
        private boolean vip;
        private int year;

        public int getYear() {
            return year;
        }

        public boolean isVip() {
            return vip;
        }

        public void setVip(boolean vip) {
            this.vip = vip;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }
    /**
     * id is an int, while name, type and purpose are Strings. Each accessor reads or writes one
     * field directly.
     */
    public static class IdentityTagBean implements Serializable{
        private  int id;
        private String name;
        private String type;
        private String purpose;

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

}
