/*
 * The constructor sets only type, such as TYPE_TOGGLE_PLAY or TYPE_SEEK; active, extras and
 * progress stay false, null and 0 until assigned.
 */
package com.meldetra.huinongbao.event3;

import android.os.Bundle;

public class PlaybackParams {
    public static final int TYPE_TOGGLE_PLAY = 1;
    public static final int TYPE_SEEK = 2;
    public static final int STATE_PAUSED = 3;
    public int type;
    public boolean active;
    public Bundle extras;

    public float progress;

    public PlaybackParams(int type) {
        this.type = type;
    }
}
