package com.meldetra.huinongbao.event;

/**
 * 需要刷新列表的事件
 */
public class RefreshListEvent {
}
