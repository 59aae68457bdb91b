/*
 * Maps each key to one file and stores the value in it with Java serialization. write and read do
 * the work; every other method resolves a file or directory and forwards to them or to FileUtils.
 * The Context variants take their directory from StorageUtils. Failures show up as false or null
 * rather than as exceptions.
 */
package com.dalvetro.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * File-backed key/value store: each value is one serialized file named by its key, in the app's
 * files directory (the Context variants) or in a given directory.
 */
public class SpUtils {

    private static String dir(Context context) {
        return StorageUtils.getFilesDirPath(context);
    }

    // ---------- directory + name ----------

    public static boolean write(Object value, String dir, String name) {
        if (dir == null || name == null) return false;
        File file = new File(dir, name);
        // Writing null deletes the file; it also returns true when there was nothing to delete.
        if (value == null) return !file.exists() || file.delete();
        // Creates missing directories, which also covers keys that hold a '/' path.
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            // Values that are not Serializable are stored as their toString text and read back as
            // a String.
            out.writeObject(value instanceof Serializable ? value : value.toString());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static Object read(String dir, String name) {
        if (dir == null || name == null) return null;
        File file = new File(dir, name);
        // A missing file, or a directory of that name, reads as null.
        if (!file.isFile()) return null;
        try (FileInputStream fileIn = new FileInputStream(file);
             ObjectInputStream in = new ObjectInputStream(fileIn)) {
            return in.readObject();
        } catch (Exception e) {
            // Unreadable data or a class that cannot be loaded also gives null, the same as a
            // missing key.
            return null;
        }
    }

    public static boolean put(String value, String dir, String name) { return write(value, dir, name); }

    public static boolean putString(String value, String dir, String name) { return write(value, dir, name); }

    public static boolean saveString(String value, String dir, String name) { return write(value, dir, name); }

    public static boolean saveObject(Object value, String dir, String name) { return write(value, dir, name); }

    public static boolean writeToFile(Object value, String dir, String name) { return write(value, dir, name); }

    public static Object readObject(String dir, String name) { return read(dir, name); }

    // ---------- app files directory ----------

    public static boolean put(Context context, Object value, String key) { return write(value, dir(context), key); }

    public static Object get(Context context, String key) { return read(dir(context), key); }

    /**
     * Drops write's result, so the caller cannot see a failed write.
     */
    public static void putValue(Context context, String key, Object value) { write(value, dir(context), key); }

    public static Object getValue(Context context, String key, Object defaultValue) {
        Object value = get(context, key);
        // Returns the default also when the file exists but cannot be read.
        return value == null ? defaultValue : value;
    }

    public static boolean contains(Context context, String key) {
        // True for any existing file or directory, even one that read would reject.
        return new File(dir(context), key).exists();
    }

    public static boolean remove(Context context, String key) {
        return FileUtils.deleteFile(new File(dir(context), key));
    }

    public static boolean deleteDir(Context context, String key) { return remove(context, key); }
}
