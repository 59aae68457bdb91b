/*
 * Collects static navigation helpers: dialing a phone number, opening a web page in
 * BaseWebViewActivity, and starting an activity for a result. The service number and service URL
 * come from ServerConfig, and the shop URL comes from ServerUrls.
 */
package com.meldetra.huinongbao.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meldetra.huinongbao.config.ServerConfig;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;

public class NavigationUtils {

    private static final String TAG = "NavigateUtil";

    private NavigationUtils() {
        // Throwing here keeps even reflective calls from creating an instance.
        throw new RuntimeException("u can't be here");
    }

    /**
     * 打开拨号界面
     *
     */
    public static void dialDefaultPhone(Context context) {
        dialPhone(context, ServerConfig.getServiceNum(context));
    }

    /**
     *
     * 转到默认设定的网页
     */
    @Deprecated
    public static void openDefaultWebPage(Context context) {
        context.startActivity(BaseWebViewActivity.buildIntent(context, ServerConfig.getServiceUrl(context)));
    }

    /**
     * 打开拨号界面
     */
    public static void dialPhone(Context context, String phone) {
        try {
            // ACTION_DIAL only fills in the number in the dialer; the user still has to place the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            // This flag lets the dialer start from a non-Activity context such as the application
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no app handles the intent, the exception is caught and nothing happens.
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * @param shopId 大于0时拼接到店铺地址后
     */
    public static void openWebPageById(Context context, long shopId) {

        // For example, shopId 123 appends "123" to the base address, while 0 or a negative id
        // opens the bare shop address.
        String shopIdString = shopId > 0 ? String.valueOf(shopId) : "";
        context.startActivity(BaseWebViewActivity.buildIntent(context, ServerUrls.shopIndexUrl + shopIdString));
    }

    public static void startActivityForResult(android.app.Activity activity, Class<?> cls, int requestCode) {
        // The result comes back to this activity's onActivityResult together with requestCode.
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }
}
