/*
 * Receives recording events (cancel, retry, start, stop) and the media finally picked.
 */
package com.dalvetro.widget.photovideo.util;

import com.dalvetro.widget.luckpicture.entity.LocalMedia;

public interface PhotoVideoCallback {
    void onCancel();

    void onRetry();

    void onStartRecord();

    void onStopRecord();

    void onMediaSelected(LocalMedia phoUrl);
}
