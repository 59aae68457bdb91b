/*
 * Carries a URL string in a public field.
 */
package com.meldetra.huinongbao.event;

/**
 * Description : 网址事件
 */
public class UrlEvent {

    public String url;

    public UrlEvent(String url) {
        this.url = url;
    }
}
