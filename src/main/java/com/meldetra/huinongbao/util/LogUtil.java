/*
 * Tags built by makeLogTag carry a "hnb_" prefix, e.g. "Home" becomes "hnb_Home".
 */
package com.meldetra.huinongbao.util;

import android.util.Log;

import com.meldetra.huinongbao.common.Constants;

/**
 * 日志：Constants.isLogabled 为 false 时不输出。
 */
public class LogUtil {

	private static final String PREFIX = "hnb_";

	public static String makeLogTag(String name) {
		return PREFIX + name;
	}

	public static void i(String tag, String msg) {
		if (Constants.isLogabled) {
			// String.valueOf writes a null message as the text "null".
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		if (Constants.isLogabled) {
			Log.e(tag, String.valueOf(msg));
		}
	}
}
