/*
 * Pairs a user id with a protection flag; both are primitives, so an unset bean reads false and 0.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

public class BuyerProtectionBean implements Serializable{
    private boolean protection;

    private long hnUserId;

    public boolean isProtection() {
        return protection;
    }

    public void setProtection(boolean protection) {
        this.protection = protection;
    }

    public long getHnUserId() {
        return hnUserId;
    }

    public void setHnUserId(long hnUserId) {
        this.hnUserId = hnUserId;
    }
}
