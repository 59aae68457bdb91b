package com.meldetra.huinongbao.chat.kit.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.meldetra.huinongbao.chat.input.plugin.BaseAction;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Per-session customization handed to the chat screen in the "customization" extra: extra input
 * actions, toolbar buttons and the sticker attachment factory.
 */
public class AttachmentProvider implements Serializable {

    public ArrayList<BaseAction> actions;

    public ArrayList<OptionsButton> buttons;

    public boolean withSticker;

    public boolean enabled;

    public MsgAttachment createStickerAttachment(String category, String item) {
        return null;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * A toolbar button of the chat screen.
     */
    public abstract static class OptionsButton implements Serializable {
        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId);
    }
}
