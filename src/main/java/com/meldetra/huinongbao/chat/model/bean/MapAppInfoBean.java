package com.meldetra.huinongbao.chat.model.bean;

/**
 * A map app offered for navigation: its name, package and whether it is installed.
 */
public class MapAppInfoBean {
    private String appName;
    private String packageName;
    private boolean install;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isInstall() {
        return install;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }
}
