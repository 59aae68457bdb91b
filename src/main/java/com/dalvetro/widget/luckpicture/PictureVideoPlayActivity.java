/*
 * Full-screen activity that plays one video, whose path comes from an intent extra, through a
 * Tencent VOD player, with a play-button overlay shown while playback is stopped, paused or
 * finished. onCreate reads the extras, lays out the optional top bar, wires the buttons and then
 * calls initPlayer, which sets up caching and starts playback through startPlay. The flags
 * mVedioPlay and mVedioPause record whether a start succeeded and whether this activity paused it.
 * onPause, onResume and the play button read these flags to choose between pausing, resuming or
 * starting anew.
 */
package com.dalvetro.widget.luckpicture;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.input.DensityUtils;
import com.dalvetro.base.R;
import com.dalvetro.common.utils.ToastUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * desc 视频播放界面
 */
public class PictureVideoPlayActivity extends AppCompatActivity implements ITXVodPlayListener {
    private View topbar;
    private TextView tvTitle;
    private TXCloudVideoView mVideoView;

    private ImageView iv_play;

    /**
     * Set between onPause and onResume, so that a play-begin event arriving while the activity is
     * hidden pauses playback at once.
     */
    private boolean inBackground = false;

    private String videoPath;

    /**
     * When true, the top bar is shown, the container is pushed down 48dp and the floating back
     * button is hidden; when false, the reverse.
     */
    private boolean showSetting = false;

    private boolean isMain;

    private boolean loop;

    /**
     * mVedioPause becomes true only after pauseReplay pauses a playing player; mVedioPlay holds
     * the result of the last startPlay call, and stopPlay clears both.
     */
    private boolean mVedioPause;
    private boolean mVedioPlay;
    private TXVodPlayer mVodPlayer;

    private View flContainer;


    private void initPlayer() {
        mVodPlayer = new TXVodPlayer(this);
        TXVodPlayConfig mPlayConfig = new TXVodPlayConfig();
        // Cached videos go to a videos subfolder of the app cache directory, capped at three
        // items.
        mPlayConfig.setCacheFolderPath(getCacheDir().getAbsolutePath() + "/videos");
        mPlayConfig.setMaxCacheItems(3);

        mVodPlayer.setConfig(mPlayConfig);
        // The config is set before startPlay, so the cache settings are in place when playback
        // begins.
        mVedioPlay = startPlay();
        if (!mVedioPlay) {
            ToastUtils.show(this, "播放失败,请退出重试！");
        }
    }

    private void pauseReplay() {
        // Only a playing player is paused, so a second call, or a call before playback starts,
        // leaves mVedioPause unchanged.
        if (mVodPlayer != null && mVodPlayer.isPlaying()) {
            mVodPlayer.pause();
            mVedioPause = true;
            if (iv_play != null) {
                iv_play.setVisibility(View.VISIBLE);
            }
        }
    }


    private void resumeReplay() {
        if (mVodPlayer != null && !mVodPlayer.isPlaying()) {
            mVodPlayer.resume();
            mVedioPause = false;
            if (iv_play != null) {
                iv_play.setVisibility(View.GONE);
            }
        }
    }

    private boolean startPlay() {
        // A null or empty path returns false without touching the player, and callers turn that
        // into a failure toast.
        if (TextUtils.isEmpty(videoPath)) {
            return false;
        }

        mVodPlayer.setPlayerView(mVideoView);
        mVodPlayer.setVodListener(this);
        // Auto-play makes playback begin without a separate resume call.
        mVodPlayer.setAutoPlay(true);
        mVodPlayer.setLoop(loop);
        int result = mVodPlayer.startPlay(videoPath);
        // A zero result counts as success and hides the overlay; any other value returns false and
        // leaves the overlay as it was.
        if (result == 0) {
            if (iv_play != null) {
                iv_play.setVisibility(View.GONE);
            }
            return true;
        }
        return false;
    }

    private void stopPlay() {
        if (mVodPlayer != null) {
            // Detaching the listener first keeps later player events out of onPlayEvent once
            // playback is torn down.
            mVodPlayer.setVodListener(null);
            mVodPlayer.stopPlay(true);
            mVedioPlay = false;
            mVedioPause = false;
        }
        if (iv_play != null) {
            iv_play.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires this call to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.picture_activity_video_play);

        Intent intent = getIntent();
        videoPath = intent.getStringExtra("video_path");
        showSetting = intent.getBooleanExtra("show_setting", false);
        isMain = intent.getBooleanExtra("is_main", false);
        loop = intent.getBooleanExtra("loop", false);

        topbar = findViewById(R.id.rl_top_bar);
        tvTitle = findViewById(R.id.tv_title);
        if (isMain){
            tvTitle.setText("首图");
        }
        topbar.setVisibility(showSetting ? View.VISIBLE : View.GONE);

        flContainer = findViewById(R.id.fl_container);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flContainer.getLayoutParams();
        // For example, with showSetting true the top margin becomes 48dp converted to pixels,
        // leaving room for the top bar; otherwise it is 0.
        layoutParams.topMargin = showSetting ? DensityUtils.dp2px(this, 48.0F) : 0;
        flContainer.setLayoutParams(layoutParams);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mVideoView = findViewById(R.id.VideoView);
        ImageView iv_back = findViewById(R.id.picture_left_back);
        iv_back.setVisibility(showSetting ? View.GONE : View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_play = findViewById(R.id.iv_play);
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_play.setVisibility(View.GONE);
                // Playback resumes only when a successful start was later paused; in every other
                // state, including after the video ends or is stopped, it restarts from the path.
                if (mVedioPlay && mVedioPause) {
                    resumeReplay();
                } else {
                    mVedioPlay = startPlay();
                    if (!mVedioPlay) {
                        ToastUtils.show(PictureVideoPlayActivity.this, "播放失败,请退出重试！");
                    }
                }
            }
        });

        initPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        inBackground = true;

        // Checking mVedioPause avoids pausing twice.
        if (mVedioPlay && !mVedioPause) {
            pauseReplay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        inBackground = false;

        // Only a pause made by this activity is resumed, so a video stopped by an error stays
        // stopped.
        if (mVedioPlay && mVedioPause) {
            resumeReplay();
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
        switch (event) {
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
            case TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND:
                stopPlay();
                break;
            case TXLiveConstants.PLAY_EVT_VOD_LOADING_END:
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                // A start that arrives after onPause, such as auto-play beginning late, is paused
                // straight away so that onResume can resume it.
                if (inBackground) {
                    pauseReplay();
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
                // Only the overlay changes here and the flags stay as they are, so a later tap
                // restarts playback instead of resuming it.
                iv_play.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
    }
}
