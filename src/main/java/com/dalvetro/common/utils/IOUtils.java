/*
 * Closes any Closeable and swallows its IOException; null does nothing, so cleanup code needs no
 * try block of its own.
 */
package com.dalvetro.common.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public class IOUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do
        }
    }
}
