/*
 * Static helpers that track analytics sessions and decide whether stored logs may be uploaded.
 * Session state is kept in preferences (session save time, session id, last send time) and in a
 * serialized SessionCount file in the app files directory. isNewSession compares the current time
 * with the saved session time. createSessionId stores a new id together with that save time, which
 * later isNewSession calls read. AnalyticsManager calls shouldSend to gate uploads by debug build,
 * Wi-Fi setting and interval mode.
 */
package com.meldetra.huinongbao.analytics.core;

import android.app.Activity;
import android.content.Context;

import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.storage.SessionCount;
import com.meldetra.huinongbao.config.ServerConfig;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.utils.DeviceUtil;
import com.dalvetro.common.utils.AppInfoUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.Md5Util;
import com.dalvetro.common.utils.NetworkUtils;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.SpUtils;
import com.dalvetro.common.utils.StorageUtils;
import com.dalvetro.common.utils.StringUtils;

import java.text.ParseException;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计模块的工具类
 */
public class AnalyticsUtils {
	private static final String TAG="AnalyticsUtil";
	/**
	 * Per-process flag that stays true until the first isNewSession call, so the first check after
	 * the process starts always reports a new session, whatever time is stored.
	 */
	private static boolean firstSession=true;
	/**
	 *获取页面名称
	 */
	public static String getPageName(Context context){
		String page="";
		if (context==null) {
			return page;
		} else if (context instanceof Activity) {
			try {
				if (context instanceof HomeActivity) {
					page="HomeActivity"+((HomeActivity) context).getCurrentTab().idx;
				} else {
					page=((Activity) context).getClass().getSimpleName();
				}
			} catch (Exception e) {
				Logger.error("can not get name", e.toString());
			}
		}else {
			// A non-activity context falls back to the current activity from ActivityStackManager,
			// or the empty string if there is none.
			Activity activity=ActivityStackManager.getInstance().getCurrentActivity();
			if (activity != null) {
				page=activity.getClass().getSimpleName();
			}
		}
		return page;
	}
	/**
	 * 获取应用程序启动次数
	 */
	public static int getSessionCount(Context context){
		// Returns 0 when no SessionCount object can be read from the file.
		SessionCount sessionCount=(SessionCount) SpUtils.readObject(
				StorageUtils.getFilesDirPath(context), AnalyticsConstants.SESSION_COUNT_FILE);
		if (sessionCount!=null) {
			return sessionCount.getCount();
		}else{
			return 0;
		}
	}
	/**
	 * 获取本地会话保存时间
	 */
	public static long getSessionSaveTime(Context context){
		// When no time is stored, the default is the current time, so an unsaved session looks as
		// if it was just saved.
		long sessionSaveTime=(Long) PrefsUtils2.getValue(context,
				AnalyticsConstants.KEY_SESSION_SAVE_TIME, currentTimeMillis());
		return sessionSaveTime;
	}
	/**
	 * 获取web会话保存时间
	 */
	public static long getWebSessionSaveTime(Context context){
		long webSessionSaveTime=(Long) PrefsUtils2.getValue(context,
				AnalyticsConstants.KEY_WEB_SESSION_SAVE_TIME, currentTimeMillis());
		return webSessionSaveTime;
	}
	/**
	 * 判断analystic为要不要发送数据
	 */
	public static boolean shouldSend(Context context) {

		// Debug builds never upload.
		if (AppInfoUtil.isDebug(context)) {
			return false;
		}

		// A Wi-Fi-only setting of 1 blocks sending on any other connection.
		if (ServerConfig.getAnalyticsWifi(context) == 1 && !NetworkUtils.isWifiConnected(context)) {
			return false;
		}
		// Mode 2 limits sending by interval. Example: interval 60000, last send 100000, now 150000
		// gives a gap of 50000, which is not above the interval, so false. At now 170000 the new
		// send time is stored and true is returned. The time is stored before any upload runs. Any
		// other mode returns true at once.
		if (ServerConfig.getAnalyticsMode(context) == 2) {
			long lastSent = (Long) PrefsUtils2.getValue(context,
					AnalyticsConstants.LAST_SEND_TIME_PREFIX, 0L);
			long nowLong = currentTimeMillis();
			long intervalLong = ServerConfig.getAnalyticsInterval(context);
			if (Math.abs(nowLong - lastSent) > (intervalLong)) {
				PrefsUtils2.putValueCommit(context,
						AnalyticsConstants.LAST_SEND_TIME_PREFIX, nowLong);
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	/**
	 * 创建新的会话
	 */
	public static boolean isNewSession(Context context) {
		try {
			long currentTime=currentTimeMillis();
			// A default of 0 makes a never-saved time look far in the past, so the timeout branch
			// fires.
			long sessionSaveTime=(Long) PrefsUtils2.getValue(context, AnalyticsConstants.KEY_SESSION_SAVE_TIME, 0L);
			Logger.info(TAG, "currenttime="+currentTime);
			Logger.info(TAG, "session_save_time="+sessionSaveTime);
			if (firstSession) {
				Logger.info(TAG, "is newIn,return true,create new session.");
				firstSession = false;
				return true;
			}else if (Math.abs(currentTime-sessionSaveTime)>AnalyticsConstants.SESSION_TIMEOUT_MS) {
				Logger.info(TAG, ">30ms,return true,create new session.");
				return true;
			}
			Logger.info(TAG, "return false.At the same session.");
			return false;
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
			return true;
		}
	}
	/**
	 * 清除webView session保存时间
	 */
	public static void clearWebSessionSaveTime(Context context){
		PrefsUtils2.remove2(context, AnalyticsConstants.KEY_WEB_SESSION_SAVE_TIME);
	}
	/**
	 * 更新会话数量
	 */
	public static void updateSessionCount(Context context){
		// Counts consecutive calls for the page name from AppInfoUtil (not getPageName above). The
		// same name adds 1 to the stored count; a different name resets the count to 1. Both cases
		// rewrite the file.
		SessionCount sessionCount=(SessionCount) SpUtils.readObject(
				StorageUtils.getFilesDirPath(context), AnalyticsConstants.SESSION_COUNT_FILE);
		if (sessionCount==null) {
			sessionCount=new SessionCount();
		}
		String pageName=AppInfoUtil.getPageName(context);
		// An empty name leaves the stored count unchanged.
		if (StringUtils.isEmpty(pageName)) {
			return;
		}
		if (pageName.equals(sessionCount.getPageName())) {
			sessionCount.setCount(sessionCount.getCount() + 1);
			SpUtils.saveObject(sessionCount, StorageUtils.getFilesDirPath(context), AnalyticsConstants.SESSION_COUNT_FILE);
		} else {
			sessionCount.setPageName(pageName);
			sessionCount.setCount(1);
			SpUtils.saveObject(sessionCount, StorageUtils.getFilesDirPath(context), AnalyticsConstants.SESSION_COUNT_FILE);
		}
	}
	
	/**
	 * Stores the time that isNewSession and getSessionSaveTime compare against.
	 */
	public static void setSessionSaveTime(Context context, long time){
		PrefsUtils2.putValueCommit(context, AnalyticsConstants.KEY_SESSION_SAVE_TIME, time);
	}
	public static void setWebSessionSaveTime(Context context,long time){
		PrefsUtils2.putValueCommit(context, AnalyticsConstants.KEY_WEB_SESSION_SAVE_TIME, time);
	}
	/**
	 * The id is the MD5 of app identifier + device id + the given time, so each start time gives a
	 * different id. Both the id and the time are saved in preferences.
	 */
	public static String createSessionId(Context context, long currentTime) throws ParseException{		
		 String uuidString = AppInfoUtil.getIdentifier(context)+DeviceUtil.getDeviceId(context);
         if (uuidString != null) {
             String sessionId=Md5Util.md5(uuidString+ currentTime);
             PrefsUtils2.putValueCommit(context, AnalyticsConstants.KEY_SESSION_ID, sessionId);
             setSessionSaveTime(context, currentTime);
             return sessionId;
         }else {
			return "";
		}
		
	}
	/**
	 * Single clock source for every session and send-time check in this class.
	 */
	public static long currentTimeMillis(){
		return System.currentTimeMillis();
	}
	/**
	 * 把map转换成JSONArray，每个键值对为一个JSONObject
	 */
	public static JSONArray toJsonArray(Map<String, String> map) {
		JSONArray extraInfos = null;
		try {
			if (map == null) {
				return null;
			}else {
				extraInfos = new JSONArray();
			}
			Iterator iterator = map.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				JSONObject extra = new JSONObject();
				extra.put((String) entry.getKey(), entry.getValue());
				// org.json removes the key when given a null value, which leaves an empty object,
				// so entries with null values are skipped.
				if (extra.length() > 0) {
					extraInfos.put(extra);
				}
			}
		}catch (JSONException e) {
			Logger.error(TAG, e.getMessage());
			return null;
		}
		
		return extraInfos;
	}
}
