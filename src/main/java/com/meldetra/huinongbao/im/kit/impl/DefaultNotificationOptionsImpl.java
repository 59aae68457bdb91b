package com.meldetra.huinongbao.im.kit.impl;

import com.meldetra.huinongbao.im.kit.api.NotificationOptions;

/**
 * The options ImKit uses when the app sets none: no account has an alias, so names come from user info.
 */
public class DefaultNotificationOptionsImpl implements NotificationOptions {

    @Override
    public String getAlias(String account) {
        return null;
    }
}
