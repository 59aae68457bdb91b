/*
 * Runs a press-and-hold short-video recording screen on top of PLShortVideoRecorder: holding the
 * record button opens a section, releasing ends it, and the recorder's state callbacks update the
 * section progress bar, the mm:ss duration label and the publish threshold. durationStack tracks
 * sections from the touch side, holding the cumulative end time in milliseconds of every section
 * ended by a press, and its emptiness decides whether close or back leaves directly or asks
 * through a bottom dialog. The ok button concatenates the sections, and on success, if the
 * recorder's total duration reached recordSpeed * 5000 ms, the sections are cleared and the merged
 * file goes to PublishShortVideoActivity. A gallery picker offers an existing video instead, and
 * its result opens the same publishing screen. configureRecorder must run after recordSpeed is set
 * and before prepare, because prepare takes the settings it builds and the maximum duration is
 * derived from the speed.
 */
package com.meldetra.huinongbao.shortvideo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioFormat;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PageInfo;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.mine.view.widget.SectionProgressBar;
import com.meldetra.huinongbao.mine.view.widget.ProcessingDialog;
import com.dalvetro.common.utils.BitmapUtil;
import com.meldetra.huinongbao.moments.view.widget.BottomDialog;
import com.dalvetro.widget.photovideo.util.RecordConfig;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.common.utils.FileUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.luckpicture.PictureSelector;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLFocusListener;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import app.storage.VideoConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Stack;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频录制页面
 * 支持分段录制视频，并将录制的视频段拼接后发布
 */
public class DouVideoRecordActivity extends BaseActivity implements PLRecordStateListener, PLVideoSaveListener, PLFocusListener {
    private static final String TAG = "VideoRecordActivity";
    private static final boolean DEBUG_MODE = false;
    /**
     * Intent extra keys read in onCreate; of these, only the encoding mode and the audio channel
     * index are passed on, to configureRecorder.
     */
    public final static String ENCODING_SIZE_LEVEL_KEY = "EncodingSizeLevel";
    public final static String ENCODING_BITRATE_LEVEL_KEY = "EncodingBitrateLevel";
    public final static String PREVIEW_SIZE_RATIO_KEY = "PreviewSizeRatio";
    public final static String PREVIEW_SIZE_LEVEL_KEY = "PreviewSizeLevel";
    public final static String ENCODING_MODE_KEY = "EncodingMode";
    public final static String AUDIO_CHANNEL_NUM_KEY = "AudioChannelNum";
    public final static String DRAFT_KEY = "draft";
    /**
     * Created in onCreate, paused in onPause, resumed in onResume and released in onDestroy; every
     * button handler and dialog action works through it.
     */
    private PLShortVideoRecorder recorder;                  //短视频录像类

    private SectionProgressBar progressBar;                 //分段进度条
    private ProcessingDialog progressDialog;                //长时间进度窗口

    private ImageView recordButton;                         //录制
    private TextView deleteButton;                          //删除
    private TextView okButton;                              //确定
    private TextView switchCameraButton;                    //切换摄像头
    private ImageView closeButton;                          //关闭

    /**
     * Built by configureRecorder and handed to recorder.prepare; recordSetting is read again for
     * the maximum duration and gets a new output path on every onResume.
     */
    private PLCameraSetting cameraSetting;
    private PLMicrophoneSetting microphoneSetting;
    private PLRecordSetting recordSetting;
    private PLVideoEncodeSetting videoEncodeSetting;
    private PLAudioEncodeSetting audioEncodeSetting;
    private PLFaceBeautySetting faceBeautySetting;

    private ViewGroup container;                                    //窗口
    private TextView updateVideoButton;                             //上传视频
    private HnUIRoundButton durationButton;                         //显示录制时长的文本
    private int previewSizeRatio;
    private int previewSizeLevel;
    private boolean isMine;
    /**
     * Taken from RecordConfig.RECORD_SPEEDS in onCreate; it scales both the 5000 ms publish
     * threshold and the 60000 ms maximum duration, so a speed of 1.0 would give 5 s and 60 s.
     */
    private double recordSpeed;

