/*
 * Pairs an int index with a String text in public, mutable fields.
 */
package com.meldetra.huinongbao.shortvideo.event;

public class IndexedText {
    public int index;
    public String text;

    public IndexedText(int index, String text) {
        this.index = index;
        this.text = text;
    }
}
