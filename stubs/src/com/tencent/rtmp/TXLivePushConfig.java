/* Stand-in for Tencent LiteAV (native player/pusher can't run on the JVM): the pusher's settings, kept as given. */
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    private Bitmap pauseImg;
    private int pauseImgDuration;
    private int pauseImgFps;
    private int pauseFlag;
    private boolean touchFocus = true;

    public void setPauseImg(Bitmap bitmap) {
        pauseImg = bitmap;
    }

    public void setPauseImg(int duration, int fps) {
        pauseImgDuration = duration;
        pauseImgFps = fps;
    }

    public void setPauseFlag(int flag) {
        pauseFlag = flag;
    }

    public void setTouchFocus(boolean touchFocus) {
        this.touchFocus = touchFocus;
    }
}
