/*
 * Abstract base for input-panel plugin actions: it keeps an icon and title resource id plus a tag
 * defaulting to the class name, and exposes activity, account, session type and message sending
 * from a ChatPanelHost. That host must be set with setContainer before any of those accessors run.
 * Subclasses implement perform and may override onActivityResult, using makeRequestCode to encode
 * their request codes.
 */
package com.meldetra.huinongbao.chat.input.plugin;

import android.app.Activity;
import android.content.Intent;

import com.meldetra.huinongbao.im.kit.session.module.ChatPanelHost;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

public abstract class BaseAction implements Serializable {

    private String tag = getClass().getName();
    private int iconResId;
    private int titleResId;

    /**
     * Transient, so after deserialization the container is null and the seed is 0 until set again.
     */
    private transient ChatPanelHost container;
    private transient int requestSeed;

    protected BaseAction(int iconResId, int titleResId) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
    }

    public Activity getActivity() {
        return container.activity;
    }

    public ChatPanelHost getContainer() {
        return container;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public String getAccount() {
        return container.account;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    public String getTag() {
        return tag;
    }

    protected void sendMessage(IMMessage msg) {
        container.proxy.sendMessage(msg);
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public void setRequestSeed(int requestSeed) {
        this.requestSeed = requestSeed;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public abstract void perform();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // The bits above the lowest 8 identify this action, the lowest 8 carry the caller's code.
    protected int makeRequestCode(int requestCode) {
        if ((requestCode & 0xffffff00) != 0) {
            throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        }
        // The +1 keeps the upper part nonzero even for seed 0; for example seed 2 and code 9 give
        // (3 << 8) + 9 = 777.
        return ((requestSeed + 1) << 8) + (requestCode & 0xff);
    }

    public void setContainer(ChatPanelHost container) {
        this.container = container;
    }
}
