package com.meldetra.huinongbao.utils;

import android.content.Context;

import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.sign.SignDigest;
import com.meldetra.huinongbao.HnApplicationLike;

import java.util.UUID;

import app.ui.input.DensityUtils;

/**
 * Device id (a random id kept for the installation) and the SMS-request signature.
 */
public class DeviceUtil {

    private static final String KEY_DEVICE_ID = "hn_device_id";

    public static synchronized String getDeviceId(Context context) {
        String id = (String) PrefsUtils2.getValue(context, KEY_DEVICE_ID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            PrefsUtils2.putValueCommit(context, KEY_DEVICE_ID, id);
        }
        return id;
    }

    /** Digest of the mobile number with the request-signing key. */
    public static String buildSignature(String mobile) {
        Context context = HnApplicationLike.getAppContext();
        return SignDigest.digest((mobile == null ? "" : mobile) + DensityUtils.getSignKey(context));
    }
}
