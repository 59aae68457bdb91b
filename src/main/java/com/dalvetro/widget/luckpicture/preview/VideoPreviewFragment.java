/*
 * Plays one LocalMedia video in a fragment with a TXVodPlayer, a cover image, a seek bar, two time
 * labels and buttons for play/pause, orientation and mute. newInstance stores the media in the
 * arguments and onCreate reads it back. onCreateView inflates the layout and wires the listeners,
 * and initPlayer then starts playback through startPlay. onPlayEvent moves the seek bar and
 * labels, hides the cover on the first frame and calls stopPlay on end or on the listed errors.
 * The flags mVedioPlay, mVedioPause, mManualPause and inBackground are shared by the click
 * handler, the lifecycle hooks and the player callback, so leaving and returning to the page
 * pauses and resumes without undoing a pause the user chose.
 */
package com.dalvetro.widget.luckpicture.preview;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dalvetro.base.R;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.common.utils.VideoCacheUtils;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Locale;

public class VideoPreviewFragment extends Fragment implements ITXVodPlayListener {
    public static final String TAG = "VideoPreviewFragment";
    private static final String KEY_MEDIA = "MEDIA";

    private View rootView;
    private TXVodPlayer mVodPlayer;
    private TXCloudVideoView mVideoView;
    private ImageView ivPlay;
    private TextView tvPlayedTime;
    private TextView tvTotalTime;
    private SeekBar sbSeekbar;
    /**
     * Kept across restarts; startPlay reapplies it after each successful start.
     */
    private boolean mIsMuted;
    private ImageView toggleFull;
    private ImageView toggleVol;
    /**
     * True from a successful startPlay until stopPlay; it gates seek and decides whether the play
     * button resumes or starts over.
     */
    private boolean mVedioPlay;
    /**
     * Set by pauseReplay and cleared by resumeReplay and stopPlay; the lifecycle hooks read it.
     */
    private boolean mVedioPause;
    /**
     * True while the user drags the seek bar and for 500 ms after release, so progress events do
     * not move the thumb under the finger.
     */
    private boolean mStartSeek;
    /**
     * True when the user paused with the button; viewOnResume then leaves the video paused.
     */
    private boolean mManualPause;
    private ImageView ivPauseBlurBackground;
    /**
     * Last playback position in milliseconds from progress events, returned by getCurrentPosition.
     */
    private int progress;
    /**
     * True between viewOnPause and viewOnResume; a begin event in that window pauses playback at
     * once.
     */
    private boolean inBackground;
    private LocalMedia localMedia;

    public VideoPreviewFragment() {
    }

