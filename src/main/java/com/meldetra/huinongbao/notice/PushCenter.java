/*
 * Routes raw push text to a handler chosen by the upper-cased "type" field. The singleton's
 * constructor registers the handlers, and "IM" and "OFFICIAL" share one instance. dispatch first
 * parses the text as a JSON array and reads the type from its first element. If that throws, it
 * parses the text as an object. An unknown or missing type goes to the DEFAULT handler.
 */
package com.meldetra.huinongbao.notice;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.push.handler.IMPushHandler;
import com.meldetra.huinongbao.push.handler.DefaultPushHandler;
import com.meldetra.huinongbao.push.handler.UserCenterPushHandler;
import com.dalvetro.common.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class PushCenter {
    private static final String TAG = "PushCenter";
    private static final String KEY_TYPE = "type";
    private static final String DEFAULT_KEY = "DEFAULT";
    /**
     * Keys are stored upper-case and lookups upper-case the type, so "Im" and "IM" reach the same
     * handler.
     */
    private Map<String, PushListener> handlers = new HashMap<String, PushListener>();

    /**
     * The holder class is initialized only on the first getInstance call, and JVM class
     * initialization makes the creation happen once.
     */
    private static class InstanceHolder {
        private static final PushCenter INSTANCE = new PushCenter();
    }

    public static PushCenter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private PushCenter() {
        IMPushHandler imHandler = new IMPushHandler();
        handlers.put("im".toUpperCase(), imHandler);
        handlers.put("official".toUpperCase(), imHandler);
        handlers.put("user".toUpperCase(), new UserCenterPushHandler());
        handlers.put(DEFAULT_KEY, new DefaultPushHandler());
    }

    public void dispatchBytes(byte[] bytes) {
        // Decodes with the platform default charset.
        dispatch(new String(bytes));
    }

    public void dispatch(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Logger.debug(TAG, "receiver message: " + message);
        PushListener handler;
        String key;
        try {
            JSONArray array = JSON.parseArray(message);
            // An empty array or a null first element dispatches nothing and does not try the
            // object fallback.
            if (array != null && array.size() > 0) {
                JSONObject object = array.getJSONObject(0);
                if (object != null) {
                    key = object.getString(KEY_TYPE);
                    // A missing type matches no registered key, so the DEFAULT handler below takes
                    // it.
                    handler = handlers.get(key == null ? "" : key.toUpperCase());
                    if (handler == null) {
                        handler = handlers.get(DEFAULT_KEY);
                    }
                    // The handler gets the full original message, not just the first element.
                    handler.onArrayMessage(message);
                }
            }
        } catch (Exception e) {
            // not a JSON array, fall back to a single JSON object
            try {
                // Exceptions thrown by the array handler also land in this fallback. Text that is
                // neither an array nor an object is logged and dropped.
                JSONObject object = JSON.parseObject(message);
                if (object != null) {
                    key = object.getString(KEY_TYPE);
                    handler = handlers.get(key == null ? "" : key.toUpperCase());
                    if (handler == null) {
                        handler = handlers.get(DEFAULT_KEY);
                    }
                    handler.onObjectMessage(message);
                }
            } catch (Exception ee) {
                // Logs both the array-path and object-path exceptions along with the message.
                Logger.debug(TAG, "dispatch failed: " + e + ", " + ee + ", message: " + message);
            }
        }
    }

}
