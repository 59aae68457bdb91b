/*
 * Wraps an IMMessage as an AudioItem, so audio playback code can read the clip's file path and
 * duration from the message's AudioAttachment and can tell whether two items refer to the same
 * message.
 */
package com.meldetra.huinongbao.chat.audio;

import com.meldetra.huinongbao.im.kit.common.media.audio.AudioItem;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 音频消息
 */

public class AudioMessageItem implements AudioItem {

    private IMMessage message;

    public AudioMessageItem(IMMessage message) {
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }

    @Override
    public String getPath() {
        // The cast throws ClassCastException if the message's attachment is not an
        // AudioAttachment.
        return ((AudioAttachment) message.getAttachment()).getPath();
    }

    @Override
    public long getDuration() {
        return ((AudioAttachment) message.getAttachment()).getDuration();
    }

    @Override
    public boolean isSame(AudioItem item) {
        // An item of any other AudioItem type never counts as the same, even if its path matches.
        if (AudioMessageItem.class.isInstance(item)) {
            return message.isTheSame(((AudioMessageItem) item).getMessage());
        }
        return false;
    }
}
