/*
 * Shared names for the analytics code: log type labels, preference keys, storage file names and
 * the session timeout that AnalyticsUtils and AnalyticsManager read.
 */
package com.meldetra.huinongbao.analytics.core;

/**
 * analytics常量定义
 */
public class AnalyticsConstants {
	public static final String START_TYPE = "start";
	public static final String PAGE_TYPE = "page";
	public static final String EVENT_TYPE = "event";
	public static final String DEVICE_TYPE = "device";
	public static final String SEARCH_EVENT_TYPE = "searchevent";
	/**
	 * AnalyticsManager.addLog sends logs of this type to the crash table instead of the main log
	 * table.
	 */
	public static final String CRASH_TYPE = "crash";

	public static final String KEY_IS_FIRST_BOOT = "is_first_boot";
	public static final String KEY_SESSION_SAVE_TIME = "session_save_time";
	public static final String KEY_WEB_SESSION_SAVE_TIME = "web_session_save_time";
	public static final String KEY_SESSION_ID = "session_id";

	public static final String KEY_CURRENT_PAGE = "current_page";
	public static final String KEY_CURRENT_WEB_PAGE = "current_web_page";
	public static final String KEY_FROM_PAGE = "from_page";
	public static final String KEY_LAST_START_TIME = "last_start_time";
	public static final String KEY_LAST_END_TIME = "last_end_time";
	public static final String START_TIME_SUFFIX = "_start_time";
	/**
	 * shouldSend uses this text on its own as a preference key; nothing is appended to it.
	 */
	public static final String LAST_SEND_TIME_PREFIX = "last_send_time_";
	public static final String CRASH_LIMIT_FILE = "crash_limit_file";
	public static final String SESSION_COUNT_FILE = "session_count_file";
	/**
	 * 30 * 1000 = 30000 ms, so a gap of more than 30 seconds since the saved session time starts a
	 * new session.
	 */
	public static final long SESSION_TIMEOUT_MS = 30*1000;
}
