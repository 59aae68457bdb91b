package com.meldetra.huinongbao.im.kit.common.util.storage;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * IM file storage: one root folder (app files by default) with a sub-folder per FileTypeConst.
 */
public class ImStorage {
    private static String root;

    /**
     * rootPath null uses the app's external files dir, or its internal files dir without one.
     */
    public static void init(Context context, String rootPath) {
        if (TextUtils.isEmpty(rootPath)) {
            File dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getFilesDir();
            }
            rootPath = dir.getAbsolutePath() + "/nim/";
        }
        root = rootPath.endsWith("/") ? rootPath : rootPath + "/";
        for (FileTypeConst type : FileTypeConst.values()) {
            new File(root + type.getStorageDirectoryName()).mkdirs();
        }
    }

    public static boolean isStorageAvailable() {
        return root != null && new File(root).canWrite();
    }

    public static String getDirectoryByType(FileTypeConst type) {
        return root == null ? null : root + type.getStorageDirectoryName();
    }

    public static String getStoragePath(FileTypeConst type) {
        return getDirectoryByType(type);
    }

    /**
     * Path for a new file of this type, or null when storage is not set up.
     */
    public static String getWritePath(String fileName, FileTypeConst type) {
        String dir = getDirectoryByType(type);
        if (dir == null) {
            return null;
        }
        new File(dir).mkdirs();
        return dir + fileName;
    }

    public static File getDiskCacheDir(Context context, String name) {
        File base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && context.getExternalCacheDir() != null
                ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, name);
        dir.mkdirs();
        return dir;
    }
}
