/*
 * Finds which of the three supported map apps are installed and starts a driving route to a
 * destination. The route opens in a chosen app through MapAppLauncher or, when no app is given, as
 * a web route URI in whatever activity handles it. getNavigationApps gives the PackageInfo list a
 * caller can offer, and startNavigation then dispatches on the chosen entry's package name.
 */
package com.meldetra.huinongbao.nim.location;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.meldetra.huinongbao.chat.model.bean.NimLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigation from one place to another: in an installed map app, or (without one) on the web map.
 */
public class NavigationAppHelper {

    public static List<PackageInfo> getNavigationApps(Context context) {
        List<PackageInfo> apps = new ArrayList<>();
        for (String pkg : new String[]{MapAppLauncher.PKG_BAIDU, MapAppLauncher.PKG_GAODE, MapAppLauncher.PKG_TENCENT}) {
            try {
                // A package that is not installed throws and is skipped. The list can therefore be
                // empty, and it keeps the Baidu, Gaode, Tencent order.
                apps.add(context.getPackageManager().getPackageInfo(pkg, 0));
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return apps;
    }

    /** app null: the web map's route page. */
    public static void startNavigation(Activity activity, PackageInfo app, NimLocation from, NimLocation to) {
        String lat = String.valueOf(to.getLatitude());
        String lng = String.valueOf(to.getLongitude());
        // A missing address becomes an empty string, so the encoded name in the app URIs is empty
        // rather than a literal null.
        String address = to.getFullAddr() == null ? "" : to.getFullAddr();
        if (app == null) {
            try {
                // The web URI puts longitude before latitude, and this is the only branch that
                // uses from. For example, a destination at latitude 30.5 and longitude 114.3 gives
                // to=114.3,30.5.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://uri.amap.com/navigation?from="
                        + from.getLongitude() + "," + from.getLatitude() + "&to=" + lng + "," + lat + "&mode=car")));
            } catch (ActivityNotFoundException e) {
                // no browser
            }
        } else if (MapAppLauncher.PKG_BAIDU.equals(app.packageName)) {
            // Baidu takes one combined "lat,lng" string, while the other two apps take the values
            // separately.
            MapAppLauncher.openBaiduMap(activity, address, lat + "," + lng);
        } else if (MapAppLauncher.PKG_GAODE.equals(app.packageName)) {
            MapAppLauncher.openGaodeMap(activity, address, lat, lng);
        } else {
            // Any package other than Baidu and Gaode lands here, so an entry not from
            // getNavigationApps would be opened as Tencent.
            MapAppLauncher.openTencentMap(activity, address, lat, lng);
        }
    }
}
