/*
 * Renders an audio or video call record as a chat bubble and lets the user tap it to start a new
 * call to the same session. bindContent hands the message attachment to setupLongClickListeners,
 * which picks the bubble background and the left or right type icon and installs the tap handler,
 * and to setupClickListeners, which writes the call state text. A tap passes a certification
 * check, then a network check that asks for confirmation when not on Wi-Fi, then a camera and
 * microphone permission request, and only then does updateBubbleLayout launch the call. The
 * avChatAttachment field is the state these steps share: it is set during binding and read at
 * launch time.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.im.kit.avchat.AvChatLauncher;
import com.meldetra.huinongbao.chat.kit.common.util.log.AppLog;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.meldetra.huinongbao.im.kit.common.util.net.NetworkChecker;
import com.meldetra.huinongbao.chat.kit.common.util.display.TimeFormatter;
import com.meldetra.huinongbao.userdisplay.UserDisplayHelper;
import com.meldetra.huinongbao.mine.activity.AdvanceCertificationActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.dalvetro.common.utils.NetworkUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.luckpicture.permissions.RxPermissions;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.yanzhenjie.permission.AndPermission;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

/**
 * 音视频通话
 */
public class AvChatMessageHolder extends BaseMessageItem{

    private LinearLayout avchatContentLayout;
    private ImageView leftTypeIcon;               // 通话类型:语言还是视频
    private ImageView rightTypeIcon;              // 通话类型:语言还是视频
    private TextView stateText;              // 通话状态:接通 / 未接通
    /**
     * Assigned in setupLongClickListeners on every bind that has an attachment; updateBubbleLayout
     * reads its type when a tap finally launches a call.
     */
    private AVChatAttachment avChatAttachment;

    public AvChatMessageHolder( MessageContext container) {
        super(container);
    }

    private void updateAvatars() {
        ButtonDialog.createOneButtonFromResPair(context, R.string.tip, R.string.avchat_peer_protocol_low_version, new ButtonDialog.SingleButtonListener() {
            @Override
            public void onClickButton() {

            }

            @Override
            public void onCancel() {

            }
        }).show();

    }

    private void setupLongClickListeners() {
        // The cast requires the attachment to be an AVChatAttachment; bindContent only filters out
        // null, so any other attachment type throws ClassCastException here.
        avChatAttachment = (AVChatAttachment) message.getAttachment();
        // Both icons are hidden before one is shown again because the row view is reused; without
        // this a recycled row could show both icons at once.
        leftTypeIcon.setVisibility(View.GONE);
        rightTypeIcon.setVisibility(View.GONE);
        // Incoming messages get the self bubble with the left icon, outgoing ones the other bubble
        // with the right icon; any call type other than AUDIO gets the video icon.
        if (isIncoming()) {
            avchatContentLayout.setBackgroundResource(R.drawable.nim_msg_self_bg_selector);
            leftTypeIcon.setVisibility(View.VISIBLE);
            if (avChatAttachment.getType() == AVChatType.AUDIO) {
                leftTypeIcon.setImageResource(R.drawable.avchat_left_type_audio);
            } else {
                leftTypeIcon.setImageResource(R.drawable.avchat_left_type_video);
            }
        } else {
            avchatContentLayout.setBackgroundResource(R.drawable.nim_msg_other_bg_selector);
            rightTypeIcon.setVisibility(View.VISIBLE);
            if (avChatAttachment.getType() == AVChatType.AUDIO) {
                rightTypeIcon.setImageResource(R.drawable.avchat_right_type_audio);
            } else {
                rightTypeIcon.setImageResource(R.drawable.avchat_right_type_video);
            }
        }

        avchatContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The certification prompt appears only when a current user exists, has a non-null
                // certification list, and that list lacks 8; a null user or null list falls
                // through to the network check.
                if (HnUserInfoManager.getCurrentUser()!=null&&HnUserInfoManager.getCurrentUser().getCertificationInfo()!=null&&(!HnUserInfoManager.getCurrentUser().getCertificationInfo().contains(8))){
                    updateReadStatus();
                    return;
                }

                if (NetworkChecker.isNetworkConnected(context)) {
                    // Connected but not on Wi-Fi: the right button (dlg_yes) is the only path that
                    // continues to the permission request, and the return stops the call from
                    // starting before the user answers.
                    if (!NetworkUtils.isWifiConnected(context)) {
                        ButtonDialog.createTwoButtonFromResQuad(context
                                , R.string.tip
                                ,R.string.im_avchat_WifiConnected_tip
                                , R.string.dlg_no
                                , R.string.dlg_yes
                                , new ButtonDialog.EmptyTwoButtonListener() {
                            @Override
                            public void onClickRightButton() {
                                super.onClickRightButton();
                                updateSendStatus();
                            }
                        }).show();

                        return;
                    }
                    updateSendStatus();
                } else {
                    // With no connection the dialog is informational only; both callbacks are
                    // empty, so nothing else happens.
                    ButtonDialog.createOneButtonFromResPair(context,
                            R.string.tip,
                            R.string.avchat_network_not_connected, new ButtonDialog.SingleButtonListener() {
                                @Override
                                public void onClickButton() {

                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show();
                }
            }
        });
    }

