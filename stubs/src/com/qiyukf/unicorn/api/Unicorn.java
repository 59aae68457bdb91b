/*
 * Stand-in for NetEase Qiyu customer service (com.qiyukf.unicorn, not served by any registry).
 * It needs no app key, so it is ready from the start; it keeps the current user and the chat
 * options in process; logout forgets the user. The chat screen is ui.activity.ServiceMessageActivity.
 */
package com.qiyukf.unicorn.api;

public class Unicorn {
    private static YSFUserInfo userInfo;
    private static YSFOptions options = new YSFOptions();

    public static boolean isInit() {
        return true;
    }

    public static boolean isServiceAvailable() {
        return true;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static void updateOptions(YSFOptions newOptions) {
        options = newOptions;
    }

    public static void logout() {
        userInfo = null;
    }
}
