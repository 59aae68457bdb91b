/*
 * Holds one public, mutable boolean, set through the constructor.
 */
package com.meldetra.huinongbao.shortvideo.event;

public class FlagHolder {

    public boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