    private void setupClickListeners() {
        AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
        String stateDescription = "";
        // Success shows the formatted duration, and the other three states are worded by
        // direction. For example, a Rejected call shows 已拒绝 on the receiving side and 对方已拒绝 on the
        // calling side. Any other state leaves the empty string, which still overwrites text left
        // by a recycled row.
        switch (attachment.getState()) {
            case Success:
                stateDescription = "通话时长 " + TimeFormatter.formatDuration(attachment.getDuration());
                break;
            case Missed:
                stateDescription = isIncoming() ? context.getString(R.string.avchat_no_pick_up) : "未接通";
                break;
            case Rejected:
                stateDescription = isIncoming() ? "已拒绝" : "对方已拒绝";
                break;
            case Canceled:
                stateDescription = isIncoming() ? "对方已取消" : "已取消";
                break;
            default:
                break;
        }
        stateText.setText(stateDescription);
    }

    private void updateReadStatus() {
        // The dialog is built on the top activity from the stack manager, not on the holder's
        // context, and the right button opens AdvanceCertificationActivity from that activity.
        Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        ButtonDialog.createTwoButtonFromResQuad(activity
                , R.string.tip
                ,  R.string.im_to_advance_cert_before_send_avchat
                , R.string.cancel
                , R.string.dialog_advance_cert_btn
                , new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        super.onClickRightButton();
                        Intent intent = new Intent(activity, AdvanceCertificationActivity.class);
                        activity.startActivity(intent);
                    }
                }).show();

    }


    private void updateSendStatus() {
        final Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        // CAMERA and RECORD_AUDIO are requested together, and the call starts only when both are
        // granted. On denial, the grant state is logged as seen by both permission libraries
        // before PermissionHelper handles the refusal with the camera permission type.
        AndPermission.with(activity.getApplicationContext())
                .runtime()
                .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .onGranted(permissions -> updateBubbleLayout())
                .onDenied(data -> {
                    AppLog.log("startAudioVideo"
                            , "AndPermission.hasPermissions : " + AndPermission.hasPermissions(activity, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO));
                    RxPermissions rxPermissions = new RxPermissions(activity);
                    AppLog.log("startAudioVideo"
                            , "rxPermissions : "
                                    + "CAMERA = " + rxPermissions.isGranted(Manifest.permission.CAMERA) + "   RECORD_AUDIO = " + rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO));

                    PermissionHelper.handleDenied(activity
                            , data
                            , ApplyPermissionType.PERMISSION_CAMERA);
                })
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA))
                .start();
    }

    @Override
    protected void findContentViews() {
        avchatContentLayout = (LinearLayout) findViewById(R.id.message_item_avchat_content);
        leftTypeIcon = (ImageView) findViewById(R.id.message_item_left_avchat_type_img);
        rightTypeIcon = (ImageView) findViewById(R.id.message_item_right_avchat_type_img);
        stateText = (TextView) findViewById(R.id.message_item_avchat_state);
    }
    /**
     * Launches the call using the session id as the peer, that id's display name, the type value
     * of the cached attachment, and the constant 1; avChatAttachment must already be set by a
     * bind.
     */
    public void updateBubbleLayout() {
        AvChatLauncher.launch(context,
                message.getSessionId(),
                UserDisplayHelper.getUserDisplayName(message.getSessionId()),
                avChatAttachment.getType().getValue(),
                1);

    }



    @Override
    protected void bindContent() {

        // A message with no attachment returns before any view is touched, so the icons, click
        // handler and state text keep whatever the reused row last showed.
        if (message.getAttachment()==null){
            return;
        }
        setupLongClickListeners();
        setupClickListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_avchat;

    }


}
