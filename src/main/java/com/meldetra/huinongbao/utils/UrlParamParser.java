/*
 * Parses a URL query string into an ordered map of decoded keys and values.
 */
package com.meldetra.huinongbao.utils;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Description: 获取Url中的参数
 */

public class UrlParamParser {
    public static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        try {
            if (!TextUtils.isEmpty(query)) {
                // For example, "a=1&b=x%20y" yields a→"1" and b→"x y". URLDecoder also turns "+"
                // into a space.
                String[] pairs = query.split("&");
                for (String pair : pairs) {
                    int idx = pair.indexOf("=");
                    // Skips pairs with no "=", an empty key ("=1") or an empty value ("a="). A
                    // repeated key keeps its last value.
                    if(idx > 0 && idx < pair.length() - 1) {
                        map.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"),
                                URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
                    }
                }
            }
        } catch (Exception e) {
            // A decoding failure ends parsing, and the pairs read before it are still returned.
            e.printStackTrace();
        }
        return map;
    }
}
