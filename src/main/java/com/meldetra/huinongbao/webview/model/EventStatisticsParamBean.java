/*
 * Carries an event id, a string key-value map and a platform code.
 */
package com.meldetra.huinongbao.webview.model;

import java.util.Map;

public class EventStatisticsParamBean {
    public String eventId;
    public Map<String, String> eventMap;
    public int platform;
}
