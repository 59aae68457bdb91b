/*
 * Holds one public, mutable int count, set at construction.
 */
package com.meldetra.huinongbao.shortvideo.event;

public class CountHolder {

    public int count;


    public CountHolder(int count) {
        this.count = count;
    }
}
