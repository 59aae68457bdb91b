/*
 * Holds a show flag, an unread count and a name, with plain accessors and no checks. noReadCount
 * is a primitive int, so it reads 0 when never set.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.entity.Entity;

public class ReceiveWindowBean extends Entity {
    private boolean showFlag;
    private int noReadCount;
    private String name;
    public boolean isShowFlag() {
        return showFlag;
    }

    public int getNoReadCount() {
        return noReadCount;
    }

    public String getName() {
        return name;
    }

    public void setNoReadCount(int noReadCount) {
        this.noReadCount = noReadCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }
}
