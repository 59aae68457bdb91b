/*
 * Stand-in for Aliyun YunCeng (device security, not served by any registry): this build has no
 * security engine and nothing initialises one, so no session token can be issued. GetSession
 * leaves the buffer empty and returns a non-zero (failure) code, as an uninitialised engine does.
 */
package com.aliyun.security.yunceng.android.sdk;

public class YunCeng {
    private static final int SC_NOT_INITED = 1;

    public static int GetSession(StringBuffer session) {
        return SC_NOT_INITED;
    }
}
