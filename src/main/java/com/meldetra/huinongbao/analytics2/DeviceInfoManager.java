/*
 * Reports the device's hardware, SIM, network, locale and last known location once, and on later
 * calls only requests a log upload. reportClientInfo reads the is_first_boot preference, which
 * counts as true when unset. While it is true, it builds a payload with buildClientInfo and hands
 * it to AnalyticsManager.postPayload. Once the flag is false, each call goes to
 * AnalyticsManager.uploadLogs instead.
 */
package com.meldetra.huinongbao.analytics2;

import android.content.Context;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.util.UploadDeviceInfo;
import com.meldetra.huinongbao.analytics.core.AnalyticsUtils;
import com.meldetra.huinongbao.analytics.upload.AnalyticsManager;
import com.meldetra.huinongbao.location.LocationManager2;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DeviceUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.PrefsUtils;
import com.dalvetro.common.utils.PrefsUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoManager {
    private static final String TAG = "ClientInfoManager";

    public static void reportClientInfo(final Context context) {
        if ((boolean) PrefsUtils2.getValue(context, "is_first_boot", true)) {
            Logger.info(TAG, "Call postClientData()");
            try {
                JSONObject clientInfo = buildClientInfo(context);
                AnalyticsManager.getInstance().postPayload(clientInfo.toString(), new BaseHttpObserver(AppConstants.RequestTag.POST_CLIENT_DATA.tagName) {
                    @Override
                    public void onFail(int code, String msg) {
                        Logger.error(msg);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The flag is cleared only here, so a failed post leaves it true and the
                        // next reportClientInfo call sends the device record again.
                        PrefsUtils2.putValue(context, "is_first_boot", false);
                    }
                });
            } catch (Exception e) {
                // If buildClientInfo throws, the error is logged, nothing is posted and the flag
                // stays unchanged.
                Logger.error(TAG, e.getMessage());
            }
        } else {
            Logger.info(TAG, "Call startOrExitSendHistoryAnalyticsLogInfo()");
            AnalyticsManager.getInstance().uploadLogs();
        }
    }

    /**
     * Every value is read fresh on each call. The flat device fields are wrapped as {"device":
     * {...}}.
     */
    public static JSONObject buildClientInfo(Context context) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("osType", "Android");
        body.put("imsi", DeviceUtils.getImsi(context));
        body.put("simSize", DeviceUtils.getSimSize(context));
        body.put("operater", DeviceUtils.getOperator(context));
        body.put("phone", DeviceUtils.getPhoneNumber(context));
        body.put("imei", DeviceUtils.getImei(context));
        body.put("screen", DeviceUtils.getScreenSize(context));
        body.put("model", DeviceUtils.getModel());
        body.put("brand", DeviceUtils.getBrand());
        body.put("chip", DeviceUtils.getChip());
        body.put("sysVer", DeviceUtils.getSystemVersion());
        body.put("osVer", DeviceUtils.getOsVersion());
        body.put("lang", DeviceUtils.getLanguage(context));
        body.put("androidId", DeviceUtils.getAndroidId(context));
        body.put("ram", DeviceUtils.getRamSize());
        body.put("rom", DeviceUtils.getRomSize());
        body.put("root", DeviceUtils.getRootState());
        body.put("mac", DeviceUtils.getMacAddress(context));

        // Longitude, latitude and location are added only when a last location exists; otherwise
        // they are absent, not empty. The location string joins province, city and area with no
        // separator, so names A, B and C give "ABC".
        LocationDTO lastLocation = LocationManager2.getInstance().getLastLocation();
        if (lastLocation != null) {
            body.put("longitude", lastLocation.getLng());
            body.put("latitude", lastLocation.getLat());
            body.put("location", lastLocation.getProvinceName() + lastLocation.getCityName() + lastLocation.getAreaName());
        }
        body.put("network", DeviceUtils.getNetworkType(context));
        // An empty string is sent when nothing is stored under gtclientid.
        body.put("getuiId", PrefsUtils.getString4(context, "gtclientid", ""));
        body.put("umengId", UploadDeviceInfo.getUmengClientId());
        body.put("time", AnalyticsUtils.currentTimeMillis());
        JSONObject payload = new JSONObject();
        payload.put("device", body);
        return payload;
    }
}
