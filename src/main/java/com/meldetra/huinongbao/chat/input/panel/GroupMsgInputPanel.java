/*
 * Chat input panel that sends typed text and quick replies to a list of group-send recipients in
 * one request, instead of to a single session. Each send posts StartEvent and then calls
 * GroupMassSender. A failure posts PauseEvent, and a success parses the JSON reply and posts
 * CountBox with its "id" field.
 */
package com.meldetra.huinongbao.chat.input.panel;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PauseEvent;
import com.meldetra.huinongbao.event.StartEvent;
import com.meldetra.huinongbao.event.CountBox;
import com.meldetra.huinongbao.chat.input.plugin.BaseAction;
import com.meldetra.huinongbao.chat.model.bean.GroupMsgRecInfos;
import com.meldetra.huinongbao.im.kit.session.module.ChatPanelHost;
import com.meldetra.huinongbao.chat.session.GroupMassSender;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 群发消息输入面板
 */

public class GroupMsgInputPanel extends MsgInputPanel {

    /**
     * Starts as an empty list. setGroupRecipients replaces it with the caller's own list object,
     * so later changes to that list are seen by the next send.
     */
    private List<GroupMsgRecInfos> groupRecipients = new ArrayList<>();

    public GroupMsgInputPanel(ChatPanelHost sessionContext, View anchor, List<BaseAction> actions, boolean isTextAudioSwitchShow) {
        super(sessionContext, anchor, actions, isTextAudioSwitchShow);
    }

    /**
     * @param groupMsgContacts :  群发消息接收人的List
     */
    public void setGroupRecipients(List<GroupMsgRecInfos> groupMsgContacts) {
        this.groupRecipients = groupMsgContacts;
    }

    @Override
    protected void sendTextMessage() {
        // Reads the edit field directly. Unlike the base version, this path does not clear the
        // field after sending.
        String content = inputText.getText().toString();
        sendGroupMessage(GroupMassSender.MassMessageType.TEXT, content);
    }

    @Override
    public void sendQuickText(String content) {
        // Routes quick replies to all recipients, tagged QUICK_TEXT instead of TEXT.
        sendGroupMessage(GroupMassSender.MassMessageType.QUICK_TEXT, content);
    }

    private void sendGroupMessage(GroupMassSender.MassMessageType type, String content) {

        // StartEvent is posted before the request. onFail follows with PauseEvent and onSuccess
        // with CountBox.
        EventBusHelper.post(new StartEvent());

        Map<String, Object> params = new HashMap<>();
        // safeString turns the content into the single "message" parameter, and one send call
        // carries it for the whole recipient list.
        params.put("message", StringUtils.safeString((Object) content));
        GroupMassSender.send(
                sessionContext.activity,
                groupRecipients,
                params,
                type,
                new BaseHttpObserver<String>(AppConstants.RequestTag.GROUP_SENDING.tagName) {
                    @Override
                    public void onFail(int code, String cause) {
                        // Keeps the base observer's failure handling before posting PauseEvent.
                        super.onFail(code, cause);
                        EventBusHelper.post(new PauseEvent());
                    }

                    @Override
                    public void onSuccess(String result) {
                        // Expects the reply to be a JSON object and passes its "id" value to
                        // CountBox. This override does not call super.
                        JSONObject jsonObject = JSON.parseObject(result);
                        EventBusHelper.post(new CountBox(jsonObject.getInteger("id")));
                    }
                });
    }

    @Override
    protected int getTextIconRes() {
        return R.drawable.nim_message_button_bottom_text_selector;
    }

    @Override
    protected int getEmojiIconRes() {
        return R.drawable.nim_message_button_bottom_emoji_selector;
    }

    /**
     * No extra sub-layout is loaded. It runs from the base constructor, before this class's own
     * fields are assigned.
     */
    @Override
    protected void initSubLayout() {
    }
}
