/*
 * Tries a cached location first, GPS then network, and broadcasts it at once; without one it asks
 * an enabled provider for updates and broadcasts the first fix. The service stops itself after a
 * broadcast, when no provider is enabled, and on a RuntimeException. onDestroy removes the update
 * listener, so no callbacks arrive after the service stops.
 */
package com.meldetra.huinongbao.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

/**
 * 定位服务：取得一次位置后广播 "com.huinong.gps"（double 附加值 dlat、dlon）并停止。
 * 没有定位权限或定位源时直接停止。
 */
public class GpsService extends Service implements LocationListener {

	public static final String ACTION_GPS = "com.huinong.gps";

	private LocationManager locationManager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		try {
			Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (last == null) {
				last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			if (last != null) {
				onLocationChanged(last);
			} else {
				// Prefers GPS when enabled; otherwise falls back to network, which is checked on
				// the next line.
				String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
						? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
				if (locationManager.isProviderEnabled(provider)) {
					// A 1000 ms minimum interval and 0 m distance, so the first fix is delivered
					// as soon as the provider has one.
					locationManager.requestLocationUpdates(provider, 1000, 0, this);
				} else {
					stopSelf();
				}
			}
		} catch (RuntimeException e) {
			// A SecurityException from a missing permission is a RuntimeException and ends here.
			stopSelf();
		}
		// The system does not restart the service after killing it, so a lost request is not
		// retried.
		return START_NOT_STICKY;
	}

	@Override
	public void onLocationChanged(Location location) {
		Intent intent = new Intent(ACTION_GPS);
		// Limits delivery to receivers in this app's package.
		intent.setPackage(getPackageName());
		intent.putExtra("dlat", location.getLatitude());
		intent.putExtra("dlon", location.getLongitude());
		sendBroadcast(intent);
		stopSelf();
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

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
	}
}
