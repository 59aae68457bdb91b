/*
 * Stand-in for the GeTui push SDK (not served by any registry): with no push connection in this
 * build, message feedback cannot be sent, so sending answers false.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
