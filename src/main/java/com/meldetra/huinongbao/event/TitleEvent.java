/*
 * Carries a title string fixed at construction.
 */
package com.meldetra.huinongbao.event;

/**
 * 用于标题发送的Event
 */
public class TitleEvent {

    private String title;

    public TitleEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
