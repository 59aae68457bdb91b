/*
 * Pairs a boolean flag with an int count in public, mutable fields.
 */
package com.meldetra.huinongbao.shortvideo.event;

public class EnabledCount {
    public boolean enabled;
    public int count;

    public EnabledCount(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }

}
