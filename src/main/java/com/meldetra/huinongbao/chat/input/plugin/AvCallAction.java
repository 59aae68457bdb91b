/*
 * Starts an audio or video call with the chat peer from the input panel. perform opens a bottom
 * sheet of two choices; the tapped row sets the shared callType field and runs checkAndStartCall.
 * That method gates on an ongoing call, the user's certification list and the network, then
 * requestPermissionsAndCall asks for camera and microphone. Once they are granted, startAvChat
 * launches the call with whatever callType holds at that moment. Dialogs along the way either stop
 * the flow or, on their right button, resume it.
 */
package com.meldetra.huinongbao.chat.input.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.chat.uikit.avchatkit.activity.AVChatActivity;
import com.meldetra.huinongbao.im.kit.avchat.AvChatLauncher;
import com.meldetra.huinongbao.im.kit.common.util.net.NetworkChecker;
import com.meldetra.huinongbao.userdisplay.UserDisplayHelper;
import com.meldetra.huinongbao.mine.activity.AdvanceCertificationActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.adapter.DialogTextIMageAdapter;
import com.dalvetro.common.utils.NetworkUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.yanzhenjie.permission.AndPermission;
import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;
import com.dalvetro.widget.misc.DividerBuilder;

import java.util.Arrays;
import java.util.List;

public class AvCallAction extends BaseAction {

    /**
     * Chosen call type: AUDIO until the sheet sets it, and read only later in the
     * permission-granted callback, so the sheet must assign it before the checks run.
     */
    private AVChatType callType;

    public AvCallAction() {
        super(R.drawable.message_plus_video_chat_selector, R.string.input_panel_av_call);
        callType = AVChatType.AUDIO;
    }

    /**
     * Shown when the certification list lacks the required value; it takes the top activity from
     * the stack manager, and its right button opens AdvanceCertificationActivity while the left
     * only does the base listener's work.
     */
    private void showCertificationRequired() {
        Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        ButtonDialog buttonDialog = ButtonDialog.createTwoButtonFromResQuad(activity,
                R.string.tip,
                R.string.im_to_advance_cert_before_send_avchat,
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

    private void showCallTypeSheet() {
        // Asks the host to collapse the input panel before the sheet covers the screen.
        getContainer().proxy.shouldCollapseInputPanel();

        // Labels and icons are parallel lists: index 0 is audio and index 1 is video, which the
        // click handler relies on.
        List<String> list = Arrays.asList(getActivity().getString(R.string.input_panel_audio_call),
                getActivity().getString(R.string.input_panel_video_call));
        List<Integer> drawable = Arrays.asList(R.drawable.avchat_audio_action, R.drawable.avchat_video_action);

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());

        View rootView = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_text_image_bottom_cancel_layout, null);
        // After the content is set, the sheet's parent container is made transparent so only the
        // inflated layout's own background shows.
        bottomSheetDialog.setContentView(rootView);
        ((View) rootView.getParent()).setBackgroundColor(
                getActivity().getResources().getColor(android.R.color.transparent));
        DialogTextIMageAdapter adapter = new DialogTextIMageAdapter();
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview_id);
        View close = rootView.findViewById(R.id.close_iv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // The list is sized to exactly two rows of dpToPx(44) each, matching the two entries.
        layoutParams.height = UiUtil.dpToPx(44.0F) * 2;
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.addItemDecoration(
                DividerBuilder.with(getActivity())
                        .color(ContextCompat.getColor(getActivity(), R.color.divide_line))
                        .size(UiUtil.dpToPx(0.5F))
                        .hideLastDivider()
                        .build()
        );
        recyclerView.setAdapter(adapter);
        adapter.setNewDataList(list, drawable);

        bottomSheetDialog.show();

        close.setOnClickListener(view -> bottomSheetDialog.dismiss());
        // Logs the tapped label, maps position 0 to AUDIO and every other position to VIDEO,
        // dismisses the sheet and then runs the call checks.
        adapter.setOnItemClickListener(((itemAdapter, view, position) -> {
            StatisticsHelper.sendEventWithKeyValue("im_function_list", "icon",
                    itemAdapter.getData().get(position));
            if (position == 0) {
                callType = AVChatType.AUDIO;
            } else {
                callType = AVChatType.VIDEO;
            }
            bottomSheetDialog.dismiss();
            checkAndStartCall();
        }));
    }

    /**
     * Falls back to the stack manager's current activity when getActivity returns null, so the
     * permission request still has a context.
     */
    private void requestPermissionsAndCall() {
        Activity activity;
        if (getActivity() == null) {
            activity = ActivityStackManager.getInstance().getCurrentActivity();
        } else {
            activity = getActivity();
        }

        // Both CAMERA and RECORD_AUDIO are requested even for an audio call; denial goes to
        // PermissionHelper with the camera permission type.
        AndPermission.with(activity.getApplicationContext()).runtime()
                .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .onGranted(permissions -> startAvChat(callType))
                .onDenied(permissions -> PermissionHelper
                        .handleDenied(activity, permissions, ApplyPermissionType.PERMISSION_CAMERA))
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA))
                .start();
    }

    /**
     * Checks run in order: an ongoing call stops with a toast; a missing certification value stops
     * with a dialog; no network shows an information dialog; a non-Wi-Fi connection asks for
     * confirmation; otherwise permissions are requested directly.
     */
    private void checkAndStartCall() {
        if (!AVChatActivity.isInCall) {
            // The certification check is skipped when there is no current user or the user has no
            // certification list, so such users go straight to the network checks.
            if (HnUserInfoManager.getCurrentUser() != null
                    && HnUserInfoManager.getCurrentUser().getCertificationInfo() != null) {
                if (!HnUserInfoManager.getCurrentUser().getCertificationInfo().contains(8)) {
                    showCertificationRequired();
                    return;
                }
            }
            if (NetworkChecker.isNetworkAvailable(getActivity())) {
                if (!NetworkUtils.isWifiConnected(getActivity())) {
                    ButtonDialog dialog = ButtonDialog.createTwoButtonFromResQuad(getActivity(),
                            R.string.tip,
                            R.string.im_avchat_WifiConnected_tip,
                            R.string.dlg_no,
                            R.string.dlg_yes,
                            new ButtonDialog.EmptyTwoButtonListener() {
                                @Override
                                public void onClickRightButton() {
                                    super.onClickRightButton();
                                    requestPermissionsAndCall();
                                }
                            });
                    dialog.show();
                } else {
                    requestPermissionsAndCall();
                }
            } else {
                // Both listener methods are empty, so the dialog only informs and the call is not
                // retried.
                ButtonDialog dialog = ButtonDialog.createOneButtonFromResPair(getActivity(),
                        R.string.tip,
                        R.string.avchat_network_not_connected,
                        new ButtonDialog.SingleButtonListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onClickButton() {

                            }
                        });
                dialog.show();
            }
        } else {
            ToastUtils.show(getActivity(), "正在通话中");
        }
    }

    @Override
    public void perform() {
        showCallTypeSheet();
    }

    /**
     * Passes the peer account, its display name, the call type's numeric value and the constant 1
     * to AvChatLauncher.
     */
    public void startAvChat(AVChatType callType) {
        AvChatLauncher.launch(
                getActivity(),
                getAccount(),
                UserDisplayHelper.getUserDisplayName(getAccount()),
                callType.getValue(),
                1
        );
    }
}
