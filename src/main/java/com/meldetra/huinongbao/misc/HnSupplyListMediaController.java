/*
 * Seek bar plus current and total time labels that act as a player's media controller while
 * embedded in a layout. It binds its child views from itself, takes the duration from the player,
 * and is refreshed by callers through updateProgress or setProgressAndDuration. User drags are
 * turned into positions and reported to an OnSeekToListener. The isTracking flag stops progress
 * refreshes from overwriting the bar while a drag is in progress.
 */
package com.meldetra.huinongbao.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.dalvetro.common.utils.LogUtil;

import com.pili.pldroid.player.IMediaController;

import java.util.Locale;

/**
 * 视频播放的进度条与时间显示控件
 */
public class HnSupplyListMediaController extends LinearLayout implements IMediaController {

    private static final String TAG = "HnSupplyListMediaController";

    private IMediaController.MediaPlayerControl mediaPlayer;
    private long duration;
    /**
     * Points at this view, so the seek bar and labels are always looked up among this controller's
     * own children.
     */
    private View anchorView = this;
    private TextView totalTimeView;     //总时间
    private TextView currentTimeView;   //当前时间
    private OnSeekToListener seekToListener;

    private SeekBar seekBar;

    /**
     * True between touch start and touch stop on the seek bar. updateProgress does nothing while
     * it is set.
     */
    private boolean isTracking;
    /**
     * SeekBar监听
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {

            if (!fromUser)
                return;

            // Maps bar progress to a position in the same units as duration. For example, duration
            // 200, progress 5000 and max 10000 give 100. After setProgressAndDuration the max
            // equals the duration, so the position equals the progress.
            long newPosition = duration * progress / seekBar.getMax();

            String time = formatTime(newPosition);
            if (currentTimeView != null)
                currentTimeView.setText(time);
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            isTracking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Reports the final position only on release, then clears isTracking so periodic
            // updates resume.
            long time = duration * bar.getProgress() / seekBar.getMax();
            if (seekToListener != null)
                seekToListener.onSeekTo(time);
            isTracking = false;

        }
    };

    /**
     * Visibility is not managed here: show and hide are no-ops and isShowing always reports false.
     */
    @Override
    public void show(int timeout) {
    }
    @Override
    public void hide() {

    }

    @Override
    public boolean isShowing() {
        return false;
    }
    @Override
    public void show(){

    }

    /**
     * 重新绑定当前锚点视图中的控件，传入的 view 不使用。
     */
    @Override
    public void setAnchorView(View view) {

        // Binding always uses anchorView (this), whatever view the player passes in.
        bindViews(anchorView);
    }

    /**
     * Set the MediaPlayerControl for the controller to talk to.
     */
    @Override
    public void setMediaPlayer(IMediaController.MediaPlayerControl player) {
        mediaPlayer = player;
        // Caches the player's duration for the seek mapping and for the total-time label.
        duration = mediaPlayer.getDuration();
        LogUtil.debug(TAG, "setMediaPlayer mDuration = " + duration);
        if (totalTimeView != null) {
            totalTimeView.setText(formatTime(duration));
        }
    }

    /**
     * Despite the name, this sets the listener that receives seek positions when a drag ends.
     */
    public void setOnMenuClickListener(OnSeekToListener listener) {

        seekToListener = listener;
    }

    public HnSupplyListMediaController(Context context) {
        this(context, null);
    }

    public HnSupplyListMediaController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HnSupplyListMediaController(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (anchorView != null) {

            bindViews(anchorView);
        }
    }

    private void bindViews(View view) {

        // The layout must contain these ids. The seek bar is dereferenced right away, and
        // showCompleted later uses both the bar and the current-time label without null checks.
        seekBar = (SeekBar) view.findViewById(R.id.sk_menu_progress);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        seekBar.setThumbOffset(1);
        // A max of 10000 gives a fine-grained scale until setProgressAndDuration replaces it with
        // the duration.
        seekBar.setMax(10000);
        totalTimeView = (TextView) view.findViewById(R.id.tv_menu_total_time);
        currentTimeView = (TextView) view.findViewById(R.id.tv_menu_current_time);
    }

    /**
     * Switches the bar to the caller's units by making the max equal to the duration. Progress is
     * applied only when duration is positive, and because it is set before the new max,
     * ProgressBar clamps it against the previous max.
     */
    public void setProgressAndDuration(int progress, int duration) {

        if (seekBar != null) {
            if (duration > 0)
                seekBar.setProgress(progress);
            seekBar.setMax(duration);
        }
        this.duration = duration;
        if (totalTimeView != null) {
            totalTimeView.setText(formatTime(this.duration));
        }
        if (currentTimeView != null) {
            currentTimeView.setText(formatTime(progress));
        }
    }

    /**
     * Splits the value as a count of seconds. For example, 3725 gives 1 h, 2 min, 5 s, shown as
     * "01:02:05", and 125 gives "02:05". Hours appear only when non-zero.
     */
    private static String formatTime(long time) {
        int totalSeconds = (int) time;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Pins the bar to its max and shows the full duration as the current time. It needs bindViews
     * to have run.
     */
    public void showCompleted() {

        seekBar.setProgress(seekBar.getMax());
        currentTimeView.setText(formatTime(duration));
    }

    /**
     * Polls the player and returns the current position, or 0 when there is no player or a drag is
     * active. For example, max 10000, position 30 and duration 120 set the progress to 2500. A
     * non-positive duration leaves the bar unchanged but still updates the labels.
     */
    public long updateProgress() {

        if (mediaPlayer != null && !isTracking) {

            long position = mediaPlayer.getCurrentPosition();
            long duration = mediaPlayer.getDuration();
            if (seekBar != null) {
                if (duration > 0) {
                    long pos = seekBar.getMax() * position / duration;
                    seekBar.setProgress((int) pos);
                }
            }
            this.duration = duration;
            if (totalTimeView != null) {
                totalTimeView.setText(formatTime(this.duration));
            }
            if (currentTimeView != null) {
                currentTimeView.setText(formatTime(position));
            }
            return position;
        }
        return 0;
    }

    /**
     * Receives the position computed from the bar when the user releases it.
     */
    public interface OnSeekToListener {

        void onSeekTo(long time);
    }

}
