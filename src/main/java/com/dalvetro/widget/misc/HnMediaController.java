/*
 * A playback control bar that drives a player through IMediaController.MediaPlayerControl and
 * mirrors its position onto its own seek bar and time labels. Once inflated, it finds its child
 * views inside itself, and a progressHandler loop keeps re-posting MSG_PROGRESS while the bar is
 * showing and the player is playing. Seeks made by dragging are debounced: each change replaces a
 * Runnable posted SEEK_DELAY_MS later, which reports the position through ControlCallback.onSeekTo
 * instead of seeking the player directly. setPlaybackProgress stores paused and
 * pendingSeekPosition, and togglePlayPause reads them, so a paused restore resumes from the stored
 * point. A player must be set with setMediaPlayer before keys, clicks or icon updates arrive,
 * because most paths dereference it without a null check.
 */
package com.dalvetro.widget.misc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvetro.base.R;
import com.dalvetro.common.utils.Logger;

import com.pili.pldroid.player.IMediaController;

import java.util.Locale;

public class HnMediaController extends LinearLayout implements IMediaController {

    private static final String TAG = "HnMediaController";

    /**
     * What of message used by progressHandler for the periodic position refresh.
     */
    private static final int MSG_PROGRESS = 2;

    private android.content.Context appContext;
    private IMediaController.MediaPlayerControl mediaPlayer;
    private ImageView playButton;
    private SeekBar seekBar;
    private TextView totalTimeView;
    private TextView currentTimeView;
    private ImageView volumeButton;
    private AudioManager audioManager;

    private ControlCallback controlCallback;
    private Runnable seekRunnable;

    /**
     * Last duration in ms cached by updateProgress; the drag listener converts bar progress to ms
     * with it, and setFinished prints it.
     */
    private long duration;
    /**
     * Set by setPlaybackProgress; when true and not at the end, togglePlayPause asks the callback
     * to seek to pendingSeekPosition instead of calling start.
     */
    private boolean paused;
    private long pendingSeekPosition;

    private boolean volumeMuted = false;

    /**
     * Gates the refresh loop: progressHandler only reschedules itself while this is true.
     */
    private boolean showing;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; updateProgress returns early
     * while set, so the thumb is not pulled back under the finger.
     */
    private boolean userSeeking;

    public HnMediaController(android.content.Context context) {
        this(context, null);
    }

    public HnMediaController(android.content.Context context, AttributeSet attrs) {
        super(context, attrs);
        // Caches the application context and AudioManager, which bindViews later reads for the
        // initial volume icon.
        initAudio(context);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only the first press (repeat count 0) of headset hook, play/pause or space toggles;
        // repeats of a held key fall through to normal dispatch.
        if (event.getRepeatCount() == 0 && (
                keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                        keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                        keyCode == KeyEvent.KEYCODE_SPACE)) {
            togglePlayPause();
            show();
            if (playButton != null) {
                playButton.requestFocus();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
                updatePlayIcon();
            }
            return true;
        }
        // Any other key reveals the controller and then goes through normal dispatch.
        show();
        return super.dispatchKeyEvent(event);
    }

