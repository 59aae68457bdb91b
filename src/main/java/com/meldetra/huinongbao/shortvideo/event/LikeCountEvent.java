/*
 * Immutable event with a video id and that video's new like count. The constructor takes the count
 * first and the id second.
 */
package com.meldetra.huinongbao.shortvideo.event;

/**
 * 喜欢个数变化：视频 id 与新的个数
 */
public class LikeCountEvent {

    private final int count;
    private final long videoId;

    public LikeCountEvent(int count, long videoId) {
        this.count = count;
        this.videoId = videoId;
    }

    public int getCount() {
        return count;
    }

    public long getVideoId() {
        return videoId;
    }
}
