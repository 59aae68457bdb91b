/*
 * Stand-in for the Umeng share SDK (not served by any registry): the platform app keys the share
 * SDK is set up with. They are kept; the stand-in reaches no platform, so nothing reads them.
 */
package com.umeng.socialize;

public class PlatformConfig {
    static String weixinAppId;
    static String weixinAppSecret;
    static String wxFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
