/*
 * Mutable event holding one boolean, given in the constructor; the setter can change it later.
 */
package com.meldetra.huinongbao.home.event;

public class MToAppClickEvent {

    private boolean isClickMToApp;

    public MToAppClickEvent(boolean isClickMToApp) {
        this.isClickMToApp = isClickMToApp;
    }

    public boolean isClickMToApp() {
        return isClickMToApp;
    }

    public void setClickMToApp(boolean clickMToApp) {
        isClickMToApp = clickMToApp;
    }
}
