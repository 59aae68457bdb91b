/*
 * Clears the app's local caches and cached data: WebView databases and directory, search history,
 * Glide photo and memory caches, image and HTTP cache directories, home cache, supply drafts and
 * two saved address preferences. clearCacheWithLoading shows a loading indicator and runs the
 * synchronous clearAllCaches. It then chains address repair, category repair and hot-search
 * deletion, and hides the indicator on the main thread at the end. It also deletes TXLive-named
 * files and the licence file on a background thread. showRefreshDialogWithCallback offers the same
 * clearing behind a single-button prompt.
 */
package com.meldetra.huinongbao.helper;

import android.content.Context;
import android.util.Log;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.HotSearchWordsBean;
import com.meldetra.huinongbao.common.util.GlideApp;
import com.meldetra.huinongbao.common.util.UpdateAddressUtil;
import com.meldetra.huinongbao.common.util.UpdateCategoryUtil;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.db.manager.area.AreaDbManager;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.home.utils.HomeCacheUtil;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.message.Payload;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.utils.UpdateListener;
import com.dalvetro.common.utils.FileUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.MainHandler;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StorageUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileFilter;

/**
 * 功 能: 缓存处理
 */
public class CacheHelper {

    private static String webviewDir = "/data/data/com.meldetra.huinongbao/app_webview";
    private static String webviewDbName = "webview.db";
    private static String webviewCacheDbName = "webviewCache.db";
    /**
     * Resolved once when the class loads, from the cache root of the application context at that
     * moment.
     */
    private static String imageCacheDir = StorageUtils.getCacheRootPath(HnApplicationLike.getAppContext()) + "image";


    public static void clearCache(BaseActivity activity) {
        clearCacheWithLoading(activity, null);
    }

