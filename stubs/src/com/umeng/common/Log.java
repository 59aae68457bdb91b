/*
 * Stand-in for the old Umeng SDK log switch com.umeng.common.Log (not served by any registry):
 * LOG turns the update agent's own log lines on or off.
 */
package com.umeng.common;

public class Log {
    public static boolean LOG = false;
}
