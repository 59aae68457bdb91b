/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): sign-in status reported by NIMClient.getStatus().
 */
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    LOGINED,
    FORBIDDEN
}
