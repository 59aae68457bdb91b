/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): voice attachment: the file plus its duration.
 */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;
import java.util.Map;

public class AudioAttachment extends FileAttachment {

    private long duration;

    public AudioAttachment() {
    }

    public AudioAttachment(File file, long duration) {
        super(file, null);
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    protected Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        map.put("dur", duration);
        return map;
    }
}
