/*
 * Checks whether location providers are on and asks for location permissions. isLocationEnabled
 * only reads system state. The other two methods cast the given Context to Activity, so they need
 * an Activity, and they show toasts for the outcome. One requests permissions through the platform
 * API and the other through RxPermissions.
 */
package com.meldetra.huinongbao.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvetro.widget.luckpicture.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

public class LocationPermissionHelper {

        public static boolean isLocationEnabled(Context context) {
            // The string literals match the values of Context.LOCATION_SERVICE and the GPS and
            // network provider names of LocationManager.
            LocationManager locationManager = (LocationManager) context.getSystemService("location");
            boolean gpsEnabled = locationManager.isProviderEnabled("gps");
            boolean networkEnabled = locationManager.isProviderEnabled("network");
            // Location counts as enabled if either provider is on, e.g. with GPS off and network
            // on this returns true.
            return gpsEnabled || networkEnabled;
        }

        public static void checkLocationPermission(Context context){
            // The else branch runs if any one of the three permissions is missing.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)==
                            PackageManager.PERMISSION_GRANTED&&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)==
                            PackageManager.PERMISSION_GRANTED){
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(context, "没有权限,请手动开启定位权限", Toast.LENGTH_SHORT).show();
                // The cast throws if the context is not an Activity. The result is delivered to
                // that activity's onRequestPermissionsResult under request code 10.
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, 10);
            }
        }

    public static void  requestLocationPermission(final Context context) {
        //请求定位权限
        RxPermissions rxPermissions = new RxPermissions((Activity) context);
        // Only the two location permissions are requested here, unlike checkLocationPermission,
        // which also asks for READ_PHONE_STATE. The result arrives as one Boolean in accept.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {//申请成功
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                } else {//申请失败
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
