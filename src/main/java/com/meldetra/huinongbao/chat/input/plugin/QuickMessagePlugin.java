/*
 * Sends a saved quick phrase as a text message. perform opens the phrase list with "canSend" set,
 * for a result. onActivityResult sends the returned "data" string.
 */
package com.meldetra.huinongbao.chat.input.plugin;

import android.content.Intent;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.chat.activity.QuickMessageListActivity;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class QuickMessagePlugin extends BaseAction {

    public QuickMessagePlugin() {
        super(R.drawable.nim_message_plus_quick_msg_selector, R.string.input_panel_quick_message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs a "data" extra, and only request code 8 is handled. Other codes are ignored.
        if (null != data && data.hasExtra("data")) {
            switch (requestCode) {
                case 8:
                    String msg = data.getStringExtra("data");
                    // The session type is always P2P here, not taken from getSessionType.
                    sendMessage(MessageBuilder.createTextMessage(getAccount(), SessionTypeEnum.P2P, msg));
                    break;
            }
        }
    }

    @Override
    public void perform() {
        StatisticsHelper.sendEventWithKeyValue("im_function_list","icon","快捷短语") ;
        Intent intent = new Intent(getActivity(), QuickMessageListActivity.class);
        intent.putExtra("canSend", true);
        getActivity().startActivityForResult(intent, makeRequestCode(8));
    }
}
