/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): what the app shows of a user: name and avatar.
 */
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
    String getName();

    String getAvatar();
}
