/*
 * Carries an immutable text and an expanded flag; note the constructor takes the flag first, then
 * the text.
 */
package com.meldetra.huinongbao.event;

/**
 * Description : 展开事件
 */

public class ExpandEvent {

    public final String text;
    public final boolean expanded;

    public ExpandEvent(boolean expanded, String text) {
        this.text = text;
        this.expanded = expanded;
    }

    public String getText() {
        return text;
    }
}
