/*
 * Holds two flags, pass and passWordSetting, through plain getters and setters; both default to
 * false, and implementing Serializable lets an instance be written out whole.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

public class AccountDeleteCheckResponse implements Serializable {
    private boolean pass;
    private boolean passWordSetting;

    public boolean isPass() {
        return pass;
    }

    public boolean isPassWordSetting() {
        return passWordSetting;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public void setPassWordSetting(boolean passWordSetting) {
        this.passWordSetting = passWordSetting;
    }
}
