/*
 * Serializable record of when a guide dialog was last shown and whether it should never show
 * again.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;

public class IsShowAttentionWxGuideDialogBean implements Serializable {

    private long lastShowTime;
    /**
     * Its accessors are isNeverNotification and setNeverNotification, with the "is" prefix left
     * out of the property name.
     */
    private boolean isNeverNotification;

    public long getLastShowTime() {
        return lastShowTime;
    }

    public boolean isNeverNotification() {
        return isNeverNotification;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public void setNeverNotification(boolean neverNotification) {
        isNeverNotification = neverNotification;
    }
}
