/*
 * Carries a single int count in a public field.
 */
package com.meldetra.huinongbao.event;

public class CountEvent {

    public int count;

    public CountEvent(int count) {
        this.count = count;
    }
}
