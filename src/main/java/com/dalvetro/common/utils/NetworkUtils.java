/*
 * Answers connectivity questions from the active network that ConnectivityManager reports, with
 * every check going through activeNetwork, and cuts a short domain out of a url. A null context or
 * a missing service reads as not connected. The extra names only forward.
 */
package com.dalvetro.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * Connectivity checks.
 */
public class NetworkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, which the checks treat as disconnected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) { return isNetworkConnected(context); }

    public static boolean isConnected(Context context) { return isNetworkConnected(context); }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the active network is checked, so Wi-Fi that is joined but is not the active
        // network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifi(Context context) { return isWifiConnected(context); }

    /** The last two labels of the url's host: "http://a.b.example.com/x" → "example.com". */
    public static String getDomain(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        // A null url or one without a host, such as a relative path, gives "".
        if (host == null) return "";
        String[] parts = host.split("\\.");
        // Hosts of one or two labels come back whole, e.g. "localhost".
        return parts.length <= 2 ? host : parts[parts.length - 2] + "." + parts[parts.length - 1];
    }
}
