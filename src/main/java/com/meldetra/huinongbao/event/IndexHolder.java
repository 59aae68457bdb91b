/*
 * Wraps a single int index, fixed at construction and read via getIndex.
 */
package com.meldetra.huinongbao.event;

public class IndexHolder {
    private int index;

    public IndexHolder(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
