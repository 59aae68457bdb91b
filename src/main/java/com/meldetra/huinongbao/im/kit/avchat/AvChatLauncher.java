package com.meldetra.huinongbao.im.kit.avchat;

import android.content.Context;
import android.content.Intent;

import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.chat.kit.avchat.config.UIProviderActions;
import com.meldetra.huinongbao.chat.kit.avchat.provider.AvChatUserInfoProvider;
import com.meldetra.huinongbao.chat.uikit.avchatkit.activity.AVChatActivity;

/**
 * Starts audio/video calls on the call screen, with the app's providers registered at start-up.
 */
public class AvChatLauncher {

    private static UIProviderActions uiProviderActions;
    private static AvChatUserInfoProvider userInfoProvider;

    public static void register(UIProviderActions actions) {
        uiProviderActions = actions;
    }

    public static void register(AvChatUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static String getCurrentAccount() {
        return ImKit.getCurrentAccount();
    }

    /**
     * Calls account (shown as displayName); callType is an AVChatType value, source where the call was
     * started from.
     */
    public static void launch(Context context, String account, String displayName, int callType, int source) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra(AVChatActivity.EXTRA_ACCOUNT, account);
        intent.putExtra(AVChatActivity.EXTRA_DISPLAY_NAME, displayName);
        intent.putExtra(AVChatActivity.EXTRA_CALL_TYPE, callType);
        intent.putExtra(AVChatActivity.EXTRA_SOURCE, source);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
