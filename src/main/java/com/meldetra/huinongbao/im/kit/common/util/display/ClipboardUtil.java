/*
 * Wraps the system clipboard for plain text. Copy sets a new clip without a label, and getText
 * reads the first item. clear replaces the clip with empty text rather than removing it.
 */
package com.meldetra.huinongbao.im.kit.common.util.display;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Plain-text clipboard access.
 */
public class ClipboardUtil {

    private static ClipboardManager manager(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static void copyToClipboard(Context context, String text) {
        manager(context).setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * The clipboard's text, or "" when it holds none.
     */
    public static String getText(Context context) {
        ClipData clip = manager(context).getPrimaryClip();
        // These checks make a missing clip, an empty clip, or a first item without text all give
        // "" instead of throwing.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    public static void clear(Context context) {
        manager(context).setPrimaryClip(ClipData.newPlainText(null, ""));
    }
}
