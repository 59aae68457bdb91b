package com.meldetra.huinongbao.event.bus;

/**
 * The notification list must reload.
 */
public class NotificationListRefreshEvent {
}
