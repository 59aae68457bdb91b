/*
 * Carries a string key and a long value, readable as public fields or through getters.
 */
package com.meldetra.huinongbao.event;

/**
 * 已缓存的值的事件
 */

public class CachedValueEvent {
    public String key;
    public long value;

    public CachedValueEvent(String key, long value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public long getValue() {
        return value;
    }
}
