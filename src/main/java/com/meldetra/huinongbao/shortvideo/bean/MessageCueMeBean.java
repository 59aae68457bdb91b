/*
 * Represents one @-mention message and builds its display text. Plain fields hold the linked user,
 * the related content, the jump target, the read state and the list of mentioned users.
 * getContentStr reads state and relationType to pick a prefix for the title and lets SpanUtils
 * build a SpannableStringBuilder. jumpId and jumpType are primitives wrapped by boxed getters and
 * setters, so they can never hold null.
 */
package com.meldetra.huinongbao.shortvideo.bean;

import android.text.SpannableStringBuilder;

import com.meldetra.huinongbao.moments.aitmanager.RemindAitBean;
import com.meldetra.huinongbao.mvvm.utils.SpanUtils;
import com.dalvetro.common.utils.StringUtils;

import java.util.List;

/**
 * 信息bean
 */
public class MessageCueMeBean {
    /* 用户id */
    private Integer linkUserId;
    /* 发布者头像地址 */
    private String headPicPath;
    /* 发布者昵称 */
    private String linkUserName;
    /* 关联内容id */
    private Integer relationId;
    /* 关联表示：1-影频动态；2-生活动态；3-供求动态；4-影频动态评论；5-生活动态评论；6-供求动态评论 */
    private Integer relationType;
    /* 发布动态文字内容 */
    private String title;
    /* 动态图片路径，没有则为空 */
    private String filePathUrl;
    /* @信息时拼接url的id信息(例如动态id,评论id,加id) */
    private long jumpId;
    /*
     * 状态：1-未读（查询未读@信息，打开信息后更新状态为已读）；2-已读；3-删除 (删除功能：执行删除后，把消息删除状态由已读状态更新为删除状态，这样这条消息就对用户不可见了)
     */
    private Integer state;
    /*
     * @信息时拼接url的类型：1-社区；2-视频；3-供求；
     */
    private int jumpType;
    /* 时间 */
    private String createTime;
    /* @用户信息 */
    private List<RemindAitBean> remindList;

    /**
     * A separate time string from createTime. No code here derives one from the other.
     */
    private String timeStr;

    public SpannableStringBuilder getContentStr() {
        // A new SpanUtils on each call means repeated calls build fresh text rather than appending
        // to earlier output.
        SpanUtils spanUtils = new SpanUtils();
        if (state == 1 && (relationType == 1 || relationType == 2 || relationType == 3)) {
            spanUtils.append("@你  " + StringUtils.toStringSafe(title));
        } else if (state == 1 && (relationType == 4 || relationType == 5 || relationType == 6 || relationType == 7)) {
            spanUtils.append("评论中@你  " + StringUtils.toStringSafe(title));
        } else {
            spanUtils.append(title);

        }
        return spanUtils.create();
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFilePathUrl() {
        return filePathUrl;
    }

    public String getHeadPicPath() {
        return headPicPath;
    }

    /**
     * Autoboxes the primitive field, so the result is never null. It returns 0 when the field was
     * never set.
     */
    public Long getJumpId() {
        return jumpId;
    }

    /**
     * Boxes the int field, so the result is never null and defaults to 0.
     */
    public Integer getJumpType() {
        return jumpType;
    }

    public Integer getLinkUserId() {
        return linkUserId;
    }

    public String getLinkUserName() {
        return linkUserName;
    }

    public Integer getRelationId() {
        return relationId;
    }

    public Integer getRelationType() {
        return relationType;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to the list are visible
     * through this bean.
     */
    public List<RemindAitBean> getRemindList() {
        return remindList;
    }

    public Integer getState() {
        return state;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFilePathUrl(String filePathUrl) {
        this.filePathUrl = filePathUrl;
    }

    public void setHeadPicPath(String headPicPath) {
        this.headPicPath = headPicPath;
    }

    /**
     * The Long argument is unboxed into a long field, so passing null throws NullPointerException.
     */
    public void setJumpId(Long jumpId) {
        this.jumpId = jumpId;
    }

    /**
     * The Integer argument is unboxed into an int field, so null throws NullPointerException.
     */
    public void setJumpType(Integer jumpType) {
        this.jumpType = jumpType;
    }

    public void setLinkUserId(Integer linkUserId) {
        this.linkUserId = linkUserId;
    }

    public void setLinkUserName(String linkUserName) {
        this.linkUserName = linkUserName;
    }

    public void setRelationId(Integer relationId) {
        this.relationId = relationId;
    }

    public void setRelationType(Integer relationType) {
        this.relationType = relationType;
    }

    public void setRemindList(List<RemindAitBean> remindList) {
        this.remindList = remindList;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
