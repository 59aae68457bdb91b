/*
 * Photo action for the chat input panel. perform logs an event, then makes sure CAMERA and both
 * storage permissions are held, requesting the camera and storage groups if any is missing. Once
 * they are held, checkCertification decides whether to hand off to the parent class's perform.
 * sendImage, overriding the parent's hook, turns a chosen file into an image message for the
 * current peer and session and sends it through the host proxy.
 */
package com.meldetra.huinongbao.chat.input.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.helper.CertificationHelper;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.chat.model.bean.MessageUserInfoDTO;
import com.meldetra.huinongbao.chat.uikit.session.activity.P2PMessageActivity;
import com.meldetra.huinongbao.chat.p2p.P2PMessageFragment;
import com.meldetra.huinongbao.mine.activity.AdvanceCertificationActivity;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import java.io.File;
import java.util.List;

public class PhotoAction extends FileMessageAction {

    public PhotoAction() {
        super(R.drawable.nim_message_plus_photo_selector, R.string.input_panel_photo, true);
    }

    /**
     * Reached when checkCertification fails; the right button opens AdvanceCertificationActivity
     * from the stack manager's current activity.
     */
    private void showCertificationTip() {
        Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        ButtonDialog buttonDialog = ButtonDialog.createTwoButtonFromResQuad(activity,
                R.string.tip,
                R.string.im_to_advance_cert_before_send,
                R.string.cancel,
                R.string.dialog_advance_cert_btn,
                new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        super.onClickRightButton();
                        Intent intent = new Intent(activity, AdvanceCertificationActivity.class);
                        activity.startActivity(intent);
                    }
                });

        buttonDialog.show();
    }

    @Override
    protected void sendImage(File file) {
        // The file's own name is used as the message's display name.
        IMMessage message = MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName());
        sendMessage(message);
    }

    @Override
    public void perform() {
        StatisticsHelper.sendEventWithKeyValue("im_function_list", "icon", "图片");
        // Falls back to the stack manager's current activity when getActivity returns null.
        Activity activity;
        if (getActivity() == null) {
            activity = ActivityStackManager.getInstance().getCurrentActivity();
        } else {
            activity = getActivity();
        }
        // Any one of the three permissions missing triggers a request for the whole camera and
        // storage groups; if all are held, the request is skipped.
        if ((ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)) {
            AndPermission.with(activity.getApplicationContext()).runtime()
                    .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                    .onGranted(permissions -> {
                        // Certification is checked only after permissions are granted, so a user
                        // lacking both sees the permission prompt first.
                        if (checkCertification(activity)) {
                            super.perform();
                        }
                    })
                    .onDenied(permissions -> PermissionHelper
                            .handleDenied(activity, permissions,
                                    ApplyPermissionType.PERMISSION_CAMERA))
                    .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA))
                    .start();
        } else {
            if (checkCertification(activity)) {
                super.perform();
            }
        }
    }


    /**
     * Only a P2PMessageActivity is checked; every other activity passes. In it, each
     * P2PMessageFragment's user info decides: with no info, real-name certification is always
     * required; with info, it is required only when getCertificationOff() is 1. For example, info
     * with getCertificationOff() 0 passes without certification. Failing shows the tip and returns
     * false.
     */
    private boolean checkCertification(Activity activity) {
        if (activity instanceof P2PMessageActivity) {
            List<Fragment> fragments = ((P2PMessageActivity) activity).getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof P2PMessageFragment) {
                    MessageUserInfoDTO info = ((P2PMessageFragment) fragment).getUserInfo();
                    if (info == null) {
                        if (!CertificationHelper.getInstance().hasRealNameCertification()) {
                            showCertificationTip();
                            return false;
                        }
                    } else {
                        if (info.getCertificationOff() == 1) {
                            if (!CertificationHelper.getInstance().hasRealNameCertification()) {
                                showCertificationTip();
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }
}
