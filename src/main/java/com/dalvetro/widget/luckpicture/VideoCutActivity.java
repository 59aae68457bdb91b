/*
 * Previews a local video and, when it is longer than the allowed maximum, lets the user pick a
 * sub-range by dragging two handles over a strip of thumbnails, then trims that range to a new
 * file and returns the media to the caller. buildIntent packs the tip, the maximum in seconds and
 * the LocalMedia; onCreate validates them and asks for storage permission, and views, trimmer and
 * media file are only set up once it is granted. Dragging a handle moves it and its mask, and
 * releasing it turns the handle positions into mSelectedBeginMs and mSelectedEndMs. Playback, the
 * loop timer, the duration label and the trim all read that range. Confirming either returns the
 * original path or trims first, and both routes end in doChooseVideo.
 */
package com.dalvetro.widget.luckpicture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalvetro.base.R;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import app.storage.VideoConfig;
import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;
import app.ui.input.DensityUtils;

import java.io.Serializable;

/**
 * 视频编辑
 */
@Deprecated
public class VideoCutActivity extends AppCompatActivity {

    private VideoView mPreview;

    private PLMediaFile mMediaFile;
    private PLShortVideoTrimmer mShortVideoTrimmer;

    /**
     * Created on the thread that builds the activity, so its callbacks run on the UI thread; only
     * the playback loop posts to it, and stopTrackPlayProgress clears it entirely.
     */
    private Handler mHandler = new Handler();

    /**
     * Reassigned in every onCreate with a timestamped name, so each launch gives the trimmer its
     * own output file; this initial value is only seen if read before that.
     */
    public static String TRIM_FILE_PATH = VideoConfig.SHORT_VIDEO_PATH + "trimmed.mp4";

    /**
     * Number of thumbnails in the strip; being a float keeps the slice width and frame-time
     * divisions in floating point.
     */
    private static final float SLICE_COUNT = 8;
    private View llProgress;
    private LinearLayout llVideoFrameList;
    private View vMaskLeft, vMaskRight;
    private View vHandleLeft, vHandleRight;
    private HnUIRoundButton tvDurationTip;
    private View vInvalidContainer;
    private ImageView ivPlay;
    private View vValidContainer;
    private TextView tvEditTip;
    private View vEditContainer;
    /**
     * Source length from the media file. mSelectedBeginMs and mSelectedEndMs hold the chosen
     * range, duration is the allowed maximum in ms, and mSlicesTotalLengthForCal is the strip
     * width minus 15dp, used as the divisor in calculateRange.
     */
    private long mDurationMs;
    private long mSelectedBeginMs = 0; // in milli-second
    private long mSelectedEndMs;
    private long duration;
    private String tip;
    private float mSlicesTotalLength;
    private float mSlicesTotalLengthForCal = 0;
    private LocalMedia localMedia;
    private String videoPath;
    private View editOk;


    private static final String KEY_EDIT_TIP = "EDIT_TIP";
    private static final String KEY_LOCAL_MEDIA = "LOCAL_MEDIA";
    private static final String KEY_MAX_DURATION = "MAX_DURATION";

