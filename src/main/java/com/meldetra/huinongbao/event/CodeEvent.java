/*
 * Carries a single int code fixed at construction.
 */
package com.meldetra.huinongbao.event;

public class CodeEvent {

    private int code;

    public CodeEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
