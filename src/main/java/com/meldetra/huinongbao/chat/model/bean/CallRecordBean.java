/*
 * Plain holder for one call record, with getters and setters and no checks. It is Serializable, so
 * a record can go into an Intent or Bundle extra.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;

/**
 * One entry of the call records list (CallRecordsListBean.data).
 */
public class CallRecordBean implements Serializable {
    /**
     * id identifies the record itself; userId is a separate field.
     */
    private String id;
    private String userId;
    private String userName;
    private String headPic;
    private String mobile;
    /**
     * 1 未呼出, 2 呼出成功, 3/5 呼出未接, 4 呼出失败, 7/8 未接来电.
     */
    private String showStatus;
    /**
     * The time is kept as text and is not parsed here.
     */
    private String showTime;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getMobile() {
        return mobile;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }
}
