package com.meldetra.huinongbao.user.model.bean;

/**
 * Answer to a login SMS-code request: isExist is 1 when the mobile number has an account, 0 when
 * logging in will register it.
 */
public class LoginSendSmsCodeResponseBean {

    private int isExist;

    public int getIsExist() {
        return isExist;
    }

    public void setIsExist(int isExist) {
        this.isExist = isExist;
    }
}
