package com.meldetra.huinongbao.chat.kit.avchat.config;

import android.app.Activity;
import android.content.Context;

/**
 * What the call screen needs from the app: the screen to return to, the app icon, and an action hook.
 */
public abstract class UIProviderActions {

    public Class<? extends Activity> entranceActivity;

    public int iconResId;

    public abstract void onAction(Context context);
}
