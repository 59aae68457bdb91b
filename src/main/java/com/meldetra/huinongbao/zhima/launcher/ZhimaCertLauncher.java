package com.meldetra.huinongbao.zhima.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the Zhima (Alipay) face certification page the server prepared: in the Alipay app when it
 * is there, else in the browser. The outcome is queried later with the saved bizNo.
 */
public final class ZhimaCertLauncher {
    private ZhimaCertLauncher() {
    }

    public static void startCertification(Activity activity, String certUrl) {
        Intent alipay = new Intent(Intent.ACTION_VIEW,
                Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + Uri.encode(certUrl)));
        try {
            activity.startActivity(alipay);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(certUrl)));
        }
    }
}
