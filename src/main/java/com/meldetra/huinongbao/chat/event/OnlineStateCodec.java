/*
 * Converts a network state and an online state to and from a JSON string keyed net_state and
 * online_state. For example, encodeState(1, 0) gives an object with net_state 1 and online_state
 * 0. decodeState adds the caller's service type, which is not in the JSON, when it builds the
 * OnlineState.
 */
package com.meldetra.huinongbao.chat.event;

import android.text.TextUtils;

import com.meldetra.huinongbao.chat.model.bean.OnlineState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编码解码
 */

public class OnlineStateCodec {

    public static final String NET_STATE_KEY = "net_state";
    public static final String ONLINE_STATE_KEY = "online_state";
    /**
     * 编码
     */
    public static String encodeState(int netState,int onlineState){
        JSONObject object = new JSONObject();
        try {
            object.put(NET_STATE_KEY,netState);
            object.put(ONLINE_STATE_KEY,onlineState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 解码
     */
    public static OnlineState decodeState(String jsonString,int serviceType){
        if (TextUtils.isEmpty(jsonString)){
            return null;
        }
        OnlineState onlineState = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
           int netState =  jsonObject.getInt(NET_STATE_KEY);
           int clientOnlineState =  jsonObject.getInt(ONLINE_STATE_KEY);
           onlineState = new OnlineState(serviceType,netState,clientOnlineState);
        } catch (JSONException e) {
            // Malformed JSON or a missing key makes the parser or getInt throw, so decode returns
            // null, as it does for empty input.
            e.printStackTrace();
        }
        return onlineState;
    }
}
