/*
 * Holds a long timestamp in a public field set after construction.
 */
package com.meldetra.huinongbao.event;

/**
 * Description : 时间戳事件
 */
public class TimestampEvent {
    public long timestamp;
}
