/* Stand-in for Tencent LiteAV (native player/pusher can't run on the JVM): events of a TXVodPlayer. */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
