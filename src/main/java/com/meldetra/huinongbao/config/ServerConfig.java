/*
 * Turns the server-supplied JSON config, kept in MemoryCache under "server_config", into typed
 * settings with ServiceConstants fallbacks. Every config getter goes through getConfigValue, which
 * reparses the JSON on each call. The interval, Wi-Fi and mode getters store their result in a
 * static field where -1 means unread. Once that field is set they return it without rereading, so
 * later config changes do not reach them.
 */
package com.meldetra.huinongbao.config;

import android.content.Context;

import com.meldetra.huinongbao.cache.MemoryCache;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtils;

import java.util.Map;

/**
 * 服务器的配置文件
 *
 */
public class ServerConfig {

    private static int netInterval = -1;
    private static int analyticsMode = -1;//用户统计的模式
    private static int analyticsInterval = -1;
    private static int analyticsWifi = -1;


    /**
     * Returns the key's value as a string, or null when the cache holds no config, the key is
     * absent or parsing throws; the context is not used.
     */
    public static String getConfigValue(Context context, String key) {
        String strVal = null;
        try {
            String jsonConfig = (String) MemoryCache.getInstance().getPermanent("server_config", "");
            if (!StringUtils.isEmpty(jsonConfig)) {
                Map<String, Object> config = JsonUtil.toMap(jsonConfig);
                if (config.get(key) != null) {
                    strVal = StringUtils.toStr(config.get(key));
                }
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
        return strVal;
    }

    /**
     * Always returns true whatever the context.
     */
    public static boolean isEnabled(Context con) {
        return true;
    }

    /**
     * 获取刷新的间隔时间
     */
    public static int getNetInterval(Context context) {
        if (netInterval != -1) {
            return netInterval;
        }
        netInterval = StringUtils.toInt(getConfigValue(context, "net_interval"), -1);
        // Keeps the configured value only within 50 to 15000; for example 30 or 20000 becomes the
        // default 1500.
        if(netInterval == -1 || netInterval < 50 || netInterval > 15000){
            netInterval = ServiceConstants.DEFAULT_NET_INTERVAL;
        }
        return netInterval;
    }

    public static long getAnalyticsInterval(Context context) {
        if (analyticsInterval != -1) {
            return analyticsInterval;
        }
        analyticsInterval = StringUtils.toInt(getConfigValue(context, "analytics_interval"), -1);
        // The configured value counts as minutes only below 30: 5 becomes 5 * 60 * 1000 = 300000
        // ms, while 45 or a missing value falls back to 120000.
        if (analyticsInterval != -1 && analyticsInterval < 30) {
            // 配置值以分钟为单位，换算为毫秒
            analyticsInterval = analyticsInterval * 60 * 1000;
        } else {
            analyticsInterval = ServiceConstants.DEFAULT_ANALYTICS_INTERVAL;
        }
        return analyticsInterval;
    }

    public static int getAnalyticsWifi(Context context) {
        if (analyticsWifi != -1) {
            return analyticsWifi;
        }
        analyticsWifi = StringUtils.toInt(getConfigValue(context, "analytics_wifi"), -1);
        // A missing entry, read as -1, falls back to 0 from ServiceConstants.
        if (analyticsWifi == -1) {
            analyticsWifi = ServiceConstants.DEFAULT_WIFI_ONLY;
        }
        return analyticsWifi;
    }

    public static String getAwakenPage(Context context) {
        // Read straight from MemoryCache rather than from the server_config JSON, and not cached
        // here.
        return (String) MemoryCache.getInstance().getPermanent("awakenPage", "");
    }

    public static String getServiceNum(Context context){
        String value = getConfigValue(context, "service_num");
        // Not cached: each call reparses the config, and a missing entry yields SERVICE_PHONE.
        if(value == null){
            value = ServiceConstants.SERVICE_PHONE;
        }
        return value;
    }

    public static String getServiceUrl(Context context){
        String value = getConfigValue(context, "service_url");
        // Falls back to the same SERVICE_PHONE constant as getServiceNum.
        if(value == null){
            value = ServiceConstants.SERVICE_PHONE;
        }
        return value;
    }


    public static int getAnalyticsMode(Context context) {
        if (analyticsMode != -1) {
            return analyticsMode;
        }
        analyticsMode = StringUtils.toInt(getConfigValue(context, "analytics_mode"), -1);
        // A missing entry gives the default mode 2.
        if (analyticsMode == -1) {
            analyticsMode = ServiceConstants.DEFAULT_ANALYTICS_MODE;
        }
        return analyticsMode;
    }

    /** Whether a breed may be left out when publishing a supply (server config "new_supply_flag" = 1). */
    public static boolean isBreedOptional(Context context) {
        // Only the exact string "1" counts; a missing key gives null and so false.
        return "1".equals(getConfigValue(context, "new_supply_flag"));
    }
}
