/*
 * Declares lookups by string key returning a string, an int or a raw string.
 */
package com.meldetra.huinongbao.chat.event;

public interface KeyValueStore {
    String getString(String key);

    int getInt(String key);

    String getRawString(String key);
}
