/*
 * Handles user-center push messages. A JSON object whose "action" is "kickout" makes a logged-in
 * user leave by posting a BackEvent on the event bus, unless the account-deletion result screen is
 * showing. Other actions and array payloads are ignored.
 */
package com.meldetra.huinongbao.push.handler;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.event.BackEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.mine.activity.AccountDeleteResultActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.notice.PushListener;
import com.dalvetro.common.utils.Logger;

public class UserCenterPushHandler implements PushListener {
    public static final String TYPE_USER = "user";

    private static final String TAG = "UserCenterPushHandler";

    private static final String KEY_ACTION = "action";
    private static final String ACTION_KICKOUT = "kickout";

    public UserCenterPushHandler() {
    }

    @Override
    public void onObjectMessage(String message) {
        try {
            JSONObject json = JSON.parseObject(message);
            if (json != null && json.containsKey(KEY_ACTION)) {
                String action = json.getString(KEY_ACTION);
                // Parse errors and a null "action" value, since switching on a null String throws,
                // land in the empty catch, so malformed messages are dropped silently.
                switch (action) {
                    case ACTION_KICKOUT:
                        Logger.debug(TAG, "ACTION_KICKOUT");
                        if (HnUserInfoManager.isLoggedIn()) {
                            // While AccountDeleteResultActivity is current the BackEvent is
                            // withheld and that screen stays in place.
                            if (!isOnAccountDeletePage()) {
                                EventBusHelper.post(new BackEvent());
                            }
                        }
                        break;
                    default:
                }
            }
        } catch (Exception e) {
        }
    }

    private boolean isOnAccountDeletePage() {
        Activity currentActivity = ActivityStackManager.getInstance().getCurrentActivity();
        if ((currentActivity instanceof AccountDeleteResultActivity)) {
            Logger.debug(TAG, "cannotLogout");
            return true;
        }
        return false;
    }

    /**
     * Array payloads are accepted and ignored.
     */
    @Override
    public void onArrayMessage(String message) {
    }
}
