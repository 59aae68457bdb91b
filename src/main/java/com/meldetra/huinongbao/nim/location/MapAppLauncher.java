/*
 * Lists the three supported map apps and opens one of them with a driving route to a destination.
 * getDefaultMapApps builds fresh beans from MAP_APPS, and getInstalledMapApps keeps only the ones
 * the package manager can find, marking them installed. Each open method builds its app's URI and
 * passes it to open, which pins the intent to that app's package and shows a toast if no activity
 * takes it. The handle methods for a missing app go through offerInstall, which shows a toast and
 * then tries the store page for that package.
 */
package com.meldetra.huinongbao.nim.location;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dalvetro.common.utils.ToastUtils;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.chat.model.bean.MapAppInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The map apps navigation can hand over to (Baidu, Gaode, Tencent) and the route intents that open
 * them at a destination.
 */
public class MapAppLauncher {
    public static final String PKG_BAIDU = "com.baidu.BaiduMap";
    public static final String PKG_GAODE = "com.autonavi.minimap";
    public static final String PKG_TENCENT = "com.tencent.map";
    /**
     * Each row is a display name and a package name. Both list methods return apps in the order of
     * these rows.
     */
    private static final String[][] MAP_APPS = {{"百度地图", PKG_BAIDU}, {"高德地图", PKG_GAODE}, {"腾讯地图", PKG_TENCENT}};

    /** The known map apps installed on this device. */
    public static List<MapAppInfoBean> getInstalledMapApps() {
        List<MapAppInfoBean> apps = new ArrayList<>();
        for (MapAppInfoBean app : getDefaultMapApps()) {
            // Uses the application context, so no Activity is needed. The beans come from a new
            // getDefaultMapApps list on every call, so setInstall never changes beans another
            // caller holds.
            if (isInstalled(HnApplicationLike.getAppContext(), app.getPackageName())) {
                app.setInstall(true);
                apps.add(app);
            }
        }
        return apps;
    }

    /** All known map apps, marked not installed. */
    public static List<MapAppInfoBean> getDefaultMapApps() {
        List<MapAppInfoBean> apps = new ArrayList<>();
        for (String[] app : MAP_APPS) {
            MapAppInfoBean bean = new MapAppInfoBean();
            bean.setAppName(app[0]);
            bean.setPackageName(app[1]);
            apps.add(bean);
        }
        return apps;
    }

    static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks only for basic package info. A package that is not installed throws
            // NameNotFoundException, which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** latLng: "latitude,longitude". */
    public static void openBaiduMap(Context context, String address, String latLng) {
        // The address is URI-encoded, but latLng is inserted as is. For example, latLng
        // "30.5,114.3" and address "A&B" give destination=latlng:30.5,114.3|name:A%26B, so an
        // ampersand in the address cannot split the query.
        open(context, PKG_BAIDU, "baidumap://map/direction?destination=latlng:" + latLng + "|name:" + Uri.encode(address)
                + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName());
    }

    public static void openGaodeMap(Context context, String address, String latitude, String longitude) {
        open(context, PKG_GAODE, "androidamap://route?sourceApplication=" + context.getPackageName()
                + "&dlat=" + latitude + "&dlon=" + longitude + "&dname=" + Uri.encode(address) + "&dev=0&t=0");
    }

    public static void openTencentMap(Context context, String address, String latitude, String longitude) {
        open(context, PKG_TENCENT, "qqmap://map/routeplan?type=drive&to=" + Uri.encode(address)
                + "&tocoord=" + latitude + "," + longitude + "&referer=" + context.getPackageName());
    }

    public static void handleBaiduMapNotInstalled(Context context) {
        offerInstall(context, "百度地图", PKG_BAIDU);
    }

    public static void handleGaodeMapNotInstalled(Context context) {
        offerInstall(context, "高德地图", PKG_GAODE);
    }

    public static void handleTencentMapNotInstalled(Context context) {
        offerInstall(context, "腾讯地图", PKG_TENCENT);
    }

    private static void open(Context context, String packageName, String uri) {
        // setPackage stops the intent from resolving to any other app, so no chooser appears. If
        // that app is missing or does not handle the scheme, startActivity throws
        // ActivityNotFoundException and the user only sees the toast.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(packageName);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context, "无法打开地图应用");
        }
    }

    // Tells the user and opens the app store page of the map app when there is a store.
    private static void offerInstall(Context context, String appName, String packageName) {
        // The toast is shown before the store is tried, so the user sees it even when no store
        // exists.
        ToastUtils.show(context, "您尚未安装" + appName);
        try {
            // The store URI takes the package name as its id, so the page shown is that map app's
            // listing.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // no app store on this device
        }
    }
}
