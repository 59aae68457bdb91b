/*
 * Stand-in for Qiniu PLDroid short video (not served by any registry). Recording needs a camera
 * and the SDK's GL renderer and encoders, none of which this build has: on resume the recorder
 * reports error 4 (camera could not be set up) and never becomes ready, so no section can be
 * begun, and there is nothing to concatenate (that also fails with 4). The flash and exposure
 * of the missing camera answer "not supported".
 */
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;

public class PLShortVideoRecorder {
    private static final int ERROR_SETUP_CAMERA_FAILED = 4;

    private PLRecordStateListener recordStateListener;
    private PLFocusListener focusListener;
    private String musicFile;
    private double recordSpeed = 1;

    public void setRecordStateListener(PLRecordStateListener listener) {
        recordStateListener = listener;
    }

    public void setFocusListener(PLFocusListener listener) {
        focusListener = listener;
    }

    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
                        PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
                        PLFaceBeautySetting faceBeautySetting, PLRecordSetting recordSetting) {
    }

    public void resume() {
        if (recordStateListener != null) {
            recordStateListener.onError(ERROR_SETUP_CAMERA_FAILED);
        }
    }

    public void pause() {
    }

    public void destroy() {
        recordStateListener = null;
        focusListener = null;
    }

    public boolean beginSection() {
        return false;
    }

    public boolean endSection() {
        return false;
    }

    public boolean deleteLastSection() {
        return false;
    }

    public boolean deleteAllSections() {
        return false;
    }

    public void concatSections(PLVideoSaveListener listener) {
        listener.onSaveVideoFailed(ERROR_SETUP_CAMERA_FAILED);
    }

    public void cancelConcat() {
    }

    public void switchCamera() {
    }

    public boolean isFlashSupport() {
        return false;
    }

    public boolean setFlashEnabled(boolean enabled) {
        return false;
    }

    public int getMaxExposureCompensation() {
        return 0;
    }

    public void setMusicFile(String path) {
        musicFile = path;
    }

    public void setRecordSpeed(double speed) {
        recordSpeed = speed;
    }
}
