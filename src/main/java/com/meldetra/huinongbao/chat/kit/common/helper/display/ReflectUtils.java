package com.meldetra.huinongbao.chat.kit.common.helper.display;

import java.lang.reflect.Field;

/**
 * Reads and writes a declared field of an object or of one of its superclasses.
 */
public class ReflectUtils {

    private static Field findField(Object target, String name) throws NoSuchFieldException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The field's value, or null when there is no such field. */
    public static Object getFieldValue(Object target, String name) {
        try {
            return findField(target, name).get(target);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Sets the field; false when there is no such field. */
    public static boolean setFieldValue(Object target, String name, Object value) {
        try {
            findField(target, name).set(target, value);
            return true;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