    /**
     * Returns at once for a null or finishing activity, so no loading indicator is shown and
     * nothing is cleared. The callback fires from clearAllCaches before the repair chain starts,
     * so it can run while the indicator is still visible.
     */
    public static void clearCacheWithLoading(final BaseActivity activity, final ClearCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.showLoading(false, false);
        clearAllCaches(false, callback);
        // The category repair starts whatever success value the address repair reports. Because
        // the category repair is started from the address callback, the two run one after the
        // other.
        UpdateAddressUtil.repair(new UpdateAddressUtil.Callback() {
            @Override
            public void onFinished(boolean success, String errorMsg) {
                UpdateCategoryUtil.repair(new UpdateListener() {
                    @Override
                    public void onUpdating(int postion, int total) {
                    }

                    @Override
                    public void onFinish() {
                        // onFinish may arrive off the main thread, so the hot-search deletion and
                        // hideLoading are posted there. Both branches do the same work, and the
                        // finishing check keeps a closed activity from being touched.
                        if (!MainHandler.isMainThread()) {
                            MainHandler.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    HotSearchWordsBean.deleteAllDate();
                                    if (!activity.isFinishing()) {
                                        activity.hideLoading();
                                    }
                                }
                            });
                        } else {
                            HotSearchWordsBean.deleteAllDate();
                            if (!activity.isFinishing()) {
                                activity.hideLoading();
                            }
                        }
                    }
                });
            }
        });
        // 清除license文件
        deleteLicenseAsync();
    }

    private static void deleteLicenseAsync() {
        // Runs the deletion on the computation scheduler and discards the boolean result; the
        // empty subscriber only starts the work.
        Observable.create(ev -> ev.onNext(deleteTxLiveFiles()))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                });

    }

    // 删除目录下名称包含 TXLive 的文件
    private static boolean deleteTxLiveFiles() {

        String directoryPath = StorageUtils.getDataDirPath();
        File directory = new File(directoryPath);
        // A missing data directory returns false before the licence file is checked at all.
        if (!directory.exists() || !directory.isDirectory()) {
            return false;
        }

        FileFilter filter = file -> file != null &&
                file.isFile() && file.getName().contains("TXLive");

        // listFiles looks only at the top level, so matching files in subdirectories stay.
        // Individual delete results are ignored, and only the licence result is returned.
        File[] files = directory.listFiles(filter);
        if (files != null && files.length > 0) {
            for (File f : files) {
                f.delete();
            }
        }
        // 清除路径Tx license下的文件
        return deleteLicenseFile(HnApplicationLike.getAppContext());
    }


    /**
     * Returns true when the licence file is absent or was deleted, and false only when it exists
     * and delete fails.
     */
    public static boolean deleteLicenseFile(Context context) {
        boolean result = true;
        String path = context.getFilesDir() + "/liteav/TXLiveSDK.licence";
        Log.i("devlog---", "writeTxFile: path : " + path);
        File file = new File(path);
        if (file.exists()) {
            result = file.delete();
        }
        return result;
    }

    public static void clearAllCaches(boolean forceClear, ClearCallback callback) {
        Context context = HnApplicationLike.getAppContext();
        // Every step shares one try block: an exception stops the remaining steps, and the
        // callback is not called at all.
        try {
            //清除webview缓存
            context.deleteDatabase(webviewDbName);
            context.deleteDatabase(webviewCacheDbName);
            FileUtils.deletePath(webviewDir);
            //清除搜索历史
            DaoUtils.getCommDbManager().delSearchProductByType(0);
            DaoUtils.getCommDbManager().delSearchProductByType(1);
            DaoUtils.getCommDbManager().delSearchProductByType(3);
            DaoUtils.getCommDbManager().delSearchProductByType(4);

            //清除磁盘缓存
            FileUtils.deletePath(GlideApp.getPhotoCacheDir(HnApplicationLike.getAppContext()).getAbsolutePath());
            //清除内存缓存
            GlideApp.get(HnApplicationLike.getAppContext()).clearMemory();
            File httpCacheDir = StorageUtils.getHttpCacheDir(context);
            //file
            FileUtils.deletePath(imageCacheDir);
            //http
            FileUtils.deletePath(httpCacheDir.getPath());
            //首页缓存
            HomeCacheUtil.clearAllCache();
            //去除草稿缓存
            SupplyUtil.removeSupplyDraft(context);
            PrefsUtils2.remove(context, "SP_KEY_SUPPLY_ADDRESS");
            PrefsUtils2.remove(context, "SP_KEY_ATTRIBUTE_ADDRESS");
            AreaDbManager.clearCitiesMap();
            // forceClear alone controls the toast, the user-cache wipe and error logging;
            // clearCacheWithLoading always passes false.
            if (forceClear) {
                UiUtil.showToast("清除成功");
            }

            if (forceClear) {
                HnUserInfoManager.clearUserCache();
            }

            // The callback only ever receives true, and only after every step above succeeded.
            if (callback != null) {
                callback.onCleared(true);
            }

        } catch (Exception e) {
            if (forceClear) {
                Logger.error("缓存清除失败" + e);
            }
        }
    }

    public static ButtonDialog showRefreshDialog(final BaseActivity activity) {
        return showRefreshDialogWithCallback(activity, null);
    }

    public static ButtonDialog showRefreshDialogWithCallback(
            final BaseActivity activity, final RefreshCallback refreshCallback) {
        // Returns null without creating a dialog when the activity is null or finishing.
        if (activity != null && !activity.isFinishing()) {
            ButtonDialog dialog = ButtonDialog.createOneButtonWithTitle(
                    activity,
                    "提示",
                    "当前分类信息已更新 ,请尝试刷新数据后再试",
                    "一键刷新",
                    new ButtonDialog.SingleButtonListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onClickButton() {
                            // clearCache runs the full clear-and-repair flow with its loading
                            // indicator. The hot-search words are also deleted here at once, and
                            // deleted again when the repair chain ends. The event payload is
                            // posted before the optional callback.
                            clearCache(activity);
                            HotSearchWordsBean.deleteAllDate();
                            EventBusHelper.post(new Payload(10001));
                            if (refreshCallback != null) {
                                refreshCallback.onClickButton();
                            }
                        }
                    });
            // Not cancelable, so the user has to press the refresh button to dismiss it. If the
            // activity started finishing in the meantime, the dialog is returned without being
            // shown.
            dialog.setCancelable(false);
            if (!activity.isFinishing()) {
                dialog.show();
            }
            return dialog;
        }
        return null;
    }


    public interface ClearCallback {
        void onCleared(boolean success);
    }

    public interface RefreshCallback {
        void onClickButton();
    }


    public static void clear(boolean forceClear, ClearCallback callback) {
        clearAllCaches(forceClear, callback);
    }

    /**
     * Same flow as clearCacheWithLoading: the callback comes from the synchronous clearing step,
     * not after the repairs finish.
     */
    public static void repair(BaseActivity activity, ClearCallback callback) {
        clearCacheWithLoading(activity, callback);
    }
}
