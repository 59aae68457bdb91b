/*
 * Nine public static strings used as custom event keys. They are not final, so they are not
 * compile-time constants and any code can reassign them at run time.
 */
package com.meldetra.huinongbao.analytics;

public class CustomEventKeys {
    public static String appEventId = "YOUR_APP_ID";
    public static String customEvent2 = "__cust_event_2";
    public static String customEvent3 = "__cust_event_3";
    public static String ONLINE_CONSULT = "__cust_event_4";
    public static String customEvent5 = "__cust_event_5";
    public static String customEvent6 = "__cust_event_6";
    public static String customEvent7 = "__cust_event_7";
    public static String customEvent8 = "__cust_event_8";
    public static String customEvent9 = "__cust_event_9";
}
