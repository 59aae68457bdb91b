/*
 * Eight ids of the form event_N. The fields are not final, so code can reassign them at run time.
 */
package com.meldetra.huinongbao.analytics;

/**
 * 集中管理事件ID的类
 */
public class EventIds {
    public static String eventId2 = "event_2";
    public static String eventId3 = "event_3";
    public static String CONSULT_EVENT = "event_4";
    public static String eventId5 = "event_5";
    public static String eventId6 = "event_6";
    public static String eventId7 = "event_7";
    public static String eventId8 = "event_8";
    public static String eventId9 = "event_9";

}
