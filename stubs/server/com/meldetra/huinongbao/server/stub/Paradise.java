package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;

/**
 * Part of the stand-in for the app's backend (stubs/server): the client configuration service
 * ("paradise/..."). The operator publishes the integration config (IntegrationConfig fields:
 * loginOrRegisterSwitch, commonConfigs, appVersion, awakenPage); there is no app endpoint for that,
 * so a test sets {@link #integrationConfig} itself. Nothing is published at first.
 */
public class Paradise {
    public volatile JSONObject integrationConfig;
    /** The config version each request reported ("0" when the client has none yet). */
    public volatile String lastClientVersion;

    void register(StubServer s) {
        s.on("paradise/api/config/integrationConfig", c -> {
            lastClientVersion = c.param("version");
            return integrationConfig;
        });
        s.on("paradise/api/blackword/check", c -> { // BlackWordBean list: the banned words (Supplies.blackWords) in the text
            String text = String.valueOf(c.param("text"));
            return c.server.supplies.blackWords.stream().filter(text::contains).map(w -> {
                JSONObject hit = new JSONObject();
                hit.put("keyword", w);
                return hit;
            }).collect(java.util.stream.Collectors.toList());
        });
    }
}
