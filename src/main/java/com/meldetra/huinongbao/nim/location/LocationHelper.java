package com.meldetra.huinongbao.nim.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.meldetra.huinongbao.chat.model.bean.NimLocation;

import java.util.List;
import java.util.Locale;

/**
 * Follows the device's position between start() and stop(); each fix is looked up as an address
 * (off the main thread) and handed to the listener on the main thread.
 */
public class LocationHelper implements android.location.LocationListener {

    public interface LocationListener extends LocationCallback {
    }

    private final Context context;
    private final LocationListener listener;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LocationHelper(Context context, LocationListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The last fix of GPS, else of the network; null without one or without permission. */
    public Location getLastKnownLocation() {
        try {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return location != null ? location : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void start() {
        try {
            String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            locationManager.requestLocationUpdates(provider, 2000, 0, this);
        } catch (RuntimeException e) {
            listener.onLocationReceived(null);
        }
    }

    public void stop() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(final Location location) {
        new Thread(() -> {
            final NimLocation place = new NimLocation(location.getLatitude(), location.getLongitude());
            try {
                List<Address> addresses = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                    place.setFullAddr(addresses.get(0).getAddressLine(0));
                }
            } catch (Exception e) {
                // no address: the place keeps its coordinates only
            }
            mainHandler.post(() -> listener.onLocationReceived(place));
        }).start();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