    /**
     * Fraction 0..1 of the bar; with the max of 10000 set in bindViews, progress 2500 gives 0.25.
     */
    public float getPercentage() {
        return (float)seekBar.getProgress() / (float)seekBar.getMax();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // anchor is the controller itself, so the views are looked up among its own inflated
        // children.
        if (this.anchor != null) {
            bindViews(anchor);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        show();
        // Consumes every touch so it does not reach views underneath, and restarts the refresh
        // loop through show.
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        show();
        return false;
    }

    @Override
    public void setAnchorView(View view) {
        bindViews(anchor);
    }

    @Override
    public void hide() {
        if (showing) {
            showing = false;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (this.playButton != null) {
            this.playButton.setEnabled(enabled);
        }
        if (this.seekBar != null) {
            this.seekBar.setEnabled(enabled);
        }
        // Runs after the child views are enabled, so a player that cannot pause keeps the play
        // button disabled even when enabled is true.
        updatePauseEnabled();
        super.setEnabled(enabled);
    }

    @Override
    public void setMediaPlayer(IMediaController.MediaPlayerControl player) {
        mediaPlayer = player;
        updatePlayIcon();
    }

    public interface SpeedClickListener {
        void onSpeedClick();
    }

    public interface ControlCallback {
        void onVolumeToggled(boolean isMuted);
        void onSeekTo(long positionMs);
        void onFullscreenClick();
    }

    private SpeedClickListener speedListener;

    public void setOnClickSpeedAdjustListener(SpeedClickListener callback) {
        this.speedListener = callback;
    }

    public void setOnMuteClickListener(ControlCallback callback) {
        this.controlCallback = callback;
    }

    public void setProgress(float progress) {
        // Scales a 0..1 fraction to bar units and truncates; 0.5 with max 10000 gives 5000.
        seekBar.setProgress((int) (progress * seekBar.getMax()));
    }

    public void setVolIcon(boolean enabled) {
        // Kept as the inverse of enabled so onVolumeToggle flips from the state the icon currently
        // shows.
        volumeMuted = !enabled;
        if (volumeButton != null) {
            volumeButton.setImageResource(enabled ? R.drawable.ic_vol_on : R.drawable.ic_vol_off);
        }
    }

    @Override
    public void show() {
        show(0);
    }

    private static String formatTime(long ms) {
        // Integer seconds, truncated: 3725000 ms gives 3725 s, shown as 01:02:05; 65000 ms has no
        // hour part and gives 01:05. Hours are not wrapped.
        int seconds = (int) (ms / 1000);
        int secs = seconds % 60;
        int mins = (seconds / 60) % 60;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(java.util.Locale.US, "%02d:%02d:%02d", hours, mins, secs).toString();
        }
        else {
            return String.format(java.util.Locale.US, "%02d:%02d", mins, secs).toString();
        }
    }

    private void updatePauseEnabled() {
        try {
            // Only ever disables the button; re-enabling is left to setEnabled.
            if (playButton != null && !mediaPlayer.canPause()) {
                playButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ignored) {
        }
    }

    private long updateProgress() {
        long position;
        long duration;
        IMediaController.MediaPlayerControl mediaPlayer = this.mediaPlayer;
        // Returns 0, not a position, when there is no player or the user is dragging; no views are
        // touched then.
        if (mediaPlayer == null || this.userSeeking) {
            return 0;
        }
        position = mediaPlayer.getCurrentPosition();
        duration = this.mediaPlayer.getDuration();
        // The duration check avoids dividing by zero when the length is unknown. Example: position
        // 30000, duration 120000 gives 10000*30000/120000 = 2500, computed in long.
        if (this.seekBar != null && duration > 0) {
            this.seekBar.setProgress(
                    (int) (this.seekBar.getMax() * position / duration));
        }
        // Cached even when it is 0, so a later drag over an unknown length yields 0 ms.
        this.duration = duration;
        if (this.totalTimeView != null)
            this.totalTimeView.setText(formatTime(this.duration));
        if (this.currentTimeView != null)
            this.currentTimeView.setText(formatTime(position));
        return position;
    }

    private void onFullscreenClick() {
        if (controlCallback != null) {
            controlCallback.onFullscreenClick();
        }
    }

    private void onVolumeToggle() {
        // Flipped before the callback, so the callback receives the new muted state.
        volumeMuted = !volumeMuted;
        if (controlCallback != null) {
            controlCallback.onVolumeToggled(volumeMuted);
        }
        volumeButton.setImageResource(volumeMuted ? R.drawable.ic_vol_off : R.drawable.ic_vol_on);
    }

    public void togglePlayPause() {
        // Pauses when playing. Otherwise, with a callback set: at the end of the bar it seeks to
        // 0, after a paused restore it seeks to pendingSeekPosition, and in those two branches it
        // never calls start itself. Without a callback it simply starts.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else if (controlCallback != null) {
            // setFinished pins the bar to max, so the next play press restarts from position 0.
            if (seekBar.getProgress() == seekBar.getMax()) {
                controlCallback.onSeekTo(0);
                setProgress(0);
            } else if (paused) {
                controlCallback.onSeekTo(pendingSeekPosition);
                // setProgress takes a fraction of the whole duration
                setProgress((float) pendingSeekPosition / mediaPlayer.getDuration());
            } else {
                mediaPlayer.start();
            }
        } else {
            mediaPlayer.start();
        }
        updatePlayIcon();
    }

    public boolean hasMediaPlayer() {
        return this.mediaPlayer != null;
    }

    /**
     * Pins the bar to its max so the next togglePlayPause takes the restart-from-zero branch.
     */
    public void setFinished() {
        seekBar.setProgress(seekBar.getMax());
        currentTimeView.setText(formatTime(duration));
        updatePlayIcon();
    }

    public void onPlayButtonClick() {
        // The speed listener is told about each play click before playback toggles.
        if (this.speedListener != null) {
            this.speedListener.onSpeedClick();
        }
        togglePlayPause();
        show();
    }

    public void updatePlayIcon() {
        // Does nothing until bindViews has found the play button.
        if (this.anchor == null || this.playButton == null) {
            return;
        }
        if (this.mediaPlayer.isPlaying()) {
            this.playButton.setImageResource(pauseIconRes);
        } else {
            this.playButton.setImageResource(playIconRes);
        }
    }

    public void setPlaybackProgress(float progressPercent, boolean isPause){
        // progressPercent is a 0..1 fraction: duration 200000 and 0.25 store 50000 ms. When not
        // paused, a refresh is scheduled SEEK_DELAY_MS later. paused is stored last, for
        // togglePlayPause to use.
        pendingSeekPosition = (long)(mediaPlayer.getDuration() * progressPercent);
        setProgress(progressPercent);
        if(!isPause) {
            playButton.setImageResource(pauseIconRes);
            Message msg = progressHandler.obtainMessage(MSG_PROGRESS);
            progressHandler.sendMessageDelayed(msg, SEEK_DELAY_MS);
        } else {
            playButton.setImageResource(playIconRes);
        }
        paused = isPause;
    }

    private boolean initAudio(android.content.Context context) {
        this.appContext = context.getApplicationContext();
        // "audio" is the value of Context.AUDIO_SERVICE.
        this.audioManager = ((AudioManager) this.appContext.getSystemService("audio"));
        return true;
    }

    private View.OnClickListener playClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            onPlayButtonClick();
        }
    };


    /**
     * Requires the seek bar and the fullscreen button to exist in the view, because both are used
     * without null checks. The bar gets a max of 10000, which is 0.01% resolution, and starts
     * disabled until setEnabled(true).
     */
    private void bindViews(View view) {
        this.playButton = ((ImageView) view.findViewById(playButtonId));
        if (this.playButton != null) {
            this.playButton.requestFocus();
            this.playButton.setOnClickListener(this.playClickListener);
        }
        seekBar = ((SeekBar) view.findViewById(progressBarId));
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        seekBar.setThumbOffset(1);
        seekBar.setMax(10000);
        seekBar.setEnabled(false);
        totalTimeView = ((TextView) view.findViewById(totalTimeId));
        currentTimeView = ((TextView) view.findViewById(currentTimeId));
        volumeButton = view.findViewById(R.id.iv_menu_toggle_vol);
        // The volume icon starts as on when the music stream's maximum volume is above zero.
        setVolIcon(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) > 0);
        view.findViewById(R.id.iv_menu_toggle_full).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onFullscreenClick();
            }
        });
        view.findViewById(R.id.iv_menu_toggle_vol).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onVolumeToggle();
            }
        });
    }

    @SuppressLint({"HandlerLeak"})
    private Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PROGRESS) {

                // The loop stops while the player is not playing; show and onStopTrackingTouch
                // start it again.
                if (!mediaPlayer.isPlaying()) {
                    return;
                }

                long currentPosition = updateProgress();
                if (currentPosition == -1) {
                    return;
                }

                // Pending ticks are removed before a new one is posted, so at most one is queued.
                // With currentPosition 400 the next tick comes after 400 ms; from 1000 on it comes
                // every second.
                if (!userSeeking && showing) {
                    // 移除已有的消息
                    removeMessages(MSG_PROGRESS);
                    msg = obtainMessage(MSG_PROGRESS);
                    sendMessageDelayed(msg, Math.min(1000, currentPosition));
                    updatePlayIcon();
                }
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        /*实际拖动，当进度发生更改且是由用户更改时，执行*/
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
            if (!fromuser) {
                return;
            }
            // Uses the cached duration: 120000 ms with progress 5000 of 10000 gives 60000 ms.
            long cur = (duration * progress) / (long)HnMediaController.this.seekBar.getMax();
            String text = formatTime(cur);
            // Cancelling the previous Runnable means only the last change within SEEK_DELAY_MS
            // reaches onSeekTo.
            progressHandler.removeCallbacks(seekRunnable);
            seekRunnable = new Runnable() {
                public void run() {
                    Logger.debug(HnMediaController.TAG, "========seek run T: " + duration + ", cur: " + cur);
                    if (controlCallback != null) {
                        controlCallback.onSeekTo(cur);
                    }
                }
            };
            progressHandler.postDelayed(seekRunnable, (long) SEEK_DELAY_MS);
            if (currentTimeView != null) {
                currentTimeView.setText(text);
            }
        }

        /*开始拖动，开始更改进度*/
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Starting a drag stops the refresh loop and pauses playback if it was playing.
            userSeeking = true;
            progressHandler.removeMessages(MSG_PROGRESS);
            if (mediaPlayer.isPlaying()) {
                togglePlayPause();
            }
        }

        /*停止拖动，完成进度更改*/
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Releasing the bar restarts the refresh after one second; playback itself is not
            // restarted here.
            show();
            userSeeking = false;
            progressHandler.removeMessages(MSG_PROGRESS);
            progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
        }
    };

    /**
     * Shared by the drag debounce and by setPlaybackProgress.
     */
    private static final int SEEK_DELAY_MS = 200;

    private static int playButtonId = R.id.iv_menu_play;
    private static final int progressBarId = R.id.sk_menu_progress;
    private static final int pauseIconRes = R.drawable.ic_pause_icon;
    private static final int playIconRes = R.drawable.ic_play_icon;
    private static final int totalTimeId = R.id.tv_menu_total_time;
    private static final int currentTimeId = R.id.tv_menu_current_time;

    @Override
    public void show(int timeout) {
        // Visibility and the pause check are applied only on the first call; every call refreshes
        // the icon and sends an immediate MSG_PROGRESS. timeout is not used.
        if (!showing) {
            updatePauseEnabled();
            setVisibility(VISIBLE);
            showing = true;
        }
        updatePlayIcon();
        progressHandler.sendEmptyMessage(MSG_PROGRESS);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    /**
     * The lookup root for bindViews and the readiness check in updatePlayIcon.
     */
    private View anchor = this;
}
