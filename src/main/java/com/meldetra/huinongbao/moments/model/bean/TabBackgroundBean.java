/*
 * Describes one background entry: an activity name, two image URLs, a location type and state
 * code, a long id and four time strings. Each field has its own getter and setter, with no logic
 * beyond storing the value.
 */
package com.meldetra.huinongbao.moments.model.bean;

public class TabBackgroundBean {

    private String activityName;
    private String createTime;
    /**
     * startTime and endTime are plain strings that the bean never compares. An entry with endTime
     * before startTime is stored unchanged, so any range check belongs to the caller.
     */
    private String endTime;
    private long id;
    private String img1Url;
    private String img2Url;
    /**
     * locationType and state are ints with no range check; an unset value reads as 0.
     */
    private int locationType;
    private String modifyTime;
    private String startTime;
    private int state;
    /**
     * Not derived from state, so the two can disagree unless both are set together.
     */
    private String stateName;

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImg1Url(String img1Url) {
        this.img1Url = img1Url;
    }

    public void setImg2Url(String img2Url) {
        this.img2Url = img2Url;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public String getImg1Url() {
        return img1Url;
    }

    public String getImg2Url() {
        return img2Url;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }
}
