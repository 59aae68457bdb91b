/*
 * Packs a version string and a device id into one parameter object for an address request.
 */
package com.meldetra.huinongbao.common.model.bean;

/**
 * 地址请求参数打包
 */

public class RequestAddressParams {

    public String version;
    public String deviceId;

    public RequestAddressParams(String version, String deviceId) {
        this.version = version;
        this.deviceId = deviceId;
    }
}
