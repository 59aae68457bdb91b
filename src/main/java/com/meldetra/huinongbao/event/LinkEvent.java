/*
 * Carries one immutable link string.
 */
package com.meldetra.huinongbao.event;

/**
 * Description : 链接事件
 */
public class LinkEvent {

    public final String link;

    public LinkEvent(String link) {
        this.link = link;
    }
}
