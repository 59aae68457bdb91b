/* Stand-in for Tencent LiteAV (native player/pusher can't run on the JVM): events of a TXLivePusher. */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
