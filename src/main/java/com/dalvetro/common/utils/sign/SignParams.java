package com.dalvetro.common.utils.sign;

/**
 * The text a request signature covers.
 */
public class SignParams {

    /** "nonce=..&time=..&deviceId=..&token=.." with nulls as "". */
    public static String build(String nonce, String time, String deviceId, String deviceToken) {
        return "nonce=" + str(nonce) + "&time=" + str(time) + "&deviceId=" + str(deviceId) + "&token=" + str(deviceToken);
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }
}
