/*
 * Static helpers that turn AMap results into readable Chinese log text. formatLocation reports a
 * location or its failure. getErrorMessage maps a numeric search result code to a fixed text and
 * falls back to the bare number.
 */
package com.meldetra.huinongbao.location;

import com.amap.api.location.AMapLocation;

/**
 * Log texts for location results and AMap search error codes.
 */
public class GeoMessages {

    public static String formatLocation(AMapLocation location) {
        if (location == null) return "定位结果为空";
        // Any nonzero code counts as a failure. The text carries the code and the library's own
        // error info.
        if (location.getErrorCode() != 0) {
            return "定位失败 code=" + location.getErrorCode() + " " + location.getErrorInfo();
        }
        // Province, city and district are joined with no separator, and each null part prints as
        // "null".
        return "定位成功 lat=" + location.getLatitude() + " lng=" + location.getLongitude()
                + " " + location.getProvince() + location.getCity() + location.getDistrict() + " " + location.getAddress();
    }

    /** Text for an AMap search result code (1000 is success). */
    public static String getErrorMessage(int code) {
        switch (code) {
            case 1000: return "请求正常";
            case 1001: return "开发者签名未通过";
            case 1002: return "用户Key不正确或过期";
            case 1008: return "MD5安全码未通过验证";
            case 1100: return "引擎服务响应错误";
            case 1802: return "网络连接超时";
            case 1804: return "网络连接失败";
            case 1806: return "网络异常";
            case 1900: return "未知错误";
            // A code not listed prints as its number, e.g. 1803 gives "错误码1803".
            default: return "错误码" + code;
        }
    }
}
