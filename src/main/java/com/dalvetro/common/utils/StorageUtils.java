/*
 * Resolves app storage locations and does small file I/O. Most directory helpers check the cached
 * external-storage mount state, then choose between an external path and an internal one. The
 * File-returning helpers compare free space, so the choice can change as storage fills.
 * getExternalStorageRoot is the shared base for the string paths. It returns an empty string when
 * storage is unmounted, so those paths then start with a separator or become relative.
 * readFileToString and writeStringToFile print failures instead of throwing them.
 */
package com.dalvetro.common.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Class for external storage utilities which is used for saving file to sdcard
 */
public class StorageUtils {

	private static final String appDirName = "com.meldetra.huinongbao";
	/**
	 * Boxed so that null can mean the mount state has not been checked yet. After the first check
	 * it holds that result for the rest of the process.
	 */
	private static Boolean sdCardMounted;
    /**
     * The value is 50 MiB: 1024 × 1024 × 50 = 52,428,800 bytes.
     */
    public static long maxCacheSize = 1024 * 1024 * 50;

    private StorageUtils() {
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static long getFreeSpace(File path) {
        // Returning -1 for a null path means a missing directory always loses the free-space
        // comparisons in the chooser methods below.
        if (path == null) {
            return -1;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return path.getUsableSpace();
        } else {
            // Before API 9, a path that does not exist reports 0 bytes instead of letting StatFs
            // fail on it.
            if (false == path.exists()) {
                return 0;
            } else {
                StatFs statFs = new StatFs(path.getPath());
                // Both factors are cast to long before multiplying so the product cannot overflow
                // int. For example, 4096-byte blocks × 1,000,000 blocks = 4,096,000,000, which is
                // above Integer.MAX_VALUE.
                return (long) statFs.getBlockSize() * (long) statFs.getAvailableBlocks();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public static File getExternalFilesDir(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            // The platform call can return null when external storage is unavailable, and the code
            // then falls through to the manual path.
            File file = context.getExternalFilesDir("");
            if (file != null) {
                return file;
            }
        }

        String dir = context.getPackageName() + "/file/";
        // When storage is unmounted the root is "", so the result becomes a separator followed by
        // the package name and "/file/".
        return new File(getExternalStorageRoot() + File.separator + dir);
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public static File getHttpCacheDir(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            File file = null;
            try {
                // Any Throwable from the platform is swallowed. A null result then falls back to
                // the package-named cache/http path.
                file = context.getExternalCacheDir();
            } catch (Throwable e) {

            }
            if (file != null) {
                return file;
            }
        }

        String dir = context.getPackageName() + "/cache/http/";
        return new File(getExternalStorageRoot() + File.separator + dir);
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public static File getImageCacheDir(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            File file = null;
            try {
                // Uses the app-specific Pictures directory on external storage, not the public
                // one.
                file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            } catch (Throwable e) {

            }
            if (file != null) {
                return file;
            }
        }

        String dir = context.getPackageName() + "/cache/image/";
        return new File(getExternalStorageRoot() + File.separator + dir);
    }

    public static File getFilesDir(Context context) {
        File internalFilesDir = context.getFilesDir();
        if (isSdCardMounted()) {
            File file = getExternalFilesDir(context);
            // On a tie, this check picks external storage because it uses >=. The HTTP-cache and
            // pictures choosers use >, so a tie goes to internal storage there.
            if (getFreeSpace(file) >= getFreeSpace(internalFilesDir)) {
                return file;
            } else {
                return internalFilesDir;
            }
        }
        return internalFilesDir;
    }

    public static File getHttpResponseCache(Context context) {
        File internalCacheDir = context.getCacheDir();
        if (isSdCardMounted()) {
            File file = getHttpCacheDir(context);
            // Only reassigns the base directory. The "HttpResponseCache" child is appended to
            // whichever base wins.
            if (getFreeSpace(file) > getFreeSpace(internalCacheDir)) {
                internalCacheDir = file;
            }
        }
        return new File(internalCacheDir, "HttpResponseCache");
    }

    public static File getPicturesDir(Context context) {
        File internalFilesDir = context.getFilesDir();
        if (isSdCardMounted()) {
            File file = getImageCacheDir(context);
            if (getFreeSpace(file) > getFreeSpace(internalFilesDir)) {
                return file;
            } else {
                return internalFilesDir;
            }
        }
        return internalFilesDir;
    }

    /**
     * @return Log文件夹
     */
    public static String getLogDir() {
        if (isSdCardMounted()) {
            return getExternalStorageRoot() + File.separator + appDirName + "/log/";
        } else {
            return getDataDirPath() + "/log/";
        }
    }

    public static String getPublicPicturesPath() {
        if (isSdCardMounted()) {
            // Returns a path with a trailing separator, or "" when storage is unmounted, so
            // callers must check for the empty result.
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                    + File.separator;
        }
        return "";
    }

    public static String getPublicDcimPath() {
        // Unlike the Pictures variant, this does not check the mount state and has no trailing
        // separator. The Downloads variant below behaves the same way.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    }

    public static String getPublicDownloadsPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    /**
     * @return Temp文件夹
     */
    public static String getTempDir() {
        if (isSdCardMounted()) {
            return getExternalStorageRoot() + File.separator + appDirName + "/temp/";
        } else {
            return getDataDirPath() + "/temp/";
        }
    }

    /**
     * @return UUID文件夹
     */
    public static String getUuidDir() {
        return getExternalStorageRoot() + File.separator + appDirName + File.separator + "uuid/";
    }

    public static boolean isSdCardMounted() {
        // The state is read lazily on the first call. An exception while reading it counts as
        // unmounted.
        if (sdCardMounted == null) {
            boolean result = false;
            try {
                result = android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
            } catch (Exception e) {
                result = false;
            }
            sdCardMounted = result;
        }
        return sdCardMounted;
    }

    /**
     * nim 目录路径
     * @param context 上下文
     * @return 路径
     */
    public static String getNimDir(Context context) {
        // Always under internal app storage, whatever the external storage state.
        return context.getFilesDir().getAbsolutePath() + File.separator + "/nim/";
    }

    /**
     * 读取文件中的内容
     * @param f 文件
     */
    public static String readFileToString(File f) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        FileInputStream fis = null;
        String result = null;
        try {
            fis = new FileInputStream(f);
            // Reads in 1 KB chunks until read returns -1, collecting all the bytes in memory.
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = fis.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            // Decodes the bytes with the platform default charset. Any failure leaves result null,
            // so callers get null rather than an exception.
            result = baos.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(fis);
            IOUtils.closeQuietly(baos);
        }

        return result;
    }
    /**
     * Get the app databases directory path.
     */
    public static String getDatabasesDir() {
        return "/data"
                + Environment.getDataDirectory().getAbsolutePath()
                + "/com.meldetra.huinongbao/databases";
    }
    /**
     * Get the external storage directory which the caller can use to store other
     * files privately.
     *
     * @return the external storage directory
     */
    public static String getAndroidDataFilesDir() {
        // The root already ends with a separator, so "Android/data" is joined directly. When
        // storage is unmounted the whole path is relative.
        return getExternalStorageRoot() + "Android/data" + File.separator
                + "com.meldetra.huinongbao/files/";
    }
    public static long getDataFreeSpace() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // getBlockSize's int result is widened to long before the multiplication, so the product
        // cannot overflow.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return (blockSize * availableBlocks);
    }
    /**
     * Get the public downloads directory with separator at the end.
     *
     * @return the public downloads directory with separator at the end.
     */
    public static String getPublicDownloadsDirWithSeparator() {
        if (isSdCardMounted()) {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                    + File.separator;
        }
        return "";
    }

    /**
     * @return getImageDir
     */
    public static String getImageDir() {
        if (isSdCardMounted()) {
            return getExternalStorageRoot() + File.separator + appDirName + "/image/";
        } else {
            return getDataDirPath() + "/image/";
        }
    }

    /**
     * Get the root of the external storage
     *
     * @return the root of the external storage
     */
    public static String getExternalStorageRoot() {
        if (isSdCardMounted()) {
            // The root path ends with a separator. Callers that join with File.separator again
            // therefore get two separators.
            return String.format("%s%s", Environment.getExternalStorageDirectory().getAbsolutePath(),
                    File.separator);
        }
        return "";
    }
    /**
     * Write string to file.
     * @param f file
     * @param data string data
     */
    public static void writeStringToFile(File f, String data) {
        FileOutputStream fos = null;
        try {
            // Opens the file in overwrite mode, replacing any existing content. A missing parent
            // directory makes the open fail, and that failure is only printed.
            fos = new FileOutputStream(f);
            // Encodes with the platform default charset. A null data string throws inside the try
            // and is caught there.
            fos.write(data.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(fos);
        }
    }

    /**
     * 获取应用私有目录
     * @return 应用私有目录路径
     */
    public static String getFilesDirPath(Context context) {
        // A null context gives null, and getSpName and getPreferenceName pass that null on
        // unchanged.
        if (context == null) {
            return null;
        }
        return context.getFilesDir().getAbsolutePath() + File.separator;
    }

    public static String getFileName(String path) {
        if (path == null || path.length() == 0) {
            return "";
        } else {
            // When there is no '/', lastIndexOf returns -1 and +1 gives 0, so the whole string is
            // returned. "a/b.txt" gives "b.txt", and "a/" gives "".
            return path.substring(path.lastIndexOf('/') + 1);
        }
    }

    /**
     * @return getFileDir
     */
    public static String getFileDir() {
        return getExternalStorageRoot() + File.separator + appDirName + "/file/";
    }

    /** The store SpUtils keeps its named values in (the app files directory). */
    public static String getSpName(Context context) {
        return getFilesDirPath(context);
    }

    public static String getPreferenceName(Context context) {
        return getSpName(context);
    }

    /** The app cache directory path, ending with a separator. */
    public static String getCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator;
    }

    public static String getCacheRootPath(Context context) {
        return getCachePath(context);
    }

    /** The external cache directory, or the internal one when there is none. */
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        // Falls back to internal cache when external storage gives no directory. Unlike
        // getHttpCacheDir, this does not catch exceptions or check the mount state.
        return dir != null ? dir : context.getCacheDir();
    }

    /** The app's private data directory (/data/data/package). */
    public static String getDataDirPath() {
        // With a data directory of "/data" this builds "/data/data/" followed by appDirName, with
        // no trailing separator.
        return Environment.getDataDirectory().getAbsolutePath() + File.separator + "data" + File.separator + appDirName;
    }

    public static String getRootDir() {
        // Same as getExternalStorageRoot: it ends with a separator, or is "" when unmounted.
        return getExternalStorageRoot();
    }

    public static String getRootDirPath() {
        // Unlike getImageDir and getFileDir, this result has no trailing separator.
        return getExternalStorageRoot() + File.separator + appDirName;
    }

    public static String getPictureDir() {
        // Uses the same mount-based choice as getImageDir, so an unmounted card gives the internal
        // data-directory image path.
        return getImageDir();
    }
}
