/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): location attachment: latitude, longitude and address.
 */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class LocationAttachment implements MsgAttachment, Serializable {

    private final double latitude;
    private final double longitude;
    private final String address;

    public LocationAttachment(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toJson(boolean send) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("lat", latitude);
        map.put("lng", longitude);
        map.put("title", address);
        return new JSONObject(map).toString();
    }
}
