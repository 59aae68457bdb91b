/*
 * Keeps the home screen's API responses as strings in a DiskLruCache opened once in a static
 * block. Keys are hashed with md5Key before every read or write. cacheObject and readObject
 * convert objects to and from JSON with fastjson on top of cacheData and readCache. Passing null
 * data removes an entry. When the cache could not be opened, every call does nothing and reads
 * return null.
 */
package com.meldetra.huinongbao.home.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.im.kit.common.util.storage.ImStorage;
import com.dalvetro.common.utils.FileUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.Md5Util;
import com.jakewharton.disklrucache.DiskLruCache;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.io.File;
import java.io.IOException;

public class HomeCacheUtil {


    private static String TAG = "HomeCacheUtil";

    // 首页接口缓存标识
    public static String KEY_BUYER_INFO = "key_buyer_info";
    public static String KEY_CATEGORY_CLASSI_INFO = "key_category_classi_info";
    public static String KEY_SALE_INFO = "key_sale_info";
    public static String KEY_IM_FUNCTION_CONFIG = "key_im_function_config";
    public static String KEY_GOOD_SELLER_LIST = "key_good_seller_list";
    public static String KEY_HOT_GOODS_LIST = "key_hot_goods_list";


    private static final String HOME_CACHE_DIR = "home_api_data";

    /**
     * Stays null if opening the cache failed. Every method checks for that case.
     */
    private static DiskLruCache sDiskLruCache;

    static {
        try {
            File diskCacheDir = ImStorage.getDiskCacheDir(HnApplicationLike.getAppContext(), HOME_CACHE_DIR);
            // App version 1 and one value per entry, capped at 5 * 1024 * 1024 = 5,242,880 bytes.
            // Least recently used entries are evicted beyond that cap.
            sDiskLruCache = DiskLruCache.open(diskCacheDir, 1, 1, 5 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true in every path, including an empty key, a missing cache or an IOException. The
     * result carries no success information.
     */
    public static boolean cacheData(String key, String data) {
        if (TextUtils.isEmpty(key) || sDiskLruCache == null) {
            return true;
        }
        // Hashing maps any string to a fixed-length key. Callers keep using the plain key names.
        key = md5Key(key);
        try {
            if (data != null) {
                // edit returns null while the same entry is already being edited, in which case
                // this write is skipped without notice.
                DiskLruCache.Editor editor = sDiskLruCache.edit(key);
                if (editor != null) {
                    editor.set(0, data);
                    editor.commit();
                }
                // Flushes the journal to disk after each write.
                sDiskLruCache.flush();
            } else {
                sDiskLruCache.remove(key);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.error(TAG, e.getMessage());
        }
        return true;
    }

    public static <T> boolean cacheObject(@NonNull String key, @NonNull T o) {
        String jsonStr = JSON.toJSONString(o);
        // The JSON string is stored through cacheData, so a null key or a missing cache makes this
        // a no-op.
        cacheData(key, jsonStr);
        Logger.debug(TAG, "cacheObject key: " + key + ", cache obj: " + jsonStr);
        return true;
    }


    public static void clearAllCache() {
        // HOME_CACHE_DIR is used here as a key, so this removes an entry with that name, not the
        // folder. Only these five keys are removed, and the good-seller and hot-goods entries
        // stay.
        cacheData(HOME_CACHE_DIR, null);
        cacheData(KEY_BUYER_INFO, null);
        cacheData(KEY_CATEGORY_CLASSI_INFO, null);
        cacheData(KEY_SALE_INFO, null);
        cacheData(KEY_IM_FUNCTION_CONFIG, null);
    }

    public static void clearCache(String key) {
        cacheData(key, null);
    }


    public static long getDiskLruCacheSize() {
        if (sDiskLruCache != null) {
            // The size is measured over the whole cache directory, and 0 is returned when the
            // cache is missing.
            return FileUtils.getFolderSize(sDiskLruCache.getDirectory());
        }
        return 0;
    }

    private static String md5Key(@NonNull String source) {
        return Md5Util.md5(source);
    }

    @Nullable
    public static String readCache(String key) {
        if (TextUtils.isEmpty(key) || sDiskLruCache == null) {
            return null;
        }
        String cacheKey = md5Key(key);
        DiskLruCache.Snapshot snapshot = null;
        try {
            // By this point the same null check has already passed once.
            if (sDiskLruCache == null) {
                return null;
            }
            snapshot = sDiskLruCache.get(cacheKey);
            if (snapshot == null) {
                return null;
            }

            // The value is read before finally runs, so closing the snapshot afterwards does not
            // affect the returned string.
            return snapshot.getString(0);

        } catch (IOException e) {
            // An IOException falls through to return null.
            System.out.println("Unable to get entry from disk cache. key: " + key);
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }

        }

        return null;
    }

    /**
     * JSON that fails to parse into type clears the entry, so the next read misses instead of
     * failing again. Either way, this call returns null.
     */
    public static <T> T readObject(@NonNull String key, TypeReference<T> type) {
        String cacheData = readCache(key);
        Logger.debug(TAG, "readObject key: " + key + ", cache obj: " + cacheData);
        if (cacheData != null) {
            try {
                return JSON.parseObject(cacheData, type);
            } catch (Exception e) {
                clearCache(key);
            }
        }
        return null;
    }
}
