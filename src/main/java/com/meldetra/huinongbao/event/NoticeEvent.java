package com.meldetra.huinongbao.event;

/**
 * Description : 公告的消息事件
 */
public class NoticeEvent {
}
