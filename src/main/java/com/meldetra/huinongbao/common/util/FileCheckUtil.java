/*
 * Keeps the bundled area and category databases in the app's database directory valid. It copies
 * them from raw resources and checks them against cached MD5 digests. copyAreaDB and
 * copyCategoryDB each hold their own lock and call vailAndCopy. vailAndCopy rebuilds the file when
 * it is missing or its digest differs from the cached one, then calls saveFileMd5. copyPreCheck
 * clears the cached digests on a new app version, so the next check finds no match and copies
 * again. buildDatabase is synchronized on the class, so the two copies never overlap.
 */
package com.meldetra.huinongbao.common.util;

import android.content.Context;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.dalvetro.common.utils.AppInfoUtil;
import com.dalvetro.common.utils.FileUtils;
import com.dalvetro.common.utils.IOUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.Md5Util;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.SpUtils;
import com.dalvetro.common.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileCheckUtil {
    /**
     * Separate locks let an area check and a category check proceed independently until the
     * synchronized copy step.
     */
    static final Object syncAreaObj = new Object();
    static final Object syncCategoryObj = new Object();
    /**
     * Preference keys for the cached digests; copyPreCheck removes the same names written as
     * literals.
     */
    public static final String AREA_DB_FILE_MD5_FILEDIR = "areadbfiledir";
    public static final String CATEGORY_FILE_MD5_FILEDIR = "categorydbfiledir";

    /**
     * 从raw里拷贝数据库到指定路径，失败时删除该文件
     */
    public static synchronized void buildDatabase(String sourceDBFilePath) {
        InputStream is = null;
        FileOutputStream fileOutputStream = null;
        try {
            // The path text picks the raw resource. A path naming neither file leaves is null, so
            // the read throws and the catch deletes the output.
            if (sourceDBFilePath.contains("area.db")) {
                is = HnApplicationLike.getAppContext().getResources().openRawResource(R.raw.area);
            } else if (sourceDBFilePath.contains("category.db")) {
                is = HnApplicationLike.getAppContext().getResources().openRawResource(R.raw.category);
            }
            //判断databases文件夹是否存在，不存在才创建
            if (!new File(StorageUtils.getDatabasesDir()).exists()) {
                new File(StorageUtils.getDatabasesDir()).mkdirs();
            }
            fileOutputStream = new FileOutputStream(sourceDBFilePath);
            int len = -1;
            byte[] buf = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            while ((len = is.read(buf)) > 0) {
                fileOutputStream.write(buf, 0, len);
            }
        } catch (Exception e) {
            // Any failure deletes the partial file so the next check sees it as missing; if the
            // delete fails, it is tried once more.
            try {
                FileUtils.deleteFile(sourceDBFilePath);
            } catch (Exception deleteError) {
                FileUtils.deleteFile(sourceDBFilePath);
            }
        } finally {

            // Both streams are closed on every path, including after a failed copy.
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(fileOutputStream);
        }
    }

    public static void copyAreaDB(Context context) {

        synchronized (syncAreaObj) {
            // Resolves area.db under the app's database path and validates it while holding
            // syncAreaObj.
            vailAndCopy(HnApplicationLike.getAppContext().getDatabasePath("area.db").getAbsolutePath(), AREA_DB_FILE_MD5_FILEDIR);
        }
    }

    public static void copyCategoryDB(Context context) {
        synchronized (syncCategoryObj) {
            vailAndCopy(HnApplicationLike.getAppContext().getDatabasePath("category.db").getAbsolutePath(), CATEGORY_FILE_MD5_FILEDIR);
        }
    }

    /**
     * 拷贝前预处理,新的版本升级处理
     */
    public static void copyPreCheck(final Context context) {
        // Runs only when AppInfoUtil reports a new version. The removed keys equal the two digest
        // constants, so the next copy call checks both databases against raw again.
        if (AppInfoUtil.isNewVersion(context)) {
            //清除区域库缓存的MD5
            SpUtils.remove(HnApplicationLike.getAppContext(), "areadbfiledir");
            //删除本地保存的地址版本号，以便做更新动作
            PrefsUtils2.remove2(HnApplicationLike.getAppContext(), "addressVersion");

            SpUtils.remove(HnApplicationLike.getAppContext(), "categorydbfiledir");
        }
    }

    public static boolean isVailFile(String sourceDBFilePath, String cacheMd5File) {
        // Returns false when the file is absent or no digest is cached, since equals against null
        // is false.
        boolean result = false;
        File sourceFile = new File(sourceDBFilePath);
        if (sourceFile.exists()) {
            String currentDBMD5 = Md5Util.fileMd5(sourceDBFilePath);
            String localDBMD5 = (String) SpUtils.get(HnApplicationLike.getAppContext(), cacheMd5File);
            Logger.info("isVailFile", "cacheMd5File：" + cacheMd5File + ",fileMd5:" + currentDBMD5 + ",localMd5:" + localDBMD5);
            result = currentDBMD5.equals(localDBMD5);
        }
        return result;
    }

    public static void saveFileMd5(String sourceDBFilePath, String cacheMd5File) {
        File sourceFile = new File(sourceDBFilePath);
        if (sourceFile.exists()) {
            String currentDBMD5 = Md5Util.fileMd5(sourceDBFilePath);
            // No cached digest means a fresh copy. The copy is accepted only when its digest
            // matches the raw resource, ignoring case; otherwise the file is deleted.
            if (SpUtils.get(HnApplicationLike.getAppContext(), cacheMd5File) == null) {
                // Stays empty for any other key, so the comparison fails and the file is deleted.
                String sourceFileMd5 = "";
                if (AREA_DB_FILE_MD5_FILEDIR.equals(cacheMd5File)) {
                    //用来判断原信息文件的md5是否跟app里的md5一致
                    sourceFileMd5 = Md5Util.md5(HnApplicationLike.getAppContext().getResources().openRawResource(R.raw.area));
                } else if (CATEGORY_FILE_MD5_FILEDIR.equals(cacheMd5File)) {
                    //用来判断原信息文件的md5是否跟app里的md5一致
                    sourceFileMd5 = Md5Util.md5(HnApplicationLike.getAppContext().getResources().openRawResource(R.raw.category));
                }

                Logger.info("saveFileMd5", "cacheMd5File：" + cacheMd5File + "，db文件MD5 = " + currentDBMD5 + "，raw文件MD5 = " + sourceFileMd5);
                if (currentDBMD5.equalsIgnoreCase(sourceFileMd5)) {
                    SpUtils.put(HnApplicationLike.getAppContext(), currentDBMD5, cacheMd5File);
                } else {
                    FileUtils.deleteFile(sourceDBFilePath);
                }
            } else {
                // With a digest already cached, the current file digest goes to SpUtils.put
                // without being compared with the raw resource.
                Logger.info("saveFileMd5", "cacheMd5File：" + cacheMd5File + "，有缓存MD5，把db文件MD5保存 = " + currentDBMD5);
                SpUtils.put(HnApplicationLike.getAppContext(), currentDBMD5, cacheMd5File);
            }
        }
    }

    public static void vailAndCopy(String sourceDBFilePath, String cacheMd5File) {
        File sourceFile = new File(sourceDBFilePath);
        if (sourceFile.exists()) {
            // An existing file with a mismatched digest is deleted, copied again from raw, and
            // then its digest is recorded.
            if (!isVailFile(sourceDBFilePath, cacheMd5File)) {
                //如果存在非法db文件，删掉重新拷贝保存MD5
                sourceFile.delete();
                buildDatabase(sourceDBFilePath);
                Logger.info("vailAndCopy", "cacheMd5File：" + cacheMd5File + "，文件损坏导致MD5不一致，重新拷贝和保存MD5");
                saveFileMd5(sourceDBFilePath, cacheMd5File);
            }
        } else {
            // A missing file goes through the same copy and save steps, without the delete.
            Logger.info("vailAndCopy", "cacheMd5File：" + cacheMd5File + "，filePath = " + sourceDBFilePath + "不存在，重新拷贝和保存MD5");
            buildDatabase(sourceDBFilePath);
            saveFileMd5(sourceDBFilePath, cacheMd5File);
        }
    }
}
