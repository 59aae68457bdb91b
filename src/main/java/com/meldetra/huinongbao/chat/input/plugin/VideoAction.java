/*
 * Picks or records a video and sends it as a chat message. With certificationRequired set, perform
 * only shows a non-cancelable dialog pointing to AdvanceCertificationActivity. Otherwise it
 * requests camera, storage and microphone permissions and opens the lazily created VideoPicker
 * with encoded request codes. Results come back through onActivityResult to the picker, whose
 * callback measures the file with MediaPlayer, rejects videos over 60 seconds and sends a video
 * message with the duration, size and cover path.
 */
package com.meldetra.huinongbao.chat.input.plugin;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.chat.uikit.session.helper.VideoPicker;
import com.meldetra.huinongbao.mine.activity.AdvanceCertificationActivity;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.luckpicture.PictureSelector;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import java.io.File;
import java.util.List;

public class VideoAction extends BaseAction {
    protected VideoPicker videoPicker;
    /**
     * False with the no-argument constructor, so that form skips the certification dialog.
     */
    private boolean certificationRequired;

    public VideoAction() {
        super(R.drawable.nim_message_plus_video_selector, R.string.input_panel_video);
    }

    public VideoAction(boolean certificationRequired) {
        super(R.drawable.nim_message_plus_video_selector, R.string.input_panel_video);
        this.certificationRequired = certificationRequired;
    }

    /**
     * Returns null when creating the player throws; callers then treat duration, width and height
     * as 0.
     */
    private MediaPlayer createPlayer(File video) {
        try {
            return MediaPlayer.create(getActivity(), Uri.fromFile(video));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void showLowVersionTip() {
        ButtonDialog buttonDialog = ButtonDialog.createOneButtonFromResPair(getActivity(),
                R.string.tip,
                R.string.im_peer_protocol_low_version,
                new ButtonDialog.SingleButtonListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onClickButton() {

                    }
                });
        buttonDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Compares against the plain codes 1 (capture) and 2 (local pick) given to makeRequestCode
        // in perform, not the encoded values.
        if (requestCode == 1) {
            getVideoPicker().onCaptureVideoResult(data);
        } else if (requestCode == 2) {
            // When the result intent carries no URI, the first PictureSelector result's path is
            // set as its data so the picker receives a URI either way.
            if (data.getData() == null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    data.setData(Uri.parse(selectList.get(0).getPath()));
                }
            }
            getVideoPicker().onLocalPickResult(data);
        }
    }


    private void initVideoPicker() {
        videoPicker = new VideoPicker(getActivity(), new VideoPicker.VideoPickCallback() {

            @Override
            public void onVideoPicked(File file, String coverPath) {
                MediaPlayer player = createPlayer(file);   //获取视频信息
                long duration = player == null ? 0 : player.getDuration();     // 视频时长: ms
                // Integer division by 1000 means the limit allows up to 60999 ms: 60999 gives 60
                // and passes, while 61000 gives 61 and is rejected with a toast.
                if (duration / 1000 > 60) {
                    ToastUtils.show(getActivity(), "视频文件时长不能超过60秒");
                    if (player != null) {
                        player.release();
                    }
                    return;
                }
                int height = player == null ? 0 : player.getVideoHeight();     // 视频高度
                int width = player == null ? 0 : player.getVideoWidth();       // 视频宽度
                // The player is released before sending because only its measurements are needed.
                if (player != null) {
                    player.release();
                }
                final IMMessage videoMsg = MessageBuilder.createVideoMessage(
                        getAccount(), getSessionType(), file, duration, width, height, coverPath);
                sendMessage(videoMsg);
            }
        });
    }

    /**
     * Created on first use, so the picker is bound to the activity returned by getActivity at that
     * time.
     */
    private VideoPicker getVideoPicker() {
        if (videoPicker == null) {
            initVideoPicker();
        }

        return videoPicker;
    }

    @Override
    public void perform() {
        StatisticsHelper.sendEventWithKeyValue("im_function_list", "icon", "视频");

        Activity activity = getActivity() == null ? ActivityStackManager.getInstance().getCurrentActivity() :
                getActivity();
        if (certificationRequired) {
            ButtonDialog cert = ButtonDialog.createTwoButtonFull(
                    activity, "提示",
                    "为了保障您的权益，发视频前请先进行实人认证",
                    "我知道了", "去认证",
                    new ButtonDialog.EmptyTwoButtonListener() {
                        @Override
                        public void onClickRightButton() {
                            Intent intent = new Intent(activity, AdvanceCertificationActivity.class);
                            activity.startActivity(intent);
                        }
                    }
            );
            // Not cancelable, so back or outside taps do not dismiss it; neither button path opens
            // the picker.
            cert.setCancelable(false);
            cert.show();
        } else {
            // On grant, capture uses code 1 and local pick code 2, each encoded by makeRequestCode
            // with this action's seed.
            AndPermission.with(activity.getApplicationContext()).runtime()
                    .permission(Permission.Group.CAMERA, Permission.Group.STORAGE, Permission.Group.MICROPHONE)
                    .onGranted(permissions -> getVideoPicker().showPicker(makeRequestCode(2), makeRequestCode(1)))
                    .onDenied(permissions -> PermissionHelper
                            .handleDenied(activity, permissions,
                                    ApplyPermissionType.PERMISSION_CAMERA))
                    .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA))
                    .start();
        }
    }
}
