package com.meldetra.huinongbao.chat.model.bean;

/**
 * A place: coordinates and, once looked up, its full address.
 */
public class NimLocation {
    private final double latitude;
    private final double longitude;
    private String fullAddr;

    public NimLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** False for the 0,0 point a failed fix reports. */
    public boolean hasCoordinates() {
        return latitude != 0 || longitude != 0;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getFullAddr() {
        return fullAddr;
    }

    public void setFullAddr(String fullAddr) {
        this.fullAddr = fullAddr;
    }
}
