/*
 * Picks a location and sends it as a location message. Before that, perform checks that a location
 * provider is on and that location permission is granted. If GPS and network are both off, a
 * dialog offers system location settings. If permission is missing, another dialog offers the app
 * settings. Both dialogs are built on first use and then reused, so they keep the activity they
 * were first built with.
 */
package com.meldetra.huinongbao.chat.input.plugin;

import android.Manifest;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.chat.kit.LocationProvider;
import com.dalvetro.common.utils.settings.SettingsUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.yanzhenjie.permission.AndPermission;

public class LocationPlugin extends BaseAction {

    /**
     * Both fine and coarse location are checked together in one permission check.
     */
    private final static String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Created lazily on first show and cached for the life of this plugin.
     */
    private ButtonDialog serviceDialog;
    private ButtonDialog permissionDialog;

    private LocationManager locationManager;

    public LocationPlugin() {
        super(R.drawable.nim_message_plus_location_selector, R.string.input_panel_location);
        // Taken from the application context in the constructor, so perform can test providers
        // without an activity.
        locationManager = (LocationManager) HnApplicationLike.getAppContext().getSystemService(HnApplicationLike.getAppContext().LOCATION_SERVICE);
    }

    /**
     * Does nothing when ImKit has no location provider. The callback gives longitude before
     * latitude, and createLocationMessage is called with latitude first.
     */
    private void requestLocation() {
        if (ImKit.getLocationProvider() != null) {
            ImKit.getLocationProvider().pickLocation(getActivity(), new LocationProvider.LocationCallback() {
                @Override
                public void onLocationPicked(double longitude, double latitude, String address) {
                    IMMessage message = MessageBuilder.createLocationMessage(getAccount(), getSessionType(), latitude, longitude, address);
                    sendMessage(message);
                }
            });
        }
    }

    @Override
    public void perform() {
        StatisticsHelper.sendEventWithKeyValue("im_function_list","icon","位置") ;
        // Counts as enabled if either the GPS or the network provider is on.
        boolean enableLocation = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!enableLocation) {
            showServiceDialog();
            return;
        }
        //检测到没有打开定位权限，弹框提示打开
        if (!AndPermission.hasPermissions(HnApplicationLike.getAppContext().getApplicationContext(), LOCATION_PERMISSIONS)) {
            showPermissionDialog();
            return;
        }
        requestLocation();
    }

    /**
     * Returns early without an activity. The right button opens this app's settings page.
     */
    private void showPermissionDialog() {
        if (getActivity() == null) {
            return;
        }

        if (permissionDialog == null) {
            permissionDialog = ButtonDialog.createTwoButtonFull(getActivity(),
                    getActivity().getString(R.string.tip),
                    getActivity().getString(R.string.open_location_permission_dialog_content),
                    getActivity().getString(R.string.open_location_permission_dialog_left_btn),
                    getActivity().getString(R.string.open_location_permission_dialog_right_btn), new ButtonDialog.EmptyTwoButtonListener() {
                        @Override
                        public void onClickRightButton() {
                            if (getActivity() != null) {
                                SettingsUtils.openAppSettings(getActivity());
                            }
                        }
                    });

        }

        // Checked again because the activity may be finishing even when the dialog already exists.
        if (getActivity() != null && !getActivity().isFinishing()) {
            permissionDialog.show();
        }
    }

    private void showServiceDialog() {
        if (getActivity() == null) {
            return;
        }

        if (serviceDialog == null) {
            serviceDialog = ButtonDialog.createTwoButtonFull(getActivity(),
                    getActivity().getString(R.string.tip),
                    getActivity().getString(R.string.open_location_service_dialog_content),
                    getActivity().getString(R.string.open_location_service_dialog_left_btn),
                    getActivity().getString(R.string.open_location_service_dialog_right_btn), new ButtonDialog.EmptyTwoButtonListener() {
                        // The left button still tries to pick a location even though providers
                        // were found off.
                        @Override
                        public void onClickLeftButton() {
                            requestLocation();
                        }

                        @Override
                        public void onClickRightButton() {
                            // Opens the system location source settings through the current
                            // activity.
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            getActivity().startActivity(intent);
                        }
                    });

        }

        if (getActivity() != null && !getActivity().isFinishing()) {
            serviceDialog.show();
        }
    }
}
