package com.meldetra.huinongbao.event;

/**
 * 用于刷新的Event
 */
public class RefreshEvent {
}
