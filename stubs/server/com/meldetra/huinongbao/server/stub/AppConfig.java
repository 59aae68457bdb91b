package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the stand-in for the app's backend (stubs/server): what the app asks at start — privacy
 * policy revision, splash ad, app update, push device sync, category/area data updates, pop-up
 * configs. The operator's side (publishing an ad, a release, a pop-up) has no app endpoint: a test
 * sets these fields itself; nothing is published at first.
 */
public class AppConfig {
    /** Revision of the privacy policy; a client with an older one is asked to confirm it again. */
    public volatile int privacyModifyCount = 1;
    /** The splash ad (AdImgConfigDto fields), shown between its startTime and endTime. */
    public volatile JSONObject screenAd;
    /** The newest release (AppVersionEntity fields, "version" like "5.2.0"). */
    public volatile JSONObject latestRelease;
    /** Pop-up configs (AdImgConfigDto fields). */
    public final List<JSONObject> popups = new CopyOnWriteArrayList<>();
    /** Category and area rows changed since the app's bundled databases (CategoryDTO / CityDbHotfix fields); the catalogue of operator.json at first. */
    public final List<JSONObject> categoryUpdates = new CopyOnWriteArrayList<>();
    public final List<JSONObject> areaUpdates = new CopyOnWriteArrayList<>();
    /** Push devices by push client id, as the app last reported them. */
    public final Map<String, JSONObject> devices = new ConcurrentHashMap<>();
    /** Texts and links the operator set for a place in the app (CommonConfigBean fields) by position (15 order confirmation, 19 agent order). */
    public final Map<Integer, JSONObject> commonConfigs = new ConcurrentHashMap<>();

    void register(StubServer s) {
        s.on("hn-university/api/show/privacy/policy", c -> {
            JSONObject answer = new JSONObject();
            answer.put("modifyCount", privacyModifyCount);
            answer.put("showPrivacyPolicy", c.params.getIntValue("modifyCount") < privacyModifyCount);
            return answer;
        });
        s.on("operation-support/api/transform/screen/config", c -> {
            JSONObject ad = screenAd;
            long now = System.currentTimeMillis();
            return ad != null && ad.getLongValue("startTime") < now && now < ad.getLongValue("endTime") ? ad : null;
        });
        s.on("operation-support/api/transform/app/version/upgrade", c -> {
            JSONObject release = latestRelease;
            return release != null && newer(release.getString("version"), c.param("versionCode")) ? release : null;
        });
        s.on("message-center/api/push/msg/sync", c -> {
            devices.put(c.required("clientId"), c.params);
            return null;
        });
        s.on("supply-mono-data/api/data/synchronization", c -> {
            JSONObject answer = new JSONObject();
            if (c.params.containsKey("categoryUpdateTime")) {
                answer.put("categories", categoryUpdates);
            }
            if (c.params.containsKey("areaVersion")) {
                JSONObject areas = new JSONObject();
                areas.put("areaList", areaUpdates);
                answer.put("areas", areas);
            }
            return answer;
        });
        s.on("banana/recommend/search/window/pop", c -> popups);
        s.on("operation-support/api/common/config", c -> commonConfigs.get(c.params.getIntValue("position")));
    }

    /** True when version a (dotted numbers) is above b. */
    static boolean newer(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
