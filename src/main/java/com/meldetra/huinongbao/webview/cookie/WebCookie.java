/*
 * Writes the cookies a web page expects before it loads: a source tag, the device id and, for
 * pages on the app's own H5 domain, the login ticket. The cookie domain is the host's last two
 * labels, so a page at a.b.c gets .b.c. A URL that cannot be parsed, or a host with one label (the
 * array index throws and is caught), falls back to the base domain.
 */
package com.meldetra.huinongbao.webview.cookie;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.utils.DeviceUtil;

import java.net.URL;

public class WebCookie {
    public void syncCookie(Context context, String url) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String domain = null;
        try {
            URL u = new URL(url);
            String host = u.getHost();
            String[] strings = host.split("\\.");
            domain = "." + strings[strings.length - 2] + "." + strings[strings.length - 1];
        } catch (Exception e) {
        }
        // the H5 pages' domain: the last two labels of their base URL's host, as the page's above
        String[] baseStrings = Uri.parse(ServerUrls.mobileBaseUrl).getHost().split("\\.");
        String baseDomain = "." + baseStrings[baseStrings.length - 2] + "." + baseStrings[baseStrings.length - 1];
        if (domain == null) {
            domain = baseDomain;
        }

        String format = ";domain=%s;path=/";
        // Case-insensitive match, so the ticket goes only to hosts under the base domain, while
        // the next two cookies are set for any URL.
        if (baseDomain.equalsIgnoreCase(domain)) {
            cookieManager.setCookie(url, "hn_sso_ticket_cookie_key=" + HnUserInfoManager.readLoginTicket(context) + String.format(format, domain));
        }
        cookieManager.setCookie(url, "source=dalvetro_Android" + String.format(format, domain));
        cookieManager.setCookie(url, "deviceToken=" + DeviceUtil.getDeviceId(context) + String.format(format, domain));

        // Below Lollipop cookies are persisted through the legacy CookieSyncManager created at the
        // top; newer versions flush CookieManager directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }
}