    /**
     * The media goes in the arguments bundle so the system can recreate the fragment through the
     * empty constructor and still find it.
     */
    public static VideoPreviewFragment newInstance(LocalMedia localMedia) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_MEDIA, localMedia);
        VideoPreviewFragment videoPreviewFragment = new VideoPreviewFragment();
        videoPreviewFragment.setArguments(bundle);
        return videoPreviewFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localMedia = getArguments().getParcelable(KEY_MEDIA);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.picture_video_preview, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        mVideoView = rootView.findViewById(R.id.video_view);
        ivPlay = rootView.findViewById(R.id.iv_play);
        tvPlayedTime = rootView.findViewById(R.id.tv_played_time);
        tvTotalTime = rootView.findViewById(R.id.tv_total_time);
        sbSeekbar = rootView.findViewById(R.id.sb_seekbar);
        ivPauseBlurBackground = rootView.findViewById(R.id.iv_pause_blur_background);
        toggleFull = rootView.findViewById(R.id.iv_menu_toggle_full);
        toggleVol = rootView.findViewById(R.id.iv_menu_toggle_vol);
        // The icon shows the action: in portrait it offers full screen.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            toggleFull.setImageResource(R.drawable.ic_full_on);
        }else{
            toggleFull.setImageResource(R.drawable.ic_full_off);
        }
        toggleVol.setImageResource(mIsMuted? R.drawable.ic_vol_off : R.drawable.ic_vol_on);

        sbSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds, set from the _MS values in onPlayEvent; 125000
                // gives 125 s and shows "02:05". Minutes are not capped, so 3725000 shows "62:05".
                tvPlayedTime.setText(String.format(Locale.US, "%02d:%02d", progress / 1000 / 60, progress / 1000 % 60));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The player seeks in seconds, so 90500 ms becomes 90.5.
                seek(seekBar.getProgress() / 1000.0F);
                if (sbSeekbar != null) {
                    // Progress events that arrive right after the seek still carry the old
                    // position; keeping the flag for 500 ms stops them from snapping the thumb
                    // back.
                    sbSeekbar.postDelayed(() -> mStartSeek = false, 500);
                }
            }
        });


        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the player has started, the button toggles pause and records the user's
                // choice; after end or failure it starts again from the beginning.
                if (mVedioPlay) {
                    if (!mVodPlayer.isPlaying()) {
                        mManualPause = false;
                        resumeReplay();
                    } else {
                        mManualPause = true;
                        pauseReplay();
                    }
                } else {
                    mVedioPlay = startPlay(); // 重新播放
                }
            }
        });
        toggleFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){//切换横屏
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    toggleFull.setImageResource(R.drawable.ic_full_off);
                }else{
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    toggleFull.setImageResource(R.drawable.ic_full_on);
                }
            }
        });
        toggleVol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVodPlayer != null) {
                    // Ignored before the player exists, so the flag only flips when it can be
                    // applied.
                    mIsMuted = !mIsMuted;
                    mVodPlayer.setMute(mIsMuted);
                    toggleVol.setImageResource(mIsMuted? R.drawable.ic_vol_off : R.drawable.ic_vol_on);
                }
            }
        });
        initPlayer();
    }

    /**
     * Must run after the views are bound, because startPlay uses mVideoView, ivPauseBlurBackground
     * and ivPlay.
     */
    private void initPlayer() {
        // 初始化player
        mVodPlayer = new TXVodPlayer(getContext());
        mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        TXVodPlayConfig config = new TXVodPlayConfig();
        // The player caches under a "videos" folder in the app cache directory, at most 3 items.
        config.setCacheFolderPath(getActivity().getCacheDir().getAbsolutePath() + "/videos");
        config.setMaxCacheItems(3);
        mVodPlayer.setConfig(config);

        mVedioPlay = startPlay();
        // Only this first attempt shows a toast; a failed restart from the play button only leaves
        // mVedioPlay false.
        if (!mVedioPlay) {
            ToastUtils.show(getContext(), "播放失败,请退出重试！");
        }
    }

    private boolean startPlay() {
        // Returns false without touching the player when there is no path.
        if (localMedia == null || TextUtils.isEmpty(localMedia.getPath())) {
            return false;
        }

        String url = localMedia.getPath();
        // The suffix is added only to the cover URL that Glide loads; the player is given getPath
        // or getUploadPath without it.
        if (url.startsWith("https://video.example/")) {
            url += "?vframe/jpg/offset/0";
        }

        // 载入封面图
        Glide.with(ivPauseBlurBackground.getContext()).load(url).into(ivPauseBlurBackground);

        // 把视频画面绑到控件上
        mVodPlayer.setPlayerView(mVideoView);
        // 设置监听
        mVodPlayer.setVodListener(this);
        // 设置自动播放
        mVodPlayer.setAutoPlay(true);

        // The upload path wins over the local path; the host prefix is added when missing, and
        // both go through VideoCacheUtils.resolveVideoUrl.
        int result;
        if(!StringUtils.isEmpty(localMedia.getUploadPath())) {
            // 有上传路径则播放云端地址
            String vodUrl = localMedia.getUploadPath();
            if (!vodUrl.startsWith("https://video.example/")) {
                vodUrl = "https://video.example/" + vodUrl;
            }
            result = mVodPlayer.startPlay(VideoCacheUtils.resolveVideoUrl(getActivity(), vodUrl));
        }else{
            result = mVodPlayer.startPlay(VideoCacheUtils.resolveVideoUrl(getActivity(), localMedia.getPath()));
        }
        // Only a zero result counts as started; mute is reapplied because each start is a fresh
        // playback.
        if (result == 0) {
            mVodPlayer.setMute(mIsMuted);
            if (ivPlay != null) {
                ivPlay.setImageResource(R.drawable.img_live_replay_pause);
            }
            return true;
        }
        return false;
    }

    /**
     * Resets the UI to the start: 00:00, thumb at 0, resume icon and the cover shown again.
     */
    private void stopPlay() {
        if (mVodPlayer != null) {
            // The listener is removed first so no events arrive during teardown; startPlay sets it
            // again on the next play.
            mVodPlayer.setVodListener(null);
            mVodPlayer.stopPlay(true);
            mVedioPlay = false;
            mVedioPause = false;

            if (tvPlayedTime != null) {
                tvPlayedTime.setText(String.format("%02d:%02d", 0, 0));
            }

            if (sbSeekbar != null) {
                sbSeekbar.setProgress(0);
            }


            if (ivPlay != null) {
                ivPlay.setImageResource(R.drawable.img_live_replay_resume);
            }
            if (ivPauseBlurBackground != null) {
                ivPauseBlurBackground.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Acts only when actually playing, so repeated calls leave the flags unchanged.
     */
    private void pauseReplay() {
        if (mVodPlayer != null && mVodPlayer.isPlaying()) {
            mVodPlayer.pause();
            mVedioPause = true;
            if (ivPlay != null) {
                ivPlay.setImageResource(R.drawable.img_live_replay_resume);
            }
        }
    }

    private void resumeReplay() {
        if (mVodPlayer != null && !mVodPlayer.isPlaying()) {
            mVodPlayer.resume();
            mVedioPause = false;
            if (ivPlay != null) {
                ivPlay.setImageResource(R.drawable.img_live_replay_pause);
            }
        }
    }

    /**
     * Seeks are dropped once playback has stopped or never started.
     */
    private void seek(float time) {
        if (mVodPlayer != null && mVedioPlay) {
            mVodPlayer.seek(time);
        }
    }

    public long getCurrentPosition() {
        return progress;
    }

    public boolean isPlaying() {
        return mVedioPlay;
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            // 画面出现后清除封面
            if (ivPauseBlurBackground != null) {
                ivPauseBlurBackground.setVisibility(View.GONE);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END || event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND) {
            stopPlay();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            progress = param.getInt("EVT_PLAY_PROGRESS_MS");
            int duration = param.getInt("EVT_PLAY_DURATION_MS");
            param.getInt("EVT_PLAYABLE_DURATION_MS");
            // During a drag the position is still stored, but the seek bar and labels are left
            // alone.
            if (mStartSeek) {
                return;
            }
            if (sbSeekbar != null) {
                sbSeekbar.setProgress(progress);
            }
            if (sbSeekbar != null) {
                sbSeekbar.setMax(duration);
            }
            if (tvPlayedTime != null) {
                tvPlayedTime.setText(String.format(Locale.US, "%02d:%02d", progress / 1000 / 60, progress / 1000 % 60));
            }
            if (tvTotalTime != null) {
                tvTotalTime.setText(String.format(Locale.US, "%02d:%02d", duration / 1000 / 60, duration / 1000 % 60));
            }
        } else if (event == 2103) {
            ToastUtils.show(getContext(), "网络不佳，正在重连");
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN || event == 2013) {
            if (inBackground) {
                pauseReplay();
            }
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }

    /**
     * Playback stops with the view; the player object is kept.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mVodPlayer != null) {
            stopPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        viewOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when the page is marked visible, so hidden pages stay paused.
        if (getUserVisibleHint()) {
            viewOnResume();
        }
    }

    /**
     * Called when the page becomes visible or hidden, so it mirrors onResume and onPause for pages
     * that stay resumed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            viewOnResume();
        } else {
            viewOnPause();
        }
    }

    private void viewOnPause() {
        inBackground = true;
        // Pauses only a running, unpaused video, so a video that has stopped is not touched.
        if (mVedioPlay && !mVedioPause) {
            pauseReplay();
        }
    }

    private void viewOnResume() {
        inBackground = false;
        // Resumes only a pause made by the lifecycle, never one the user chose with the button.
        if (mVedioPlay && mVedioPause) {
            if (!mManualPause) {
                resumeReplay();
            }
        }
    }
}
