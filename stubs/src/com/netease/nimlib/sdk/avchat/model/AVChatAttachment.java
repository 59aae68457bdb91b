/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): the record of a call kept as a message: kind, outcome and duration.
 */
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class AVChatAttachment implements MsgAttachment, Serializable {

    /** How the call ended. */
    public enum State {
        Success,
        Missed,
        Rejected,
        Canceled
    }

    private final AVChatType type;
    private final State state;
    private final int duration;

    public AVChatAttachment(AVChatType type, State state, int duration) {
        this.type = type;
        this.state = state;
        this.duration = duration;
    }

    public AVChatType getType() {
        return type;
    }

    public State getState() {
        return state;
    }

    /** Call length in seconds. */
    public int getDuration() {
        return duration;
    }

    @Override
    public String toJson(boolean send) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", String.valueOf(type));
        map.put("state", String.valueOf(state));
        map.put("duration", duration);
        return new JSONObject(map).toString();
    }
}
