/*
 * Stores one tag record with a getter and setter per field and no other logic. The fields are a
 * long id, a tag name, a state code with its display name, a jump URL, and creation and
 * modification time strings.
 */
package com.meldetra.huinongbao.moments.model.bean;

public class SocialTagBean {

    private String createTime;
    private long id;
    private String jumpUrl;
    private String modifyTime;
    /**
     * state and stateName are set independently, and nothing keeps the name in step with the code,
     * so a change to one needs a matching change to the other.
     */
    private int state;
    private String stateName;
    private String tagName;

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public int getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public String getTagName() {
        return tagName;
    }
}
