/*
 * Welcome-message record with state flags, a creation time and an id. Two helpers build text
 * bodies for saving a new message and for updating an existing one.
 */
package com.meldetra.huinongbao.chat.model.bean;

public class IMWelcomeBean {
    private int close;
    private String hnUserId;
    private String reason;
    private String welcomeStr;
    private long id;
    private String createTime;
    private int state;

    public int getClose() {
        return close;
    }

    public void setClose(int close) {
        this.close = close;
    }

    public String getHnUserId() {
        return hnUserId;
    }

    public void setHnUserId(String hnUserId) {
        this.hnUserId = hnUserId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getWelcomeStr() {
        return welcomeStr;
    }

    public void setWelcomeStr(String welcomeStr) {
        this.welcomeStr = welcomeStr;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Gives only welcomeStr and hnUserId as key='value' pairs, with values inserted as they are.
     * welcomeStr "Hi" and hnUserId "7" give {welcomeStr='Hi', hnUserId='7'}, and a null field
     * prints as 'null'.
     */
    public String saveJson() {
        return "{" +
                "welcomeStr='" + welcomeStr + '\'' +
                ", hnUserId='" + hnUserId + '\'' +

                '}';
    }

    /**
     * Same as saveJson but puts the id in front without quotes, so id 5 gives {id=5,
     * welcomeStr='Hi', hnUserId='7'}. Neither helper writes close, reason, createTime or state.
     */
    public String updateJson() {
        return "{" +
                "id=" + id +
                ", welcomeStr='" + welcomeStr + '\'' +
                ", hnUserId='" + hnUserId + '\'' +
                '}';
    }
}
