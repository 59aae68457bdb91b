/*
 * Stand-in for Qiniu PLDroid short video (not served by any registry). Trimming needs the SDK's
 * codecs: the stand-in copies the whole source file to the destination on a worker thread,
 * reporting progress, and ends with success (the destination path), failure (13: source
 * unreadable, 14: source and destination are the same, 18: the copy failed) or cancelled.
 */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PLShortVideoTrimmer {
    public enum TRIM_MODE { FAST, ACCURATE }

    private final String srcPath;
    private final String dstPath;
    private volatile boolean cancelled;

    public PLShortVideoTrimmer(Context context, String srcPath, String dstPath) {
        this.srcPath = srcPath;
        this.dstPath = dstPath;
    }

    public void trim(long beginMs, long endMs, TRIM_MODE mode, final PLVideoSaveListener listener) {
        cancelled = false;
        new Thread(() -> copy(listener), "PLShortVideoTrimmer").start();
    }

    private void copy(PLVideoSaveListener listener) {
        File src = new File(srcPath);
        File dst = new File(dstPath);
        if (!src.canRead()) {
            listener.onSaveVideoFailed(13);
            return;
        }
        if (src.getAbsoluteFile().equals(dst.getAbsoluteFile())) {
            listener.onSaveVideoFailed(14);
            return;
        }
        if (dst.getParentFile() != null) {
            dst.getParentFile().mkdirs();
        }
        long total = Math.max(1, src.length());
        long done = 0;
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                if (cancelled) {
                    break;
                }
                out.write(buffer, 0, n);
                done += n;
                listener.onProgressUpdate((float) done / total);
            }
        } catch (IOException e) {
            dst.delete();
            listener.onSaveVideoFailed(18);
            return;
        }
        if (cancelled) {
            dst.delete();
            listener.onSaveVideoCanceled();
        } else {
            listener.onSaveVideoSuccess(dstPath);
        }
    }

    public void cancelTrim() {
        cancelled = true;
    }

    public void destroy() {
        cancelled = true;
    }
}
