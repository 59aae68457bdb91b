/*
 * Sends a tip message with fixed test text to the current peer and session through the host proxy,
 * using the photo icon and location title resources.
 */
package com.meldetra.huinongbao.chat.input.plugin;

import com.meldetra.huinongbao.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class TipMessageAction extends BaseAction {
    public TipMessageAction() {
        super(R.drawable.nim_message_plus_photo_selector, R.string.input_panel_location);
    }

    @Override
    public void perform() {
        IMMessage tipMessage = MessageBuilder.createTipMessage(getAccount(), getSessionType());
        tipMessage.setContent("一条Tip测试消息");
        CustomMessageConfig customMsgConfig = new CustomMessageConfig();
        // Push is disabled so the tip message produces no push notification.
        customMsgConfig.enablePush = false;
        tipMessage.setConfig(customMsgConfig);
        sendMessage(tipMessage);
    }
}