    /**
     * maxDuration is in seconds; onCreate multiplies it by 1000.
     */
    public static Intent buildIntent(Context context, LocalMedia localMedia, String tip, long maxDuration) {
        Intent intent = new Intent(context, VideoCutActivity.class);
        intent.putExtra(KEY_EDIT_TIP, tip);
        intent.putExtra(KEY_MAX_DURATION, maxDuration);
        intent.putExtra(KEY_LOCAL_MEDIA, (Serializable) localMedia);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_cut);
        // A fresh timestamped name per creation keeps successive trims from writing to the same
        // file.
        TRIM_FILE_PATH = VideoConfig.SHORT_VIDEO_PATH + "trimmed_" + System.currentTimeMillis() + ".mp4";
        // Defaults to 20 seconds when the extra is absent, giving 20000 ms.
        duration = getIntent().getLongExtra(KEY_MAX_DURATION, 20) * 1000;
        tip = getIntent().getStringExtra(KEY_EDIT_TIP);
        localMedia = (LocalMedia) getIntent().getSerializableExtra(KEY_LOCAL_MEDIA);
        // Accepts only media whose picture type starts with "video"; anything else shows a toast
        // and closes before any view is set up.
        if (localMedia == null || !localMedia.getPictureType().startsWith("video")) {
            ToastUtils.show(this, "无效视频无法编辑");
            finish();
            return;
        }
        videoPath = localMedia.getPath();
        // initView runs only from the granted callback; on denial the helper handles it and the
        // views stay unset.
        AndPermission.with(getApplicationContext())
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(permissions -> initView())
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                .onDenied(permissions -> PermissionHelper.handleDenied(this, permissions, ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                .start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loop is stopped first so no queued check touches the preview afterwards; the null
        // checks cover runs where initView never ran.
        stopTrackPlayProgress();
        if (mShortVideoTrimmer != null) {
            mShortVideoTrimmer.destroy();
        }
        if (mMediaFile != null) {
            mMediaFile.release();
        }
    }

    private void initView() {
        vMaskLeft = findViewById(R.id.v_mask_left);
        vMaskRight = findViewById(R.id.v_mask_right);
        tvDurationTip = findViewById(R.id.tv_duration_tip);
        llProgress = findViewById(R.id.ll_progress);
        mPreview = findViewById(R.id.preview);
        mShortVideoTrimmer = new PLShortVideoTrimmer(VideoCutActivity.this, videoPath, TRIM_FILE_PATH);
        mMediaFile = new PLMediaFile(videoPath);
        mDurationMs = mMediaFile.getDurationMs();
        // Until a handle is released, the whole video counts as selected.
        mSelectedEndMs = mDurationMs;
        Logger.debug("video duration: " + mDurationMs);
        mPreview.setVideoPath(videoPath);
        // Outside edit mode the play button reappears at the end; in edit mode play() restarts
        // from the selected begin, so the range repeats.
        mPreview.setOnCompletionListener(mp -> {
            if (vEditContainer.getVisibility() != View.VISIBLE) {
                ivPlay.setVisibility(View.VISIBLE);
            } else {
                play();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ivPlay = findViewById(R.id.iv_play);
        ivPlay.setOnClickListener(v -> play());
        vValidContainer = findViewById(R.id.rl_valid_container);
        findViewById(R.id.tv_edit).setOnClickListener(v -> showEditView());
        // Confirms the untouched source path without trimming.
        findViewById(R.id.btn_ok).setOnClickListener(v -> doChooseVideo(videoPath));
        vInvalidContainer = findViewById(R.id.rl_invalid_container);
        findViewById(R.id.btn_edit).setOnClickListener(v -> showEditView());
        tvEditTip = findViewById(R.id.tv_edit_tip);
        vEditContainer = findViewById(R.id.ll_edit_container);
        initVideoFrameList();
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        editOk = findViewById(R.id.btn_edit_ok);
        editOk.setOnClickListener(v -> {
            // Integer division means the selection must exceed the maximum by a full second to be
            // rejected: with a 20000 ms limit, 20999 ms gives an excess of 999, which divides to 0
            // and passes, and doEdit then caps it at 20000.
            long tempDuration = mSelectedEndMs - mSelectedBeginMs - this.duration;
            if (tempDuration / 1000 > 0) {
                ToastUtils.show(this, "视频允许最大时长为" + this.duration / 1000 + "秒");
                return;
            }
            if (mSelectedEndMs - mSelectedBeginMs < 1000) {
                ToastUtils.show(this, "视频最小时长为1秒");
                return;
            }
            // A begin under 500 ms with the end at the full length counts as unedited, so the
            // original file is returned instead of trimming.
            if (mSelectedBeginMs < 500 && mSelectedEndMs >= mDurationMs) {
                doChooseVideo(videoPath);
            } else {
                doEdit();
            }
        });
        // Videos over the limit get the invalid container with the caller's tip, leaving edit as
        // the way forward; shorter ones can be confirmed directly.
        if (mDurationMs > duration) {
            tvEditTip.setText(StringUtils.toText(tip));
            vInvalidContainer.setVisibility(View.VISIBLE);
        } else {
            vValidContainer.setVisibility(View.VISIBLE);
        }
        // Shows a frame near the start without starting playback.
        mPreview.seekTo((int) mSelectedBeginMs + 1);
        updateDurationTip();
    }

    /**
     * Always restarts from the selected begin and re-arms the loop that keeps playback inside the
     * range.
     */
    private void play() {
        ivPlay.setVisibility(View.GONE);
        if (mPreview != null) {
            mPreview.seekTo((int) mSelectedBeginMs);
            mPreview.start();
            startTrackPlayProgress();
        }
    }

    private void showEditView() {
        vInvalidContainer.setVisibility(View.GONE);
        vValidContainer.setVisibility(View.GONE);
        vEditContainer.setVisibility(View.VISIBLE);
        findViewById(R.id.rl_action_bar).setVisibility(View.GONE);
        // Each slice is a square of screenWidth / 8; on a 1080 px screen that is 135 px, giving a
        // 1080 px strip, with thumbnails shown 45dp tall.
        final int marginSize = DensityUtils.dp2px(getApplication(), 2.0f);
        final int dp17 = DensityUtils.dp2px(this, 45);
        final int screenWidth = DensityUtils.getScreenWidth(this);
        final int width = (int) (screenWidth / SLICE_COUNT);
        mSlicesTotalLength = SLICE_COUNT * width;
        mSlicesTotalLengthForCal = mSlicesTotalLength - DensityUtils.dp2px(this, 15);
        Logger.debug("slice edge: " + width);
        // Frames are decoded in doInBackground and each is published to onProgressUpdate, which
        // runs on the UI thread and appends it to the strip.
        AsyncTask<Void, PLVideoFrame, Void> asyncTask = new AsyncTask<Void, PLVideoFrame, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                for (int i = 0; i < SLICE_COUNT; i++) {
                    PLMediaFile PLMediaFile = mMediaFile;
                    // Frames are taken at i/8 of the length: for 16000 ms that is 0, 2000, ...
                    // 14000, so the last thumbnail is at seven eighths.
                    long ss = (long) (i * 1f / SLICE_COUNT * mDurationMs);
                    PLVideoFrame PLVideoFrame = PLMediaFile.getVideoFrameByTime(ss, true, width, width);
                    publishProgress(PLVideoFrame);
                }

                return null;
            }

            @Override
            protected void onProgressUpdate(PLVideoFrame... values) {
                super.onProgressUpdate(values);
                PLVideoFrame frame = values[0];
                // Frames that come back null are skipped, so the strip can hold fewer than eight
                // thumbnails.
                if (frame != null) {
                    View ll = LayoutInflater.from(VideoCutActivity.this).inflate(R.layout.frame_item, null);
                    ImageView imageView = ll.findViewById(R.id.thumbnail);
                    imageView.setImageBitmap(frame.toBitmap());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, dp17);
                    ll.setPadding(0, marginSize, 0, marginSize);
                    llVideoFrameList.addView(ll, layoutParams);
                }
            }
        };
        asyncTask.execute();
        // Playback starts right away while the thumbnails are still loading.
        play();
    }

    private void initVideoFrameList() {
        llVideoFrameList = findViewById(R.id.video_frame_list);
        vHandleLeft = findViewById(R.id.handler_left);
        vHandleRight = findViewById(R.id.handler_right);
        vHandleLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Adds the handle's own x to the touch offset to get the finger's position in the
                // parent.
                final float ex = v.getX() + event.getX();
                updateHandlerLeftPosition(ex);
                // Handles follow every move event, but the range is recomputed and playback
                // restarted only on release.
                if (action == MotionEvent.ACTION_UP) {
                    calculateRange();
                }
                // Consuming every event keeps the whole gesture on this handle.
                return true;
            }
        });

        vHandleRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                final float ex = v.getX() + event.getX();
                updateHandlerRightPosition(ex);
                if (action == MotionEvent.ACTION_UP) {
                    calculateRange();
                }
                return true;
            }
        });
    }

    /**
     * Limits a ratio to [0, 1]: -0.1 becomes 0 and 1.2 becomes 1.
     */
    private float clamp(float value) {
        return value < 0 ? 0 : (value > 1 ? 1 : value);
    }


    private void updateHandlerRightPosition(float ex) {
        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) vHandleRight.getLayoutParams();
        // Drops the align-right rule and aligns left so leftMargin alone positions the handle.
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Kept right of the left handle's right edge, and at most half its width past the strip's
        // end.
        if (ex < vHandleLeft.getX() + vHandleLeft.getWidth()) {
            rightParams.leftMargin = (int) (vHandleLeft.getX() + vHandleLeft.getWidth());
        } else if (ex + vHandleRight.getWidth() / 2 > llVideoFrameList.getX() + mSlicesTotalLength) {
            rightParams.leftMargin = (int) (llVideoFrameList.getX() + mSlicesTotalLength - vHandleRight.getWidth() / 2);
        } else {
            rightParams.leftMargin = (int) ex;
        }
        // 不能超过屏幕右边
        rightParams.leftMargin = Math.min(DensityUtils.getScreenWidth(this) - vHandleRight.getWidth(), rightParams.leftMargin);
        vHandleRight.setLayoutParams(rightParams);
        // The right mask covers everything right of the handle: screen 1080, handle 40, margin 800
        // gives a 240 px mask.
        int maskLength = DensityUtils.getScreenWidth(this) - vHandleRight.getWidth() - rightParams.leftMargin;
        RelativeLayout.LayoutParams leftMaskLayoutParams = (RelativeLayout.LayoutParams) vMaskRight.getLayoutParams();
        leftMaskLayoutParams.width = maskLength;
        vMaskRight.setLayoutParams(leftMaskLayoutParams);
    }

    private void updateHandlerLeftPosition(float ex) {
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) vHandleLeft.getLayoutParams();
        // Kept between 0 and the right handle's x minus this handle's width, so the handles never
        // overlap.
        if (vHandleLeft.getWidth() + ex > vHandleRight.getX()) {
            leftParams.leftMargin = (int) (vHandleRight.getX() - vHandleLeft.getWidth());
        } else if (ex < 0) {
            leftParams.leftMargin = 0;
        } else {
            leftParams.leftMargin = (int) ex;
        }
        // Margins under 4 px snap to 0 so the begin can reach exactly 0 ms, which the unedited
        // check in the confirm listener relies on.
        if (leftParams.leftMargin < 4) {
            leftParams.leftMargin = 0;
        }
        vHandleLeft.setLayoutParams(leftParams);
        int maskLength = leftParams.leftMargin;
        RelativeLayout.LayoutParams leftMaskLayoutParams = (RelativeLayout.LayoutParams) vMaskLeft.getLayoutParams();
        leftMaskLayoutParams.width = maskLength;
        vMaskLeft.setLayoutParams(leftMaskLayoutParams);
    }

    private void calculateRange() {
        // Handle x relative to the strip is divided by the reduced width: with the strip at x 0, a
        // 1035 px divisor and the left handle at 207, the ratio is 0.2, which is 6000 ms of a
        // 30000 ms video.
        final float leftRatio = (vHandleLeft.getX() - llVideoFrameList.getX()) * 1.0f / mSlicesTotalLengthForCal;
        // The right handle's left edge is measured, so at x 1035 the ratio is 1.0 and the end is
        // the full length.
        final float rightRatio = (vHandleRight.getX() - llVideoFrameList.getX()) * 1.0f / mSlicesTotalLengthForCal;
        final float pRealLeftRatio = clamp(leftRatio);
        final float pRealRightRatio = clamp(rightRatio);
        Logger.debug("begin percent: " + pRealLeftRatio + " end percent: " + pRealRightRatio);
        mSelectedBeginMs = (long) (pRealLeftRatio * mDurationMs);
        mSelectedEndMs = (long) (pRealRightRatio * mDurationMs);
        Logger.debug("new range: " + mSelectedBeginMs + "-" + mSelectedEndMs);
        updateDurationTip();
        play();
    }

    private void updateDurationTip() {
        // Whole seconds truncated by integer division: 20999 ms shows 20.
        tvDurationTip.setText("已选时长" + (mSelectedEndMs - mSelectedBeginMs) / 1000 + "秒");
    }

    private void doEdit() {
        // Caps the range at the maximum measured from the begin.
        if (mSelectedEndMs - mSelectedBeginMs > duration) {
            mSelectedEndMs = mSelectedBeginMs + duration;
        }
        llProgress.setVisibility(View.VISIBLE);
        PLShortVideoTrimmer.TRIM_MODE mode = PLShortVideoTrimmer.TRIM_MODE.FAST;
        // The save callbacks are posted to the UI thread before touching views, and skipped while
        // the activity is finishing.
        mShortVideoTrimmer.trim(mSelectedBeginMs, mSelectedEndMs, mode, new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(final String path) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The trimmed file's path replaces the source path in the returned
                            // media.
                            doChooseVideo(path);
                            llProgress.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void onSaveVideoFailed(final int errorCode) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            llProgress.setVisibility(View.GONE);
                            // Codes with a specific message get that message; any other code is
                            // shown as a raw number.
                            switch (errorCode) {
                                case 6:
                                    ToastUtils.show(VideoCutActivity.this, "视频编码器启动失败");
                                    break;
                                case 7:
                                    ToastUtils.show(VideoCutActivity.this, "音频编码器启动失败");
                                    break;
                                case 18:
                                    ToastUtils.show(VideoCutActivity.this, "MUXER 启动失败, 请检查视频格式");
                                    break;
                                case 13:
                                    ToastUtils.show(VideoCutActivity.this, "该文件没有视频信息！");
                                    break;
                                case 15:
                                    ToastUtils.show(VideoCutActivity.this, "手机内存不足，无法对该视频进行时光倒流！");
                                    break;
                                case 14:
                                    ToastUtils.show(VideoCutActivity.this, "源文件路径和目标路径不能相同！");
                                    break;
                                case 17:
                                    ToastUtils.show(VideoCutActivity.this, "视频解码器启动失败");
                                    break;
                                case 4:
                                    ToastUtils.show(VideoCutActivity.this, "摄像头配置错误");
                                    break;
                                case 5:
                                    ToastUtils.show(VideoCutActivity.this, "麦克风配置错误");
                                    break;
                                case 16:
                                    ToastUtils.show(VideoCutActivity.this, "当前机型暂不支持该功能");
                                    break;
                                default:
                                    ToastUtils.show(VideoCutActivity.this, "错误码： " + errorCode);
                                    break;
                            }
                        }
                    });
                }
            }

            @Override
            public void onProgressUpdate(float percentage) {

            }

            @Override
            public void onSaveVideoCanceled() {
                if (!isFinishing()) {
                    llProgress.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Mutates the LocalMedia received in the intent and returns it under "data" with RESULT_OK
     * before closing.
     */
    private void doChooseVideo(String path) {
        Logger.debug("path: " + path);
        localMedia.setPath(path);
        Intent intent = new Intent();
        intent.putExtra("data", (Serializable) localMedia);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void startTrackPlayProgress() {
        // Clears any earlier loop so repeated play() calls never stack timers.
        stopTrackPlayProgress();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked every 100 ms, so playback can run up to about that far past the end
                // before jumping back to the begin.
                if (mPreview.getCurrentPosition() >= mSelectedEndMs) {
                    mPreview.seekTo((int) (mSelectedBeginMs));
                }
                // Reschedules itself until stopTrackPlayProgress removes it.
                mHandler.postDelayed(this, 100);
            }
        }, 100);
    }


    private void stopTrackPlayProgress() {
        // A null token removes every pending callback and message on this handler.
        mHandler.removeCallbacksAndMessages(null);
    }
}
