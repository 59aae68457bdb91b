/*
 * Holds one public, mutable int position, set at construction.
 */
package com.meldetra.huinongbao.shortvideo.event;

public class PositionHolder {

    public int position;

    public PositionHolder(int position) {
        this.position = position;
    }
}
