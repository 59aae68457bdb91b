/*
 * Carries an int type and an isFromSeting flag; the one-argument constructor leaves that flag
 * false, Java's default.
 */
package com.meldetra.huinongbao.mine.model.bean;

/**
 * des    改变mine下Fragment的事件
 */

public class ChangeMineFragmentEvent {
    public int type;
    public boolean isFromSeting;

    public ChangeMineFragmentEvent(int type) {
        this.type = type;
    }

    public ChangeMineFragmentEvent(int type, boolean isFromSeting) {
        this.type = type;
        this.isFromSeting = isFromSeting;
    }
}
