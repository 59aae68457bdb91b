/*
 * Row that inflates nim_message_item_unknown and binds nothing from the message; its only
 * per-message choice is to show the avatar outside chat-room sessions.
 */
package com.meldetra.huinongbao.chat.item;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class UnknownMessageViewHolder extends ChatMessageItem {

    public UnknownMessageViewHolder(MessageContext context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_unknown;
    }

    @Override
    protected boolean isAvatarShown() {
        return message.getSessionType() != SessionTypeEnum.ChatRoom;
    }

    @Override
    protected void bindMessage() {
    }

    @Override
    protected void findViews() {
    }
}
