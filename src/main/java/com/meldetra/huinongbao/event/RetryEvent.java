package com.meldetra.huinongbao.event;

/**
 * Description : 重试事件
 */

public class RetryEvent {
}
