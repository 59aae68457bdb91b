package com.meldetra.huinongbao.event;

/**
 * Description :取消事件
 */

public class CancelEvent {
}
