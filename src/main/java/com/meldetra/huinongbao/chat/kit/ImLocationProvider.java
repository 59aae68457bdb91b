package com.meldetra.huinongbao.chat.kit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalvetro.common.utils.StringUtils;
import com.meldetra.huinongbao.chat.activity.NavigationAmapActivity;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.LocationEvent;
import com.meldetra.huinongbao.location.LocationManager2;
import com.meldetra.huinongbao.supply.activity.SupplyLocationAmapActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * The chat's locations: picked on the location picker screen (starting at the last located place),
 * opened on the navigation map screen.
 */
public class ImLocationProvider implements LocationProvider {

    private LocationCallback pendingCallback;

    @Override
    public void pickLocation(Context context, LocationCallback locationCallback) {
        pendingCallback = locationCallback;
        EventBusHelper.register(this);
        SupplyLocationAmapActivity.start((Activity) context, LocationManager2.getInstance().getCachedLocation());
    }

    /** The picker posts the chosen place; it has coordinates only when it is the last located place. */
    @Subscribe
    public void onLocationEvent(LocationEvent event) {
        EventBusHelper.unregister(this);
        LocationDTO place = event.location;
        LocationDTO located = LocationManager2.getInstance().getCachedLocation();
        if (place.getLat() == 0 && place.getLng() == 0 && located != null) {
            place.setLat(located.getLat());
            place.setLng(located.getLng());
        }
        String address = StringUtils.nullToEmpty((Object) place.getProvinceName()) + StringUtils.nullToEmpty((Object) place.getCityName())
                + StringUtils.nullToEmpty((Object) place.getAreaName()) + StringUtils.nullToEmpty((Object) place.getStreet());
        sendLocation(null, place.getLat(), place.getLng(), address);
    }

    /** Hands the picked place to the chat waiting for it; LocationPlugin reads the longitude first. */
    @Override
    public void sendLocation(Context context, double lat, double lng, String addr) {
        LocationCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onLocationPicked(lng, lat, addr);
        }
    }

    @Override
    public void openLocation(Context context, double longitude, double latitude, String address) {
        Intent intent = new Intent(context, NavigationAmapActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }
}
