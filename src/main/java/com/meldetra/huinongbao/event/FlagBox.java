/*
 * Holds one public, mutable pinned flag initialised by the constructor.
 */
package com.meldetra.huinongbao.event;

public class FlagBox {
    public boolean pinned;

    public FlagBox(boolean pinned) {
        this.pinned = pinned;
    }
}
