/*
 * Holds the editable parts of a post as plain Serializable fields: its circle, topic, title, body
 * text, show place, id and mention list. Of the two constructors, the no-argument one leaves every
 * string and the list null and showPlace 0, while the String one fills only postID.
 */
package com.meldetra.huinongbao.moments.model.bean;

import com.meldetra.huinongbao.moments.aitmanager.RemindAitBean;

import java.io.Serializable;
import java.util.List;

/**
 * 编辑动态
 */
public class EditPostRichTextBean implements Serializable {

    private String postCircleId;
    private String postCircleName;
    private String postContent;
    private String postTitle;
    private String postTopicId;
    private String postTopicName;
    private int showPlace;
    /**
     * The accessors getPostID/setPostID use a capitalised ID, unlike postCircleId and postTopicId,
     * so the bean property is named postID.
     */
    private String postID;
    /**
     * Stored and returned by reference. Serializing the object also requires this list and its
     * RemindAitBean elements to be serializable.
     */
    private List<RemindAitBean> remindResponseList;
    public EditPostRichTextBean() {
    }

    public String getPostCircleId() {
        return postCircleId;
    }

    public String getPostCircleName() {
        return postCircleName;
    }

    public String getPostContent() {
        return postContent;
    }

    public String getPostID() {
        return postID;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getPostTopicId() {
        return postTopicId;
    }

    public String getPostTopicName() {
        return postTopicName;
    }

    public List<RemindAitBean> getRemindResponseList() {
        return remindResponseList;
    }

    public int getShowPlace() {
        return showPlace;
    }

    public void setPostCircleId(String postCircleId) {
        this.postCircleId = postCircleId;
    }

    public void setPostCircleName(String postCircleName) {
        this.postCircleName = postCircleName;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public void setPostID(String postID) {
        this.postID = postID;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public void setPostTopicId(String postTopicId) {
        this.postTopicId = postTopicId;
    }

    public void setPostTopicName(String postTopicName) {
        this.postTopicName = postTopicName;
    }

    public void setRemindResponseList(List<RemindAitBean> remindResponseList) {
        this.remindResponseList = remindResponseList;
    }

    public void setShowPlace(int showPlace) {
        this.showPlace = showPlace;
    }

    /**
     * Sets only the id; every other field keeps its default until the matching setter is called.
     */
    public EditPostRichTextBean(String postID) {
        this.postID = postID;
    }
}
