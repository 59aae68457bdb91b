/*
 * Pairs a String text with an int count in public, mutable fields.
 */
package com.meldetra.huinongbao.shortvideo.event;

public class TextCount {

    public String text;
    public int count;

    public TextCount(String text, int count) {
        this.text = text;
        this.count = count;
    }
}
