/*
 * Pairs a boolean visibility flag with an int count in public, mutable fields.
 */
package com.meldetra.huinongbao.shortvideo.event;

public class VisibilityCount {
    public boolean visible;
    public int count;

    public VisibilityCount(boolean visible, int count) {
        this.visible = visible;
        this.count = count;
    }

}
