/*
 * Holds one search keyword record in private fields with getter and setter pairs, and adds no
 * further logic. Any field that was never set reads as its Java default, 0 or null.
 */
package com.meldetra.huinongbao.home.model.bean;

public class SearchKeywordBean {

    /**
     * The four long time fields are stored unchanged. Nothing here compares startTime with
     * expireTime or derives one time from another.
     */
    private long createTime;
    private long expireTime;
    private int id;
    private String keyword;
    private String operation;
    /**
     * position and state are plain ints with no range check, so callers decide which values are
     * valid.
     */
    private int position;
    private long startTime;
    private int state;
    private long updateTime;

    public long getCreateTime() {
        return createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getOperation() {
        return operation;
    }

    public int getPosition() {
        return position;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
