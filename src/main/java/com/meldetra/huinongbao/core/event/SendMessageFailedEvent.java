package com.meldetra.huinongbao.core.event;

/**
 * Sending a chat message failed.
 */
public class SendMessageFailedEvent {
}
