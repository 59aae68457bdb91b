/*
 * Checks whether audio can actually be recorded by opening and starting a real microphone
 * recorder. canRecordAudio gets a recorder from createAudioRecord, starts it and reads back its
 * recording state. checkRecordPermission and check wrap that probe, treat any throwable as a
 * failure and show a toast when recording is not possible. A device that reports no microphone
 * feature counts as able to record.
 */
package app.ui.input;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.dalvetro.common.utils.ToastUtils;

public class AudioPermissionChecker {
    /**
     * Sample rates that createAudioRecord tries, in ascending order.
     */
    private final static int[] sampleRates = new int[]{8000, 11025, 22050, 44100};

    private AudioPermissionChecker() {
    }

    private static boolean hasMicrophoneFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    public static boolean checkRecordPermission(Context context) {
        boolean hasPermission = false;

        try {
            hasPermission = canRecordAudio(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (!hasPermission) {
            ToastUtils.show(context, "需要录音相关权限");
        }
        return hasPermission;
    }

    /**
     * Tries each sample rate, encoding and channel combination (4 × 2 × 2 = 16) and returns the
     * first recorder that reaches STATE_INITIALIZED. Each recorder that fails to initialize is
     * released before the next is tried, and null means none of the 16 initialized.
     */
    private static AudioRecord createAudioRecord() {
        for (int sampleRate : sampleRates) {
            for (short audioFormat : new short[]{AudioFormat.ENCODING_PCM_8BIT, AudioFormat.ENCODING_PCM_16BIT}) {
                for (short channelConfig : new short[]{AudioFormat.CHANNEL_IN_MONO, AudioFormat.CHANNEL_IN_STEREO}) {
                    int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
                    if (bufferSize != AudioRecord.ERROR_BAD_VALUE) {
                        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, bufferSize);
                        if (recorder.getState() == AudioRecord.STATE_INITIALIZED)
                            return recorder;
                        recorder.release();
                    }
                }
            }
        }
        return null;
    }

    public static boolean canRecordAudio(Context context) throws Throwable {
        AudioRecord recorder = createAudioRecord();
        boolean canRecord = false;

        try {
            if (recorder != null) {
                recorder.startRecording();
                // True only when the recorder reports that it is recording after start, not merely
                // because startRecording returned.
                canRecord = (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING);
            }
            else {
                // Without a microphone there is nothing to deny.
                canRecord = !hasMicrophoneFeature(context);
            }
        } catch (Throwable e) {
            canRecord = !hasMicrophoneFeature(context);
        } finally {
            if (recorder != null) {
                recorder.stop();
                recorder.release();
            }
        }

        return canRecord;
    }

    public static boolean check(Context context) {
        return checkRecordPermission(context);
    }
}
