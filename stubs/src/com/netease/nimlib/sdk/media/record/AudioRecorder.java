/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): records a voice message with android.media.MediaRecorder into the cache folder, up to maxDuration seconds; lengths are in milliseconds.
 */
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * In this stub the recording is always microphone AAC in an ADTS stream, whatever the RecordType,
 * saved in the cache folder's audio directory.
 */
public class AudioRecorder {

    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context.getApplicationContext();
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        if (recorder != null) {
            return;
        }
        callback.onRecordReady();
        File dir = new File(context.getCacheDir(), "audio");
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + recordType.getFileSuffix());
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getPath());
            recorder.setMaxDuration(maxDuration * 1000);
            recorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    stop();
                    callback.onRecordReachedMaxTime(maxDuration);
                }
            });
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
            callback.onRecordStart(file, recordType);
        } catch (IOException | RuntimeException e) {
            stop();
            file.delete();
            callback.onRecordFail();
        }
    }

    /** Ends the recording: cancel throws the file away, otherwise it is handed to onRecordSuccess. */
    public void completeRecord(boolean cancel) {
        if (recorder == null) {
            return;
        }
        long length = SystemClock.elapsedRealtime() - startTime;
        boolean stopped = stop();
        if (cancel || !stopped) {
            file.delete();
            if (!cancel) {
                callback.onRecordFail();
            }
        } else {
            callback.onRecordSuccess(file, length, recordType);
        }
    }

    /** After onRecordReachedMaxTime: keeps (isSuccess) or throws away the full-length recording. */
    public void handleEndRecord(boolean isSuccess, int duration) {
        // After a max-duration stop the stub has already released the recorder, so this reports
        // duration seconds times 1000 rather than a measured length.
        if (recorder != null) {
            completeRecord(!isSuccess);
        } else if (file != null && file.exists()) {
            if (isSuccess) {
                callback.onRecordSuccess(file, duration * 1000L, recordType);
            } else {
                file.delete();
            }
        }
    }

    public boolean isRecording() {
        return recorder != null;
    }

    public void destroyAudioRecorder() {
        completeRecord(true);
    }

    private boolean stop() {
        if (recorder == null) {
            return false;
        }
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        recorder.release();
        recorder = null;
        return ok;
    }
}
