/*
 * Wraps a single int position, fixed at construction and read through getPosition.
 */
package com.meldetra.huinongbao.event;

public class PositionHolder {
    private int position;

    public PositionHolder(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
