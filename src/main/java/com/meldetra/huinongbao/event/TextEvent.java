/*
 * Carries text set by the constructor or the setter; the no-argument constructor leaves it null.
 */
package com.meldetra.huinongbao.event;

public class TextEvent {

    private String text;

    public String getText() {
        return text;
    }

    public TextEvent(String text) {
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TextEvent() {
    }
}
