/*
 * Carries one immutable string key.
 */
package com.meldetra.huinongbao.event;

public class KeyEvent2 {

    public final String key;

    public KeyEvent2(String key) {
        this.key = key;
    }
}
