/*
 * Collects a permission list, an optional prompt type or rationale, and a result listener, then on
 * start() shows a two-button explanation dialog before the system request. On API 23 and up,
 * start() first checks whether every permission is already held and, if so, reports success
 * straight away with no dialog. Accepting the dialog copies the stored settings into a new
 * PermissionUtils and runs request() when a RequestListener is set, or requestEach() otherwise.
 * Fields are read when the posted task runs, not when start() is called.
 */
package com.dalvetro.widget.luckpicture.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dalvetro.base.R;
import com.dalvetro.common.utils.MainHandler;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @desc 请求权限构造  || 调用方式 PermissionUtils.Build(this)
 * .setApplyPermissionType(ApplyPermissionType.PERMISSION_CAMERA)
 * .setPermissions(new String[]{Manifest.permission.CAMERA})
 * .setRequestEachListener(new PermissionUtils.RequestEachListener() {
 * public void onRequestCallback(String name, boolean isSuccess) {
 * <p>
 * }
 * }).start();
 **/
public class PermissionRequestBuild {
    private ApplyPermissionType applyPermissionType;
    private String rationale;
    private PermissionUtils.RequestListener requestListener;
    private PermissionUtils.RequestEachListener requestEachListener;
    private String[] permissions;

    private Activity activity;

    /**
     * A null activity leaves the field null, and start() then returns without any dialog or
     * callback.
     */
    public PermissionRequestBuild(Activity activity) {
        if (activity != null) {
            this.activity = activity;
        }
    }

    /**
     * 设置权限申请类型文案
     */
    public PermissionRequestBuild setApplyPermissionType(ApplyPermissionType applyPermissionType) {
        this.applyPermissionType = applyPermissionType;
        return this;
    }

    /**
     * 设置权限申请
     */
    public PermissionRequestBuild setPermissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * 设置权限申请失败跳弹窗文案
     */
    public PermissionRequestBuild setRationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    /**
     * 设置权限分组申请监听
     */
    public PermissionRequestBuild setRequestEachListener(PermissionUtils.RequestEachListener requestEachListener) {
        this.requestEachListener = requestEachListener;
        return this;
    }

    /**
     * 设置权限申请结果监听
     */
    public PermissionRequestBuild setRequestListener(PermissionUtils.RequestListener requestListener) {
        this.requestListener = requestListener;

        return this;
    }

    public void start() {
        // Nothing is shown and no listener is called for a null or finishing activity or an empty
        // permission array.
        if (activity == null || activity.isFinishing() || permissions == null || permissions.length <= 0) {
            return;
        }

        // The checks and the dialog run later through MainHandler.post, so start() returns before
        // any of them happen.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // checkSelfPermission is only called on API 23 and up; below that the explanation
                // dialog is always shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean isAllGranted = true;

                    // No early break: any one permission not yet granted clears the flag, e.g.
                    // CAMERA granted but RECORD_AUDIO not gives false and the dialog is shown.
                    for (String permission : permissions) {
                        // 检查权限是否已授予
                        if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                            isAllGranted = false;
                        }
                    }

                    if (isAllGranted) {
                        // requestListener wins when both are set; the each-listener gets a single
                        // call for permissions[0], not one per permission.
                        if (requestListener != null) {
                            requestListener.onRequestCallback(true);
                        } else if (requestEachListener != null) {
                            requestEachListener.onRequestCallback(permissions[0], true);
                        }
                        return;
                    }
                }

                // A prompt type supplies both title and body and overrides rationale, which is
                // then only passed on to PermissionUtils for its settings dialog.
                String title = applyPermissionType != null ? applyPermissionType.title : "权限申请";
                String content = "";
                if (applyPermissionType != null) {
                    content = applyPermissionType.des;
                } else {
                    if (!StringUtils.isEmpty(rationale)) {
                        content = rationale;
                    } else {
                        // Used only when there is neither a prompt type nor a non-empty rationale.
                        content = activity.getString(R.string.string_help_text);
                    }
                }

                ButtonDialog dialog = ButtonDialog.createTwoButtonFull(activity, title, content,
                        "暂不申请", "立即申请", new ButtonDialog.EmptyTwoButtonListener() {
                            @Override
                            public void onCancel() {
                                onClickLeftButton();
                            }

                            // Declining or cancelling reports nothing to either listener.
                            @Override
                            public void onClickLeftButton() {

                            }

                            @Override
                            public void onClickRightButton() {
                                PermissionUtils permissionUtils = new PermissionUtils(activity);
                                permissionUtils.setPermissions(permissions);
                                permissionUtils.setRationale(rationale);
                                permissionUtils.setRequestListener(requestListener);
                                permissionUtils.setRequestEachListener(requestEachListener);
                                // With neither listener set no system request is made; the
                                // returned Disposable is not kept, so the subscription cannot be
                                // disposed from here.
                                if (requestListener != null) {
                                    permissionUtils.request();
                                } else if (requestEachListener != null) {
                                    permissionUtils.requestEach();
                                }
                            }
                        });

                dialog.show();
            }
        });
    }

    /**
     * 设置权限分组
     * @param permissionsArray 如setPermissions(LOCATION_PERMISSIONS, CAMERA_PERMISSIONS)
     */
    public PermissionRequestBuild setPermissions(String[]... permissionsArray) {
        // Flattens the groups in order into one array, keeping duplicates, e.g. {A, B} and {C}
        // give {A, B, C}; a null group throws. A single String[] argument binds to the other
        // overload.
        List<String> list = new ArrayList<>();
        for (String[] permissionItem : permissionsArray) {
            list.addAll(Arrays.asList(permissionItem));
        }
        permissions = new String[list.size()];
        list.toArray(permissions);
        return this;
    }
}
