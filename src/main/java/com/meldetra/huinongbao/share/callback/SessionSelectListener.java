/*
 * Receives the key-prefixed session id picked in MessageShareItem's forwarding flow.
 */
package com.meldetra.huinongbao.share.callback;

import java.io.Serializable;

public interface SessionSelectListener extends Serializable {
    void onSessionSelected(String sessionId);
}
