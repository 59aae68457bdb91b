/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): a user known to the IM, with the free-form extension field.
 */
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {
    String getExtension();
}
