/*
 * Contract for picking, sending and opening a map location, installed through
 * ImKit.setLocationProvider.
 */
package com.meldetra.huinongbao.chat.kit;

import android.content.Context;

public interface LocationProvider {
    void pickLocation(Context context, LocationCallback locationCallback);

    void sendLocation(Context context, double lat, double lng, String addr);

    /**
     * Argument order differs from sendLocation: longitude comes before latitude here.
     */
    void openLocation(Context context, double longitude, double latitude, String address);

    public interface LocationCallback {
        void onLocationPicked(double lat, double lng, String addr);
    }
}
