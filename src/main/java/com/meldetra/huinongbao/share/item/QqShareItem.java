/*
 * QQ share entry that first requests the storage runtime permission group through AndPermission.
 * Only on grant does it call ShareLauncher.shareToPlatformFour with the optional view, the bean
 * and the listener. On denial it shows a toast instead and leaves the listener uncalled;
 * PermissionHelper supplies the rationale step.
 */
package com.meldetra.huinongbao.share.item;

import androidx.fragment.app.FragmentActivity;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.share.ShareLauncher;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.callback.ShareActionListener;
import com.meldetra.huinongbao.share.callback.ShareItem;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.SupplyDetailShareView;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;

import com.yanzhenjie.permission.AndPermission;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

public class QqShareItem implements ShareItem {

    private SupplyDetailShareView shareView;

    /**
     * Leaves shareView null, and that null is passed through to the launcher as is.
     */
    public QqShareItem() {
    }

    public QqShareItem(SupplyDetailShareView view) {
        this.shareView = view;
    }

    @Override
    public void share(FragmentActivity activity, ShareBean bean, ShareActionListener callback) {
        // A null bean ends the call before any permission request, and no callback fires.
        if (bean == null) {
            return;
        }
        // A finishing activity skips the permission request, so neither the launch nor the denial
        // toast happens.
        if (!activity.isFinishing()) {
            // QQ sharing needs storage permission first
            AndPermission.with(activity)
                    .runtime()
                    .permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                    .onGranted(list -> ShareLauncher.shareToPlatformFour(activity, shareView, bean, callback))
                    .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                    .onDenied(list -> UiUtil.showToast("QQ分享失败啦"))
                    .start();
        }
    }

    @Override
    public int getIconResId() {
        return R.drawable.img_qq_share;
    }

    @Override
    public String name() {
        return "QQ";
    }
}
