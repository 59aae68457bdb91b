package com.meldetra.huinongbao.live.callback;

/**
 * 回放控制类
 *
 */
public interface PlaybackController {

    /**
     * 恢复回放
     */
    void resumeReplay();

    /**
     * 暂停回放
     */
    void pauseReplay();

    /**
     * 启动回放
     */
    void startReplay();

    /**
     * 停止回放
     */
    void stopReplay();

    /**
     * 重置视频回放位置
     */
    void reset();

    /**
     * 跳转到指定位置
     */
    void seekTo(int hour, int minute, int second);
}
