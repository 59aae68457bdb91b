/*
 * Carries a text string fixed at construction.
 */
package com.meldetra.huinongbao.event;

/**
 * Description : 文字信息
 */

public class StringEvent {

    private String text;

    public StringEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
