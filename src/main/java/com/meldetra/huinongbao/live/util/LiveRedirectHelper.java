/*
 * Opens a page described by a JSON redirect string and records it. The JSON gives "page" and
 * "param". For web pages, from=1 and, when liveId is set, liveId are appended to the param url.
 * RedirectActivityUtil then opens it, and LiveAnalytics.trackLiveSupply receives the same final
 * url.
 */
package com.meldetra.huinongbao.live.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;

public class LiveRedirectHelper {

    public static void redirectByJson(Context activity, String redirect, String liveId) {
        // An empty redirect returns at once, with nothing opened or tracked.
        if (StringUtils.isEmpty(redirect)) {
            return;
        }
        try {
            JSONObject redirectJsonObject = JSON.parseObject(redirect);
            if (redirectJsonObject != null) {
                String page = redirectJsonObject.getString("page");
                String pageUrl = redirectJsonObject.getString("param");

                StringBuilder url = new StringBuilder();
                url.append(pageUrl);

                // Only "web" pages get extra parameters; other pages receive param unchanged.
                // Examples with liveId 7: "/a" gives "/a?from=1&liveId=7", "/a?" gives
                // "/a?from=1&liveId=7", and "/a?k=v" gives "/a?k=v&from=1&liveId=7".
                if (page.equals("web")) {
                    if (pageUrl.contains("?")) {
                        // nothing after '?' yet: no leading '&' needed
                        if (TextUtils.isEmpty(pageUrl.substring(pageUrl.indexOf("?") + 1))) {
                            url.append("from=").append(1);
                        } else {
                            url.append("&from=").append(1);
                        }
                        if (!TextUtils.isEmpty(liveId)) {
                            url.append("&liveId=").append(liveId);
                        }
                    } else {
                        url.append("?from=").append(1);
                        if (!TextUtils.isEmpty(liveId)) {
                            url.append("&liveId=").append(liveId);
                        }
                    }
                }

                RedirectActivityUtil.redirectActivity(activity, page, url.toString());
                LiveAnalytics.trackLiveSupply(liveId, url.toString());
            }
        } catch (Exception e) {
            // Parse errors, and a missing "page" that makes page.equals throw, end here; only the
            // raw string is logged.
            Logger.error("parse error: " + redirect);
        }
    }


}
