/* Stand-in for Tencent LiteAV (native player/pusher can't run on the JVM): events of a TXLivePlayer. */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
