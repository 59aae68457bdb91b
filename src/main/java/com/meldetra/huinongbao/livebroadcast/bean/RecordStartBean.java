/*
 * Carries two ints, remainingTime and surplus, as plain data that defaults to 0 and has no checks
 * on sign or range.
 */
package com.meldetra.huinongbao.livebroadcast.bean;

/**
 *  开播或续播
 */
public class RecordStartBean {

    private int remainingTime;
    private int surplus;

    public int getRemainingTime() {
        return remainingTime;
    }

    public int getSurplus() {
        return surplus;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }
}
