/*
 * Keeps one private int index, given only through the constructor.
 */
package com.meldetra.huinongbao.shortvideo.event;

public class IndexHolder {

    private int index;

    public IndexHolder(int index) {
        this.index = index;
    }

}
