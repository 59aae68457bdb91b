/*
 * Declares a callback for progress, given as downloaded and total lengths, and for completion.
 */
package com.meldetra.huinongbao.utils;

/**
 * progress callback..
 *
 */
public interface UpdateListener {
    void onUpdating(int downloadedLength, int totalLength);
    void onFinish();
}
