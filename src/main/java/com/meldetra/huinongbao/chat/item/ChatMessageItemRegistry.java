package com.meldetra.huinongbao.chat.item;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Arrays;
import java.util.List;

/**
 * The item classes chat room rows are drawn with: a text message shows its words (TextMessageViewHolder), every
 * other message shows in UnknownMessageViewHolder.
 */
public class ChatMessageItemRegistry {

    private static final List<Class<? extends ChatMessageItem>> ITEM_CLASSES =
            Arrays.<Class<? extends ChatMessageItem>>asList(TextMessageViewHolder.class, UnknownMessageViewHolder.class);

    public static List<Class<? extends ChatMessageItem>> getItemClasses() {
        return ITEM_CLASSES;
    }

    public static Class<? extends ChatMessageItem> getItemClass(IMMessage message) {
        return message.getMsgType() == MsgTypeEnum.text ? TextMessageViewHolder.class : UnknownMessageViewHolder.class;
    }
}
