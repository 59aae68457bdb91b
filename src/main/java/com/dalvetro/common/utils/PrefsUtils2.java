/*
 * Keeps single values in one private preferences file. edit picks the typed put from the runtime
 * type of the value, and getValue picks the typed get from the runtime type of the default. Writes
 * go through edit and then apply or commit. The other put and remove names only forward.
 */
package com.dalvetro.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.Set;

/**
 * SharedPreferences helper; values are typed by the value or default given.
 */
public class PrefsUtils2 {

    /**
     * Shared by every method, so all keys live in one file.
     */
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    private static SharedPreferences.Editor edit(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value instanceof Set) editor.putStringSet(key, (Set<String>) value);
        else if (value == null) editor.remove(key);
        else editor.putString(key, value.toString());
        return editor;
    }

    public static void putValue(Context context, String key, Object value) {
        // apply updates memory at once and writes to disk in the background, returning nothing.
        edit(context, key, value).apply();
    }

    public static void put(Context context, String key, Object value) { putValue(context, key, value); }

    public static void putString(Context context, String key, String value) { putValue(context, key, value); }

    public static boolean putValueCommit(Context context, String key, Object value) {
        // commit writes synchronously and reports whether it succeeded.
        return edit(context, key, value).commit();
    }

    /** The stored value, read as the type of defaultValue; defaultValue when absent or of another type. */
    public static Object getValue(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        // Checked first, so a missing key returns defaultValue as given, even when it is null.
        if (!sp.contains(key)) return defaultValue;
        try {
            if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
            if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
            if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
            if (defaultValue instanceof Float) return sp.getFloat(key, (Float) defaultValue);
            if (defaultValue instanceof String) return sp.getString(key, (String) defaultValue);
            // A null or other-typed default, such as a Set, returns the raw stored value whatever
            // its type.
            return sp.getAll().get(key);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /** A stored boolean flag; false when absent. */
    public static boolean getValue(Context context, String key) {
        // The false default routes the read through getBoolean, so a key holding another type also
        // gives false.
        return (Boolean) getValue(context, key, false);
    }

    public static Object get(Context context, String key, Object defaultValue) { return getValue(context, key, defaultValue); }

    /** An object stored as Base64 of its Java serialization; null when absent or unreadable. */
    public static Object getEncrypted(Context context, String key) {
        String value = sp(context).getString(key, null);
        if (value == null) return null;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean contains(Context context, String key) { return sp(context).contains(key); }

    /**
     * Uses apply, so the removal may not be on disk yet when this returns.
     */
    public static void remove(Context context, String key) { sp(context).edit().remove(key).apply(); }

    public static void remove2(Context context, String key) { remove(context, key); }
}
