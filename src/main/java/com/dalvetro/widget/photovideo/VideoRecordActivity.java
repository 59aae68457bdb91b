/*
 * Records a video in sections while the user holds the progress ring, joins the sections into one
 * file, plays that file back as a preview and returns its renamed path as the activity result. A
 * touch on the ring begins or ends a recorder section. The recorder callbacks set the shared flags
 * recording, tooShort, recordCompleted and validDuration. onRecordStopped asks the recorder to
 * concatenate the sections, and the save callbacks then either show the preview or drop the last
 * section when it is below the minimum length. The OK button renames the saved file, asks the
 * media scanner to index it and finishes with the new path.
 */
package com.dalvetro.widget.photovideo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import com.dalvetro.base.R;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.photovideo.util.RecordConfig;
import com.dalvetro.widget.photovideo.util.DurationFormatter;
import com.dalvetro.widget.photovideo.view.DonutProgress;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import app.storage.VideoConfig;

import java.io.File;

/**
 * 视频录制（已废弃）
 **/
@Deprecated
public class VideoRecordActivity extends Activity implements PLRecordStateListener, View.OnClickListener,
        MediaPlayer.OnCompletionListener, PLVideoSaveListener {

    private static final String TAG = "VideoRecordActivity";
    /**
     * Intent extra key for the minimum length in seconds; createIntent writes it and onCreate
     * reads it.
     */
    private static final String KEY_MIN_DURATION = "VIDEO_MIN_DURATION";

    private PLShortVideoRecorder recorder;
    private DonutProgress progress;// 进度条
    private VideoView videoView;// 视频播放
    private TextView timeView;// 录制时长

    private View undoButton;// 撤销按钮
    private View backButton;// 返回按钮
    private View okButton;// 完成按钮
    private View switchCameraButton;// 切换摄像头按钮
    private View recordTipView;// 录制提示
    private View playButton;// 播放按钮

    private PLCameraSetting cameraSetting;
    private PLVideoEncodeSetting encodeSetting;
    /**
     * Multiplier applied to every duration handed to the recorder: the maximum length in
     * initRecorder and the minimum check in onSectionIncreased.
     */
    private double recordSpeed;// 录制速度
    private GLSurfaceView surfaceView;

    private OrientationEventListener orientationListener;
    private String errorMessage;// 错误提示信息
    private String videoPath;

    /**
     * -1 means no saved playback position. onPause stores one while the preview is showing, and
     * onResume consumes it and sets it back to -1.
     */
    private int playbackPosition = -1;
    /**
     * In seconds. It stays 10 unless the intent carries EXTRA_DURATION_LIMIT.
     */
    private int maxDuration = 10;// 最大录制时长
    /**
     * In seconds. It is read from KEY_MIN_DURATION, and 1 is used when that extra is absent.
     */
    private int minDuration = 1;// 最小录制时长
    /**
     * True once a section has been added and false after one is deleted; it decides whether the
     * back key asks before leaving.
     */
    private boolean recording = false;
    private boolean tooShort = false;
    private boolean recordCompleted = false;
    /**
     * True only while the total recorded length reaches the speed-scaled minimum; it picks preview
     * or undo after a save.
     */
    private boolean validDuration = false;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so audio-service lookups go through the application context,
        // while every other service comes from the normal base context.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only the right button acts: it deletes the last section and finishes. Cancel routes to
        // the empty left handler, so the dialog just closes.
        if (recording) {
            // 已有录制片段，提示是否退出，退出则删除最后一段录制的视频
            ButtonDialog.createTwoButtonFromResQuad(this, R.string.dialog_tip, R.string.pv_sure_to_quit_and_delete_video, R.string.pv_cancel, R.string.pv_quit, new ButtonDialog.TwoButtonListener() {
                @Override
                public void onCancel() {
                    onClickLeftButton();
                }

                @Override
                public void onClickRightButton() {
                    recorder.deleteLastSection();
                    finish();
                }

                @Override
                public void onClickLeftButton() {
                }
            }).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_undo) {
            // 撤销
            undoLastSection();
        } else if (id == R.id.iv_back) {
            // 返回
            onBackPressed();
        } else if (id == R.id.iv_play) {
            // 播放
            playVideo();
        }
    }

    public void onClickSwitchCamera(View v) {
        recorder.switchCamera();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A completion only brings back the play button while the preview is visible, not in
        // camera mode.
        if (isVideoViewShown()) {
            // 播放完成后显示播放按钮
            playButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation is fixed before super.onCreate. requestWindowFeature must run before
        // setContentView, because window features cannot be requested once content is added.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        //去除title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去除状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_record);

        // 获取录制时长设置选项
        Intent intent = getIntent();
        if (intent.hasExtra(MediaStore.EXTRA_DURATION_LIMIT)) {
            // The current maxDuration is the fallback, so 10 s stays in effect if the extra holds
            // no int.
            maxDuration = intent.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, maxDuration);
        }
        minDuration = intent.getIntExtra(KEY_MIN_DURATION, 1);

        // 初始化控件
        progress = (DonutProgress) findViewById(R.id.dp_record);
        undoButton = findViewById(R.id.iv_undo);
        backButton = findViewById(R.id.iv_back);
        okButton = findViewById(R.id.iv_ok);
        recordTipView = findViewById(R.id.tv_record_tip);
        timeView = (TextView) findViewById(R.id.tv_time);
        switchCameraButton = findViewById(R.id.iv_switch_camera);
        videoView = (VideoView) findViewById(R.id.video_view);
        playButton = findViewById(R.id.iv_play);

        // 设置最大录制时长
        progress.setTotalTime(maxDuration * 1000);

        // 初始化 Recorder
        initRecorder();

        // 初始化 VideoView
        initVideoView();

        // 方向变化监听
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int angle) {
                int rotation = computeRotation(angle);
                // The rotation written into the file metadata changes only while the ring is idle,
                // so it stays fixed for the length of a section.
                if (!progress.isRunning()) {
                    encodeSetting.setRotationInMetadata(rotation);
                }
            }
        };
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Exceptions from destroying the recorder are swallowed. Nulling videoView makes
        // isVideoViewShown return false from then on.
        orientationListener.disable();
        try {
            recorder.destroy();
        } catch (Exception e) {
        }
        videoView = null;
    }

    @Override
    public void onDurationTooShort() {
        tooShort = true;
        Logger.debug(TAG, "onDurationTooShort");
        // runOnUiThread runs the toast at once when already on the main thread and queues it
        // otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(getString(R.string.video_is_too_short));
            }
        });
    }

    @Override
    public void onError(int code) {
        // 视频录制失败
        if (code == 4) {
            errorMessage = getString(R.string.camera_config_error);
        } else if (code == 5) {
            errorMessage = getString(R.string.micro_config_error);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(errorMessage);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Preview mode keeps the playback position and stops playback, while record mode restores
        // the idle controls. The recorder is paused in both cases.
        if (isVideoViewShown()) {
            // videoview 状态
            playbackPosition = videoView.getCurrentPosition();
            videoView.stopPlayback();
        } else {
            // Recorder 状态
            setRecordingUi(false);
        }
        recorder.pause();
    }

    @Override
    public void onReady() {
        // 录制准备工作完成
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ring only accepts input once the recorder is prepared. onResume disables it
                // again in record mode until this runs.
                progress.setEnabled(true);
            }
        });
    }

    @Override
    public void onProgressUpdate(float frameIndex) {
    }

    @Override
    public void onRecordCompleted() {
        Logger.debug(TAG, "onRecordCompleted");
        // The recorder stopped on its own at the maximum length. Ending the section here and
        // flagging it keeps the touch-up handler from calling endSection a second time.
        recordCompleted = true;
        recorder.endSection();
    }

    @Override
    public void onRecordStarted() {
        Logger.debug(TAG, "onRecordStarted");
        // Flags from the previous section are cleared. The ring is enlarged to 1.2× and the idle
        // controls are hidden while a section runs.
        tooShort = false;
        recordCompleted = false;
        progress.start();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progress.setScaleX(1.2f);
                progress.setScaleY(1.2f);
                recordTipView.setVisibility(View.GONE);
                switchCameraButton.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                timeView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {
        recording = true;
        // The minimum is converted to ms and scaled the same way as the maximum. For example,
        // minDuration 1 with a speed of 1.0 gives 1000, so a total of 1500 ms is valid and 800 ms
        // is not.
        validDuration = minDuration * 1000 * recordSpeed <= totalDuration;
        Logger.debug(TAG, "onSectionIncreased, incDuration: " + incDuration + ", totalDuration: "
                + totalDuration + ", sectionCount: " + sectionCount + ", validDuration: " + validDuration);
    }

    @Override
    public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {
        Logger.debug(TAG, "onSectionDecreased, decDuration: " + decDuration + ", totalDuration: "
                + totalDuration + ", sectionCount: " + sectionCount);
        // Any deletion marks the take as invalid and not recording, even when earlier sections
        // remain.
        validDuration = false;
        recording = false;
    }

    @Override
    public void onSectionRecording(long sectionDuration, long videoDuration, int currentZoom) {
    }

    @Override
    public void onRecordStopped() {
        Logger.debug(TAG, "onRecordStopped");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stopping the ring and concatenating with this activity as save listener leads to
                // one of the three onSaveVideo callbacks.
                progress.stop();
                recorder.concatSections(VideoRecordActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isVideoViewShown()) {
            // 视频预览状态
            if (playbackPosition >= 0) {
                playButton.setVisibility(View.GONE);
                videoView.seekTo(playbackPosition);
                playbackPosition = -1;
                videoView.start();
            }
        } else {
            // 视频录制状态
            progress.setEnabled(false);
        }
        recorder.resume();
    }

    @Override
    public void onSaveVideoFailed(int errorCode) {
        Logger.debug(TAG, "onSaveVideoFailed: " + errorCode);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(getString(R.string.record_failed));
                // After a failed save the last section is discarded and the record controls come
                // back.
                undoLastSection();
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {
    }

    @Override
    public void onSaveVideoSuccess(String path) {
        Logger.debug(TAG, "onSaveVideoSuccess: " + path);
        // The path is stored before posting, so the runnable, showPreview and saveAndFinish all
        // read the new file.
        videoPath = path;
        // 视频合成成功
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With a valid length the ring is reset and the preview opens. tooShort decides
                // the layout: when true, the ring, tip and camera switch stay and undo/OK are
                // hidden; otherwise undo and OK appear. An invalid length shows the minimum in
                // seconds and drops the section.
                if (validDuration) {
                    progress.setScaleX(1.0f);
                    progress.setScaleY(1.0f);
                    progress.reset();
                    progress.setVisibility(tooShort ? View.VISIBLE : View.GONE);
                    recordTipView.setVisibility(tooShort ? View.VISIBLE : View.GONE);
                    undoButton.setVisibility(tooShort ? View.GONE : View.VISIBLE);
                    okButton.setVisibility(tooShort ? View.GONE : View.VISIBLE);
                    switchCameraButton.setVisibility(tooShort ? View.VISIBLE : View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    timeView.setVisibility(View.GONE);
                    showPreview();
                } else {
                    timeView.setVisibility(View.GONE);
                    ToastUtils.show(VideoRecordActivity.this,"最低录制时长不低于" + minDuration + "秒");
                    undoLastSection();
                }
            }
        });
    }

    private void initRecorder() {
        recorder = new PLShortVideoRecorder();
        recorder.setRecordStateListener(this);

        // 摄像头设置
        cameraSetting = new PLCameraSetting();
        PLCameraSetting.CAMERA_FACING_ID cameraFacingId = chooseCameraFacing();
        cameraSetting.setCameraId(cameraFacingId);
        // Fixed indices pick entries from the RecordConfig tables, so each table must be longer
        // than its index, for example more than 9 encoding size levels.
        cameraSetting.setCameraPreviewSizeRatio(RecordConfig.PREVIEW_SIZE_RATIOS[0]);
        cameraSetting.setCameraPreviewSizeLevel(RecordConfig.PREVIEW_SIZE_LEVELS[3]);

        // 视频编码设置
        encodeSetting = new PLVideoEncodeSetting(this);
        encodeSetting.setEncodingSizeLevel(RecordConfig.ENCODING_SIZE_LEVELS[9]);
        encodeSetting.setEncodingBitrate(RecordConfig.ENCODING_BITRATES[2]);
        // 录制速度设置
        recordSpeed = RecordConfig.RECORD_SPEEDS[3];

        // 录制设置
        PLRecordSetting recordSetting = new PLRecordSetting();
        // The maximum in ms is scaled by the speed and truncated to long: 10 s at speed s gives
        // (long)(10000 × s).
        recordSetting.setMaxRecordDuration((long) (maxDuration * 1000 * recordSpeed));
        recordSetting.setVideoCacheDir(VideoConfig.SHORT_VIDEO_PATH);
        recordSetting.setVideoFilepath(RecordConfig.VIDEO_FILE_PATH);

        // 麦克风设置
        PLMicrophoneSetting microphoneSetting = new PLMicrophoneSetting();

        // 音频编码设置
        PLAudioEncodeSetting audioEncodeSetting = new PLAudioEncodeSetting();

        // 初始化 Recorder
        surfaceView = (GLSurfaceView) findViewById(R.id.gl_surface);
        // The camera preview is bound to the GL surface here, and the speed is applied after
        // prepare.
        recorder.prepare(surfaceView, cameraSetting, microphoneSetting, encodeSetting, audioEncodeSetting, null, recordSetting);

        //  设置录制速度
        recorder.setRecordSpeed(recordSpeed);

        progress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                // Finger down begins a section and shows a toast if the recorder refuses. Up or
                // cancel ends the section unless the recorder already ended it at the maximum
                // length.
                if (action == MotionEvent.ACTION_DOWN) {
                    recordCompleted = false;
                    if (!recorder.beginSection()) {
                        showToast(getString(R.string.cannt_record_video));
                    }
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    if (!recordCompleted) {
                        recorder.endSection();
                    }
                }
                // Returning true consumes ACTION_DOWN, which is needed for the later UP and CANCEL
                // events to reach this listener.
                return true;
            }
        });
        undoButton.setOnClickListener(this);// 撤销
        backButton.setOnClickListener(this);// 返回
        playButton.setOnClickListener(this);// 播放

        progress.setOnSecondEscaped(new DonutProgress.OnSecondEscapedListener() {
            @Override
            public void onSecondEscaped(long millis) {
                // The ring reports elapsed milliseconds each second, and they are shown as
                // formatted time.
                timeView.setText(DurationFormatter.formatDuration(millis));
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            // Starts at 0, so the first click always passes. Any click within 1500 ms of the last
            // accepted one is ignored, so the rename and finish run once.
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();

                if (currentTimeMillis - lastClickTime > 1500) {
                    lastClickTime = currentTimeMillis;
                    // 保存录制的视频
                    saveAndFinish();
                }
            }
        });
    }

    private void initVideoView() {
        videoView.setOnCompletionListener(this);
    }

    private boolean isVideoViewShown() {
        // The null check covers the time after onDestroy has cleared videoView.
        return videoView != null && videoView.getVisibility() == View.VISIBLE;
    }

    /**
     * 删除上一段录制视频
     */
    private void undoLastSection() {
        // Closes the preview first if it is open. Deleting the section triggers
        // onSectionDecreased, and then the controls return to the empty-record layout.
        if (isVideoViewShown()) {
            hidePreview();
        }
        recorder.deleteLastSection();
        progress.reset();
        progress.setVisibility(View.VISIBLE);
        recordTipView.setVisibility(View.VISIBLE);
        undoButton.setVisibility(View.GONE);
        okButton.setVisibility(View.GONE);
        switchCameraButton.setVisibility(View.VISIBLE);
    }

    /**
     * 保存录制视频并退出
     */
    private void saveAndFinish() {
        if (isVideoViewShown()) {
            videoView.stopPlayback();
        }
        // 重命名视频文件
        File file = new File(videoPath);
        // The file keeps its directory and gains a prefix and timestamp: /dir/a.mp4 becomes
        // /dir/hn_<millis>_a.mp4.
        String name = file.getParentFile().getAbsolutePath() + File.separator + "hn_" + System.currentTimeMillis() + "_" +
                file.getName();
        File dest = new File(name);
        file.renameTo(dest);
        // KitKat and later scan the single path through MediaScannerConnection, while older
        // releases broadcast a scan intent for the file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(this, new String[]{name}, null, null);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dest)));
        }
        Intent intent = new Intent();
        // The caller gets the renamed path as a String under EXTRA_OUTPUT with RESULT_OK.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, name);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 播放视频
     */
    private void playVideo() {
        // Resumes the current clip from its current position and hides the play button.
        if (videoView != null) {
            videoView.start();
            playButton.setVisibility(View.GONE);
        }
    }

    /**
     * 显示视频预览
     */
    private void showPreview() {
        setPreviewVisible(true);
        // Without a saved path there is nothing to play, so the last section is dropped and record
        // mode returns.
        if (TextUtils.isEmpty(videoPath)) {
            undoLastSection();
        } else {
            videoView.setVideoPath(videoPath);
            videoView.start();
        }
    }

    /**
     * 隐藏视频预览
     */
    private void hidePreview() {
        // Playback is stopped after the camera surface is shown again, so the preview does not
        // keep decoding in the background.
        setPreviewVisible(false);
        videoView.stopPlayback();
    }

    /**
     * 根据传入参数创建 Intent
     *
     * @param context Context 上下文
     * @param minDuration int 最小录制时长，单位为秒
     * @param maxDuration int 最大录制时长，单位为秒
     * @return 返回值 Intent 视频录制Intent
     */
    public static Intent createIntent(Context context, int minDuration, int maxDuration) {
        // Both durations are in seconds. The maximum uses the standard EXTRA_DURATION_LIMIT key,
        // and onCreate reads both extras back.
        Intent intent = new Intent(context, VideoRecordActivity.class);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxDuration);
        intent.putExtra(KEY_MIN_DURATION, minDuration);
        return intent;
    }

    private int computeRotation(int orientation) {
        // For example, 100° in portrait gives 90, and in landscape 180. Anything from 315° up to
        // 45°, including the -1 reported when the device lies flat, gives 0 in portrait and 90 in
        // landscape.
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (orientation < 315 && orientation >= 45) {
            if (orientation >= 45 && orientation < 135) {
                return portrait ? 90 : 180;
            } else if (orientation >= 135 && orientation < 225) {
                return portrait ? 180 : 270;
            } else if (orientation >= 225 && orientation < 315) {
                return portrait ? 270 : 0;
            }
        }
        return portrait ? 0 : 90;
    }

    private PLCameraSetting.CAMERA_FACING_ID chooseCameraFacing() {
        // Prefers back, then front, then the third facing. If none is reported, it still returns
        // back.
        if (PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK)) {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        }

        if (PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)) {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        }

        if (PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD)) {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        }

        return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
    }

    private void showToast(String text) {
        // Null and empty text are both skipped, so unset error messages show nothing.
        if (!TextUtils.isEmpty(text)) {
            ToastUtils.show(this,text);
        }
    }

    private void setPreviewVisible(boolean visible) {
        // The camera surface and the video view are never visible together, and the play button is
        // hidden on every switch.
        surfaceView.setVisibility(visible ? View.GONE : View.VISIBLE);
        videoView.setVisibility(visible ? View.VISIBLE : View.GONE);
        playButton.setVisibility(View.GONE);
    }

    private void setRecordingUi(boolean start) {
        // Starting shows the timer, hides back and activates the ring; stopping does the reverse.
        backButton.setVisibility(start ? View.GONE : View.VISIBLE);
        timeView.setVisibility(start ? View.VISIBLE : View.GONE);
        progress.setActivated(start);
    }
}
