package com.meldetra.huinongbao.core.event;

/**
 * A moment was posted; text names the page it was posted from.
 */
public class PostingSuccessEvent {

    private final String text;

    public PostingSuccessEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
