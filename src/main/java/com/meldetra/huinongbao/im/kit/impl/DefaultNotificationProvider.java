package com.meldetra.huinongbao.im.kit.impl;

import com.meldetra.huinongbao.im.kit.api.NotificationProvider;

/**
 * The notification provider ImKit uses when the app sets none.
 */
public class DefaultNotificationProvider implements NotificationProvider {
}
