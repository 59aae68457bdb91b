/*
 * Mutable event holding a boolean flag and an int login type. Both are set in the constructor and
 * can be changed through setters; the class gives neither value a meaning.
 */
package com.meldetra.huinongbao.home.event;

public class FromMToAppEvent {

    private boolean fromMToApp;
    private int loginType;

    public FromMToAppEvent(boolean fromMToApp, int loginType) {
        this.fromMToApp = fromMToApp;
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }

    public boolean isFromMToApp() {
        return fromMToApp;
    }

    public void setFromMToApp(boolean fromMToApp) {
        this.fromMToApp = fromMToApp;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
