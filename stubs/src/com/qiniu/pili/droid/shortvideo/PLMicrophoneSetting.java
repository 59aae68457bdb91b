/* Stand-in for Qiniu PLDroid short video (not served by any registry): microphone settings (recording itself is not possible here, see PLShortVideoRecorder). */
package com.qiniu.pili.droid.shortvideo;

public class PLMicrophoneSetting {
    private int channelConfig;

    public PLMicrophoneSetting setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
        return this;
    }
}
