/*
 * Stand-in for Tray (net.grandcentrix.tray, not served by any registry): a module of key/value
 * preferences kept in the SharedPreferences file "<module>" of this app. As in Tray, every value
 * is stored as text and parsed on read, so a key may be read back as another type.
 */
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

public class TrayPreferences {
    private final SharedPreferences prefs;

    public TrayPreferences(Context context, String module, int version) {
        prefs = context.getApplicationContext().getSharedPreferences(module, Context.MODE_PRIVATE);
    }

    public boolean put(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String v = prefs.getString(key, null);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public long getLong(String key, long defaultValue) {
        String v = prefs.getString(key, null);
        return v == null ? defaultValue : Long.parseLong(v);
    }

    public int getInt(String key, int defaultValue) {
        String v = prefs.getString(key, null);
        return v == null ? defaultValue : Integer.parseInt(v);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean remove(String key) {
        return prefs.edit().remove(key).commit();
    }

    public boolean clear() {
        return prefs.edit().clear().commit();
    }
}
