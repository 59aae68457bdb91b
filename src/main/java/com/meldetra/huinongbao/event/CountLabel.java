/*
 * Pairs a count with a name, both public and mutable after construction.
 */
package com.meldetra.huinongbao.event;

public class CountLabel {
    public int count;
    public String name;

    public CountLabel(int count, String name) {
        this.count = count;
        this.name = name;
    }
}