    /**
     * One entry per section ended by a touch, each the running total in ms measured from press
     * times; the top is the total so far, and an empty stack means nothing has been recorded.
     */
    private Stack<Long> durationStack = new Stack<Long>();
    /**
     * Durations are formatted as if they were instants, so the zone must be UTC for 65000 ms to
     * print as 01:05; a local zone with a non-whole-hour offset would shift the minutes.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    {
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    /**
     * Written by updateConcatState from the recorder's total duration and read in
     * onSaveVideoSuccess to decide whether the merged video may be published.
     */
    private boolean canPublish = false;
    /**
     * Flipped on every camera switch; it starts true whatever chooseCameraFacing picked.
     */
    private boolean backCameraActive = true;

    /**
     * 选择摄像头参数，存在第三方摄像头选择第三方摄像头，其次前置摄像头
     *
     * @return
     */
    private PLCameraSetting.CAMERA_FACING_ID chooseCameraFacing() {
        if (PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD)) {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        }
        if (PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)) {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        } else {
            // The back camera is the fallback and is returned without checking that it exists.
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        }
    }

    /**
     * Shown by the close button and the back key once durationStack holds at least one section;
     * the three ids are the clickable items of dialog_video_record_back.
     */
    public void showBackConfirmDialog() {
        List<Integer> res = new ArrayList<>();
        res.add(R.id.tv_restart_record_video);
        res.add(R.id.back_record);
        res.add(R.id.cancel);
        BottomDialog bottomDialog = new BottomDialog(this, R.layout.dialog_video_record_back, res);
        bottomDialog.show();
        bottomDialog.setItemClickListener(new BottomDialog.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                switch (v.getId()) {
                    case R.id.back_record:
                        // Leaves without deleting the recorded sections; onDestroy then destroys
                        // the recorder.
                        finish();
                        bottomDialog.dismiss();
                        break;
                    case R.id.cancel:
                        bottomDialog.dismiss();
                        break;
                    case R.id.tv_restart_record_video:
                        // Clears the recorder, the progress bar and durationStack together so the
                        // three stay in step, then restores the same start layout that
                        // onSectionDecreased sets after the last section is removed.
                        recorder.deleteAllSections();           //清除所有段
                        progressBar.reset();
                        durationStack.clear();
                        Logger.error("=======tv_restart_record_video========" + durationStack.isEmpty());
                        updateVideoButton.setVisibility(View.VISIBLE);
                        okButton.setVisibility(View.GONE);
                        deleteButton.setVisibility(View.INVISIBLE);
                        bottomDialog.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // 188 is the request code that openVideoPicker passes to forResult.
            if (requestCode == 188) {
                //从相册选择的视频
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null) {
                    return;
                }
                Intent intent = new Intent(this, PublishShortVideoActivity.class);
                // The picker is limited to one video, so the first entry is the chosen one.
                intent.putExtra("video_path", selectList.get(0).getPath());
                intent.putExtra("topicBean", getIntent().getSerializableExtra("topicBean"));
                intent.putExtra("is_mine", isMine);
                startActivity(intent);
            } else {
                //选择的背景音乐文件
                String selectedFilepath = BitmapUtil.getFilePath(this, data.getData());
                Log.i(TAG, "Select file: " + selectedFilepath);
                if (selectedFilepath != null && !"".equals(selectedFilepath)) {
                    recorder.setMusicFile(selectedFilepath);
                }
            }
        }
    }

    @Override
    public void onAutoFocusStart() {
        Log.i(TAG, "auto focus start");
    }

    @Override
    public void onAutoFocusStop() {
        Log.i(TAG, "auto focus stop");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs and defers to super; the orientation is set in onCreate and changed afterwards
        // by onScreenRotation.
        if (newConfig.orientation == Configuration.ORIENTATION_UNDEFINED) {
            Logger.error("========SCREEN_ORIENTATION_LANDSCAPE==============");
        } else {
            Logger.error("===not=====SCREEN_ORIENTATION_LANDSCAPE==============");
        }
        super.onConfigurationChanged(newConfig);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate so the screen starts in portrait; the window flags then
        // hide the status bar.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_dou_video_record);

        // Paired with unregister in onDestroy; the subscriber is onEvent, which closes the screen.
        EventBusHelper.register(this);

        progressBar = (SectionProgressBar) findViewById(R.id.record_progressbar);
        GLSurfaceView previewView = (GLSurfaceView) findViewById(R.id.preview);
        isMine = getIntent().getBooleanExtra("isMine", false);
        recordButton = findViewById(R.id.iv_record_start);
        deleteButton = findViewById(R.id.tv_record_delete);
        okButton = findViewById(R.id.tv_record_ok);
        //显示录制时长的文本

        durationButton = findViewById(R.id.tv_record_content);
        closeButton = findViewById(R.id.close_iv);
        // With no section ended yet there is nothing to lose, so the screen closes at once;
        // otherwise the user chooses between restarting, leaving and staying.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (durationStack.isEmpty()) {
                    finish();
                } else {
                    showBackConfirmDialog();
                }
            }
        });
        switchCameraButton = (TextView) findViewById(R.id.tv_switch_camera);
        progressDialog = new ProcessingDialog(this);
        // Cancelling the progress dialog while sections are merging asks the recorder to stop the
        // merge started in onClickConcat.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                recorder.cancelConcat();
            }
        });
        ////////初始化短视频录像类
        recorder = new PLShortVideoRecorder();
        // Listeners are attached before prepare is called, so callbacks such as onReady and the
        // section updates arrive at this activity.
        recorder.setRecordStateListener(this);          //录像的各种状态回调监听
        recorder.setFocusListener(this);

        // Must be set before configureRecorder, which derives the maximum record duration from it.
        recordSpeed = RecordConfig.RECORD_SPEEDS[3];
        updateVideoButton = findViewById(R.id.tv_update_video);
        updateVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideoPicker(DouVideoRecordActivity.this);
            }
        });
        getIntent().getIntExtra(PREVIEW_SIZE_RATIO_KEY, 0);
        getIntent().getIntExtra(PREVIEW_SIZE_LEVEL_KEY, 0);
        // Both kept values default to 0, meaning hardware encoding and the first entry of
        // RecordConfig.AUDIO_CHANNEL_NUMS.
        int encodingMode = getIntent().getIntExtra(ENCODING_MODE_KEY, 0);
        getIntent().getIntExtra(ENCODING_SIZE_LEVEL_KEY, 0);
        getIntent().getIntExtra(ENCODING_BITRATE_LEVEL_KEY, 0);
        int audioChannelNumIndex = getIntent().getIntExtra(AUDIO_CHANNEL_NUM_KEY, 0);

        ////////初始化各个设置，并调用 prepare 接口
        configureRecorder(audioChannelNumIndex, encodingMode);
        // prepare receives the GL preview view and the six settings objects that configureRecorder
        // has just filled.
        recorder.prepare(previewView, cameraSetting, microphoneSetting, videoEncodeSetting,
                audioEncodeSetting, faceBeautySetting, recordSetting);

        // Uses the same recordSpeed * 5000 ms value that updateConcatState compares against for
        // canPublish.
        progressBar.setFirstPointTime((long) (recordSpeed * 5000));             //设置第一段视频的时间阈值，单位毫秒
        // Starts with no sections: the delete button is disabled and canPublish is false.
        updateConcatState(0, 0);
        recorder.setRecordSpeed(recordSpeed);                      //设置当前的录制速度
        // Reads recordSetting, so it has to come after configureRecorder created it.
        progressBar.setTotalDuration(this, recordSetting.getMaxRecordDuration());//设置最大录制时间
        // A press opens a recorder section and a release or cancel closes it through
        // resetRecordButton, which also records the cumulative time on durationStack and the
        // progress bar.
        recordButton.setOnTouchListener(new View.OnTouchListener() {
            // mSectionBegan is true between a successful beginSection and the matching endSection;
            // touchActive is true from ACTION_DOWN until the first up or cancel, so
            // resetRecordButton runs once per press.
            private boolean mSectionBegan;
            private long downTime;
            private boolean touchActive = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                // A cancelled gesture ends the section the same way as lifting the finger.
                if (action == MotionEvent.ACTION_CANCEL) {
                    if (touchActive) {
                        resetRecordButton();
                        touchActive = false;
                    }
                }

                if (action == MotionEvent.ACTION_DOWN) {
                    touchActive = true;
                    Log.i("zxy-", "onTouch: mSectionBegan : " + mSectionBegan);
                    // mSectionBegan blocks a second beginSection while one is open; if the
                    // recorder refuses, a toast appears but the button still grows below, and
                    // resetRecordButton then skips the bookkeeping because mSectionBegan stays
                    // false.
                    if (!mSectionBegan && recorder.beginSection()) {       //开始一段视频的录制
                        mSectionBegan = true;
                        downTime = System.currentTimeMillis();
                        progressBar.setCurrentState(SectionProgressBar.ProgressState.START);
                        setRecordingState(true);
                        // Hides the controls that must not be used while recording; the branches
                        // differ in GONE versus INVISIBLE, which decides whether a hidden view
                        // keeps its layout space.
                        if (durationStack.isEmpty()) {
                            deleteButton.setVisibility(View.INVISIBLE);
                            okButton.setVisibility(View.GONE);
                            updateVideoButton.setVisibility(View.INVISIBLE);
                        } else {
                            deleteButton.setVisibility(View.INVISIBLE);
                            okButton.setVisibility(View.INVISIBLE);
                            updateVideoButton.setVisibility(View.GONE);
                        }
                        closeButton.setVisibility(View.GONE);
                        switchCameraButton.setVisibility(View.GONE);
                    } else {
                        ToastUtils.show(DouVideoRecordActivity.this, "无法开始视频段录制");
                    }
                    //按下时放大录制按钮
                    recordButton.setImageResource(R.drawable.img_shortvideo_recording);
                    recordButton.setScaleX(1.2f);
                    recordButton.setScaleY(1.2f);
                } else if (action == MotionEvent.ACTION_UP) {
                    if (touchActive) {
                        resetRecordButton();
                        touchActive = false;
                    }
                }
                // Returning false leaves the event unconsumed.
                return false;
            }

            // Restores the idle button, and only when a section was opened pushes the new
            // cumulative total, marks it on the bar, ends the recorder section and brings the top
            // controls back.
            private void resetRecordButton() {
                recordButton.setImageResource(R.drawable.img_shortvideo_touch_record);        //停止后恢复大小
                recordButton.setScaleX(1f);
                recordButton.setScaleY(1f);
                if (mSectionBegan) {
                    // Adds this press to the previous total, e.g. a first press of 3000 ms pushes
                    // 3000 and a second press of 2000 ms pushes 5000.
                    long totalDurationMs = (System.currentTimeMillis() - downTime) + (durationStack.isEmpty() ? 0 : durationStack.peek());
                    long checkTouchTime = System.currentTimeMillis() - downTime;
                    // Every section ended on the recorder below is pushed onto durationStack and
                    // marked on the bar, so both follow the recorder's sections.
                    durationStack.push(totalDurationMs);
                    progressBar.addPoint(totalDurationMs);
                    // Presses of at least 1000 ms swap the upload button for ok and delete.
                    if (checkTouchTime >= 1000L) {
                        updateVideoButton.setVisibility(View.GONE);
                        okButton.setVisibility(View.VISIBLE);
                        deleteButton.setVisibility(View.VISIBLE);
                    }
                    progressBar.setCurrentState(SectionProgressBar.ProgressState.PAUSE);
                    recorder.endSection();         //结束该段视频的录制
                    // Cleared after endSection so the next ACTION_DOWN may begin a new section.
                    mSectionBegan = false;
                    Logger.error("==========totalDurationMs===============" + totalDurationMs + "==========checkTouchTime===========" + checkTouchTime);
                    closeButton.setVisibility(View.VISIBLE);
                    switchCameraButton.setVisibility(View.VISIBLE);

                    if (durationStack.isEmpty()) {
                        updateVideoButton.setVisibility(View.VISIBLE);
                    } else {
                        okButton.setVisibility(View.VISIBLE);
                        deleteButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recorder after super.onDestroy, then unregisters from EventBus to match
        // onCreate.
        recorder.destroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDurationTooShort() {
        // The toast is posted with runOnUiThread, which runs at once on the main thread and queues
        // the work otherwise; the other recorder callbacks below use the same pattern for view
        // work.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(DouVideoRecordActivity.this, "该视频段太短了");
            }
        });
    }

    @Override
    public void onError(final int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.error(TAG, "========错误码========" + errorCode);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PageInfo pageInfo) {
        // Any non-null PageInfo posted on the bus closes the recorder screen; the MAIN thread mode
        // delivers it on the UI thread.
        if (pageInfo != null) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the same rule as the close button; super.onKeyDown is not called for this
        // key, so its default handling there is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (durationStack.isEmpty()) {
                finish();
            } else {
                showBackConfirmDialog();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onManualFocusCancel() {
        Log.i(TAG, "manual focus canceled");
    }

    @Override
    public void onManualFocusStart(boolean result) {
        if (result) {
            Log.i(TAG, "manual focus begin success");
        } else {
            Log.i(TAG, "manual focus not supported");
        }
    }

    @Override
    public void onManualFocusStop(boolean result) {
        Log.i(TAG, "manual focus end result: " + result);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the recording look and pauses the recorder; onResume keeps the record button
        // disabled until onReady.
        setRecordingState(false);
        recorder.pause();
    }

    @Override
    public void onProgressUpdate(final float percent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // percent is a fraction scaled to a whole percentage, e.g. 0.42 shows as 42.
                progressDialog.setProgress((int) (100 * percent));
            }
        });
    }

    @Override
    public void onReady() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Re-enables the button that onResume disabled before resuming the recorder.
                recordButton.setEnabled(true);
            }
        });
    }

    @Override
    public void onRecordCompleted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(DouVideoRecordActivity.this, "已达到拍摄总时长");
            }
        });
    }


    @Override
    public void onRecordStarted() {
        Log.i(TAG, "record start time: " + System.currentTimeMillis());
    }

    @Override
    public void onRecordStopped() {
        Log.i(TAG, "record stop time: " + System.currentTimeMillis());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setRecordingState(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mImmersionBar != null) {
            mImmersionBar
                    .fitsSystemWindows(false)
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .init();
        }
        // Disabled until onReady, so no section can begin before the recorder reports it is ready.
        recordButton.setEnabled(false);
        recorder.resume();

        // Each resume sets a fresh name from FileUtils.createFileName on the same recordSetting
        // object that was passed to prepare.
        String fileName = FileUtils.createFileName() + ".mp4";
        recordSetting.setVideoFilepath(VideoConfig.SHORT_VIDEO_PATH + fileName);
    }

    @Override
    public void onSaveVideoCanceled() {
        progressDialog.dismiss();
    }

    @Override
    public void onSaveVideoFailed(final int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                ToastUtils.show(DouVideoRecordActivity.this, "拼接视频段失败: " + errorCode);
            }
        });
    }

    @Override
    public void onSaveVideoSuccess(final String filePath) {
        Log.i(TAG, "concat sections success filePath: " + filePath);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // canPublish holds the result of the latest updateConcatState, i.e. whether the
                // recorder's total reached recordSpeed * 5000 ms.
                if (canPublish) {
                    progressDialog.dismiss();
                    Logger.error("==========filePath==========" + filePath);
                    // Clears sections, bar points and durationStack before opening the publishing
                    // screen, so a return to this screen starts empty.
                    recorder.deleteAllSections();           //清除所有段
                    progressBar.reset();
                    durationStack.clear();
                    Intent intent = new Intent(DouVideoRecordActivity.this, PublishShortVideoActivity.class);
                    intent.putExtra("video_path", filePath);//设置视频路径
                    intent.putExtra("topicBean", getIntent().getSerializableExtra("topicBean"));
                    intent.putExtra("is_mine", isMine);
                    startActivity(intent);
                } else {
                    progressDialog.dismiss();
                    // Below the threshold the merged file is not used and the recorded sections
                    // are kept.
                    ToastUtils.show(DouVideoRecordActivity.this, "最低得录制5S");
                }
            }
        });
    }

    public void onScreenRotation(View view) {
        // deleteButton is enabled once the recorder reports at least one section, so rotation is
        // refused from then on; otherwise the request toggles between portrait and landscape.
        if (deleteButton.isEnabled()) {
            ToastUtils.show(this, "已经开始拍摄，无法旋转屏幕。");
        } else {
            setRequestedOrientation(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void onClickSwitchCamera(View v) {
        backCameraActive = !backCameraActive;
        recorder.switchCamera();
    }

    public void onClickConcat(View v) {
        // The dialog is shown before the merge starts; with this activity as listener, the
        // recorder reports through onProgressUpdate and the onSaveVideo callbacks.
        progressDialog.show();
        recorder.concatSections(this);
    }

    public void onClickDelete(View v) {
        ButtonDialog.createTwoButtonFull(this, getString(R.string.tip), getString(R.string.delete_video_tip), getString(R.string.cancel), getString(R.string.delete), new ButtonDialog.TwoButtonListener() {
            @Override
            public void onClickLeftButton() {
                onCancel();
            }

            @Override
            public void onClickRightButton() {
                // The matching durationStack entry and bar point are not removed here;
                // onSectionDecreased removes them when the recorder reports the shorter total.
                if (!recorder.deleteLastSection()) {
                    ToastUtils.show(DouVideoRecordActivity.this, "回删视频段失败");
                }
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    @Override
    public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {
        Log.i(TAG, "section decreased decDuration: " + decDuration + " totalDuration: " + totalDuration + " sectionCount: " + sectionCount);
        updateConcatState(sectionCount, totalDuration);
        updateDurationText(totalDuration);
        progressBar.removeLastPoint();
        durationStack.pop();
        if (durationStack.isEmpty()) {
            updateVideoButton.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {
        Log.i(TAG, "section increased incDuration: " + incDuration + " totalDuration: " + totalDuration + " sectionCount: " + sectionCount);
        updateConcatState(sectionCount, totalDuration);
        updateDurationText(totalDuration);
    }

    @Override
    public void onSectionRecording(long sectionDurationMs, long videoDurationMs, int sectionCount) {
        Log.i(TAG, "onSectionRecording sectionDurationMs: " + sectionDurationMs + " videoDurationMs: " + videoDurationMs + " sectionCount: " + sectionCount);
        updateDurationText(videoDurationMs);
    }


    /**
     * Truncates to whole seconds, caps at the maximum record duration and falls back to the
     * hold-to-record prompt below one second.
     */
    private void updateDurationText(long durationMs) {
        runOnUiThread(() -> {
            //取整到秒
            long roundedMs = (durationMs / 1000) * 1000;
            if (roundedMs > 0) {
                long shownMs = roundedMs > recordSetting.getMaxRecordDuration() ? recordSetting.getMaxRecordDuration() : roundedMs;
                durationButton.setText(timeFormat.format(new Date(shownMs)));
            } else {
                durationButton.setText("按住拍摄");
            }

        });
    }


    /**
     * Camera switching is off while recording, and the record button's activated state follows the
     * same flag.
     */
    private void setRecordingState(boolean isRecording) {
        switchCameraButton.setEnabled(!isRecording);
        recordButton.setActivated(isRecording);
    }

    /**
     * Delete is enabled as soon as one section exists, and publishing needs a total of at least
     * recordSpeed * 5000 ms.
     */
    private void updateConcatState(final int sectionCount, final long duration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deleteButton.setEnabled(sectionCount > 0);
                // With a speed of 1.0 the limit is 5000 ms, so a 4800 ms total leaves canPublish
                // false and a later save ends in the minimum-length toast.
                if (duration >= recordSpeed * 5000) {
                    canPublish = true;
                } else {
                    canPublish = false;
                }
            }
        });
    }

    /**
     * Fills every settings field that onCreate then passes to recorder.prepare, using fixed
     * preview, encoding and beauty values plus the two values from the intent.
     */
    private void configureRecorder(int audioChannelNumIndex, int encodingMode) {
        ////////设置各种参数
        cameraSetting = new PLCameraSetting();
        PLCameraSetting.CAMERA_FACING_ID cameraFacingId = chooseCameraFacing();
        cameraSetting.setCameraId(cameraFacingId);
        cameraSetting.setCameraPreviewSizeRatio(RecordConfig.PREVIEW_SIZE_RATIOS[1]);         //设置 camera 预览界面宽高比
        cameraSetting.setCameraPreviewSizeLevel((RecordConfig.PREVIEW_SIZE_LEVELS[3]));

        microphoneSetting = new PLMicrophoneSetting();
        // A channel count of 1 selects mono input and any other count stereo; the index comes from
        // the intent, and one outside the array throws ArrayIndexOutOfBoundsException.
        microphoneSetting.setChannelConfig(RecordConfig.AUDIO_CHANNEL_NUMS[audioChannelNumIndex] == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);

        videoEncodeSetting = new PLVideoEncodeSetting(this);
        videoEncodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3);
        // 1000 * 1000 bps is 1 Mbps.
        videoEncodeSetting.setEncodingBitrate(1000 * 1000);         //设置录制的视频的码率，单位 bps
        videoEncodeSetting.setEncodingFps(25);      //设置录制的视频的帧率，单位 fps
        //编码模式为 0 时使用视频硬编码
        videoEncodeSetting.setHWCodecEnabled(encodingMode == 0);

        audioEncodeSetting = new PLAudioEncodeSetting();
        //编码模式为 0 时使用音频硬编码
        audioEncodeSetting.setHWCodecEnabled(encodingMode == 0);
        audioEncodeSetting.setChannels(RecordConfig.AUDIO_CHANNEL_NUMS[audioChannelNumIndex]);                   //设置音频的编码声道个数

        recordSetting = new PLRecordSetting();
        // Scaled by the speed, e.g. 1.0 gives 60000 ms, which also caps the duration label and
        // sets the progress bar length.
        recordSetting.setMaxRecordDuration((long) (recordSpeed * 60000));//设置最大录制时间
        recordSetting.setVideoCacheDir(VideoConfig.SHORT_VIDEO_PATH);
        String fileName = FileUtils.createFileName() + ".mp4";
        // The cache directory and output path share VideoConfig.SHORT_VIDEO_PATH; onResume
        // replaces this name before recording.
        recordSetting.setVideoFilepath(VideoConfig.SHORT_VIDEO_PATH + fileName);

        //美颜相关参数
        faceBeautySetting = new PLFaceBeautySetting(0.3f, 0.2f, 0.2f);
    }

    /**
     * Opens the gallery for a single video of 5 to 60 seconds, without the camera entry; the
     * choice returns to onActivityResult under request code 188.
     */
    private void openVideoPicker(Activity context) {
        PictureSelector.create(context)
                .openGallery(2)
                .maxImageSelectNum(1)               //图片选择的最大数量
                .maxVideoSelectNum(1)               //视频选择的最大数量
                .selectionMode(1).previewImage(true)        //是否可預覽圖片
                .previewVideo(true)        //是否可預覽視頻
                .isCamera(false).isZoomAnim(true) //弹出时启用缩放动画
                .glideOverride(160, 160)     //缩略图加载尺寸
                .videoMaxSecond(60)       //限制选择的视频的播放时间（单位 s）
                .videoMinSecond(5)        //限制选择的视频的最短播放时间（单位 s）
                .forResult(188);
    }

}
