/*
 * Renders a voice message bubble in the chat list and drives its playback through the shared
 * AudioPlayManager. bindContent styles the bubble by direction, refreshes the failure, progress
 * and unread views, then syncs playback state. The bubble width grows with the audio duration. If
 * the manager is currently playing this message, the holder reattaches its PlayCallback so that
 * progress and end events update this row's duration text and animation. A click asks for storage
 * permissions and, once they are granted, starts delayed playback. Starting and stopping the
 * animation post a SwitchEvent through EventBusHelper, true on start and false on stop.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.SwitchEvent;
import com.meldetra.huinongbao.im.kit.common.media.audio.AudioItem;
import com.meldetra.huinongbao.chat.audio.PlayCallback;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.chat.kit.common.util.display.TimeFormatter;
import com.meldetra.huinongbao.chat.audio.AudioPlayManager;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.luckpicture.permissions.RxPermissions;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.yanzhenjie.permission.AndPermission;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

public class AudioMessageViewHolder extends BaseMessageItem {

    /**
     * Obtained in findContentViews, so it is set before bindContent or a click uses it.
     */
    private AudioPlayManager audioPlayManager;

    /**
     * This holder's callback on the shared manager: it is passed to startPlayDelayed and
     * reattached in syncPlaybackState whenever this row shows the message being played.
     */
    private PlayCallback playCallback = new PlayCallback() {
        @Override
        public void onPlayProgress(AudioItem audio, long playheadTime) {
            // Progress past the audio's duration is dropped, so the text never exceeds the length;
            // onPlayEnd writes the full duration back.
            if (playheadTime > audio.getDuration()) {
                return;
            }
            updateDurationText(playheadTime);
        }

        @Override
        public void onPlayStart(AudioItem audio) {
            startPlayAnimation();
        }

        @Override
        public void onPlayEnd(AudioItem audio) {
            updateDurationText(audio.getDuration());
            stopPlayAnimation();
        }
    };

    public AudioMessageViewHolder(MessageContext context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_audio;
    }

    /**
     * Converted duration above which the bubble takes the maximum width; being public static, a
     * change applies to every row.
     */
    public static int maxBubbleDuration = 120;
    private TextView durationView;
    private View bubbleView;
    private View unreadIndicator;
    private ImageView playingIcon;


    /**
     * Delay in milliseconds passed to startPlayDelayed when a click starts playback.
     */
    public static final int PLAY_DELAY_MS = 500;

    @Override
    protected void findContentViews() {
        durationView = (TextView) findViewById(R.id.message_item_audio_duration);
        bubbleView = findViewById(R.id.message_item_audio_container);
        unreadIndicator = findViewById(R.id.message_item_audio_unread_indicator);
        playingIcon = (ImageView) findViewById(R.id.message_item_audio_playing_animation);
        // The icon has no background until applyBubbleStyle sets the animation list for the
        // message direction.
        playingIcon.setBackgroundResource(0);
        audioPlayManager = AudioPlayManager.getInstance(context);
    }

    @Override
    protected int getBubbleBackgroundRes() {
        return 0;
    }

    @Override
    protected int getRightBubbleBackgroundRes() {
        return 0;
    }

    private void refreshStatusViews() {
        FileAttachment attachment = (AudioAttachment) message.getAttachment();
        MsgStatusEnum status = message.getStatus();
        AttachStatusEnum attachStatus = message.getAttachStatus();

        // 文件状态
        if (TextUtils.isEmpty(attachment.getPath())) {
            if (attachStatus == AttachStatusEnum.fail || status == MsgStatusEnum.fail) {
                alertView.setVisibility(View.VISIBLE);
            } else {
                alertView.setVisibility(View.GONE);
            }
        }

        // 消息状态
        if (status == MsgStatusEnum.sending || attachStatus == AttachStatusEnum.transferring) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // 未读标识
        if (isIncoming() && attachStatus == AttachStatusEnum.transferred && status != MsgStatusEnum.read) {
            unreadIndicator.setVisibility(View.VISIBLE);
        } else {
            unreadIndicator.setVisibility(View.GONE);
        }
    }

    private void stopPlayAnimation() {
        // Only an AnimationDrawable can be stopped; the _3 drawable for the direction is then set
        // as the idle icon. SwitchEvent(false) is posted even when nothing was animating.
        if (playingIcon.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) (playingIcon.getBackground())).stop();
            setStoppedIcon();
        }
        EventBusHelper.post(new SwitchEvent(false));
    }

    private void playMessage() {
        if (audioPlayManager == null) {
            return;
        }

        // 接收的语音未下载完成时不播放
        if (message.getDirect() == MsgDirectionEnum.In && message.getAttachStatus() != AttachStatusEnum.transferred) {
            return;
        }

        // Only hides the dot on screen; the message status is not changed here.
        if (message.getStatus() != MsgStatusEnum.read) {
            unreadIndicator.setVisibility(View.GONE);
        }

        // 开始语音播放
        setAnimationIcon();
        audioPlayManager.startPlayDelayed(PLAY_DELAY_MS, message, playCallback);
        audioPlayManager.setAutoPlay(true, adapter, message);
    }

    private void syncPlaybackState() {
        AudioAttachment attachment = (AudioAttachment) message.getAttachment();

        long duration = attachment.getDuration();

        updateBubbleWidth(duration);

        // Holders are reused across rows, so the manager may still hold this holder's callback
        // from an earlier message. It is cleared only when it is this holder's own callback,
        // leaving another row's callback in place, and the row then shows the full duration with a
        // stopped icon.
        if (!isSameAudio(audioPlayManager, message)) {
            // 非正在播放的语音
            if (audioPlayManager.getPlayCallback() != null && audioPlayManager.getPlayCallback().equals(playCallback)) {
                audioPlayManager.setPlayCallback(null);
            }
            updateDurationText(duration);
            stopPlayAnimation();
        } else {
            // This row shows the message being played: reattach the callback so later progress and
            // end events reach this row, and resume the animation.
            audioPlayManager.setPlayCallback(playCallback);
            startPlayAnimation();
        }
    }

    private void setStoppedIcon() {
        if (isIncoming()) {
            playingIcon.setBackgroundResource(R.drawable.nim_audio_animation_list_left_3);
        } else {
            playingIcon.setBackgroundResource(R.drawable.nim_audio_animation_list_right_3);
        }
    }

    /**
     * 消息布局
     */
    public static int getMaxBubbleWidth() {
        // Width is 60% of DensityUtils.screenWidth, and the minimum below is 18.75%; for a
        // 1080-pixel screen that gives 648 and 202.
        return (int) (DensityUtils.screenWidth * 0.6);
    }

    public static int getMinBubbleWidth() {
        return (int) (DensityUtils.screenWidth * 0.1875);
    }

    /**
     * Animation-list drawables, as opposed to the static _3 drawables used by setStoppedIcon.
     */
    private void setAnimationIcon() {
        if (isIncoming()) {
            playingIcon.setBackgroundResource(R.drawable.nim_audio_animation_list_left);
        } else {
            playingIcon.setBackgroundResource(R.drawable.nim_audio_animation_list_right);
        }
    }

    /**
     * Incoming bubbles put the icon left and the duration right, with the wider padding on the
     * left; outgoing ones mirror this and always hide the unread dot. Both reset the icon to the
     * animation list, so syncPlaybackState then decides whether it runs.
     */
    private void applyBubbleStyle() {
        if (isIncoming()) {
            setGravity(playingIcon, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            setGravity(durationView, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            bubbleView.setBackgroundResource(R.drawable.nim_msg_self_bg_selector);
            bubbleView.setPadding(DensityUtils.dpToPx(15), DensityUtils.dpToPx(8), DensityUtils.dpToPx(10), DensityUtils.dpToPx(8));
            playingIcon.setBackgroundResource(R.drawable.nim_audio_animation_list_left);
            durationView.setTextColor(ContextCompat.getColor(context, R.color.black_404040));
        } else {
            setGravity(playingIcon, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            setGravity(durationView, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            unreadIndicator.setVisibility(View.GONE);
            bubbleView.setBackgroundResource(R.drawable.nim_msg_other_bg_selector);
            bubbleView.setPadding(DensityUtils.dpToPx(10), DensityUtils.dpToPx(8), DensityUtils.dpToPx(15), DensityUtils.dpToPx(8));
            playingIcon.setBackgroundResource(R.drawable.nim_audio_animation_list_right);
            durationView.setTextColor(ContextCompat.getColor(context, R.color.black_404040));
        }
    }

    @Override
    protected void onContentClick() {

        // The permission flow needs a live Activity; the click is ignored when the stack has none.
        Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        // Playback waits for external storage read and write grants; on denial the denied list
        // goes to PermissionHelper.handleDenied and nothing plays.
        AndPermission.with(activity.getApplicationContext()).runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(grantedPermission -> {
                        playMessage();
                    }).onDenied(deniedPermission -> {
                        RxPermissions rxPermissions = new RxPermissions(activity);
                        PermissionHelper.handleDenied(activity,
                                deniedPermission, ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE);
                    }).rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE)).start();

    }

    private void startPlayAnimation() {
        // SwitchEvent(true) is posted even when the background is not an AnimationDrawable.
        if (playingIcon.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) (playingIcon.getBackground())).start();
        }
        EventBusHelper.post(new SwitchEvent(true));
    }

    @Override
    protected void bindContent() {
        // Styling runs before the sync because it resets the icon drawable, which
        // syncPlaybackState then starts or stops.
        applyBubbleStyle();
        refreshStatusViews();
        syncPlaybackState();
    }

    private void updateDurationText(long playheadTime) {
        // Negative converted values blank the text; otherwise seconds are shown with a trailing
        // double quote, for example 7 gives 7".
        playheadTime = TimeFormatter.toSeconds(playheadTime);
        if (playheadTime >= 0) {
            durationView.setText(playheadTime + "\"");
        } else {
            durationView.setText("");
        }
    }

    private void updateBubbleWidth(long duration) {
        duration = TimeFormatter.toSeconds(duration);
        int forceWidth = computeBubbleWidth(duration, maxBubbleDuration);
        ViewGroup.LayoutParams layoutParams = bubbleView.getLayoutParams();
        layoutParams.width = forceWidth;
        // The width is always overwritten, so a reused row never keeps the previous message's
        // size.
        bubbleView.setLayoutParams(layoutParams);

    }

    private int computeBubbleWidth(long duration, int maxDuration) {

        int maxWidth = getMaxBubbleWidth();
        int minWidth = getMinBubbleWidth();
        int forceWidth = minWidth;
        // Zero or less gives the minimum, anything over maxDuration gives the maximum, and values
        // in between follow an arctangent curve that rises fast for short clips. Example with min
        // 202 and max 648: duration 10 gives radio 1, atan about 0.785, times 0.6366 about 0.5, so
        // width about 202 + 446 × 0.5 = 425; duration 120 gives about 0.947 and width about 624.
        if (duration <= 0) {
            forceWidth = minWidth;
        } else if (duration > 0 && duration <= maxDuration) {
            double radio = (double) duration / 10;
            forceWidth += (maxWidth - minWidth) * 0.6366197723675814 * Math.atan(radio);
        } else {
            forceWidth = maxWidth;
        }

        // The final clamp keeps the result within the minimum and maximum whatever branch ran.
        if (forceWidth < minWidth) {
            forceWidth = minWidth;
        } else if (forceWidth > maxWidth) {
            forceWidth = maxWidth;
        }
        return forceWidth;
    }

    /**
     * 判断是否是同一语音消息
     */
    protected boolean isSameAudio(AudioPlayManager audioPlayManager, IMMessage message) {
        // With no current message the result is false, so with no playback every row counts as not
        // playing.
        return audioPlayManager.getCurrentMessage() != null &&
                audioPlayManager.getCurrentMessage().isTheSame(message);
    }
}
