package com.meldetra.huinongbao.im.kit.session;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Told when the avatar beside a chat message is tapped or long-pressed.
 */
public interface ChatActionListener {

    void onAvatarClicked(Context context, IMMessage message);

    void onAvatarLongClicked(Context context, IMMessage message);
}
