/*
 * Fallback values that ServerConfig substitutes when server config entries are missing or out of
 * range.
 */
package com.meldetra.huinongbao.config;

/**
 * 应用的参数的配置
 */
public class ServiceConstants {

    public static final String SERVICE_PHONE = "000-000-0000";
    public static final int DEFAULT_NET_INTERVAL = 1500;//默认的刷新时间间隔
    public static final int DEFAULT_WIFI_ONLY = 0;
    public static final int DEFAULT_MODE_NONE = 0;
    public static final int DEFAULT_ANALYTICS_MODE = 2;//统计的模式
    /**
     * 120000 ms is two minutes, used when analytics_interval is missing or 30 or more.
     */
    public static final int DEFAULT_ANALYTICS_INTERVAL = 120000;//默认的统计时间，毫秒
    public static final int DEFAULT_NET_FLAG = 0;

}
