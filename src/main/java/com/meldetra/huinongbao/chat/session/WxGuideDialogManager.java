/*
 * Decides when the WeChat follow guide may be shown and records each showing. The state is one
 * JSON record in a file under the app's files directory, holding a never-notify flag and the last
 * show time. shouldShowGuide reads that record and saveNeverNotification rewrites it.
 */
package com.meldetra.huinongbao.chat.session;

import android.app.Activity;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.chat.model.bean.IsShowAttentionWxGuideDialogBean;
import com.meldetra.huinongbao.chat.view.widget.WeChatAttentionDialog;
import com.meldetra.huinongbao.mine.activity.MyComplaintListActivity;
import com.meldetra.huinongbao.transaction.activity.MyOrderListActivity;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.SpUtils;
import com.dalvetro.common.utils.StorageUtils;

/**
 * 微信引导弹窗管理：控制显示时机和去重
 */
public class WxGuideDialogManager {

    private static final String FILE_NAME = "wx_guide_dialog";
    /**
     * 5 × 24 × 3600 × 1000 = 432,000,000 ms; the last factor is a long, so the final
     * multiplication is done in long arithmetic.
     */
    private static final long INTERVAL_MS = 5 * 24 * 3600 * 1000L; // 5天

    private static WxGuideDialogManager instance;

    public static WxGuideDialogManager getInstance() {
        if (instance == null) {
            instance = new WxGuideDialogManager();
        }
        return instance;
    }

    public IsShowAttentionWxGuideDialogBean getGuideBean() {
        String json = (String) SpUtils.read(StorageUtils.getFilesDirPath(HnApplicationLike.getAppContext()), FILE_NAME);
        return JsonUtil.fromJson(json, IsShowAttentionWxGuideDialogBean.class);
    }

    /**
     * True when nothing is stored. Otherwise it is true only if the user hasn't opted out and more
     * than five days have passed; e.g. last shown six days ago gives true, four days ago gives
     * false.
     */
    public boolean shouldShowGuide() {
        IsShowAttentionWxGuideDialogBean bean = getGuideBean();
        if (bean == null) {
            return true;
        }
        return !bean.isNeverNotification()
                && (System.currentTimeMillis() - bean.getLastShowTime()) > INTERVAL_MS;
    }

    /**
     * Always stamps the current time as the last show time, whether or not a record existed, so
     * every call restarts the five-day wait.
     */
    public void saveNeverNotification(boolean never) {
        IsShowAttentionWxGuideDialogBean bean = getGuideBean();
        if (bean != null) {
            bean.setNeverNotification(never);
            bean.setLastShowTime(System.currentTimeMillis());
        } else {
            bean = new IsShowAttentionWxGuideDialogBean();
            bean.setLastShowTime(System.currentTimeMillis());
            bean.setNeverNotification(never);
        }
        SpUtils.write(JsonUtil.toJson(bean), StorageUtils.getFilesDirPath(HnApplicationLike.getAppContext()), FILE_NAME);
    }

    /**
     * 显示微信关注引导弹窗；订单列表、投诉列表页面改在上一个页面上显示
     */
    public void showGuide(Activity activity) {
        // On the order and complaint list screens the previous activity in the stack is used
        // instead; that may be null, in which case nothing happens.
        if (activity instanceof MyOrderListActivity ||
                activity instanceof MyComplaintListActivity) {
            activity = ActivityStackManager.getInstance().getPreviousActivity();
        }
        if (activity != null && !activity.isFinishing()) {
            WeChatAttentionDialog dialog = new WeChatAttentionDialog(activity);
            saveNeverNotification(false);
        }
    }
}
