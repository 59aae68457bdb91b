/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): video attachment: the file plus duration and frame size.
 */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;
import java.util.Map;

public class VideoAttachment extends FileAttachment {

    private long duration;
    private int width;
    private int height;

    public VideoAttachment() {
    }

    public VideoAttachment(File file, String displayName, long duration, int width, int height) {
        super(file, displayName);
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** No frame-grab service in process: the thumbnail source is the video's own URL. */
    public String getThumbUrl() {
        return url;
    }

    @Override
    protected Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        map.put("dur", duration);
        map.put("w", width);
        map.put("h", height);
        return map;
    }
}
