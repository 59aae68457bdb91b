/*
 * Works on file paths and directory trees, and adds a bridge that calls a page's JavaScript
 * function. The String overloads mostly turn a null path into a neutral result: true, 0 or "".
 * They then hand off to the File versions, and deletion and size measuring walk directories
 * recursively. Many methods are aliases for one another.
 */
package com.dalvetro.common.utils;

import android.content.Context;
import android.webkit.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File and directory helpers.
 */
public class FileUtils {

    /**
     * Null gives false.
     */
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Deletes a file or a whole directory tree; true when nothing is left. */
    public static boolean deleteFile(File file) {
        // Null or a path that is already gone counts as done and returns true.
        if (file == null || !file.exists()) return true;
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            // Children go first because a directory must be empty before delete() removes it. A
            // child that cannot be deleted makes the parent's delete return false.
            for (File child : children) deleteFile(child);
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        // A null path counts as nothing to delete and returns true.
        return path == null || deleteFile(new File(path));
    }

    public static boolean deletePath(String path) { return deleteFile(path); }

    public static boolean deletePath(File file) { return deleteFile(file); }

    /** Size in bytes of a file or of everything under a directory. */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (!file.isDirectory()) return file.length();
        long size = 0;
        // listFiles returns null for an unreadable directory, which then adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += getFolderSize(child);
        }
        return size;
    }

    public static long getSize(File file) { return getFolderSize(file); }

    public static long getSize(String path) { return path == null ? 0 : getFolderSize(new File(path)); }

    public static long getFileSize(String path) { return getSize(path); }

    public static long getFileSize(File file) { return getFolderSize(file); }

    /** Human-readable size: 0B, 12.5KB, 3.2MB, 1.1GB. */
    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.#");
        // Each step divides by 1024 and keeps at most one decimal: 1536 gives "1.5KB", and 5000000
        // gives "4.8MB".
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return df.format(size / 1024.0) + "KB";
        if (size < 1024L * 1024 * 1024) return df.format(size / 1024.0 / 1024) + "MB";
        return df.format(size / 1024.0 / 1024 / 1024) + "GB";
    }

    public static String formatFileSize(long size) { return formatSize(size); }

    public static boolean copyFile(String from, String to, boolean overwrite) {
        if (from == null || to == null) return false;
        File src = new File(from);
        File dst = new File(to);
        // Returns false when the source is not a regular file, or when the target exists and
        // overwrite is false.
        if (!src.isFile() || (dst.exists() && !overwrite)) return false;
        // The target's parent folders are created first, so a copy into a new folder works.
        if (dst.getParentFile() != null) dst.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static String readFile(Context context, String path) {
        if (path == null) return "";
        // The whole file is read into memory and decoded as UTF-8. A missing or unreadable file
        // gives "".
        try (InputStream in = new FileInputStream(path)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /** The name after the last '/'. */
    public static String getFileName(String path) {
        if (path == null) return "";
        // A path with no '/' is returned whole, and one ending in '/' gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The extension with its dot (".jpg"), or "". */
    public static String getExtension(String path) {
        String name = getFileName(path);
        // Only the last dot of the file name counts: "a/b.tar.gz" gives ".gz", and a dot in a
        // folder name is ignored.
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot) : "";
    }

    public static String getFileExtension(String path) { return getExtension(path); }

    public static String getParentDir(String path) {
        if (path == null) return "";
        String parent = new File(path).getParent();
        // A bare name such as "a.txt" has no parent and gives "".
        return parent == null ? "" : parent;
    }

    public static String getParentPath(String path) { return getParentDir(path); }

    public static String getDirPath(String path) { return getParentDir(path); }

    /** A name from the current time, e.g. "20240101_120000_123". */
    public static String createFileName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    /** Calls the page's JavaScript function with the given argument text. */
    public static void notifyWebView(WebView webView, String function, String argument) {
        if (webView == null || StringUtils.isEmpty(function)) return;
        // The argument is placed inside the call as is, so a string must be passed with its
        // quotes: function "onDone" with "'ok'" builds javascript:onDone('ok').
        String script = "javascript:" + function + "(" + StringUtils.toSafeString(argument) + ")";
        // Posting runs loadUrl on the WebView's own thread, so this can be called from any thread.
        webView.post(() -> webView.loadUrl(script));
    }
}
