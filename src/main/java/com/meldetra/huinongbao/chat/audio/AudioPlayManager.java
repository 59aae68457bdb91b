package com.meldetra.huinongbao.chat.audio;

import android.content.Context;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.im.kit.common.media.audio.AudioItem;
import com.meldetra.huinongbao.im.kit.common.media.audio.AudioPlayerEvents;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.meldetra.huinongbao.im.kit.common.util.storage.ImStorage;
import com.dalvetro.common.utils.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.List;

/**
 * 播放音频
 */

public class AudioPlayManager extends AudioPlayerEvents<IMMessage> {

    private static AudioPlayManager instance;

    // 消息自动播放相关
    boolean autoPlay = false;
    MessageContext adapter;
    IMMessage playingMessage = null;

    final void reset() {
        setAutoPlay(false, null, null);
    }

    class PlaybackListener extends AudioPlayerWrapper {
        PlaybackListener(AudioPlayer audioPlayer, AudioItem audioItem) {
            super(audioPlayer, audioItem);
        }

        @Override
        public void onCompletion() {
            if (!isActive()) {
                return;
            }

            finishPlay(audioItem);

            boolean nextPlayed = false;
            if (autoPlay && adapter != null && playingMessage != null) {
                nextPlayed = findAndPlayNext(adapter, playingMessage); // 继续找下一条语音消息自动播放
            }
            if (!nextPlayed) {
                if (callback != null) {
                    callback.onPlayEnd(playingItem);
                }
                resetPlayState();
            }
        }

        @Override
        public void onError(String message) {
            if (!isActive()) {
                return;
            }

            super.onError(message);
            reset();
        }

        @Override
        public void onInterrupt() {
            if (!isActive()) {
                return;
            }

            super.onInterrupt();
            reset();
        }

    }

    private AudioPlayManager(Context context) {
        super(context, true);
    }

    @Override
    public void release() {
        super.release();

    }

    private boolean findAndPlayNext(MessageContext adapter, IMMessage playingMessage) {
        int index = 0;
        List<IMMessage> messages = adapter.getData();
        for (; index < messages.size(); index++) {
            if (messages.get(index).equals(playingMessage)) {
                break;
            }
        }
        // 找不到当前消息时从头开始查找
        if (index >= messages.size()) {
            index = 0;
        }

        int nextIndex = -1;
        for (int i = index; i < messages.size(); i++) {
            if (isUnreadAudio(messages.get(i))) {
                nextIndex = i;
                break;
            }
        }

        if (nextIndex == -1) {
            // 找不到下一条音频
            reset();
            return false;
        }

        IMMessage audioMessage = messages.get(nextIndex);
        AudioAttachment audioAttachment = (AudioAttachment) audioMessage.getAttachment();
        if (instance == null || audioAttachment == null) {
            return false;
        }

        if (audioMessage.getAttachStatus() != AttachStatusEnum.transferred) {
            reset();
            return false;
        }

        if (audioMessage.getStatus() != MsgStatusEnum.read) {
            audioMessage.setStatus(MsgStatusEnum.read);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(audioMessage);
        }

        instance.startPlayback(audioMessage, null, getCurrentListId(), false, 0);
        this.playingMessage = messages.get(nextIndex); // 播放下一条
        adapter.notifyDataSetChanged();
        return true;
    }


    public static AudioPlayManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioPlayManager.class) {
                if (instance == null) {
                    instance = new AudioPlayManager(ImKit.getAppContext());
                }
            }
        }
        return instance;
    }

    @Override
    protected void play(AudioItem item, PlayCallback playCallback) {
        this.playCallback = playCallback;
        AudioPlayerWrapper wrapper = new PlaybackListener(audioPlayer, item);
        wrapper.setCallback(playCallback);
        this.audioPlayer.setOnPlayListener(wrapper);
    }

    @Override
    public void playAudio(final long seekTime, final IMMessage message, final PlayCallback playCallback,
                          final int listId) {
        final AudioAttachment audioAttachment = (AudioAttachment) message.getAttachment();
        File file = new File(audioAttachment.getPathForSave());
        if (!file.exists()) {
            NIMClient.getService(MsgService.class).downloadAttachment(message, false).setCallback(
                    new RequestCallbackWrapper() {
                        @Override
                        public void onResult(int code, Object result, Throwable exception) {
                            startPlayback(message, playCallback, listId, true, seekTime);
                        }
                    });
            return;
        }

        startPlayback(message, playCallback, listId, true, seekTime);
    }

    private void startPlayback(IMMessage message, PlayCallback playCallback, int listId, boolean clear, long seekTime) {
        if (!ImStorage.isStorageAvailable()) {
            ToastUtils.show(context, context.getString(R.string.sdcard_not_exist_error));
            return;
        }

        boolean needUpdateStatus = false;
        boolean startSuccess = startAudio(new AudioMessageItem(message), playCallback, listId, clear, seekTime);
        if (startSuccess) {
            needUpdateStatus = isUnreadAudio(message);
        }

        if (needUpdateStatus) {
            message.setStatus(MsgStatusEnum.read);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
        }
    }

    @Override
    public IMMessage getCurrentMessage() {
        IMMessage message = null;
        if (isPlaying() && AudioMessageItem.class.isInstance(playingItem)) {
            message = ((AudioMessageItem) playingItem).getMessage();
        }
        return message;
    }

    public void setAutoPlay(boolean auto, MessageContext context, IMMessage anchor) {
        autoPlay = auto;
        adapter = context;
        playingMessage = anchor;
    }

    public boolean isUnreadAudio(IMMessage message) {
        return message.getMsgType() == MsgTypeEnum.audio
                && message.getDirect() == MsgDirectionEnum.In
                && message.getAttachStatus() == AttachStatusEnum.transferred
                && message.getStatus() != MsgStatusEnum.read;
    }
}
