/*
 * Stand-in for Qiniu PLDroidPlayer (not served by any registry): the media controller interface
 * the app's own controllers (HnMediaController, HnSupplyListMediaController) implement, with the
 * members they implement and call.
 */
package com.pili.pldroid.player;

import android.view.View;

public interface IMediaController {

    void setMediaPlayer(MediaPlayerControl player);

    void show();

    void show(int timeout);

    void hide();

    boolean isShowing();

    void setEnabled(boolean enabled);

    void setAnchorView(View view);

    /** The player a controller drives; times in milliseconds. */
    interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        boolean isPlaying();

        boolean canPause();
    }
}
