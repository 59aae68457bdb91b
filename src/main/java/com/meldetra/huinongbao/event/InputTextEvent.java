/*
 * Carries input text, set by the constructor and replaceable through the setter.
 */
package com.meldetra.huinongbao.event;

/**
 * Description : 输入框文本事件
 */
public class InputTextEvent {

    private String text;

    public InputTextEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
