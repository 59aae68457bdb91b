/*
 * Runs a system permission request for an Activity through RxPermissions in one of two modes:
 * request() reports one combined result to a RequestListener, while requestEach() reports every
 * permission's result to a RequestEachListener. The setters must be called first, since both
 * methods read the stored array and listeners. After a combined denial, request() looks for a
 * denied permission that can no longer show a rationale and then offers a dialog that opens the
 * app settings. Build() returns the builder that puts an explanation dialog before this flow.
 */
package com.dalvetro.widget.luckpicture.permissions;

import android.app.Activity;
import android.content.Context;

import com.dalvetro.base.R;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.settings.SettingsUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.yanzhenjie.permission.source.ContextSource;
import com.yanzhenjie.permission.source.Source;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class PermissionUtils {
    private static final String TAG = "PermissionUtils";

    private Activity activity;
    private String rationale;
    private RequestListener requestListener;
    private RequestEachListener requestEachListener;
    private String[] permissions;

    /**
     * With a null activity both request methods return null without asking.
     */
    public PermissionUtils(Activity activity) {
        if (activity != null) {
            this.activity = activity;
        }
    }

    /*
     * ------------------------PermissionRequestBuild调用方式 start------------------------
     * PermissionUtils.Build(activity)
     * .setApplyPermissionType(ApplyPermissionType.PERMISSION_CAMERA)
     * .setPermissions(new String[]{Manifest.permission.CAMERA})
     * .setRationale("申请权限的理由")
     * .setRequestEachListener(new PermissionUtils.RequestEachListener() {
     *     public void onRequestCallback(String name, boolean isSuccess) {
     *     }
     * }).start();
     * ------------------------PermissionRequestBuild调用方式 end-----------------------------
     */

    /**
     * 构造权限检查对象
     */
    public static PermissionRequestBuild Build(Activity activity) {
        return new PermissionRequestBuild(activity);
    }

    /**
     * 检测是否有权限永远被拒绝了
     */
    public static boolean hasAlwaysDeniedPermission(Context context, String[] permissions) {
        // Wraps the context in ContextSource; true as soon as one permission reports no rationale
        // to show, false for a null or empty array.
        return hasAlwaysDeniedPermission(new ContextSource(context), permissions);
    }

    /**
     * 显示权限弹窗
     */
    private void showPersiontion(final Context context, String rationale) {
        if (context == null) {
            return;
        }
        // Only the right button does anything, opening the app settings; the message falls back on
        // a string resource read through the activity field, so that field must be non-null too.
        ButtonDialog persiontionDialog = ButtonDialog.createTwoButtonFull(context, "申请权限",
                StringUtils.isEmpty(rationale) ? activity.getString(R.string.string_help_text) : rationale,
                "暂不申请", "立即申请", new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        if (context != null) {
                            SettingsUtils.openAppSettings(context);
                        }
                    }
                });

        persiontionDialog.show();
    }

    /**
     * 申请权限，整体结果回调给 RequestListener
     */
    public Disposable request() {
        // Returns null instead of a Disposable when there is nothing to request, so callers must
        // check.
        if (activity == null || activity.isFinishing() || permissions == null || permissions.length <= 0) {
            return null;
        }

        RxPermissions rxPermissions = new RxPermissions(activity);
        Disposable disposable = rxPermissions
                .request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        // A result arriving after the activity starts finishing is dropped, so the
                        // listener may never be called.
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        // The listener hears the outcome before any settings dialog is considered.
                        if (requestListener != null) {
                            requestListener.onRequestCallback(granted);
                        }

                        if (!granted) {
                            // Only permissions still not granted are checked, e.g. CAMERA granted
                            // and LOCATION denied with never-ask-again gives denied = {LOCATION},
                            // no rationale, so the settings dialog shows.
                            List<String> denied = new ArrayList<>();
                            for (String permission : permissions) {
                                if (!rxPermissions.isGranted(permission)) denied.add(permission);
                            }
                            if (PermissionUtils.hasAlwaysDeniedPermission(activity, denied.toArray(new String[0]))) {
                                showPersiontion(activity, rationale);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        // An error counts as a plain failure and never leads to the settings
                        // dialog.
                        if (requestListener != null) {
                            requestListener.onRequestCallback(false);
                        }
                    }
                });
        // The caller owns this subscription and can dispose it to stop further callbacks.
        return disposable;
    }

    /**
     * 申请权限，每个权限的结果逐个回调给 RequestEachListener
     */
    public Disposable requestEach() {
        // Same guard as request(), with the same null return.
        if (activity == null || activity.isFinishing() || permissions == null || permissions.length <= 0) {
            return null;
        }
        final RxPermissions rxPermissions = new RxPermissions(activity);
        Disposable disposable = rxPermissions
                .requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission p) throws Exception {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        // Both denial branches send the same false result and differ only in the
                        // log line, so a listener cannot tell a permanent denial from here.
                        if (p.granted) {
                            // 用户已经同意该权限
                            Logger.debug(TAG, "授权成功");
                            if (requestEachListener != null) {
                                requestEachListener.onRequestCallback(p.name, true);
                            }
                        } else if (p.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            Logger.debug(TAG, "被拒绝了");
                            if (requestEachListener != null) {
                                requestEachListener.onRequestCallback(p.name, false);
                            }
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            Logger.debug(TAG, "永不再问");
                            if (requestEachListener != null) {
                                requestEachListener.onRequestCallback(p.name, false);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        // An error is reported once, under the first permission's name only.
                        if (requestEachListener != null && permissions != null && permissions.length > 0) {
                            requestEachListener.onRequestCallback(permissions[0], false);
                        }
                    }
                });
        return disposable;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public void setRationale(String rationale) {
        this.rationale = rationale;
    }

    public void setRequestEachListener(RequestEachListener requestEachListener) {
        this.requestEachListener = requestEachListener;
    }

    public void setRequestListener(RequestListener requestListener) {
        this.requestListener = requestListener;
    }

    public interface RequestListener {
        /**
         * Receives the Rx result, or false after an error.
         */
        void onRequestCallback(Boolean isSuccess);
    }

    public interface RequestEachListener {
        /**
         * Called once per emitted permission result, or once for permissions[0] after an error.
         */
        void onRequestCallback(String name, boolean isSuccess);
    }

    /**
     * Returns true if any of the given permissions fails the check.
     */
    private static boolean hasAlwaysDeniedPermission(Source context, String[] permissions) {
        // Stops at the first permission the source reports as having no rationale to show.
        if (permissions != null) {
            for (String permission : permissions) {
                if (!context.isShowRationalePermission(permission)) {
                    return true;
                }
            }
        }
        return false;
    }

}
