/*
 * Sends live-room statistics events through StatisticsHelper.sendEventWithMap. Each method builds
 * a fresh string map whose "live_id" key holds the room id, plus any extra properties.
 */
package com.meldetra.huinongbao.live.util;

import com.meldetra.huinongbao.analytics.StatisticsHelper;

import java.util.HashMap;
import java.util.Map;

public class LiveAnalytics {

  /** 直播分享 */
  public static void trackShare(String liveId,String from) {
    Map<String, String> properties = new HashMap<>();
    properties.put("live_id", liveId);
    // The source of the share, passed through unchanged; a null value is put into the map as is.
    properties.put("from",from);
    StatisticsHelper.sendEventWithMap("share_click", properties);
  }

  /** 直播供货统计*/
  public static void trackLiveSupply(String liveId,String url) {
    Map<String, String> properties = new HashMap<>();
    properties.put("live_id", liveId);
    properties.put("url",url);
    StatisticsHelper.sendEventWithMap("live_supply", properties);
  }

  /** 直播点赞*/
  public static void trackLike(String liveId) {
    Map<String, String> properties = new HashMap<>();
    properties.put("live_id", liveId);
    StatisticsHelper.sendEventWithMap("live_like", properties);
  }
}
