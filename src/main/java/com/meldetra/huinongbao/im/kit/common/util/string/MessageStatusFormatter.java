package com.meldetra.huinongbao.im.kit.common.util.string;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Text helpers of the chat input and message views.
 */
public class MessageStatusFormatter {

    /**
     * A 0..1 progress as a percentage, e.g. 0.256f gives "25%".
     */
    public static String format(float progress) {
        return String.format(Locale.CHINA, "%d%%", (int) (progress * 100));
    }

    /**
     * Length of the text in UTF-8 bytes.
     */
    public static int getByteLength(String text) {
        return text == null ? 0 : text.getBytes(StandardCharsets.UTF_8).length;
    }

    /**
     * The text without leading and trailing blanks (also full-width spaces and line breaks).
     */
    public static String normalizeText(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("^[\\s\\u3000]+|[\\s\\u3000]+$", "");
    }

    public static boolean isEmptyText(String text) {
        return TextUtils.isEmpty(normalizeText(text));
    }
}
