/*
 * Carries two strings in public fields, first and second.
 */
package com.meldetra.huinongbao.event;

/**
 * 成对的事件
 */
public class PairEvent {

    public String first;
    public String second;

    public PairEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
