/* Stand-in for the GeTui push SDK (not served by any registry): the result of setting tags (action 10009). */
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {
    private final String sn;
    private final String code;

    public SetTagCmdMessage(String appid, String clientId, String pkgName, String sn, String code) {
        super(appid, clientId, pkgName, 10009);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
