package com.meldetra.huinongbao.chat.item;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Collections;
import java.util.List;

/**
 * The item classes chat room rows are drawn with. Every message shows in UnknownMessageViewHolder, the
 * one concrete item there is.
 */
public class ChatMessageItemRegistry {

    private static final List<Class<? extends ChatMessageItem>> ITEM_CLASSES =
            Collections.<Class<? extends ChatMessageItem>>singletonList(UnknownMessageViewHolder.class);

    public static List<Class<? extends ChatMessageItem>> getItemClasses() {
        return ITEM_CLASSES;
    }

    public static Class<? extends ChatMessageItem> getItemClass(IMMessage message) {
        return UnknownMessageViewHolder.class;
    }
}
