/*
 * Shared index of the emoji and sticker assets. init lists the emoji folder into a map from key to
 * path and the sticker folder's entries into a category list. The emoji and category getters
 * return copies under the instance lock. Sticker items are listed from the assets on every call
 * instead of being cached, and the two uri builders only join strings. Until init runs, the emoji
 * keys and the categories are empty.
 */
package com.meldetra.huinongbao.chat.uikit.session.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.meldetra.huinongbao.chat.kit.ImKit;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The emoji and sticker sets bundled in assets: each "emoji/NAME.png" is the emoji "[NAME]", each folder
 * "sticker/CATEGORY" a sticker category (its pictures as "sticker/CATEGORY/ITEM.png", animated ones as
 * "sticker/CATEGORY/gif/ITEM.gif").
 */
public class EmojiManager {

    private static final String EMOJI_DIR = "emoji";
    private static final String STICKER_DIR = "sticker";
    private static final String ASSET_URI = "file:///android_asset/";

    private static final EmojiManager INSTANCE = new EmojiManager();

    /**
     * Maps each key "[NAME]" to its asset path; LinkedHashMap keeps the asset listing order, which
     * becomes the order of the emoji grid.
     */
    private final Map<String, String> emojis = new LinkedHashMap<>();
    private final List<String> categories = new ArrayList<>();

    public static EmojiManager getInstance() {
        return INSTANCE;
    }

    /**
     * Clears both collections first, so calling init again rebuilds them instead of adding
     * duplicates. Every entry listed under the sticker folder counts as a category.
     */
    public synchronized void init() {
        emojis.clear();
        categories.clear();
        for (String file : list(EMOJI_DIR)) {
            if (file.endsWith(".png")) {
                // For example "smile.png" becomes the key "[smile]" with the path
                // "emoji/smile.png"; a name not ending in .png is skipped.
                emojis.put("[" + file.substring(0, file.length() - 4) + "]", EMOJI_DIR + "/" + file);
            }
        }
        categories.addAll(list(STICKER_DIR));
    }

    public synchronized List<String> getEmojiKeys() {
        return new ArrayList<>(emojis.keySet());
    }

    public synchronized boolean isEmoji(String key) {
        return emojis.containsKey(key);
    }

    /**
     * The emoji's picture, or null for a key that is no emoji.
     */
    public Drawable getEmojiDrawable(Context context, String key) {
        String path;
        // Only the map read holds the lock; the asset is decoded outside it, so a slow read does
        // not block other callers.
        synchronized (this) {
            path = emojis.get(key);
        }
        if (path == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(path)) {
            // The key doubles as the drawable's source name; a read error returns null, the same
            // as an unknown key.
            return Drawable.createFromStream(in, key);
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized List<String> getStickerCategories() {
        return new ArrayList<>(categories);
    }

    /**
     * Listed from the assets on each call, with no lock and no cache; only .png names are kept,
     * and they keep their extension, e.g. "cat.png".
     */
    public List<String> getStickers(String category) {
        List<String> items = new ArrayList<>();
        for (String file : list(STICKER_DIR + "/" + category)) {
            if (file.endsWith(".png")) {
                items.add(file);
            }
        }
        return items;
    }

    public String getStickerUri(String category, String item) {
        return ASSET_URI + STICKER_DIR + "/" + category + "/gif/" + item + ".gif";
    }

    public String getStickerPath(String category, String item) {
        return ASSET_URI + STICKER_DIR + "/" + category + "/" + item + ".png";
    }

    /**
     * A missing app context, a null listing or an IOException all yield an empty mutable list, so
     * callers never get null.
     */
    private static List<String> list(String dir) {
        Context context = ImKit.getAppContext();
        if (context == null) {
            return new ArrayList<>();
        }
        try {
            String[] files = context.getAssets().list(dir);
            return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }
}
