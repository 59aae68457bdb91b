/* Stand-in for the GeTui push SDK (not served by any registry): what every push message carries. */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTPushMessage implements Serializable {
    private final String appid;
    private final String clientId;
    private final String pkgName;

    public GTPushMessage(String appid, String clientId, String pkgName) {
        this.appid = appid;
        this.clientId = clientId;
        this.pkgName = pkgName;
    }

    public String getAppid() {
        return appid;
    }

    public String getClientId() {
        return clientId;
    }

    public String getPkgName() {
        return pkgName;
    }
}
