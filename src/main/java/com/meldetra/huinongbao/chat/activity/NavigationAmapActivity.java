/*
 * Shows a destination on a 2D AMap map beside the user's own position and lets the user hand the
 * trip off to an external map or navigation app. onCreate lays out the views, sets up the map,
 * then asks for location permission. initLocation runs whether permission is granted or denied: it
 * reads the destination from the intent extras, places both markers and starts a 20-second
 * timeout. The first usable fix in onLocationReceived replaces the placeholder position, frames
 * both points and ends the wait, while the timeout or an empty fix shows a single failure toast
 * instead. Marker taps and info windows read the shared target and current address fields, and the
 * chooser sheets launch apps with the target coordinates.
 */
package com.meldetra.huinongbao.chat.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.MapAppInfoBean;
import com.meldetra.huinongbao.chat.model.bean.NimLocation;
import com.meldetra.huinongbao.chat.uikit.common.activity.UI;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.chat.kit.BackArrowOptions;
import com.meldetra.huinongbao.nim.common.ui.widget.dialog.AppChooserDialog;
import com.meldetra.huinongbao.nim.location.LocationCallback;
import com.meldetra.huinongbao.nim.location.LocationHelper;
import com.meldetra.huinongbao.nim.location.MapAppLauncher;
import com.meldetra.huinongbao.nim.location.NavigationAppHelper;
import com.meldetra.huinongbao.chat.adapter2.IconListAdapter;
import com.meldetra.huinongbao.chat.adapter2.MapAppAdapter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.yanzhenjie.permission.AndPermission;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;
import com.dalvetro.widget.misc.DividerBuilder;

import java.util.ArrayList;
import java.util.List;

public class NavigationAmapActivity extends UI implements View.OnClickListener, LocationCallback, LocationHelper.LocationListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter {

    private MapView mapView;
    private TextView navigateButton;
    private RelativeLayout mapAppLayout;
    private ImageView navigationIcon;
    private LocationHelper locationHelper = null;
    /**
     * Stays true until the first fix with coordinates arrives; after that, later fixes are ignored
     * and no failure toast can be shown.
     */
    private boolean waitingForLocation = true;
    /**
     * Limits the failure toast to one showing, whether the timeout or an empty fix triggers it.
     */
    private boolean failureToastPending = true;
    //高德地图相关
    AMap aMap;
    /**
     * Filled from the intent extras in initLocation; -100 is used for an extra that is absent.
     */
    private double targetLatitude, targetLongitude;
    private Marker targetMarker;
    private Marker myLocationMarker;
    private LatLng targetLatLng; // 目的地
    private LatLng currentLatLng; // 当前位置
    // view
    private TextView addressText;
    private String targetAddress; // 目的地地址
    private String currentAddress; // 当前位子地址
    private String myLocationFormat;
    /**
     * Rebuilt on each tap of the navigation icon, then handed to the bottom sheet.
     */
    List<MapAppInfoBean> mapApps = new ArrayList<>();

