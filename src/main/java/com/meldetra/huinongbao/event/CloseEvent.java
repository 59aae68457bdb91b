package com.meldetra.huinongbao.event;

/**
 * Description : 关闭事件
 */
public class CloseEvent {
}
