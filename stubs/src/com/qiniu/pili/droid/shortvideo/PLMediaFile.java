/* Stand-in for Qiniu PLDroid short video (not served by any registry): a video file's duration and frames, read with MediaMetadataRetriever. */
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class PLMediaFile {
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private boolean readable;

    public PLMediaFile(String path) {
        try {
            retriever.setDataSource(path);
            readable = true;
        } catch (RuntimeException e) {
            readable = false;
        }
    }

    public long getDurationMs() {
        String duration = readable ? retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) : null;
        return duration == null ? 0 : Long.parseLong(duration);
    }

    /** The frame at (or, with keyFrame, the sync frame nearest) timeMs, scaled to width x height; null if none. */
    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean keyFrame, int width, int height) {
        if (!readable) {
            return null;
        }
        Bitmap frame = retriever.getFrameAtTime(timeMs * 1000,
                keyFrame ? MediaMetadataRetriever.OPTION_CLOSEST_SYNC : MediaMetadataRetriever.OPTION_CLOSEST);
        return frame == null ? null : new PLVideoFrame(Bitmap.createScaledBitmap(frame, width, height, true));
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }
}
