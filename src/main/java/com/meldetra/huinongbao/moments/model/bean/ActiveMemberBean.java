/*
 * Serializable ranking entry holding only a user id, display name and avatar reference. It has no
 * score or position field, so the order comes from the list that holds the entries.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;

/**
 * One entry of a circle's active-member ranking.
 */
public class ActiveMemberBean implements Serializable {

    private int hnUserId;
    private String userName;
    private String headPic;

    public int getHnUserId() {
        return hnUserId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHnUserId(int hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
}
