/*
 * Wires a chat-room text box and its send button to the host. A tap trims the text and builds a
 * chat-room text message addressed to the host's account. The message goes to the host's ChatView,
 * and the box is cleared only when the view reports success. setSession swaps the host; when given
 * null actions, it keeps the previous ones.
 */
package com.meldetra.huinongbao.live.chatroom.module;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.im.kit.session.module.ChatPanelHost;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 直播聊天室的输入栏：文本输入与发送，发送交给宿主的 ChatView
 */
public class ChatRoomInputPanel {

    private ChatPanelHost host;
    private List<?> actions;
    private final EditText editText;

    public ChatRoomInputPanel(ChatPanelHost host, View rootView, List<?> actions, boolean audioSwitchShown) {
        this.host = host;
        this.actions = actions;
        editText = rootView.findViewById(R.id.editTextMessage);
        // The listener calls send on this panel, so it always uses whichever host setSession set
        // last.
        rootView.findViewById(R.id.buttonSendMessage).setOnClickListener(v -> send());
    }

    /**
     * 重新绑定宿主；actions 为 null 时保留原来的
     */
    public void setSession(ChatPanelHost host, List<?> actions) {
        this.host = host;
        if (actions != null) {
            this.actions = actions;
        }
    }

    public IMMessage createTextMessage(String text) {
        // The session type is fixed to ChatRoom, and host.account becomes the message's session
        // id.
        return MessageBuilder.createTextMessage(host.account, SessionTypeEnum.ChatRoom, text);
    }

    private void send() {
        String text = editText.getText().toString().trim();
        // Input that is only whitespace trims to empty and is dropped without calling the host.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // If the host returns false, the text stays in the box so the user can retry.
        if (host.proxy.sendMessage(createTextMessage(text))) {
            editText.setText("");
        }
    }

    /**
     * 收起软键盘
     *
     * @return 之前输入框是否处于输入状态
     */
    public boolean hidePanelsIfShown(boolean immediately) {
        // Focus is read before clearFocus; otherwise the result would always be false.
        boolean shown = editText.hasFocus();
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) host.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        return shown;
    }

    /**
     * 聊天室输入栏没有插件页，不接收页面结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 聊天室输入栏没有语音录制，无需取消
     */
    public void cancelRecordIfActive() {
    }
}
