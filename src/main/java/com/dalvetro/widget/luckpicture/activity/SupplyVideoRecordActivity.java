/*
 * Records a short video with PLShortVideoRecorder, previews it and returns the saved path to the
 * caller with an optional cover image and main-picture flag. A tap on the record ring begins a
 * section and a second tap ends it. onRecordStopped has the sections concatenated, and
 * onSaveVideoSuccess then shows the preview with the OK bar or undoes a take below the minimum. OK
 * may open a cover dialog, then renames the file, trims it when it runs past the limit and
 * finishes with RESULT_OK. Flags such as isRecording and validDuration are shared by UI handlers
 * and recorder callbacks.
 */
package com.dalvetro.widget.luckpicture.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.dalvetro.base.R;
import com.dalvetro.common.utils.FileUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.dialog.LoadingDialog;
import com.dalvetro.widget.luckpicture.PictureSelector;
import com.dalvetro.widget.luckpicture.VideoCutActivity;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.luckpicture.permissions.PermissionUtils;
import com.dalvetro.widget.luckpicture.widget.CoverSettingDialog;
import com.dalvetro.widget.luckpicture.widget.VideoRecordProgress;
import com.dalvetro.widget.photovideo.util.RecordConfig;
import com.dalvetro.widget.photovideo.util.DurationFormatter;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting.CAMERA_FACING_ID;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import app.storage.VideoConfig;
import app.ui.input.DensityUtils;
import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SupplyVideoRecordActivity extends Activity implements PLRecordStateListener, OnClickListener, PLVideoSaveListener {
    private static final String TAG = "VideoRecordActivity";

    private PLShortVideoRecorder mShortVideoRecorder;
    /**
     * True from a successful beginSection until the section is ended, either by a second tap or by
     * onRecordCompleted. While it is true, orientation updates are ignored and camera switching is
     * refused.
     */
    private boolean isRecording;
    private VideoRecordProgress mRecordDonut;
    private View llTime;
    private View mPlayBtn;
    private View mReRecordBtn;
    private View mSwitchCameraBtn;
    private View mBackBtn;
    private View mOkBtn;
    private View llBottom;
    private View llBottomOK;
    private View rlTopBar;
    /**
     * Path of the concatenated recording. It is replaced by the renamed file after saving and by
     * the edited file returned from the editor.
     */
    private String mOutputPath;
    private TextView mTvTime;
    private TextView tvTotalTime;
    private FrameLayout flContainer;
    private FrameLayout flRoot;
    private GLSurfaceView mGlSurfaceView;
    private PLCameraSetting mCameraSetting;
    private PLVideoEncodeSetting mVideoEncodeSetting;
    private VideoView mVideoView;
    private CheckedTextView cbFlashLight;
    RadioGroup rgAspect;
    PLShortVideoTrimmer mShortVideoTrimmer;
    /**
     * Extra keys shared by buildIntent and onCreate. The maximum duration travels under
     * MediaStore.EXTRA_DURATION_LIMIT instead.
     */
    private static final String KEY_VIDEO_MIN_DURATION = "VIDEO_MIN_DURATION";
    private static final String KEY_CHOOSE_COVER = "CHOOSE_COVER";
    private static final String KEY_SET_MAIN = "SET_MAIN";
    /**
     * Request code for the video editor. The cover picker uses 188.
     */
    private static final int REQ_EDIT_VIDEO = 0x01;

    /**
     * Set only for error codes 4 and 5 in onError.
     */
    private String mRecordErrorMsg;
    /**
     * Taken from RecordConfig.RECORD_SPEEDS in initVideoRecord. It scales both the maximum and the
     * minimum duration in milliseconds.
     */
    private double mRecordSpeed;
    /**
     * Both limits are in seconds, and every use multiplies them by 1000 to get milliseconds. These
     * defaults apply when the Intent carries no value.
     */
    private int mMaxRecordTime = 10;
    private int mMinRecordTime = 1;
    /**
     * Set when a section is added and cleared when one is removed. It decides whether Back asks
     * for confirmation first.
     */
    private boolean mHasRecord = false;
    /**
     * Controls turned by rotateViews so they stay upright as the phone turns.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * Kept in step with rationFlag by the aspect listener: 720P_3 for 9:16, 720P_2 for 3:4 and
     * 720P_1 for 1:1.
     */
    private PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL encodingSizeLevel = PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3;
    private boolean chooseCover = false;
    private boolean setMain = false;
    /**
     * 1 means 9:16, 2 means 3:4 and 3 means 1:1. It starts at 1, so checking the 9:16 button while
     * it is already active does nothing.
     */
    private int rationFlag = 1;
    private OrientationEventListener mOrientationListener;
    /**
     * True when the last sensor rotation accepted was 90 or 270. It picks the landscape container
     * size when recording begins.
     */
    private boolean origentagtionLand = false;
    private View vDot;
    private View vBottomOKMask;
    /**
     * Last rotation accepted by the orientation listener. It is re-applied to the controls when
     * recording starts.
     */
    int lastRotation;
    /**
     * Set by stopViewPlay when running playback was paused by leaving the screen, so that onResume
     * restarts it.
     */
    private boolean needResumePlay = false;
    /**
     * Set by onDurationTooShort and cleared at each recording start. While set, the recording bars
     * stay visible after saving.
     */
    private boolean mIsTooShort = false;
    /**
     * True after the recorder reports its maximum duration. It stops a later tap from ending the
     * section a second time.
     */
    private boolean mIsComplete = false;
    /**
     * Whether the recorded total reaches the speed-scaled minimum. It is computed in
     * onSectionIncreased and cleared in onSectionDecreased.
     */
    private boolean validDuration = false;
    // 视频总时长
    private long videoTotalDuration;

    /**
     * Cover image picked in the gallery. When set, its file URI takes precedence over albumPath
     * for the cover dialog.
     */
    private LocalMedia localMedia;

    /**
     * Raised just before the cover dialog shows and lowered by its dismiss listener, so
     * stopViewPlay does not schedule auto-play behind the dialog.
     */
    private boolean isAublumSettingDialogShowing = false;

    CoverSettingDialog aublumSettingDialog;
    /**
     * isMain and albumPath are cleared on undo and passed back to the caller as result extras.
     */
    private boolean isMain;
    private String albumPath;

    /**
     * 构建跳转此Activity的Intent
     * @param context           上下文
     * @param minRecordTime     最小录制时长
     * @param maxRecordTime     最大录制时长
     * @param isSettingAlbum    是否显示设置专辑对话框
     * @param canSetMainPic     是否可设置主图
     * @return                  跳转此Activity的Intent
     */
    public static Intent buildIntent(Context context, int minRecordTime, int maxRecordTime, boolean isSettingAlbum, boolean canSetMainPic) {
        Intent intent = new Intent(context, SupplyVideoRecordActivity.class);
        // The limits are in seconds. onCreate reads the maximum back from
        // MediaStore.EXTRA_DURATION_LIMIT and the minimum from KEY_VIDEO_MIN_DURATION.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxRecordTime);
        intent.putExtra(KEY_VIDEO_MIN_DURATION, minRecordTime);
        intent.putExtra(KEY_CHOOSE_COVER, isSettingAlbum);
        intent.putExtra(KEY_SET_MAIN, canSetMainPic);
        return intent;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every service other than AUDIO_SERVICE still comes from the wrapped base context. The
        // wrapper is attached in place of the plain base.
        ContextWrapper contextWrapper = new ContextWrapper(newBase) {
            // 音频服务从ApplicationContext获取
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        };
        super.attachBaseContext(contextWrapper);
    }

    /**
     * 选择要从哪个相机（前置、后置或三方）打开相机
     * @return  要从哪个相机打开
     */
    private CAMERA_FACING_ID chooseCameraFacingId() {
        // Tries back, then front, then the third facing, in that order. When none is reported,
        // back is returned anyway.
        if (PLCameraSetting.hasCameraFacing(CAMERA_FACING_ID.CAMERA_FACING_BACK)) {
            return CAMERA_FACING_ID.CAMERA_FACING_BACK;
        } else if (PLCameraSetting.hasCameraFacing(CAMERA_FACING_ID.CAMERA_FACING_FRONT)) {
            return CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        } else if (PLCameraSetting.hasCameraFacing(CAMERA_FACING_ID.CAMERA_FACING_3RD)) {
            return CAMERA_FACING_ID.CAMERA_FACING_3RD;
        } else {
            return CAMERA_FACING_ID.CAMERA_FACING_BACK;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_video_record);

        Intent intent = getIntent();
        // Missing extras leave both the cover dialog and the main-picture option off.
        chooseCover = intent.getBooleanExtra(KEY_CHOOSE_COVER, false);
        setMain = intent.getBooleanExtra(KEY_SET_MAIN, false);
        //最大录制时间
        if (intent.hasExtra(MediaStore.EXTRA_DURATION_LIMIT)) {
            // Without the extra, the default of 10 seconds stays; with it, the caller's value
            // wins.
            mMaxRecordTime = intent.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, mMaxRecordTime);
        }
        //最小录制时间
        mMinRecordTime = intent.getIntExtra(KEY_VIDEO_MIN_DURATION, 1);
        flContainer = findViewById(R.id.fl_container);
        mGlSurfaceView = findViewById(R.id.gl_surface);
        mVideoView = findViewById(R.id.video_view);
        mPlayBtn = findViewById(R.id.iv_play);
        mRecordDonut = findViewById(R.id.custom_view_record_progress);
        mReRecordBtn = findViewById(R.id.iv_undo);
        mBackBtn = findViewById(R.id.iv_back);
        mOkBtn = findViewById(R.id.iv_ok);
        mTvTime = findViewById(R.id.tv_record_tip_or_time);
        mSwitchCameraBtn = findViewById(R.id.iv_switch_camera);

        llBottom = findViewById(R.id.ll_bottom);
        llBottomOK = findViewById(R.id.ll_bottom_ok);
        rlTopBar = findViewById(R.id.rl_top_bar);
        rgAspect = findViewById(R.id.rg_aspect);
        flRoot = findViewById(R.id.fl_root);
        vDot = findViewById(R.id.v_dot);
        tvTotalTime = findViewById(R.id.tv_time_ok);
        vBottomOKMask = findViewById(R.id.v_bottom_ok_mask);
        llTime = findViewById(R.id.ll_time);
        // These are the controls that rotateViews turns to keep upright as the device rotates.
        viewList.add(findViewById(R.id.rb_11));
        viewList.add(findViewById(R.id.rb_34));
        viewList.add(findViewById(R.id.rb_916));
        viewList.add(findViewById(R.id.rb_916));
        viewList.add(findViewById(R.id.iv_switch_camera));
        viewList.add(findViewById(R.id.cb_switch_flash_light));
        viewList.add(findViewById(R.id.custom_view_record_progress));
        rgAspect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each branch runs only when the ratio really changes. Re-checking the current
                // ratio falls into the final else and returns without touching the layout. The
                // surface size, container size and bottom bar margin are computed together and
                // then applied.
                FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) flContainer.getLayoutParams();
                FrameLayout.LayoutParams bottomeParams = (FrameLayout.LayoutParams) llBottom.getLayoutParams();
                FrameLayout.LayoutParams bottomeOKParams = (FrameLayout.LayoutParams) llBottomOK.getLayoutParams();
                FrameLayout.LayoutParams layoutParamsTouch = (FrameLayout.LayoutParams) mGlSurfaceView.getLayoutParams();
                int rootH = flRoot.getMeasuredHeight();
                vDot.setVisibility(View.GONE);
                vBottomOKMask.setVisibility(View.GONE);
                // 9:16 fills the parent and puts the bottom bar 27 dp above the edge. vDot is
                // shown only in this mode.
                if (checkedId == R.id.rb_916 && rationFlag != 1) {
                    rationFlag = 1;
                    encodingSizeLevel = PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3;
                    layoutParamsTouch.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    layoutParamsTouch.height = FrameLayout.LayoutParams.MATCH_PARENT;
                    layoutParamsTouch.topMargin = 0;
                    bottomeParams.bottomMargin = DensityUtils.dp2px(SupplyVideoRecordActivity.this, 27);
                    vDot.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_34 && rationFlag != 2) {
                    rationFlag = 2;
                    encodingSizeLevel = PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_2;
                    layoutParamsTouch.width = flContainer.getMeasuredWidth();
                    // 3:4 keeps the full width with a height of width times 4/3 and centres the
                    // bottom bar in the space left. For example, width 1080 gives height 1440;
                    // with root height 2200 and bar height 300, the margin is (2200 - 1440 - 300)
                    // / 2 = 230.
                    layoutParamsTouch.height = (int) (flContainer.getMeasuredWidth() * 4 / 3f);
                    layoutParamsTouch.topMargin = 0;
                    bottomeParams.bottomMargin = Math.max(0, (rootH - layoutParamsTouch.height - llBottom.getMeasuredHeight()) / 2);
                } else if (checkedId == R.id.rb_11 && rationFlag != 3) {
                    rationFlag = 3;
                    encodingSizeLevel = PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_1;
                    // 1:1 places a square below the top bar and gives the bottom bar a third of
                    // the free space. Width 1080, top bar 150, bar 300 and root 2200 give (2200 -
                    // 1080 - 150 - 300) / 3 = 223. Math.max keeps the margin from going negative
                    // on short screens.
                    layoutParamsTouch.width = flContainer.getMeasuredWidth();
                    layoutParamsTouch.height = flContainer.getMeasuredWidth();
                    layoutParamsTouch.topMargin = rlTopBar.getMeasuredHeight();
                    bottomeParams.bottomMargin = Math.max(0, (rootH - layoutParamsTouch.height - rlTopBar.getMeasuredHeight() - llBottom.getMeasuredHeight()) / 3);
                } else {
                    return;
                }
                // The container copies the surface size and top margin so the preview and its
                // frame line up. The OK bar params are re-applied unchanged.
                containerParams.width = layoutParamsTouch.width;
                containerParams.height = layoutParamsTouch.height;
                containerParams.topMargin = layoutParamsTouch.topMargin;
                mGlSurfaceView.setLayoutParams(layoutParamsTouch);
                flContainer.setLayoutParams(containerParams);
                llBottom.setLayoutParams(bottomeParams);
                llBottomOK.setLayoutParams(bottomeOKParams);
                // The encoder takes the new size level here so the next recording uses the chosen
                // ratio.
                mVideoEncodeSetting.setEncodingSizeLevel(encodingSizeLevel);
                //重置录制
                if (mShortVideoRecorder.getMaxExposureCompensation() >1){
                    try { //拒绝闪退
                        mShortVideoRecorder.switchCamera();
                        mShortVideoRecorder.switchCamera();
                    } catch (Exception e) {

                    }
                }
            }
        });
        //开始录制
        mRecordDonut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording needs storage, microphone and camera. The tap begins or ends a section
                // only when the permission request reports success.
                PermissionUtils.Build(SupplyVideoRecordActivity.this)
                        .setApplyPermissionType(ApplyPermissionType.PERMISSION_CAMERA)
                        .setPermissions(Permission.Group.STORAGE, Permission.Group.MICROPHONE, Permission.Group.CAMERA)
                        .setRequestListener(new PermissionUtils.RequestListener() {
                            @Override
                            public void onRequestCallback(Boolean aBoolean) {
                                if (aBoolean)
                                    onClickRecordButton();
                            }
                        }).start();
            }
        });
        mReRecordBtn.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        // The ring reports elapsed seconds, which are shown as the running time.
        mRecordDonut.setOnSecondEscaped(new VideoRecordProgress.OnSecondEscapedListener() {
            @Override
            public void onSecondEscaped(long second) {
                mTvTime.setText(DurationFormatter.formatDuration(second));
            }
        });
        //确定按钮
        mOkBtn.setOnClickListener(new OnClickListener() {
            // preTime starts at 0, so the first tap always passes. Later taps within 1500 ms of
            // the last accepted one are ignored; for example, a tap 1000 ms after an accepted tap
            // is dropped.
            private long preTime;                // 上次点击时间
            @Override
            public void onClick(View v) {
                long curTime = System.currentTimeMillis();
                if (curTime - preTime > 1500) {
                    preTime = curTime;
                    // Saving writes to storage, so the OK flow runs only after the storage group
                    // is granted. A denial is handed to PermissionHelper while the Activity is not
                    // finishing.
                    AndPermission.with(SupplyVideoRecordActivity.this).runtime().permission(Permission.Group.STORAGE)
                            .onGranted((List<String> permissions) -> {
                                onOkClick();
                            })
                            .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE)).onDenied((List<String> permissions) -> {
                        if (!isFinishing()) {
                            PermissionHelper.handleDenied(SupplyVideoRecordActivity.this,
                                    permissions, ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE); // 失败回调或永久禁止的跳转
                        }
                    }).start();
                }
            }

        });

        // The edit button also requires storage permission before the editor is opened.
        findViewById(R.id.btn_edit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AndPermission.with(SupplyVideoRecordActivity.this).runtime().permission(Permission.Group.STORAGE)
                        .onGranted((List<String> permissions) -> {
                            onEditClick();
                        })
                        .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE)).onDenied((List<String> permissions) -> {
                    if (!isFinishing()) {
                        PermissionHelper.handleDenied(SupplyVideoRecordActivity.this,
                                permissions, ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE); // 失败回调或永久禁止的跳转
                    }
                }).start();
            }
        });

        // The ring works in milliseconds: the default 10 seconds becomes 10000.
        mRecordDonut.setTotalTime(mMaxRecordTime * 1000);
        // The recorder and mVideoEncodeSetting must exist before the orientation listener below is
        // enabled, since that listener writes to the encoder settings.
        initVideoRecord();
        mPlayBtn.setOnClickListener(this);
        cbFlashLight = findViewById(R.id.cb_switch_flash_light);
        cbFlashLight.setOnClickListener(this);
        // After playback ends, the play button comes back only while the preview is still the
        // visible view.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (isPreviewShow()) {
                    mPlayBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });

        // The sensor angle is turned into a rotation in degrees. It is applied only while idle, so
        // neither a running recording nor a shown preview changes its metadata or control layout.
        mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // 根据系统方向传感器的信息来控制图标是横屏还是竖屏的
                int rotation = getScreenRotation(orientation);
                if (!isRecording && !isPreviewShow()) {
                    // The rotation is stored in the file metadata. origentagtionLand picks the
                    // container shape the next time recording begins.
                    mVideoEncodeSetting.setRotationInMetadata(rotation);
                    rotateViews(rotation);
                    origentagtionLand = rotation == 90 || rotation == 270;
                    lastRotation = rotation;
                }
            }
        };
        // On devices without an orientation sensor, the listener stays off and lastRotation stays
        // 0.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }
    }

    /**
     * 初始化录制相关的操作
     */
    private void initVideoRecord() {
        // The recorder reports its states to this Activity, and prepare binds the camera preview
        // to mGlSurfaceView with the settings built here.
        mShortVideoRecorder = new PLShortVideoRecorder();
        mShortVideoRecorder.setRecordStateListener(this);
        mCameraSetting = new PLCameraSetting();
        PLCameraSetting.CAMERA_FACING_ID cameraFacingId = chooseCameraFacingId();
        mCameraSetting.setCameraId(cameraFacingId);
        // Index 0 of PREVIEW_SIZE_RATIOS and index 3 of PREVIEW_SIZE_LEVELS are used. The encoder
        // runs at 3,000,000 bits per second.
        int cameraPrvSizeIndex = 0;
        mCameraSetting.setCameraPreviewSizeRatio(RecordConfig.PREVIEW_SIZE_RATIOS[cameraPrvSizeIndex]);
        int cameraPrvSizeLevelIndex = 3;
        mCameraSetting.setCameraPreviewSizeLevel(RecordConfig.PREVIEW_SIZE_LEVELS[cameraPrvSizeLevelIndex]);
        mVideoEncodeSetting = new PLVideoEncodeSetting(this);
        mVideoEncodeSetting.setEncodingSizeLevel(encodingSizeLevel);
        mVideoEncodeSetting.setEncodingBitrate(3 * 1000000);
        // The duration limit is scaled by the record speed and reduced by 200 ms. For example, 10
        // seconds at a speed of 1.0 gives 10 * 1000 * 1.0 - 200 = 9800 ms.
        mRecordSpeed = RecordConfig.RECORD_SPEEDS[3];
        PLRecordSetting recordSetting = new PLRecordSetting();
        recordSetting.setMaxRecordDuration((long) (mMaxRecordTime * 1000 * mRecordSpeed - 200));
        // Sections are cached under VideoConfig.SHORT_VIDEO_PATH, and the concatenated result goes
        // to RecordConfig.VIDEO_FILE_PATH.
        recordSetting.setVideoCacheDir(VideoConfig.SHORT_VIDEO_PATH);
        recordSetting.setVideoFilepath(RecordConfig.VIDEO_FILE_PATH);
        PLMicrophoneSetting microphoneSetting = new PLMicrophoneSetting();
        PLAudioEncodeSetting audioEncodeSetting = new PLAudioEncodeSetting();

        mShortVideoRecorder.prepare(mGlSurfaceView, mCameraSetting, microphoneSetting, mVideoEncodeSetting, audioEncodeSetting, null, recordSetting);
        // The speed is set after prepare, using the same value that scaled the duration limit.
        mShortVideoRecorder.setRecordSpeed(mRecordSpeed);
    }

    /**
     * 获取系统屏幕旋转的角度
     * @param orientation 用户的手机姿态
     * @return 返回用于设置录制视频或视频播放时的角度
     */
    private int getScreenRotation(int orientation) {
        // The sensor angle is bucketed into quarters around 0, 90, 180 and 270, then shifted by 90
        // when the screen is in landscape. For example, 100 degrees falls in the 45 to 135 bucket
        // and gives 90 in portrait but 180 in landscape; 320 gives 0 in portrait and 90 in
        // landscape.
        int result;
        int orientationScreen = getResources().getConfiguration().orientation;
        boolean isPortrait = orientationScreen == Configuration.ORIENTATION_PORTRAIT;

        // 根据系统方向传感器的值来判断当前相机采集数据的角度
        if (orientation >= 315 || orientation < 45) {
            // OrientationEventListener.ORIENTATION_UNKNOWN, which is -1 and sent when the device
            // lies flat, is below 45 and so counts as 0 in portrait.
            if (isPortrait) {
                result = 0;
            } else {
                result = 90;
            }
        } else if (orientation >= 45 && orientation < 135) {
            if (isPortrait) {
                result = 90;
            } else {
                result = 180;
            }

        } else if (orientation >= 135 && orientation < 225) {
            if (isPortrait) {
                result = 180;
            } else {
                result = 270;
            }
        } else {
            // The remaining bucket is 225 up to 315.
            if (isPortrait) {
                result = 270;
            } else {
                result = 0;
            }
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A shown preview is paused through stopViewPlay, which shows the play button and marks
        // needResumePlay if playback was running. In that case the button is hidden again, because
        // onResume restarts playback itself.
        if (isPreviewShow()) {
            boolean playing = mVideoView.isPlaying();
            stopViewPlay();
            if (playing)
                mPlayBtn.setVisibility(View.GONE);
        }
        // The recorder is paused on every pause, whether or not the preview is shown.
        mShortVideoRecorder.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With the preview shown, the VideoView is resumed and only restarted when onPause left it
        // marked as playing.
        if (isPreviewShow()) {
            mVideoView.resume();
            if (needResumePlay)
                play();
        } else {
            //禁止操作录制
            mRecordDonut.setEnabled(false);
        }
        // In the recording view, the ring stays disabled from the branch above until onReady
        // enables it. The recorder itself is resumed in both cases.
        mShortVideoRecorder.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sensor listener is turned off first. Exceptions from the recorder are caught so that
        // the cover dialog and any running trim are still cleaned up.
        mOrientationListener.disable();
        try {
            mShortVideoRecorder.destroy();
        } catch (Exception e) {
        }
        if (aublumSettingDialog != null)
            aublumSettingDialog.dismiss();
        // A trim that is still running is cancelled before the trimmer is destroyed.
        if (mShortVideoTrimmer != null) {
            mShortVideoTrimmer.cancelTrim();
            mShortVideoTrimmer.destroy();
        }
    }

    /**
     * 录制是否正在预览中
     * @return 是否正在预览
     */
    private boolean isPreviewShow() {
        // A null VideoView counts as no preview.
        return mVideoView != null && mVideoView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onBackPressed() {
        // Once a section exists, Back asks before discarding it; otherwise the screen closes
        // normally.
        if (mHasRecord) {
            showUndoPrompt();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_undo) {
            showUndoPrompt();
        } else if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_play) {
            play();
        } else if (id == R.id.cb_switch_flash_light) {
            // The flash state follows the check box: an unchecked box turns the flash on and
            // becomes checked, and a checked one turns it off and becomes unchecked.
            if (mShortVideoRecorder.isFlashSupport()) {
                mShortVideoRecorder.setFlashEnabled(!cbFlashLight.isChecked());
                cbFlashLight.setChecked(!cbFlashLight.isChecked());
            } else {
                ToastUtils.show(this, "手机不支持闪光灯");
            }
        }
    }

    private void play() {
        // Starts or resumes the preview and hides the play button.
        if (mVideoView != null) {
            mVideoView.start();
            mPlayBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 确认按钮点击事件
     */
    private void onOkClick() {
        // When a cover or main option is offered, the dialog is built once and reused on later
        // taps. Its save button renames the file and runs the same duration check as the plain
        // path.
        if (setMain || chooseCover) { //需设置专辑图片
            if (aublumSettingDialog == null) {
                // A picked gallery image is passed as a file URI; otherwise albumPath is passed.
                String path = localMedia != null ? Uri.fromFile(new File(localMedia.getPath())).toString() : albumPath;
                aublumSettingDialog = CoverSettingDialog.builder(this).albumPath(path).isMain(isMain)
                        .chooseCover(chooseCover).setMain(setMain).onClickItemListener(new CoverSettingDialog.DefaultClickItemListener() {
                            @Override
                            public void onClickAddAlbum(String albumPath) {
                                clickAddAlbum(albumPath);
                            }

                            @Override
                            public void onClickSave(String albumPath, boolean isMainTemp) {
                                String savePath = saveVideoFile();
                                saveSuccess(savePath,albumPath,isMainTemp);
                            }
                        }).build();
            }
            // The dismiss listener lowers the showing flag, so later pauses of playback can again
            // schedule a resume.
            aublumSettingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isAublumSettingDialogShowing = false;
                }
            });
            // The flag is raised before stopViewPlay so the paused preview is not marked for
            // auto-play while the dialog covers it.
            if (!aublumSettingDialog.isShowing()){
                isAublumSettingDialogShowing = true;
                stopViewPlay();
                aublumSettingDialog.show();
            }
        } else {
            // Without a cover step, the file is renamed and returned right away, with albumPath
            // and isMain as they stand.
            String path = saveVideoFile();
            saveSuccess(path, albumPath,isMain);
        }
    }

    private void saveSuccess(String path,String albumPath,boolean isMain) {
        // The file's own duration decides the path. If it is longer than the limit in
        // milliseconds, for example 10150 ms against a 10-second limit, it is trimmed first;
        // otherwise it is returned as is. The media file handle is released in both cases.
        PLMediaFile mediaFile = new PLMediaFile(path);
        if (mediaFile.getDurationMs() > mMaxRecordTime * 1000) {
            trimVideo(path,albumPath,isMain);
        } else {
            setResultAndFinish(path, albumPath, isMain);
        }
        mediaFile.release();
    }

    /**
     * 保存录制完成的视频
     */
    private String saveVideoFile(){
        // A playing preview is paused before the file under it is renamed.
        if (isPreviewShow() && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        String path = "";
        // The new name keeps the folder and file name and adds an hn_ prefix with the current
        // millis, so video.mp4 becomes hn_<millis>_video.mp4 in the same folder. mOutputPath
        // follows only when the rename succeeds.
        File oldFile = new File(mOutputPath);
        path = oldFile.getParentFile().getAbsolutePath() + File.separator + "hn_"
                + System.currentTimeMillis() + "_" + oldFile.getName();
        File newFile = new File(path);
        if (oldFile.renameTo(newFile)) {
            mOutputPath = path;
        }
        // The media scanner is told about the new path. KitKat and later use
        // MediaScannerConnection.scanFile, and older systems receive the scan broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));
        }
        return path;
    }

    private void setResultAndFinish(String path, String albumPath, boolean isMain) {
        // The caller reads the video path under MediaStore.EXTRA_OUTPUT, and the cover path and
        // flag under cover and isMain.
        Intent intent = new Intent();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, path);
        intent.putExtra("cover", albumPath);
        intent.putExtra("isMain", isMain);
        // A shoot started from a web page gets its event id back (SupplyShootActivity).
        intent.putExtra("event_id", getIntent().getStringExtra("event_id"));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void trimVideo(String path,String albumPath, boolean isMain) {
        // A loading dialog covers the trim. Any earlier trimmer is destroyed before a new one
        // writes into TRIM_FILE_PATH.
        final LoadingDialog dlg = new LoadingDialog(this, "", false);
        dlg.show();
        if (mShortVideoTrimmer != null) {
            mShortVideoTrimmer.destroy();
        }
        mShortVideoTrimmer = new PLShortVideoTrimmer(this, path, TRIM_FILE_PATH);
        // FAST mode keeps the span from 0 to the limit in milliseconds, for example 0 to 10000 for
        // 10 seconds.
        mShortVideoTrimmer.trim(0, mMaxRecordTime*1000, PLShortVideoTrimmer.TRIM_MODE.FAST, new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(String s) {
                // The trimmed file is renamed with the same hn_ prefix scheme as saveVideoFile.
                // The result is delivered on the UI thread through runOnUiThread, and nothing
                // happens once the Activity is finishing.
                if (!isFinishing()) {
                    File file = new File(s);
                    final String trimPath = file.getParentFile().getAbsolutePath()
                            + File.separator + "hn_" + System.currentTimeMillis() + "_" + file.getName();
                    file.renameTo(new File(trimPath));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dlg.dismiss();
                            setResultAndFinish(trimPath, albumPath,isMain);
                        }
                    });
                }
            }

            @Override
            public void onSaveVideoFailed(int i) {
                // On failure, the loading dialog is closed and a toast is shown, but the Activity
                // stays open.
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dlg.dismiss();
                            ToastUtils.show(SupplyVideoRecordActivity.this, "保存失败");
                        }
                    });
                }
            }

            @Override
            public void onSaveVideoCanceled() {
                if (!isFinishing()) {
                    dlg.dismiss();
                }
            }

            @Override
            public void onProgressUpdate(float v) {}
        });
    }

    /**
     * The editor (VideoCutActivity) gets the current output, trimmed to at most the record limit;
     * its result comes back under REQ_EDIT_VIDEO.
     */
    private void onEditClick() {
        // The editor receives mOutputPath with videoTotalDuration, as last set by
        // onSectionIncreased.
        startActivityForResult(VideoCutActivity.buildIntent(this,
                new LocalMedia(mOutputPath, videoTotalDuration, PictureMimeType.ofVideo(), "video/mp4"),
                null, mMaxRecordTime),REQ_EDIT_VIDEO);
    }

    private void pickPhoto() {
        // Opens the gallery for exactly one image, with a square crop and a camera entry. The
        // result comes back under request code 188.
        PictureSelector.create(SupplyVideoRecordActivity.this).openGallery(PictureMimeType.ofImage()).
                maxImageSelectNum(1).maxSelectNum(1).withAspectRatio(1, 1)
                .enableCrop(true).showCropFrame(true)
                .selectionMode(1).isCamera(true)
                .glideOverride(160, 160).forResult(188);
    }

    private void clickAddAlbum(String path) {
        // The picker needs storage and camera permission. It opens only if the Activity is not
        // finishing by the time permission is granted.
        AndPermission.with(getApplicationContext()).runtime().permission(Permission.Group.STORAGE,Permission.Group.CAMERA)
                .onGranted((List<String> permissions) -> {
                            if (!isFinishing()) {
                                pickPhoto();
                            }
                        }
                )
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA)).onDenied((List<String> permissions) -> {
            if (!isFinishing()) {
                PermissionHelper.handleDenied(SupplyVideoRecordActivity.this,
                        permissions, ApplyPermissionType.PERMISSION_CAMERA); // 失败回调或永久禁止的跳转
            }
        }).start();

    }

    /**
     * 放弃当前视频的确认提示
     */
    private void showUndoPrompt() {
        // Only the confirm button acts. It drops the chosen cover and main flag, clears the
        // dialog's selection and then undoes the take.
        ButtonDialog.createTwoButtonFull(this, "提示", "你确定要放弃此视频吗？", "再想想", "确定",
                new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        isMain = false;
                        albumPath = null;
                        localMedia = null;
                        if (aublumSettingDialog != null) {
                            aublumSettingDialog.clearSet();
                        }
                        onClickUndo();
                    }
                }).show();
    }

    @Override
    public void onRecordStarted() {
        // Each new section clears the too-short and complete flags. UI changes go through
        // runOnUiThread, and the controls turn to the rotation last seen by the sensor.
        Logger.debug(TAG, "onRecordStarted");
        mIsTooShort = false;
        mIsComplete = false;
        mRecordDonut.start();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rlTopBar.setVisibility(View.GONE);
                mReRecordBtn.setVisibility(View.GONE);
                mTvTime.setText("00:00");
                rotateViews(lastRotation);
                llTime.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onRecordCompleted() {
        Logger.debug(TAG, "onRecordCompleted");
        // Reached when the recorder hits its maximum duration. The section is ended here, and
        // mIsComplete stops a later tap from ending it again.
        mIsComplete = true;
        mShortVideoRecorder.endSection();
        isRecording = false;
    }

    @Override
    public void onRecordStopped() {
        Logger.debug(TAG, "onRecordStopped");
        // After the ring stops, concatSections joins the sections and reports to this Activity's
        // save callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecordDonut.end();
                mShortVideoRecorder.concatSections(SupplyVideoRecordActivity.this);
            }
        });
    }

    private void onClickRecordButton() {
        // The first tap begins a section. A tap while recording ends it, unless the recorder has
        // already completed it.
        if (!isRecording) {
            mIsComplete = false;
            boolean res = mShortVideoRecorder.beginSection();
            if (res) {
                isRecording = true;
                // When recording begins, the container is resized for the chosen ratio and the
                // phone's orientation.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flContainer.getLayoutParams();
                vBottomOKMask.setVisibility(View.GONE);
                switch (rationFlag) {
                    case 1://16 :9
                        layoutParams.width = flContainer.getMeasuredWidth();
                        // For 9:16 in landscape, the frame is width times 9/16 in integer math, so
                        // 1080 wide gives 607, and it is lifted 50 dp. In portrait it fills the
                        // height.
                        layoutParams.height = origentagtionLand ? layoutParams.width * 9 / 16 : FrameLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.bottomMargin = origentagtionLand ? DensityUtils.dp2px(this, 50) : 0;
                        layoutParams.gravity = Gravity.CENTER;
                        break;
                    case 2://4 :3
                        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        // For 3:4, the height is width times 3/4 in landscape and 4/3 in portrait,
                        // so 1080 gives 810 or 1440. Landscape centres the frame 40 dp up, while
                        // portrait pins it to the top.
                        layoutParams.height = (int) ((origentagtionLand ? flContainer.getMeasuredWidth() * 3 : flContainer.getMeasuredWidth() * 4) / (origentagtionLand ? 4f : 3f));
                        layoutParams.bottomMargin = origentagtionLand ? DensityUtils.dp2px(this, 40) : 0;
                        layoutParams.gravity = origentagtionLand ? Gravity.CENTER : Gravity.TOP;
                        break;
                    case 3://1 :1
                        // For 1:1, the square sits centred and raised by the bottom bar's height.
                        layoutParams.width = flContainer.getMeasuredWidth();
                        layoutParams.height = flContainer.getMeasuredWidth();
                        layoutParams.bottomMargin = llBottom.getMeasuredHeight();
                        layoutParams.gravity = Gravity.CENTER;
                        break;
                }
                flContainer.setLayoutParams(layoutParams);
            } else {
                // A failed beginSection leaves isRecording false and shows the cannot-record
                // message.
                showToast(getString(R.string.cannt_record_video));
            }

        } else if (!mIsComplete) {
            mShortVideoRecorder.endSection();
            isRecording = false;
        }
    }

    @Override
    public void onSaveVideoSuccess(final String path) {
        Logger.debug(TAG, "onSaveVideoSuccess: " + path);
        mOutputPath = path;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (validDuration) {
                    mRecordDonut.reset();
                    // A take flagged too short keeps the recording bars and hides the OK bar and
                    // re-record button. Otherwise the OK bar shows, with the mask only in 9:16.
                    rlTopBar.setVisibility(mIsTooShort ? View.VISIBLE : View.GONE);
                    llBottom.setVisibility(mIsTooShort ? View.VISIBLE : View.GONE);
                    llBottomOK.setVisibility(mIsTooShort ? View.GONE : View.VISIBLE);
                    vBottomOKMask.setVisibility(!mIsTooShort && rationFlag == 1 ? View.VISIBLE : View.GONE);
                    mReRecordBtn.setVisibility(mIsTooShort ? View.GONE : View.VISIBLE);
                    // videoTotalDuration is in milliseconds, and dividing by 1000 drops the
                    // fraction, so 9800 shows as 9 seconds.
                    tvTotalTime.setText(DurationFormatter.formatDuration(videoTotalDuration / 1000));

                    // The flash is turned off before the preview takes over.
                    if (mShortVideoRecorder.isFlashSupport()) {
                        cbFlashLight.setChecked(false);
                        mShortVideoRecorder.setFlashEnabled(cbFlashLight.isChecked());
                    }
                    startPreview();
                } else {
                    // Below the minimum, the take is discarded with a message naming the minimum
                    // in seconds.
                    ToastUtils.show(SupplyVideoRecordActivity.this, "最低录制时长不低于" + mMinRecordTime + "秒");
                    onClickUndo();
                }
            }
        });
    }

    @Override
    public void onSaveVideoFailed(final int errorCode) {
        // A failed concatenation deletes the last section and returns to the recording view.
        Logger.debug(TAG, "onSaveVideoFailed: " + errorCode);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(getString(R.string.record_failed));
                onClickUndo();
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {
    }

    @Override
    public void onProgressUpdate(float percentage) {
    }

    @Override
    public void onReady() {
        // Enables the record ring once the recorder is ready. onResume keeps it disabled until
        // then.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecordDonut.setEnabled(true);
            }
        });
    }

    /**
     * 录制出错的回调
     * @param errorCode 错误码
     */
    @Override
    public void onError(int errorCode) {
        // Code 4 maps to the camera configuration message and 5 to the microphone one. For other
        // codes the message is not updated, and showToast skips null or empty text.
        if (errorCode == 4) {
            mRecordErrorMsg = getString(R.string.camera_config_error);
        } else if (errorCode == 5) {
            mRecordErrorMsg = getString(R.string.micro_config_error);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(mRecordErrorMsg);
            }
        });
    }

    /**
     * 已录制的视频长度小于用户设置的最小长度后的回调
     */
    @Override
    public void onDurationTooShort() {
        // The flag is read in onSaveVideoSuccess to keep the recording controls in place.
        mIsTooShort = true;
        Logger.debug(TAG, "onDurationTooShort");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(getString(R.string.video_is_too_short));
            }
        });
    }

    /**
     * 当删除了一段视频的回调
     * @param decDuration       当前删除的这段视频对应的录制时长
     * @param totalDuration     当前视频已经录制的总时长
     * @param sectionCount      当前视频已经录制的总段数
     */
    @Override
    public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {
        Logger.debug(TAG, "onSectionDecreased, decDuration: " + decDuration + ", totalDuration: " + totalDuration + ", sectionCount: " + sectionCount);
        // Removing a section invalidates the duration and clears mHasRecord, however many sections
        // remain.
        validDuration = false;
        mHasRecord = false;
    }


    /**
     * 当录制完一段新的视频的回调
     *
     * @param incDuration
     *         当前录制完成的这段视频对应的录制时长
     * @param totalDuration
     *         当前视频已经录制的总时长
     * @param sectionCount
     *         当前视频已经录制的总段数
     */
    @Override
    public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {
        mHasRecord = true;
        // The minimum is scaled by the speed in the same way as the maximum. For example, 3
        // seconds at speed 1.0 needs a totalDuration of at least 3000 ms.
        validDuration = mMinRecordTime * 1000 * mRecordSpeed <= totalDuration;
        videoTotalDuration = totalDuration;
        Logger.debug(TAG, "onSectionIncreased, incDuration: " + incDuration + ", totalDuration: " + totalDuration + ", sectionCount: " + sectionCount + ", validDuration: " + validDuration);
    }


    @Override
    public void onSectionRecording(long l, long l1, int i) {
        Logger.debug(TAG, "onSectionRecording: l: " + l + ", l1: " + l1 + ", i: " + i);
    }

    /**
     * 点击开始预览就预览最近一段视频
     */
    private void startPreview() {
        // Without an output path there is nothing to play, so the take is undone instead.
        showPreview(true);
        if (TextUtils.isEmpty(mOutputPath)) {
            onClickUndo();
        } else {
            mVideoView.setVideoPath(mOutputPath);
            mVideoView.start();
        }
    }

    /**
     * 停止预览
     */
    private void stopPreview() {
        showPreview(false);
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    /**
     * 点击删除
     */
    private void onClickUndo() {
        // Returns to the recording view. The last section is deleted, the ring and bars return to
        // their start state, and the time label goes back to its prompt.
        if (isPreviewShow()) {
            stopPreview();
        }
        mShortVideoRecorder.deleteLastSection();
        mRecordDonut.reset();
        llBottom.setVisibility(View.VISIBLE);
        rlTopBar.setVisibility(View.VISIBLE);
        llBottomOK.setVisibility(View.GONE);
        vBottomOKMask.setVisibility(View.GONE);
        mReRecordBtn.setVisibility(View.GONE);
        mTvTime.setText("点击拍摄");
        // Display.getRotation returns 0 to 3 in quarter turns, so multiplying by 90 gives degrees;
        // ROTATION_270 has the value 3 and gives 270.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();
        rotateViews(rotation * 90);
    }

    //切换视频预览与录制界面
    private void showPreview(boolean showPreview) {
        // Only one of the camera surface and the VideoView is visible at a time. isPreviewShow
        // reads the VideoView's visibility to know which mode is on.
        mGlSurfaceView.setVisibility(showPreview ? View.GONE : View.VISIBLE);
        mVideoView.setVisibility(showPreview ? View.VISIBLE : View.GONE);
        mPlayBtn.setVisibility(View.GONE);
    }

    /**
     * 根据旋转方向旋转控件
     *
     * @param rotation 当前传感器获取到的手机旋转方向
     */
    private void rotateViews(int rotation) {
        // The time row shows only at rotation 0. Each control in viewList turns by the negative
        // angle to counter the device rotation; for example, 90 turns it by -90.
        llTime.setVisibility(rotation == 0 ? View.VISIBLE : View.INVISIBLE);
        for (View v : viewList) {
            v.setRotationX(0.5f);
            v.setRotationY(0.5f);
            v.setRotation(-rotation);
        }
    }

    //如果视频正在播放，暂停
    private void stopViewPlay() {
        // The play button is always shown. needResumePlay is set only when playback was actually
        // running and the cover dialog is not the reason for stopping.
        mPlayBtn.setVisibility(View.VISIBLE);
        needResumePlay = false;
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            if (!isAublumSettingDialogShowing) {
                needResumePlay = true;
            }
        }
    }

    /**
     * 显示自定义的Toast
     * @param showMessage   给出相应提示
     */
    private void showToast(String showMessage) {
        if (!TextUtils.isEmpty(showMessage))
            ToastUtils.show(this, showMessage);

    }
    /**
     * 选图或编辑视频返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled, so cancelled picks and edits change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    // The first picked image becomes the cover.
                    if (medias != null && medias.size() > 0) {
                        localMedia = medias.get(0);
                        //如果有裁剪需要判断裁剪选图
                        if (!TextUtils.isEmpty(localMedia.getCutPath())) {
                            // The cropped copy goes into the original image's folder under a
                            // millis name, and the picked media then points at that copy when the
                            // copy succeeds.
                            String tempPath = FileUtils.getDirPath(localMedia.getPath()) + File.separator +
                                    System.currentTimeMillis() + FileUtils.getExtension(localMedia.getPath());
                            // When the copy fails, the media keeps its original path.
                            if (FileUtils.copyFile(localMedia.getCutPath(), tempPath, true)) {
                                localMedia.setPath(tempPath);
                            }
                        }
                        // A dialog that is already built shows the new image. Otherwise, onOkClick
                        // reads localMedia when it builds the dialog.
                        if (aublumSettingDialog != null && localMedia != null) {
                            aublumSettingDialog.setAlbumPath(localMedia.getPath());
                        }
                    }
                    break;
                case REQ_EDIT_VIDEO:
                    // This local variable shadows the localMedia field, so the edited video does
                    // not replace the chosen cover.
                    LocalMedia localMedia = (LocalMedia) data.getSerializableExtra("data");
                    if (localMedia != null) {
                        mVideoView.setVideoPath(localMedia.getPath());
                        mOutputPath = localMedia.getPath();
                        // Adding 500 rounds the editor's millisecond duration to the nearest
                        // second: 2600 ms shows as 3 and 2400 ms as 2.
                        tvTotalTime.setText(DurationFormatter.formatDuration((localMedia.getDuration() + 500) / 1000));
                        // After editing, the OK flow runs again once storage permission is
                        // granted, so the edited file is saved and returned.
                        AndPermission.with(this).runtime().permission(Permission.Group.STORAGE)
                                .onGranted((List<String> permissions) -> {
                                    onOkClick();
                                })
                                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE)).onDenied((List<String> permissions) -> {
                            if (!isFinishing()) {
                                PermissionHelper.handleDenied(SupplyVideoRecordActivity.this, permissions,
                                        ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE); // 失败回调或永久禁止的跳转
                            }
                        }).start();
                    }
                    break;
            }
        }
    }

    //短视频剪辑参数
    public static String TRIM_FILE_PATH = VideoConfig.SHORT_VIDEO_PATH + "trimmed.mp4";

    public void onClickSwitchCamera(View v) {
        // Switching is refused during recording. Otherwise it uses the same
        // getMaxExposureCompensation check as the aspect listener, and shows a toast when the
        // value is not above 1.
        if (!isRecording) {
            if (mShortVideoRecorder.getMaxExposureCompensation() > 1) { //切换摄像头
                mShortVideoRecorder.switchCamera();
            } else {
                ToastUtils.show(this, "本手机只有一个摄像头");
            }
        } else {
            ToastUtils.show(this, "摄像中不能切换摄像头");
        }
    }
}
