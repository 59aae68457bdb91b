/*
 * Pairs an immutable key with a count that starts at 0 and changes only through setCount.
 */
package com.meldetra.huinongbao.event;

/**
 * Description : 带 Key 的 Counter 事件
 */
public class KeyedCounterEvent {

    public final String key;

    private int count = 0;

    public KeyedCounterEvent(String key) {
        this.key = key;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
