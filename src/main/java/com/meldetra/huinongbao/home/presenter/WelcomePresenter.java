/*
 * Runs startup housekeeping that depends on the installed version. It can force a SQLite upgrade
 * step, clear user info after an update, and, in updateAPPHandle, compare the current version code
 * with the recorded history version code. A version change resets the dialog flags. Only an
 * upgrade from a recorded version clears guide flags, notification channels and the home API
 * cache, and an old enough history also gets a fresh category database copy.
 */
package com.meldetra.huinongbao.home.presenter;

import android.content.Context;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.common.util.FileCheckUtil;
import com.meldetra.huinongbao.db.SqlHelper;
import com.meldetra.huinongbao.home.contract.WelcomeContract;
import com.meldetra.huinongbao.home.utils.HomeCacheUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.dalvetro.common.utils.AppInfoUtil;
import com.dalvetro.common.utils.FileUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.NotificationUtil;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.SpUtils;

public class WelcomePresenter extends WelcomeContract.Presenter {
    private static final String TAG = "WelcomePresenter";

    /**
     * Calls onUpgrade(8, 9) directly on the writable database. If any step throws, the exception
     * is only logged and close is skipped.
     */
    public void copyDataFromOldDB() {
        try {
            SqlHelper sqlHelper = new SqlHelper(HnApplicationLike.getAppContext());
            sqlHelper.onUpgrade(sqlHelper.getWritableDatabase(), 8, 9);
            sqlHelper.close();
        } catch (Exception e) {
            Logger.error("e" + e.getMessage());
        }
    }

    public void deleteFilesForUpVersion() {
        // Removes stored user info when AppInfoUtil reports that the app was updated.
        if (AppInfoUtil.isUpdated(HnApplicationLike.getAppContext())) {
            HnUserInfoManager.removeUserInfo();
        }
    }

    public void updateAPPHandle(final Context context) {
        final int historyVersionCode = AppInfoUtil.getHistoryVersionCode(context);
        Logger.debug(TAG, "当前版本 = " + AppInfoUtil.getCurrentVersionCode(context) + "， " + "历史版本 = " + historyVersionCode);

        // Any difference counts here, including a lower current version, so both dialog flags are
        // reset.
        if (AppInfoUtil.getCurrentVersionCode(context) != historyVersionCode) {
            // 重置引导评价弹框
            SpUtils.remove(context, "is_show_evaluation_dialog");
            // 重置评分弹框
            PrefsUtils2.remove2(context, "show_score_dialog");
        }

        // Needs a recorded history version above zero and a strictly newer current version. Equal
        // or lower codes skip all of the cleanup below.
        if (historyVersionCode > 0 &&
                AppInfoUtil.getCurrentVersionCode(context) > historyVersionCode) {
            // 清理新手引导启动标识
            AppConstants.GuideOverrideKey[] guideOverrideKeys = AppConstants.GuideOverrideKey.values();
            // Removes the stored flag for every GuideOverrideKey constant, so every guide can show
            // again.
            for (AppConstants.GuideOverrideKey key : guideOverrideKeys) {
                PrefsUtils2.remove2(context, key.getLabel());
            }

            // 清理旧通知通道
            NotificationUtil.deleteChannel(context, "nim_message_channel_004");
            NotificationUtil.deleteChannel(context, "nim_message_channel_003");
            NotificationUtil.deleteChannel(context, "nim_message_channel_002");
            NotificationUtil.deleteChannel(context, "nim_message_channel_001");
            NotificationUtil.deleteChannel(context, "im_chanel_id_01");
            NotificationUtil.deleteChannel(context, "channel_001");

            // The boundary is inclusive. A history of 5100 deletes and recopies the database,
            // while 5101 keeps it.
            if (historyVersionCode <= 5100) {
                Logger.error(TAG, "历史版本小于5100，删除旧版类目db重新拷贝类目db");
                // 删除旧版类目db后重新拷贝
                FileUtils.deleteFile(HnApplicationLike.getAppContext().getDatabasePath("category.db").getAbsolutePath());
                // The -shm and -wal files are SQLite's companion files for category.db. They are
                // deleted together with it so that stale ones are not paired with the new copy.
                FileUtils.deleteFile(HnApplicationLike.getAppContext().getDatabasePath("category.db-shm").getAbsolutePath());
                FileUtils.deleteFile(HnApplicationLike.getAppContext().getDatabasePath("category.db-wal").getAbsolutePath());
                // Copies category.db back to the same database path, using the asset name given.
                FileCheckUtil.vailAndCopy(HnApplicationLike.getAppContext().getDatabasePath("category.db").getAbsolutePath(), "categorydbfiledir");
            }

            // Runs last, after the database work, and only on this upgrade path.
            HomeCacheUtil.clearAllCache();
        }
    }
}
