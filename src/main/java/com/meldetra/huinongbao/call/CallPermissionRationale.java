/*
 * Shows a two-button explanation dialog while a runtime permission request is in progress, plus a
 * static helper that offers to open the app's settings page once permissions are permanently
 * denied. The permission library calls showRationale partway through a request, and the user's
 * choice is passed back through the RequestExecutor. The static helper works on its own, with no
 * pending request. Both use the string_help_text resource when no message was supplied.
 */
package com.meldetra.huinongbao.call;

import android.app.Activity;
import android.content.Context;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import app.activity.ActivityHolder;

import java.util.List;

/**
 * @description 在申请权限之前 展示解释
 */
public final class CallPermissionRationale implements Rationale<List<String>> {

    public CallPermissionRationale() {
        Logger.debug("CallRuntimeRationale");
    }

    /**
     * Stays null when the no-argument constructor is used, so showRationale then shows the default
     * help text.
     */
    private String rationaleMessage;

    public CallPermissionRationale(String rationaleMessage) {
        this.rationaleMessage = rationaleMessage;
    }

    /**
     * Each choice settles the pending request. The left button, or dismissing the dialog, cancels
     * it; the right button lets it go ahead. Each choice is also logged as its own event.
     */
    @Override
    public void showRationale(final Context context, List<String> permissions, final RequestExecutor request) {

        StatisticsHelper.onEvent("contact_show");

        //首先获取当前展示的activity，如果没有 取栈顶的activity
        Activity curActivity = context instanceof Activity ? (Activity) context : ActivityHolder.getInstance().getActivity();

        // With no live activity, no dialog appears and the executor is never called, so the
        // request is neither executed nor cancelled.
        if (null == curActivity || curActivity.isFinishing())
            return;


        ButtonDialog.createTwoButtonFull(curActivity, "申请权限",
                StringUtils.isEmpty(rationaleMessage) ? context.getString(R.string.string_help_text) : rationaleMessage,
                "暂不申请", "立即申请", new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onCancel() {
                        onClickLeftButton();
                    }

                    @Override
                    public void onClickLeftButton() {
                        request.cancel();
                        StatisticsHelper.onEvent("contact_disallow");
                    }

                    @Override
                    public void onClickRightButton() {
                        request.execute();
                        StatisticsHelper.onEvent("contact_allow");
                    }
                }).show();
    }

    /**
     * 权限被永久拒绝时 提示去设置页开启
     *
     * @param context
     * @param permission
     * @param message
     */
    public static void requestPermissionWithRationale(final Context context, List<String> permission, String message) {

        if (permission == null)
            return;

        // Permissions that can still be requested normally return here without any UI; only
        // permanently denied ones get the settings prompt.
        boolean alwaysDenied = AndPermission.hasAlwaysDeniedPermission(context, permission);

        if (!alwaysDenied) {
            return;
        }

        message = StringUtils.isEmpty(message) ? context.getString(R.string.string_help_text) : message;

        ButtonDialog.createTwoButtonFull(context, "申请权限",
                message,
                "暂不申请",
                "立即申请",
                new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        // Opens the system settings screen for this app through the permission
                        // library, using the application context and request code 0.
                        AndPermission.with(context.getApplicationContext())
                                .runtime()
                                .setting()
                                .start(0);
                    }
                }).show();
    }
}
