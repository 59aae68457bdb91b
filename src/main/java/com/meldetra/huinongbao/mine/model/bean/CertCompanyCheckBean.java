/*
 * Carries two flags, checkCertification and existBlackUser, through plain accessors. Both default
 * to false, so a flag that was never set reads the same as a false one.
 */
package com.meldetra.huinongbao.mine.model.bean;

public class CertCompanyCheckBean {
    private boolean checkCertification;//审核通过
    private boolean existBlackUser;//是否存在黑名单用户

    public boolean isCheckCertification() {
        return checkCertification;
    }

    public boolean isExistBlackUser() {
        return existBlackUser;
    }

    public void setCheckCertification(boolean checkCertification) {
        this.checkCertification = checkCertification;
    }

    public void setExistBlackUser(boolean existBlackUser) {
        this.existBlackUser = existBlackUser;
    }
}
