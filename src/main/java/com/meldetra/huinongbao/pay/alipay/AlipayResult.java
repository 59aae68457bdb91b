package com.meldetra.huinongbao.pay.alipay;

import java.util.Map;

/**
 * Reads the map PayTask.payV2 returns: resultStatus 9000 is paid, 8000 still being confirmed,
 * anything else failed (the status is the error code).
 */
public class AlipayResult {

    private final String resultStatus;
    private final String result;
    private final String memo;

    public AlipayResult(Map<String, String> map) {
        resultStatus = map == null ? null : map.get("resultStatus");
        result = map == null ? null : map.get("result");
        memo = map == null ? null : map.get("memo");
    }

    public boolean isSuccess() {
        return "9000".equals(resultStatus);
    }

    public boolean isPending() {
        return "8000".equals(resultStatus);
    }

    public String getErrorCode() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