    /**
     * Acts only while no fix has been taken and the toast has not yet been shown, so it runs at
     * most once. Setting currentAddress here makes updateTitle leave the loading title.
     */
    private void showLocationFailure() {
        if (waitingForLocation && failureToastPending) {
            failureToastPending = false;
            currentAddress = getString(R.string.location_address_unkown);
            Toast.makeText(NavigationAmapActivity.this, R.string.location_address_fail, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posted on the activity handler; if it fires before any fix, it reports the failure and
     * refreshes the title.
     */
    private Runnable locationTimeout = new Runnable() {

        @Override
        public void run() {
            showLocationFailure();
            updateTitle();
        }
    };

    /**
     * Removing any pending copy first keeps a single timeout queued, so each call restarts the
     * full 20000 ms wait.
     */
    private void startLocationTimeout() {
        Handler handler = getHandler();
        handler.removeCallbacks(locationTimeout);
        handler.postDelayed(locationTimeout, 20000L);
    }

    private void cancelLocationTimeout() {
        getHandler().removeCallbacks(locationTimeout);
    }

    /**
     * Needs myLocationMarker from addMarkers; it is called only after a fix has replaced
     * currentLatLng.
     */
    private void showMyLocationMarker() {
        myLocationMarker.setPosition(currentLatLng);
        myLocationMarker.showInfoWindow();
    }

    private void updateTitle() {
        // The timeout can fire after the activity starts closing, so the title is left alone then.
        if (isFinishing()) {
            return;
        }

        // An empty currentAddress means neither a fix nor a failure has happened yet, so the
        // loading title stays.
        if (TextUtils.isEmpty(currentAddress)) {
            setTitle(R.string.location_loading);
            navigateButton.setVisibility(View.GONE);
        } else {
            setTitle(R.string.location_map);
            navigateButton.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化了转换为我的地图应用的RelativeLayout
     * 导航 点击按钮监听
     */
    private void initView() {
        mapAppLayout = (RelativeLayout) findView(R.id.lay_to_map_app);
        navigationIcon = (ImageView) findViewById(R.id.iv_navigation);
        addressText = (TextView) findViewById(R.id.tv_des_address);
        navigateButton = (TextView) findView(R.id.action_bar_right_clickable_textview);
        navigateButton.setText(R.string.location_navigate);
        navigateButton.setOnClickListener(this);
        navigateButton.setVisibility(View.INVISIBLE);
        myLocationFormat = getString(R.string.format_mylocation);
        navigationIcon.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                // Prefers the apps the launcher reports as installed and falls back to its default
                // list when that is null or empty.
                mapApps = MapAppLauncher.getInstalledMapApps();
                if (mapApps == null || mapApps.isEmpty()) {
                    mapApps = MapAppLauncher.getDefaultMapApps();
                }
                // Appended as the last row with only an empty app name set; its package name is
                // never set, so a tap on it reaches the default branch, which only closes the
                // sheet.
                MapAppInfoBean mapAppInfoBean = new MapAppInfoBean();
                mapAppInfoBean.setAppName("");
                mapApps.add(mapAppInfoBean);
                showMapAppChooser(mapApps);
            }
        });
    }

    /**
     * Builds a bottom sheet whose content is a vertical list of map apps separated by 1dp divider
     * lines, with no divider after the last row.
     */
    private void showMapAppChooser(List<MapAppInfoBean> mapAppInfoBeanList) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RecyclerView.ItemDecoration decor = DividerBuilder.with(this).color(ContextCompat.getColor(this, R.color.divide_line)).size(UiUtil.dpToPx(1.0F)).hideLastDivider().build();
        recyclerView.addItemDecoration(decor);
        BaseQuickAdapter2<MapAppInfoBean, BaseViewHolder2> adapter = new MapAppAdapter();
        adapter.setNewData(mapAppInfoBeanList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<MapAppInfoBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<MapAppInfoBean, ? extends BaseViewHolder2> baseQuickAdapter, View view, int position) {
                MapAppInfoBean mapAppInfoBean = baseQuickAdapter.getItem(position);
                // A null item for the tapped position is ignored and leaves the sheet open.
                if (mapAppInfoBean == null) {
                    return;
                }

                // The package name picks the launcher: an installed app is opened on the
                // destination, otherwise that app's not-installed handler runs; every branch
                // closes the sheet.
                String pkgName = StringUtils.toNonNullString((Object) mapAppInfoBean.getPackageName());
                switch (pkgName) {
                    case "com.baidu.BaiduMap":
                        if (mapAppInfoBean.isInstall()) {
                            // Baidu takes the coordinates as one "latitude,longitude" string,
                            // while Gaode and Tencent below take them as two separate strings.
                            MapAppLauncher.openBaiduMap(NavigationAmapActivity.this, targetAddress, StringUtils.toNonNullString((Object) targetLatitude) + "," +
                                    StringUtils.toNonNullString((Object) targetLongitude));
                        } else {
                            MapAppLauncher.handleBaiduMapNotInstalled(NavigationAmapActivity.this);
                        }
                        dialog.dismiss();
                        break;
                    case "com.autonavi.minimap":
                        if (mapAppInfoBean.isInstall()) {
                            MapAppLauncher.openGaodeMap(NavigationAmapActivity.this, targetAddress, StringUtils.toNonNullString((Object) targetLatitude), StringUtils.toNonNullString((Object) targetLongitude));
                        } else {
                            MapAppLauncher.handleGaodeMapNotInstalled(NavigationAmapActivity.this);
                        }
                        dialog.dismiss();
                        break;
                    case "com.tencent.map":
                        if (mapAppInfoBean.isInstall()) {
                            MapAppLauncher.openTencentMap(NavigationAmapActivity.this, targetAddress, StringUtils.toNonNullString((Object) targetLatitude), StringUtils.toNonNullString((Object) targetLongitude));
                        } else {
                            MapAppLauncher.handleTencentMapNotInstalled(NavigationAmapActivity.this);
                        }
                        dialog.dismiss();
                        break;
                    default:
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.setContentView(recyclerView);
        // The sheet is shown only while the activity is not finishing.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Must run after initMap and after targetLatLng, targetAddress and currentLatLng are set. The
     * destination's info window opens at once, while the user's marker shows none until a fix
     * arrives.
     */
    private void addMarkers() {
        targetMarker = aMap.addMarker(createMarkerOptions());
        targetMarker.setPosition(targetLatLng);
        targetMarker.setTitle(targetAddress);
        targetMarker.showInfoWindow();

        myLocationMarker = aMap.addMarker(createMarkerOptions());
        myLocationMarker.setPosition(currentLatLng);
    }

    /**
     * 获取MarkerOptions
     */
    private MarkerOptions createMarkerOptions() {
        MarkerOptions options = new MarkerOptions();
        // Anchoring at the icon centre puts the middle of the pin image on the coordinate.
        options.anchor(0.5f, 0.5f);
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin));
        return options;
    }

    private void initMap() {
        try {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(true);
            uiSettings.setMyLocationButtonEnabled(false);
            // Registering this activity for marker clicks, info-window clicks and info-window
            // views routes all marker behaviour through the overrides below.
            aMap.setOnMarkerClickListener(this);
            aMap.setOnInfoWindowClickListener(this);
            aMap.setInfoWindowAdapter(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initLocation() {
        // Runs from the permission callback whether or not access is granted.
        locationHelper = new LocationHelper(this, this);
        Location location = locationHelper.getLastKnownLocation();
        Intent intent = getIntent();
        targetLatitude = intent.getDoubleExtra("latitude", -100);
        targetLongitude = intent.getDoubleExtra("longitude", -100);
        targetLatLng = new LatLng(targetLatitude, targetLongitude);
        targetAddress = intent.getStringExtra("address");
        if (TextUtils.isEmpty(targetAddress)) {
            targetAddress = getString(R.string.location_address_unkown);
        }
        addressText.setText(targetAddress);
        // The zoom extra is read as an int with a default of 16 and widened to float for the
        // camera.
        float zoomLevel = intent.getIntExtra("zoom_level", 16);
        // Without a last known location, a fixed default coordinate stands in for the user until a
        // fix arrives.
        if (location == null) {
            currentLatLng = new LatLng(39.909230, 116.397428);
        } else {
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        }
        addMarkers();

        // The wait for a fix starts only here, after the markers exist.
        startLocationTimeout();  // 开始时，才启动定时器
        // The camera first centres on the destination with zero tilt and bearing;
        // onLocationReceived later reframes it to include the user.
        CameraPosition cameraPosition = new CameraPosition(targetLatLng, zoomLevel, 0, 0);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        aMap.moveCamera(cameraUpdate);
    }

    /**
     * Uses currentLatLng, which holds the last known or default position until a fix replaces it.
     */
    private void navigate() {
        chooseNavigationApp(new NimLocation(currentLatLng.latitude, currentLatLng.longitude),
                new NimLocation(targetLatLng.latitude, targetLatLng.longitude));
    }


    /**
     * Both the granted and the denied callback call initLocation, so the destination and markers
     * are set up either way.
     */
    private void requestLocationPermission() {
        AndPermission.with(getApplicationContext())
                .runtime()
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .onGranted(permissions -> initLocation())
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_LOCATION))
                .onDenied(permissions -> initLocation()).start();
    }

    /**
     * Both adapter hooks return the same custom view; buildInfoWindow returns null when the marker
     * has no title to show.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return buildInfoWindow(marker);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return buildInfoWindow(marker);
    }

    @Override
    public void onClick(View v) {
        // Only the action-bar text button routes here; the navigation icon has its own listener in
        // initView.
        if (v.getId() == R.id.action_bar_right_clickable_textview) {
            navigate();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_view_amap_navigation_layout);
        mapView = (MapView) findViewById(R.id.autonavi_mapView);
        // The MapView is given each lifecycle call directly; this one pairs with the map calls in
        // onResume, onPause, onSaveInstanceState and onDestroy below.
        mapView.onCreate(savedInstanceState);
        BackArrowOptions toolbar_BackArrowOptions = new BackArrowOptions();
        this.setToolBar(R.id.toolbar, toolbar_BackArrowOptions);
        initView();
        // initMap runs before the permission request because initLocation uses aMap to add markers
        // and move the camera.
        initMap();
        //检查是否开启权限
        requestLocationPermission();
        // currentAddress is still empty here, so the loading title shows until a fix or the
        // timeout.
        updateTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationHelper stays null until initLocation runs, hence the null checks here and in
        // onPause and onResume.
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (locationHelper != null) {
            locationHelper.stop();
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Tapping an open info window closes it.
        marker.hideInfoWindow();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker == null) {
            return false;
        }
        String title = null;
        if (marker.equals(targetMarker)) {
            title = targetAddress;
        } else if (marker.equals(myLocationMarker)) {
            title = currentAddress;
        }
        if (!TextUtils.isEmpty(title)) {
            marker.setTitle(title);
            marker.showInfoWindow();
        }
        // True consumes every non-null tap, so the map's own handling does not run; a marker whose
        // address is empty gets no window.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        if (locationHelper != null) {
            locationHelper.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        if (locationHelper != null) {
            locationHelper.start();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 处理地址获取结果
     * 我的定位标志显示
     */
    @Override
    public void onLocationReceived(NimLocation addr) {
        // A null fix or one without coordinates counts as a failure, which still toasts at most
        // once.
        if (addr == null || !addr.hasCoordinates()) {
            showLocationFailure();
        } else {
            // Only the first good fix is applied; waitingForLocation then stays false, so later
            // fixes are ignored.
            if (waitingForLocation) {
                waitingForLocation = false;

                currentAddress = addr.getFullAddr();

                double latitude = addr.getLatitude();
                double longitude = addr.getLongitude();
                currentLatLng = new LatLng(latitude, longitude);

                int boundPadding = getResources().getDimensionPixelSize(R.dimen.friend_map_bound_padding);
                // Frames both the user and the destination, inset by the padding dimension, in
                // place of the destination-only view set in initLocation.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(LatLngBounds.builder().include(currentLatLng).include(targetLatLng).build(), boundPadding);
                aMap.moveCamera(cameraUpdate);
                showMyLocationMarker();
                updateTitle();
            }
        }
        // Runs on every callback, failures included, so the 20-second timeout no longer fires
        // after any report.
        cancelLocationTimeout();
    }

    /**
     * 提取用户手机上已经有的导航应用
     *
     */
    private void chooseNavigationApp(final NimLocation addr, final NimLocation dst) {

        final List<IconListAdapter.IconItem> items = new ArrayList<>();
        IconListAdapter adapter = new IconListAdapter(this, items);

        List<PackageInfo> appList = NavigationAppHelper.getNavigationApps(this);

        // Each installed navigation app becomes a row with its label and icon and carries its
        // PackageInfo as the tag; a tap reads that tag back by position and starts navigation with
        // it.
        if (appList.size() >= 1) {
            for (PackageInfo packageInfo : appList) {
                String appName = packageInfo.applicationInfo.loadLabel(getPackageManager()).toString();
                Drawable icon = packageInfo.applicationInfo.loadIcon(getPackageManager());
                items.add(new IconListAdapter.IconItem(appName, icon, packageInfo));
            }
            AppChooserDialog dialog = new AppChooserDialog(this, items.size());
            final IconListAdapter finalAdapter = adapter;
            dialog.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PackageInfo app = (PackageInfo) finalAdapter.getItem(which).getTag();
                    NavigationAppHelper.startNavigation(NavigationAmapActivity.this, app, addr, dst);
                }
            });
            dialog.setDialogTitle(getString(R.string.tools_selected));
            dialog.show();
        } else {
            // With no navigation app, a single web row with no icon or tag is shown, and a tap
            // passes a null app to startNavigation.
            items.add(new IconListAdapter.IconItem(getString(R.string.friends_map_navigation_web), null, null));
            AppChooserDialog dialog = new AppChooserDialog(this, items.size());
            final IconListAdapter finalAdapter = adapter;
            dialog.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    NavigationAppHelper.startNavigation(NavigationAmapActivity.this, null, addr, dst);
                }
            });
            dialog.setDialogTitle(getString(R.string.tools_selected));
            dialog.show();
        }

    }

    /**
     * The user's marker gets a title only once currentAddress is known, formatted through
     * myLocationFormat; any other marker, or one without a title, gets null.
     */
    private View buildInfoWindow(Marker marker) {
        String title = null;
        if (marker.equals(targetMarker)) {
            title = targetAddress;
        } else if (marker.equals(myLocationMarker)) {
            if (!StringUtils.isEmpty(currentAddress)) {
                title = String.format(myLocationFormat, currentAddress);
            }
        }

        if (StringUtils.isEmpty(title)) {
            return null;
        }
        // Inflated with no parent; the map receives the returned view.
        View view = getLayoutInflater().inflate(R.layout.amap_marker_window_info, null);

        //把title值set进view
        TextView titleView = (TextView) view.findViewById(R.id.title);
        titleView.setText(title);
        return view;
    }
}
