/*
 * Tracks which live rooms were recorded today, in a static SaveGoMessageBean persisted as JSON
 * under the "LiveToIM" preference. load must run before addLiveId, which returns false while
 * nothing is loaded. save writes the current state back.
 */
package com.meldetra.huinongbao.live.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.meldetra.huinongbao.livebroadcast.bean.SaveGoMessageBean;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.PrefsUtils2;

import java.util.ArrayList;

/**
 * 缓存当天记录过的直播间 id，隔天重置
 */
public class LiveImCache {
  private static SaveGoMessageBean cachedMessage;

  public static void load(Context context) {
    //是否是今天
    String json = (String) PrefsUtils2.getValue(context, "LiveToIM", "");
    if (!TextUtils.isEmpty(json)) {
      cachedMessage = JsonUtil.fromJson(json, SaveGoMessageBean.class);
      if (cachedMessage != null) {
        // Entries saved on an earlier day are dropped and the timestamp is moved to now, so the
        // list resets daily.
        if (!isSameDay(cachedMessage.getTimeMillis())) {
          cachedMessage.setLiveIds(null);
          cachedMessage.setTimeMillis(System.currentTimeMillis());
        }
        return;
      }
    }
    // Reached when nothing is stored or the JSON fails to parse, giving an empty bean stamped with
    // the current time.
    cachedMessage = new SaveGoMessageBean();
    cachedMessage.setTimeMillis(System.currentTimeMillis());
  }

  private static boolean isSameDay(long timeMillis) {
    return DateUtils.isToday(timeMillis);
  }

  public static void save(Context context) {
    if (cachedMessage != null) {
      PrefsUtils2.putValue(context, "LiveToIM", JsonUtil.toJson(cachedMessage));
    }
  }

  public static void clear() {
    cachedMessage = new SaveGoMessageBean();
    // After clear, addLiveId returns false and save writes nothing until load runs again.
    cachedMessage = null;
  }

  public static boolean addLiveId(long liveId) {
    if (cachedMessage != null) {
      ArrayList<Long> liveIds = cachedMessage.getLiveIds();
      if (liveIds != null && liveIds.size() > 0) {
        // An id already recorded today returns false, so each room is added at most once per day.
        if (liveIds.contains(liveId)) {
          return false;
        }
      }
      if (liveIds == null) {
        liveIds = new ArrayList<>();
      }
      liveIds.add(liveId);
      cachedMessage.setLiveIds(liveIds);
      return true;
    }
    return false;
  }
}
