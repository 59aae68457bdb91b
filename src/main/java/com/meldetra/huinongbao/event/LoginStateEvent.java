/*
 * Carries a loaded flag fixed by the constructor.
 */
package com.meldetra.huinongbao.event;

public class LoginStateEvent {

    private boolean loaded = false;

    public LoginStateEvent(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
