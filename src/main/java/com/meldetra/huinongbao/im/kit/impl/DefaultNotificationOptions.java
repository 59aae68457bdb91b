package com.meldetra.huinongbao.im.kit.impl;

import com.meldetra.huinongbao.chat.kit.session.AttachmentProvider;

/**
 * The per-session customization ImKit uses for one-to-one chats when the app sets none: no extra
 * actions, buttons or stickers.
 */
public class DefaultNotificationOptions extends AttachmentProvider {
}
