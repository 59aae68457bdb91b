/*
 * Serializable unread-visitor state: a total number, two separate growth counts, a red-dot flag
 * and a head image order, each read and written through its own getter and setter.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

public class VisitorUnReadBean implements Serializable {
    /**
     * Stored as long, like both growth counts, so values past the int range are kept.
     */
    private long num;

    /**
     * 增长数量
     */
    private long increaseWxVisitorCount;
    /**
     * 增长数量
     */
    private long increaseAppVisitorCount;


    /**
     * A plain flag that defaults to false; nothing in this class sets it from the counts.
     */
    private boolean redPoint;

    /**
     * 头部图顺序
     */
    private int headTitleSeq;

    public int getHeadTitleSeq() {
        return headTitleSeq;
    }

    public void setHeadTitleSeq(int headTitleSeq) {
        this.headTitleSeq = headTitleSeq;
    }

    public long getIncreaseAppVisitorCount() {
        return increaseAppVisitorCount;
    }

    public void setIncreaseAppVisitorCount(long increaseAppVisitorCount) {
        this.increaseAppVisitorCount = increaseAppVisitorCount;
    }

    public long getIncreaseWxVisitorCount() {
        return increaseWxVisitorCount;
    }

    public void setIncreaseWxVisitorCount(long increaseWxVisitorCount) {
        this.increaseWxVisitorCount = increaseWxVisitorCount;
    }

    public long getNum() {
        return num;
    }

    public boolean isRedPoint() {
        return redPoint;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }
}
