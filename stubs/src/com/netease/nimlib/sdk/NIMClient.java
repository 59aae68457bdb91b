/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): entry point; keeps the options and one instance of each in-process service, and reports the sign-in status of AuthService.
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {

    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static Context context;
    private static SDKOptions options;

    /** Starts the SDK; a stored LoginInfo signs in at once, as the real SDK's automatic login does. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        config(context, info, options);
        if (info != null) {
            getService(AuthService.class).login(info);
        }
    }

    /** Keeps the options only; no sign-in. */
    public static void config(Context context, LoginInfo info, SDKOptions options) {
        NIMClient.context = context == null ? null : context.getApplicationContext();
        NIMClient.options = options == null ? new SDKOptions() : options;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no such service: " + clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return (T) service;
    }

    public static StatusCode getStatus() {
        return getService(AuthService.class).getStatus();
    }

    /** The options given to init/config (defaults before that); read by the other stand-in classes. */
    public static SDKOptions getOptions() {
        return options == null ? new SDKOptions() : options;
    }

    /** The application context given to init/config, or null before that. */
    public static Context getContext() {
        return context;
    }
}
