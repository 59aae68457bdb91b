/*
 * Carries a single int position, fixed at construction.
 */
package com.meldetra.huinongbao.event;

/**
 * 位置的事件
 */
public class PositionEvent {

    private int position;

    public PositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

}
