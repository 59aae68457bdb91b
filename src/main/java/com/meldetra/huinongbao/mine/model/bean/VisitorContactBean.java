/*
 * Serializable pair of a user id and a contact flag, read through getUserId and isContact; until
 * the setters run the flag is false and the id is 0.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

/**
 * 访客联系bean
 */
public class VisitorContactBean implements Serializable {
    private boolean contact;
    private long userId;

    public long getUserId() {
        return userId;
    }

    public boolean isContact() {
        return contact;
    }

    public void setContact(boolean contact) {
        this.contact = contact;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
