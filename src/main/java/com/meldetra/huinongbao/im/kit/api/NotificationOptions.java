package com.meldetra.huinongbao.im.kit.api;

/**
 * Names shown for IM accounts in notifications and lists: the alias the user gave an account.
 */
public interface NotificationOptions {

    /**
     * The alias, or null when none is set.
     */
    String getAlias(String account);
}
