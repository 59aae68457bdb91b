/*
 * Wraps a single DynamicBean, which in turn holds a list of AttachmentsListBean, so one instance
 * carries a dynamic record together with its attachments as a three-level tree. Every level
 * implements Serializable, which Java serialization requires of each object reachable from the
 * root. The List implementation passed to setAttachmentsList must be serializable as well. Nothing
 * is computed: each getter returns exactly what its setter stored, and the primitive fields read
 * 0, or 0.0 for lat and lng, until set.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;
import java.util.List;

public class MomentsDatailsBean implements Serializable {

    /**
     * Null until setDynamic is called, so callers reaching through getDynamic() must handle a
     * missing record.
     */
    private DynamicBean dynamic;

    public DynamicBean getDynamic() {
        return dynamic;
    }

    public void setDynamic(DynamicBean dynamic) {
        this.dynamic = dynamic;
    }

    /**
     * id and hnUserId are ints here, whereas MomentsContactsListBean stores hnUserId as a String,
     * so comparing the two needs an explicit conversion.
     */
    public static class DynamicBean implements Serializable {

        /**
         * areaId, cityId and provId are three independent ints with no consistency check between
         * them.
         */
        private int areaId;
        private int auditState;
        private int browseNum;
        private int cityId;
        private int commentNum;
        private String createTime;
        private String dynamicCode;
        private String dynamicContent;
        private String fullAddress;
        private int hnUserId;
        private int id;
        /**
         * isBest and isShowAddr are int flags, not booleans, and nothing here limits their values
         * to 0 and 1.
         */
        private int isBest;
        private int isShowAddr;
        /**
         * lat and lng are doubles that default to 0.0, so an unset value looks the same as a
         * genuine 0.0.
         */
        private double lat;
        private int likesNum;
        private double lng;
        private String modifyTime;
        private int provId;
        private int publishType;
        private int relationGoodsType;
        private int riskLevel;
        private String shopUrl;
        private int state;
        private int topic1Id;
        /**
         * Null until set. getAttachmentsList returns the stored reference itself, so changes made
         * through it show up in this bean.
         */
        private List<AttachmentsListBean> attachmentsList;

        public int getAreaId() {
            return areaId;
        }

        public List<AttachmentsListBean> getAttachmentsList() {
            return attachmentsList;
        }

        public int getAuditState() {
            return auditState;
        }

        public int getBrowseNum() {
            return browseNum;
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

        public String getDynamicCode() {
            return dynamicCode;
        }

        public String getDynamicContent() {
            return dynamicContent;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public int getHnUserId() {
            return hnUserId;
        }

        public int getId() {
            return id;
        }

        public int getIsBest() {
            return isBest;
        }

        public int getIsShowAddr() {
            return isShowAddr;
        }

        public double getLat() {
            return lat;
        }

        public int getLikesNum() {
            return likesNum;
        }

        public double getLng() {
            return lng;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public int getProvId() {
            return provId;
        }

        public int getPublishType() {
            return publishType;
        }

        public int getRelationGoodsType() {
            return relationGoodsType;
        }

        public int getRiskLevel() {
            return riskLevel;
        }

        public String getShopUrl() {
            return shopUrl;
        }

        public int getState() {
            return state;
        }

        public int getTopic1Id() {
            return topic1Id;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public void setAttachmentsList(List<AttachmentsListBean> attachmentsList) {
            this.attachmentsList = attachmentsList;
        }

        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }

        public void setBrowseNum(int browseNum) {
            this.browseNum = browseNum;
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

        public void setDynamicCode(String dynamicCode) {
            this.dynamicCode = dynamicCode;
        }

        public void setDynamicContent(String dynamicContent) {
            this.dynamicContent = dynamicContent;
        }

        public void setFullAddress(String fullAddress) {
            this.fullAddress = fullAddress;
        }

        public void setHnUserId(int hnUserId) {
            this.hnUserId = hnUserId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsBest(int isBest) {
            this.isBest = isBest;
        }

        public void setIsShowAddr(int isShowAddr) {
            this.isShowAddr = isShowAddr;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLikesNum(int likesNum) {
            this.likesNum = likesNum;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setProvId(int provId) {
            this.provId = provId;
        }

        public void setPublishType(int publishType) {
            this.publishType = publishType;
        }

        public void setRelationGoodsType(int relationGoodsType) {
            this.relationGoodsType = relationGoodsType;
        }

        public void setRiskLevel(int riskLevel) {
            this.riskLevel = riskLevel;
        }

        public void setShopUrl(String shopUrl) {
            this.shopUrl = shopUrl;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTopic1Id(int topic1Id) {
            this.topic1Id = topic1Id;
        }

        /**
         * Nested two levels deep, so outside code names it
         * MomentsDatailsBean.DynamicBean.AttachmentsListBean. It must stay Serializable for
         * DynamicBean's attachment list to serialize.
         */
        public static class AttachmentsListBean implements Serializable {

            private String createTime;
            /**
             * fileType is an int code that this class does not interpret, so callers decide how
             * each value is handled.
             */
            private int fileType;
            private String fileUrl;
            /**
             * height and width both default to 0, so any ratio computed from them has to guard
             * against a zero divisor.
             */
            private int height;
            private int id;
            /**
             * isCover and isRecommend are int flags. Nothing here stops several attachments in the
             * same list from carrying the same value.
             */
            private int isCover;
            private int isRecommend;
            private String modifyTime;
            /**
             * relationId and relationType are separate ints that are set independently and never
             * checked against each other.
             */
            private int relationId;
            private int relationType;
            /**
             * seqNo is stored as given, and the attachment list is not sorted by it here, so
             * callers that want that order must sort the list themselves.
             */
            private int seqNo;
            private int state;
            private int width;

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
}
