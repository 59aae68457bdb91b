/*
 * Process-wide singleton that plays a system default sound once per call. Plain messages get the
 * default notification sound, and custom messages get the default alarm sound. The on/off switch
 * lives only in memory and starts enabled.
 */
package com.meldetra.huinongbao.im.kit.notification.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;

import com.meldetra.huinongbao.HnApplicationLike;

/**
 * Plays the message alert sound unless it is switched off or the phone is silent.
 */
public class NotificationManager2 {
    private static final NotificationManager2 INSTANCE = new NotificationManager2();
    private boolean soundEnabled = true;

    public enum SoundType {
        MSG,
        CUSTOM_MSG
    }

    public static NotificationManager2 getInstance() {
        return INSTANCE;
    }

    public void setSoundEnabled(boolean enabled) {
        this.soundEnabled = enabled;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public void play(SoundType type) {
        Context context = HnApplicationLike.getAppContext();
        // Without an application context nothing can be played, so the call does nothing, just as
        // when sound is switched off.
        if (!soundEnabled || context == null) {
            return;
        }
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate ringer modes both suppress the sound. If the audio service is
        // missing, the ringer check is skipped and the sound plays.
        if (audio != null && audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            return;
        }
        int kind = type == SoundType.CUSTOM_MSG ? RingtoneManager.TYPE_ALARM : RingtoneManager.TYPE_NOTIFICATION;
        // getRingtone can return null when the default tone cannot be opened. Nothing plays then.
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(kind));
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
