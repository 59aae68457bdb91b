/*
 * Carries a message string fixed at construction.
 */
package com.meldetra.huinongbao.event;

/**
 * Description : 消息事件
 */
public class MessageEvent {

    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
