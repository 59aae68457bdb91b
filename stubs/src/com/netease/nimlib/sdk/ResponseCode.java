/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): the result codes the in-process services answer with.
 */
package com.netease.nimlib.sdk;

public final class ResponseCode {
    public static final int RES_SUCCESS = 200;
    /** Account or token rejected at sign-in. */
    public static final int RES_EPASSWORD = 302;
    /** The target (message, file, room) does not exist. */
    public static final int RES_ENONEXIST = 404;
    /** The call needs a signed-in account. */
    public static final int RES_NOT_LOGGED_IN = 1000;
    /** The device feature (calls, camera) is not available in this process. */
    public static final int RES_UNSUPPORTED = 1001;
    /** Not a member of the chat room. */
    public static final int RES_NOT_IN_ROOM = 13002;
    public static final int RES_EXCEPTION = 1010;

    private ResponseCode() {
    }
}
