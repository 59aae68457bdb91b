/*
 * Logs a click and then shows only a real-name verification prompt. Its right button opens the
 * certification screen, and nothing is sent into the chat.
 */
package com.meldetra.huinongbao.chat.input.plugin;

import android.app.Activity;
import android.content.Intent;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.mine.activity.AdvanceCertificationActivity;
import com.dalvetro.widget.dialog.ButtonDialog;

public class PhotoPlugin extends BaseAction {

    public PhotoPlugin() {
        super(R.drawable.nim_message_plus_photo_mirror_selector, R.string.input_panel_photo);
    }

    @Override
    public void perform() {
        StatisticsHelper.sendEventWithKeyValue("im_function_list","icon","相册镜像") ;


        // Falls back to the top activity on the stack when this action has none, so the dialog
        // still has a host.
        final Activity activity = getActivity() == null ? ActivityStackManager.getInstance().getCurrentActivity() : getActivity() ;

        final ButtonDialog buttonDialog = ButtonDialog.createTwoButtonFull(activity, "提示", "为了保障您的权益，发图片前请先进行实人认证", "我知道了", "去认证", new ButtonDialog.EmptyTwoButtonListener() {
            @Override
            public void onClickRightButton() {
                activity.startActivity(new Intent(activity , AdvanceCertificationActivity.class));
            }
        }) ;
        // The dialog cannot be dismissed by back or outside taps, so one of its two buttons must
        // be pressed.
        buttonDialog.setCancelable(false);
        buttonDialog.show();
    }
}
