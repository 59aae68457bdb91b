/*
 * Wraps a fixed int; getCount returns the value passed to the constructor.
 */
package com.meldetra.huinongbao.event;

public class CountHolder {
    private int sourcePageCount;

    public CountHolder(int sourcePageCount) {
        this.sourcePageCount = sourcePageCount;
    }

    public int getCount() {
        return sourcePageCount;
    }
}
