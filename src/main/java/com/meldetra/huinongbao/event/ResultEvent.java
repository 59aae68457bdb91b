/*
 * Pairs an int code with an untyped payload, so receivers cast the payload according to the code.
 */
package com.meldetra.huinongbao.event;

public class ResultEvent {

    private int code;
    private Object payload;

    public ResultEvent(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }

    public int getCode() {
        return code;
    }
}
