package com.meldetra.huinongbao.pay.alipay;

import java.util.Map;

/**
 * Reads the map AuthTask.authV2 returns: resultStatus, and from its "result" string
 * (key=value pairs joined by '&') result_code and auth_code. With removeBrackets, the quotes the
 * SDK may put around each value are dropped.
 */
public class AlipayAuthResult {

    private final String resultStatus;
    private String resultCode;
    private String authCode;

    public AlipayAuthResult(Map<String, String> map, boolean removeBrackets) {
        resultStatus = map.get("resultStatus");
        String result = map.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                value = value.substring(1, value.length() - 1);
            }
            String key = pair.substring(0, eq);
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
