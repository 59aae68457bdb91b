package com.dalvetro.widget.luckpicture.permissions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dalvetro.widget.dialog.ButtonDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * AndPermission rationale: explains why the permissions are asked for before the system asks again; and the handler
 * of a denial that, for permissions denied for good, offers the app's settings page.
 */
public class PermissionHelper implements Rationale<List<String>> {
    private final String title;
    private final String message;

    public PermissionHelper(String message) {
        this.title = "申请权限";
        this.message = message;
    }

    public PermissionHelper(ApplyPermissionType type) {
        this.title = type.title;
        this.message = type.des;
    }

    @Override
    public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
        ButtonDialog.createTwoButtonFull(context, title, message, "取消", "继续", new ButtonDialog.TwoButtonListener() {
            @Override
            public void onClickLeftButton() {
                executor.cancel();
            }

            @Override
            public void onClickRightButton() {
                executor.execute();
            }

            @Override
            public void onCancel() {
                executor.cancel();
            }
        }).show();
    }

    /**
     * Called with the denied permissions: when some are denied for good, asks to open the app's settings page.
     */
    public static void handleDenied(final Context context, List<String> denied, ApplyPermissionType type) {
        if (context == null || denied == null || !AndPermission.hasAlwaysDeniedPermission(context, denied)) {
            return;
        }
        ButtonDialog.createTwoButtonFull(context, type.title, type.des + "\n请在设置中打开权限。", "取消", "去设置",
                new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }).show();
    }
}
