/*
 * Immutable carrier for one string, fixed at construction and read through getData.
 */
package com.meldetra.huinongbao.webview.event;

public class WebTitleEvent {
    private String data;

    public WebTitleEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
