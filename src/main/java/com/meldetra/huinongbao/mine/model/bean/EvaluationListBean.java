/*
 * Holds one row of an evaluation list: rating, text, image string, status codes, ids for the
 * related record, supply and target user, plus nested user info for both sides and order info. It
 * shares most fields with EvaluationDetailBean, but adds orderInfo, toUserInfo and checkAddComment
 * and lacks the added-comment fields, the paired image fields, the black-word and media lists, and
 * supplyInfo. Private fields go through plain get/set pairs with no checks; the one public field
 * is read and written directly.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

public class EvaluationListBean implements Serializable {

    private long createTime;
    private String detail;
    private int editStatus;
    private long hnUserId;
    private long id;
    /**
     * imageUrls is a single String; the paired imageUrlsWith field of the detail bean has no
     * counterpart in this class.
     */
    private String imageUrls;
    private int isAuto;
    private int isReply;
    private String labels;
    private int rating;
    /**
     * relId, supplyId and toUserId are longs that read 0 when absent, so 0 cannot be told apart
     * from a real id of 0.
     */
    private long relId;
    private String reply;
    private long replyTime;
    private int status;
    private long supplyId;
    private long toUserId;
    private int type;
    /**
     * userInfo and toUserInfo share the type EvaluationListChatUserInfoBean and are both null
     * until set, so check them before reading a name or picture.
     */
    private EvaluationListChatUserInfoBean userInfo;

    private String turnDownResean;
    private EvaluationListOrderInfoBean orderInfo;
    private EvaluationListChatUserInfoBean toUserInfo;
    private String labelsName;

    /**
     * checkAddComment is public and has no accessor, unlike every other field, so tools that read
     * only getters and setters skip it; it defaults to 0.
     */
    public int checkAddComment;

    public long getCreateTime() {
        return createTime;
    }

    public String getDetail() {
        return detail;
    }

    public int getEditStatus() {
        return editStatus;
    }

    public long getHnUserId() {
        return hnUserId;
    }

    public long getId() {
        return id;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public int getIsAuto() {
        return isAuto;
    }

    public int getIsReply() {
        return isReply;
    }

    public String getLabels() {
        return labels;
    }

    public int getRating() {
        return rating;
    }

    public long getRelId() {
        return relId;
    }

    public String getReply() {
        return reply;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public int getStatus() {
        return status;
    }

    public long getSupplyId() {
        return supplyId;
    }

    public long getToUserId() {
        return toUserId;
    }

    public int getType() {
        return type;
    }

    public EvaluationListChatUserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setEditStatus(int editStatus) {
        this.editStatus = editStatus;
    }

    public void setHnUserId(long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setIsAuto(int isAuto) {
        this.isAuto = isAuto;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setRelId(long relId) {
        this.relId = relId;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setReplyTime(long replyTime) {
        this.replyTime = replyTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSupplyId(long supplyId) {
        this.supplyId = supplyId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserInfo(EvaluationListChatUserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public String getTurnDownResean() {
        return turnDownResean;
    }

    public void setTurnDownResean(String turnDownResean) {
        this.turnDownResean = turnDownResean;
    }

    public EvaluationListOrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(EvaluationListOrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public EvaluationListChatUserInfoBean getToUserInfo() {
        return toUserInfo;
    }

    public void setToUserInfo(EvaluationListChatUserInfoBean toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    public String getLabelsName() {
        return labelsName;
    }

    public void setLabelsName(String labelsName) {
        this.labelsName = labelsName;
    }
}
