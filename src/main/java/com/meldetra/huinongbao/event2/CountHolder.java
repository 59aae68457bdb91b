/*
 * Holds an int count that is fixed at construction and exposed read-only.
 */
package com.meldetra.huinongbao.event2;

public class CountHolder {
    private int count;

    public CountHolder(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
