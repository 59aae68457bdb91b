package com.meldetra.huinongbao.event;

/**
 * Description : 提交事件
 */

public class SubmitEvent {
}
