/*
 * Wraps a Tencent TXLivePusher for camera live streaming. init builds the pusher with a pause
 * image and an initial video quality. Every other method forwards to the pusher and does nothing
 * before init; startPush returns -1 in that case. The usual order is init, then setPushListener,
 * startPreview and startPush. pause and resume act only while a push is running and mute or unmute
 * audio along with the video.
 */
package com.meldetra.huinongbao.live.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.meldetra.huinongbao.R;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LivePushManager {

    private TXLivePusher pusher;


    public void init(Context activity) {

        TXLivePushConfig mLivePushConfig = new TXLivePushConfig();
        pusher = new TXLivePusher(activity);
        // The pause image is set in the config before setConfig, so it takes effect once the
        // pusher is configured.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.img_living_pause_blur_background);
        mLivePushConfig.setPauseImg(bitmap);
        mLivePushConfig.setPauseImg(700, 5);
        mLivePushConfig.setPauseFlag(3);
        mLivePushConfig.setTouchFocus(false);

        // The config must be applied before preview or pushing starts, because it carries the
        // pause settings.
        pusher.setConfig(mLivePushConfig);

        //视频质量
        pusher.setVideoQuality(1, false, false);


    }
    /**
     * 暂停
     */
    public void pause() {
        if (pusher!=null && pusher.isPushing()) {
            pusher.pausePusher();
            // Muting together with pausing keeps the microphone from being sent while the pause
            // image is shown; resume undoes both.
            pusher.setMute(true);
        }
    }

    /**
     * 恢复
     */
    public void resume() {
        if (pusher!=null && pusher.isPushing()){
            pusher.resumePusher();
            pusher.setMute(false);
        }
    }

    /**
     * 切换视频质量
     */
    public void setSmoothQuality() {
        if (pusher!=null){
            pusher.setVideoQuality(2, false, false);
        }
    }

    /**
     * 截屏
     */
    public void takeSnapshot() {
        if (pusher!=null){
            pusher.snapshot(new TXLivePusher.ITXSnapshotListener() {
                @Override
                public void onSnapshot(Bitmap bitmap) {
                    // The captured bitmap is only logged, not stored or returned.
                    Log.i("dev--", "onSnapshot: bitmap : " + bitmap);
                }
            });
        }

    }

    /**
     * 结束视频直播
     */
    public void stop() {
        if (pusher!=null){
            pusher.stopPusher();
            // Stopping the push also stops the camera preview, so the view must be restarted with
            // startPreview before pushing again.
            pusher.stopCameraPreview(true);
        }
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        if (pusher!=null){
            pusher.switchCamera();}
    }

    /**
     * 开启/关闭静音
     */
    public void setMute(boolean enable) {
        if (pusher!=null){
            pusher.setMute(enable);}
    }

    /**
     * 开启/关闭手电筒
     */
    public void setFlashEnabled(boolean checked) {
        if (pusher!=null){
            pusher.turnOnFlashLight(checked);}
    }

    public void setPushListener(ITXLivePushListener pushListener) {
        if (pusher!=null){
            pusher.setPushListener(pushListener);}
    }

    public void startPreview(TXCloudVideoView pusherView) {
        if (pusher!=null){
            pusher.startCameraPreview(pusherView);
            // The camera is switched right after the preview starts, so streaming does not begin
            // on the pusher's default camera.
            pusher.switchCamera();
        }
    }

    public void stopPreview(){
        if (pusher!=null){
            pusher.stopCameraPreview(true);}
    }

    public int startPush(String pushUrl){
        // The URL is trimmed of surrounding whitespace, and the SDK's start result is returned. A
        // null pushUrl throws here.
        if (pusher!=null){ return pusher.startPusher(pushUrl.trim());}
        return -1;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        if (pusher!=null){pusher.setVideoQuality(quality, adjustBitrate, adjustResolution);}
    }

    /**
     * 设置镜像状态
     */
    public void setMirror(boolean isMirror){
        if (pusher!=null){pusher.setMirror(isMirror);}
    }

    public void setBeautyFilter(int beautyStyle, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        if (pusher!=null){pusher.setBeautyFilter(beautyStyle, beautyLevel, whiteningLevel, ruddyLevel);}
    }
}
