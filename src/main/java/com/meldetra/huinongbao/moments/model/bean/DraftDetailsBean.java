/*
 * Holds one draft's details as plain string and integer fields, each with a getter and setter and
 * no checks.
 */
package com.meldetra.huinongbao.moments.model.bean;

public class DraftDetailsBean {

    /**
     * circleId, postId and topicId are kept as strings, not numbers, and are stored exactly as
     * given.
     */
    private String circleId;
    private String circleName;
    private String content;
    private String postId;
    /**
     * postType and showPlace are raw ints with no range check. A new object has both at 0 and
     * every string field at null.
     */
    private int postType;
    private int showPlace;
    private String title;
    private String topicId;
    private String topicName;

    public String getCircleId() {
        return circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getContent() {
        return content;
    }

    public String getPostId() {
        return postId;
    }

    public int getPostType() {
        return postType;
    }

    public int getShowPlace() {
        return showPlace;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setShowPlace(int showPlace) {
        this.showPlace = showPlace;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
