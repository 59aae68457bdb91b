/*
 * Reads and writes the system clipboard as plain text, fetching the ClipboardManager from the
 * given context on every call. Whenever a read finds no manager, clip, item or text, it returns an
 * empty string rather than null. clear works by placing an empty plain-text clip.
 */
package com.meldetra.huinongbao.lib.kit.text.input.clipboard;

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

    /** The first clip item as text, or "". */
    public static String getText(Context context) {
        ClipboardManager cm = manager(context);
        if (cm == null || !cm.hasPrimaryClip()) return "";
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return "";
        // coerceToText also yields text for items that hold a URI or an intent rather than plain
        // text.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    public static void copyToClipboard(Context context, CharSequence text) {
        ClipboardManager cm = manager(context);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void clear(Context context) {
        copyToClipboard(context, "");
    }
}
