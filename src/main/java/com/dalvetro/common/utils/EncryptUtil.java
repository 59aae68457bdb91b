package com.dalvetro.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes ids for share links.
 */
public class EncryptUtil {

    public static class Encoder {

        /** Base64 of the UTF-8 text, URL-safe when asked, without padding or line breaks. */
        public static String encode(String text, boolean urlSafe) {
            int flags = Base64.NO_WRAP | Base64.NO_PADDING | (urlSafe ? Base64.URL_SAFE : 0);
            return Base64.encodeToString(StringUtils.toSafeString(text).getBytes(StandardCharsets.UTF_8), flags);
        }
    }
}
