/*
 * Share entry that passes the share data and an optional SupplyDetailShareView to
 * ShareLauncher.shareToPlatformTwo. The listener is handed through, so the launcher reports the
 * outcome.
 */
package com.meldetra.huinongbao.share.item;

import androidx.fragment.app.FragmentActivity;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.share.ShareLauncher;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.callback.ShareActionListener;
import com.meldetra.huinongbao.share.callback.ShareItem;
import com.meldetra.huinongbao.widget.SupplyDetailShareView;

public class MomentsShareItem implements ShareItem {

    private SupplyDetailShareView shareView;

    /**
     * With this constructor shareView stays null and is passed on to the launcher as null.
     */
    public MomentsShareItem() {
    }

    public MomentsShareItem(SupplyDetailShareView view) {
        this.shareView = view;
    }

    @Override
    public void share(FragmentActivity activity, ShareBean bean, ShareActionListener callback) {
        // A null bean returns before the activity is touched, and no callback fires.
        if (bean == null) {
            return;
        }
        // A finishing activity gets no launch and no callback.
        if (!activity.isFinishing()) {
            ShareLauncher.shareToPlatformTwo(activity, shareView, bean, callback);
        }
    }

    @Override
    public int getIconResId() {
        return R.drawable.img_weixin_moments_share;
    }

    @Override
    public String name() {
        return "朋友圈";
    }
}
