/* Stand-in for Qiniu PLDroid short video (not served by any registry): audio encoder settings (recording itself is not possible here, see PLShortVideoRecorder). */
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {
    private int channels = 1;
    private boolean hwCodecEnabled = true;

    public PLAudioEncodeSetting setChannels(int channels) {
        this.channels = channels;
        return this;
    }

    public PLAudioEncodeSetting setHWCodecEnabled(boolean enabled) {
        hwCodecEnabled = enabled;
        return this;
    }
}
