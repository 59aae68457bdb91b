/* Stand-in for Tencent LiteAV (native player/pusher can't run on the JVM): the live player's settings, kept as given. */
package com.tencent.rtmp;

public class TXLivePlayConfig {
    private boolean enableMessage;

    public void setEnableMessage(boolean enable) {
        enableMessage = enable;
    }

    public boolean isEnableMessage() {
        return enableMessage;
    }
}
