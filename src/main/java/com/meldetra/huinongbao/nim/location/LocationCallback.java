package com.meldetra.huinongbao.nim.location;

import com.meldetra.huinongbao.chat.model.bean.NimLocation;

/**
 * Receives a located place (null or without coordinates when locating failed).
 */
public interface LocationCallback {
    void onLocationReceived(NimLocation location);
}
