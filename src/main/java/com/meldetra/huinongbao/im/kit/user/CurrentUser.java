/*
 * Holds the signed-in IM account in a static field that is mirrored to private shared preferences.
 * init must run first: it binds the preferences to the application context and restores the saved
 * account. A setAccount call made before init only updates memory, so that value is lost on
 * restart. The paired setters and the paired getters are aliases of each other.
 */
package com.meldetra.huinongbao.im.kit.user;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The IM account signed in on this device, kept in preferences across restarts.
 */
public class CurrentUser {
    private static final String PREFS = "im_current_user";
    private static final String KEY_ACCOUNT = "account";
    private static SharedPreferences prefs;
    private static String account;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        account = prefs.getString(KEY_ACCOUNT, null);
    }

    public static void setAccount(String imAccount) {
        account = imAccount;
        if (prefs != null) {
            prefs.edit().putString(KEY_ACCOUNT, imAccount).apply();
        }
    }

    public static void setImAccount(String imAccount) {
        setAccount(imAccount);
    }

    public static String getAccount() {
        return account;
    }

    public static String getAccountId() {
        return account;
    }
}
