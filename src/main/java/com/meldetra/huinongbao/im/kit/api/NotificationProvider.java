package com.meldetra.huinongbao.im.kit.api;

/**
 * Provides what IM notifications show; ImKit holds one (DefaultNotificationProvider unless set).
 */
public interface NotificationProvider {
}
