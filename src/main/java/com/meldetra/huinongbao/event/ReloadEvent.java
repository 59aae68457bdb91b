package com.meldetra.huinongbao.event;

/**
 * Description : 刷新事件
 */
public class ReloadEvent {
}
