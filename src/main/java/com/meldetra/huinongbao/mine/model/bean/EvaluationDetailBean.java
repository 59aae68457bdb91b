/*
 * Carries the full detail of one evaluation: rating, text and image strings, an added comment, a
 * reply, status codes, the user it belongs to and a nested OrderSupplyDetailBean. Every field is
 * private and reached only through a getter and setter that store or return the value as is, with
 * no checks, so unset numbers read 0 and unset strings, lists and objects read null. Because the
 * class implements Serializable, Java serialization writes every field, including the nested beans
 * and the LocalMedia list, and fails with NotSerializableException if any of those objects is not
 * serializable.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyDetailBean;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;

import java.io.Serializable;
import java.util.List;

public class EvaluationDetailBean implements Serializable {

    /**
     * The added comment has its own text, day, image strings and time, parallel to the detail,
     * imageUrls and createTime fields, and each is set separately.
     */
    private String addComment;
    /**
     * addCommentDay is a String while every time field here is a long, so this class never derives
     * it from addCommentTime; the two must be kept in step by whoever sets them.
     */
    private String addCommentDay;
    /**
     * Image fields come in pairs, such as addCommentImageUrls and addCommentImageUrlsWith; each is
     * a single String, and the bean neither splits it nor checks that the two of a pair agree.
     */
    private String addCommentImageUrls;
    private String addCommentImageUrlsWith;
    /**
     * createTime, addCommentTime and replyTime are independent longs, and no order is enforced
     * between them, so a replyTime earlier than createTime is stored unchanged.
     */
    private long addCommentTime;
    private long createTime;
    private String detail;
    private int editStatus;
    private long hnUserId;
    private long id;
    private String imageUrls;
    private String imageUrlsWith;
    private int isAuto;
    private int isReply;
    private String labels;
    private String labelsName;
    /**
     * EvaluationStar in this package uses star values 0 to 5, but nothing here bounds rating; any
     * int passes through setRating unchanged.
     */
    private int rating;
    private String reply;
    private String replyImageUrls;
    private String replyImageUrlsWith;
    private long replyTime;
    private int status;
    /**
     * type is a plain int; EvaluationType defines codes 1 to 5, yet this class neither checks nor
     * converts the value.
     */
    private int type;
    private EvaluationListChatUserInfoBean userInfo;
    /**
     * getBlackWords and getLocalMedias return the stored list itself, so adding to or clearing the
     * returned list changes this bean.
     */
    private List<String> blackWords;
    private List<LocalMedia> localMedias;

    private long relId;
    private long supplyId;
    private long toUserId;
    private OrderSupplyDetailBean supplyInfo;

    /**
     * The field and its accessors are spelled turnDownResean, so anything that maps values by name
     * must use that exact spelling.
     */
    private String turnDownResean;

    public String getAddComment() {
        return addComment;
    }

    public String getAddCommentDay() {
        return addCommentDay;
    }

    public String getAddCommentImageUrls() {
        return addCommentImageUrls;
    }

    public String getAddCommentImageUrlsWith() {
        return addCommentImageUrlsWith;
    }

    public long getAddCommentTime() {
        return addCommentTime;
    }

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

    public String getImageUrlsWith() {
        return imageUrlsWith;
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

    public String getReply() {
        return reply;
    }

    public String getReplyImageUrls() {
        return replyImageUrls;
    }

    public String getReplyImageUrlsWith() {
        return replyImageUrlsWith;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public EvaluationListChatUserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setAddComment(String addComment) {
        this.addComment = addComment;
    }

    public void setAddCommentDay(String addCommentDay) {
        this.addCommentDay = addCommentDay;
    }

    public void setAddCommentImageUrls(String addCommentImageUrls) {
        this.addCommentImageUrls = addCommentImageUrls;
    }

    public void setAddCommentImageUrlsWith(String addCommentImageUrlsWith) {
        this.addCommentImageUrlsWith = addCommentImageUrlsWith;
    }

    public void setAddCommentTime(long addCommentTime) {
        this.addCommentTime = addCommentTime;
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

    public void setImageUrlsWith(String imageUrlsWith) {
        this.imageUrlsWith = imageUrlsWith;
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

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setReplyImageUrls(String replyImageUrls) {
        this.replyImageUrls = replyImageUrls;
    }

    public void setReplyImageUrlsWith(String replyImageUrlsWith) {
        this.replyImageUrlsWith = replyImageUrlsWith;
    }

    public void setReplyTime(long replyTime) {
        this.replyTime = replyTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserInfo(EvaluationListChatUserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public long getRelId() {
        return relId;
    }

    public void setRelId(long relId) {
        this.relId = relId;
    }

    public OrderSupplyDetailBean getSupplyInfo() {
        return supplyInfo;
    }

    public void setSupplyInfo(OrderSupplyDetailBean supplyInfo) {
        this.supplyInfo = supplyInfo;
    }

    public String getTurnDownResean() {
        return turnDownResean;
    }

    public void setTurnDownResean(String turnDownResean) {
        this.turnDownResean = turnDownResean;
    }

    public List<String> getBlackWords() {
        return blackWords;
    }

    public void setBlackWords(List<String> blackWords) {
        this.blackWords = blackWords;
    }

    public List<LocalMedia> getLocalMedias() {
        return localMedias;
    }

    public void setLocalMedias(List<LocalMedia> localMedias) {
        this.localMedias = localMedias;
    }

    public long getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(long supplyId) {
        this.supplyId = supplyId;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public String getLabelsName() {
        return labelsName;
    }

    public void setLabelsName(String labelsName) {
        this.labelsName = labelsName;
    }
}
