/*
 * Builds a String-to-String map of properties for each user action around short videos and sends
 * it under a fixed event name through StatisticsHelper.sendEventWithMap. Numeric ids are turned
 * into text with String.valueOf. Some events share a name and differ only in their keys; for
 * example, reportTabClick and reportLiveTab both send hnzone_video_tab.
 */
package com.meldetra.huinongbao.shortvideo.helper;

import com.meldetra.huinongbao.analytics.StatisticsHelper;

import java.util.HashMap;
import java.util.Map;

public class VideoAnalytics {

    /**
     * out_time is taken when this method runs, so it should be called as playback ends; startTime
     * and playDuration are passed through unchanged.
     */
    public static void reportPlay(long shortVideoId, long startTime, long playDuration) {
        Map<String, String> map = new HashMap<>();
        map.put("entry_time", String.valueOf(startTime));
        map.put("out_time", String.valueOf(System.currentTimeMillis()));
        map.put("shake_id", String.valueOf(shortVideoId));
        map.put("duration_time", String.valueOf(playDuration));
        StatisticsHelper.sendEventWithMap("hnzone_video_play", map);
    }

    public static void reportComment(long shortVideoId) {
        Map<String, String> map = new HashMap<>();
        map.put("shake_id", String.valueOf(shortVideoId));
        StatisticsHelper.sendEventWithMap("hnzone_video_comment", map);
    }

    public static void reportShare(long shortVideoId) {
        Map<String, String> map = new HashMap<>();
        map.put("shake_id", String.valueOf(shortVideoId));
        StatisticsHelper.sendEventWithMap("hnzone_video_share", map);
    }

    /**
     * The from value is the same for every live click sent here.
     */
    public static void reportLiveClick(String liveId) {
        Map<String, String> map = new HashMap<>();
        map.put("live_id", liveId);
        map.put("from", "抖货首页");
        StatisticsHelper.sendEventWithMap("live_click", map);
    }

    public static void reportTabClick(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        StatisticsHelper.sendEventWithMap("hnzone_video_tab", map);
    }

    public static void reportPublish(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("from", type);
        StatisticsHelper.sendEventWithMap("hnzone_video_publish", map);
    }

    /**
     * Sends the same event name as reportTabClick, with type fixed and the push address added as
     * jumpUrl.
     */
    public static void reportLiveTab(String pushAddress) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "直播");
        map.put("jumpUrl", pushAddress);
        StatisticsHelper.sendEventWithMap("hnzone_video_tab", map);
    }

    /**
     * The video id goes under detail here, not under shake_id as in the play, comment and share
     * events.
     */
    public static void reportChat(long userId, long shakeId) {
        Map<String, String> map = new HashMap<>();
        map.put("from", "抖货详情");
        map.put("targetUser", String.valueOf(userId));
        map.put("detail", String.valueOf(shakeId));
        StatisticsHelper.sendEventWithMap("chat_click", map);
    }


    /**
     * Like reportChat, this sends the video id under detail, paired with the given address as url.
     */
    public static void reportSupply(long shakeId, String address) {
        Map<String, String> map = new HashMap<>();
        map.put("detail", String.valueOf(shakeId));
        map.put("url", address);
        StatisticsHelper.sendEventWithMap("hnzone_video_supply", map);
    }

    public static void reportBottomClick(String string) {
        Map<String, String> map = new HashMap<>();
        map.put("type", string);
        StatisticsHelper.sendEventWithMap("hnzone_video_bottom", map);
    }

    public static void reportPublocation(long shakeId) {
        Map<String, String> map = new HashMap<>();
        map.put("shake_id", String.valueOf(shakeId));
        StatisticsHelper.sendEventWithMap("hnzone_video_publocation", map);
    }

    /**
     * The caller picks the event name, and type and keyword become the only two properties.
     */
    public static void reportEvent(String name, String type, String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("keyword", keyword);
        StatisticsHelper.sendEventWithMap(name,map);
    }
}
