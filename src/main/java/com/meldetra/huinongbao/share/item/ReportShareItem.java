/*
 * Share entry that opens the tip flow for a fixed report type and id, gated on login. share
 * ignores its activity argument. It passes the BaseActivity captured at construction, together
 * with reportType and reportId, to TipNavigationUtils.openTipIfNeeded.
 */
package com.meldetra.huinongbao.share.item;

import androidx.fragment.app.FragmentActivity;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.callback.ShareActionListener;
import com.meldetra.huinongbao.share.callback.ShareItem;
import com.meldetra.huinongbao.utils.TipNavigationUtils;
import com.meldetra.huinongbao.utils.UiUtil;

public class ReportShareItem implements ShareItem {

    /**
     * The activity used for navigation, fixed at construction rather than taken from share's
     * argument.
     */
    private BaseActivity activity;
    private int reportType;
    private String reportId;

    public ReportShareItem(BaseActivity activityContent, int type, String reportId) {
        this.activity = activityContent;
        this.reportType = type;
        this.reportId = reportId;
    }

    @Override
    public void share(FragmentActivity activity, ShareBean bean, ShareActionListener callback) {
        if (isLoggedIn()) {
            TipNavigationUtils.openTipIfNeeded(this.activity, reportType, reportId);
        }
    }

    /**
     * Returns the login state. When the user is logged out it also shows a toast, so share does
     * nothing further in that case and never calls the listener.
     */
    private boolean isLoggedIn() {
        if (!HnUserInfoManager.isLoggedIn()) {
            UiUtil.showToast("您还未登录，请先登录继续此操作");
            return false;
        }
        return true;
    }

    @Override
    public int getIconResId() {
        return R.drawable.img_report_share;
    }

    @Override
    public String name() {
        return "举报";
    }
}
