/*
 * Keeps one private int value, given only through the constructor.
 */
package com.meldetra.huinongbao.shortvideo.event;

public class ValueHolder {

    private int value;


    public ValueHolder(int value) {
        this.value = value;
    }

}
