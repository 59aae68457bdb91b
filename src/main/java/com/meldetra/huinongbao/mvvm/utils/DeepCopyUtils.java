/*
 * Makes deep copies by writing an object to a byte array with Java serialization and reading it
 * back. Every object reachable from the source must be Serializable, or the copy fails. Any
 * exception is printed and swallowed, so callers get null on failure. A null source also yields
 * null, because a serialized null reads back as null.
 */
package com.meldetra.huinongbao.mvvm.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * 深度复制
 */
public class DeepCopyUtils {

    /**
     * The element type is unbounded, so a list holding a non-Serializable element compiles but
     * returns null at runtime.
     */
    public static <T> List<T> copyList(List<T> src) {
        List<T> dest = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            out.close();

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            // The cast is unchecked, and the runtime type is whatever list class was serialized.
            dest = (List<T>) in.readObject();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null if serialization or deserialization threw.
        return dest;
    }

    /**
     * The Serializable bound checks only the top-level type, not the objects it references.
     */
    public static <T extends Serializable> T copySerializable(T src) {
        T dest = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            out.close();

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            dest = (T) in.readObject();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null here means either the source was null or the copy failed.
        return dest;
    }
}
