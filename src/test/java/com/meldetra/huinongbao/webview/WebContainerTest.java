/*
 * Drives the web container under Robolectric by building BaseWebViewActivity (or a link
 * dispatcher) and walking its view tree to find the WebView. Each test then takes the JsBridgeApi
 * registered there as "HnJsBridge" and calls it as page script would. Results are checked through
 * toasts, popup windows, started Intents and the WebView's last loaded URL. After each step idle
 * runs the main looper for 100 ms so that posted work has happened before the asserts. page and
 * send fetch pages over HTTP with the cookies the WebView's CookieManager holds, and attribute
 * reads values from the returned HTML, which lets a test act on the page's real buttons. One
 * StubServer is started for the whole class and keeps accounts and supplies across tests.
 */
package com.meldetra.huinongbao.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.common.activity.OneKeyLoginActivity;
import com.meldetra.huinongbao.common.activity.SchemeDispatcherActivity;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.home.activity.SupplyListActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.activity.OrderConfirmationActivity;
import com.meldetra.huinongbao.transaction.Screens;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.webview.jsbridge.JsBridgeApi;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.BufferedSource;
import okio.Okio;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The web container and its JS bridge (window.HnJsBridge), deep links, the share panel and one-key login. */
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {
    private static StubServer server;
    /**
     * Each test instance reads the current Robolectric application, which serves as context for
     * Intents, popups and permission grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void pageTalksThroughTheBridge() {
        String url = ServerUrls.helpUrl + "faq";
        BaseWebViewActivity web = Robolectric.buildActivity(BaseWebViewActivity.class,
                BaseWebViewActivity.buildIntent(app, url)).setup().get();
        idle();
        WebView webView = find(web.getWindow().getDecorView(), WebView.class);
        // The container must load the address from its Intent unchanged.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        // The cast only works if the object registered under "HnJsBridge" is a JsBridgeApi.
        JsBridgeApi bridge = (JsBridgeApi) shadowOf(webView).getJavascriptInterface("HnJsBridge");

        bridge.doAction("toast", "已收藏");
        idle();
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        // The close action needs no argument; an empty string is passed.
        bridge.doAction("closeWebview", "");
        idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void shareFromThePageOpensThePanel() {
        BaseWebViewActivity web = Robolectric.buildActivity(BaseWebViewActivity.class,
                BaseWebViewActivity.buildIntent(app, ServerUrls.helpUrl)).setup().get();
        idle();
        JsBridgeApi bridge = (JsBridgeApi) shadowOf(find(web.getWindow().getDecorView(), WebView.class))
                .getJavascriptInterface("HnJsBridge");
        // This share payload has no platformType, so the panel opens; the WeChat test below adds
        // platformType 1 and the share goes straight through.
        bridge.doAction("share", "{\"shareTitle\":\"帮助中心\",\"shareContentUrl\":\"" + ServerUrls.helpUrl + "\"}");
        idle();
        // Robolectric records popups on the application shadow; null here means the panel never
        // showed.
        PopupWindow board = shadowOf(app).getLatestPopupWindow();
        assertNotNull("no share panel", board);
        assertTrue(board.isShowing());
        TextView wechat = findText(board.getContentView(), "微信");
        wechat.performClick();
        idle();
        // WeChat is not installed in this test, so choosing it only prompts to install it.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The page's share to WeChat, which is installed, goes through: the success toast, and the page's callback hears it.
     * So do the page's pictures, an empty entry among them: once the others are down, WeChat gets them.
     */
    @Test
    public void pageShareToInstalledWeChatAnswersThePage() throws Exception {
        Screens.installWeChat();
        BaseWebViewActivity web = Robolectric.buildActivity(BaseWebViewActivity.class,
                BaseWebViewActivity.buildIntent(app, ServerUrls.helpUrl)).setup().get();
        idle();
        WebView webView = find(web.getWindow().getDecorView(), WebView.class);
        JsBridgeApi bridge = (JsBridgeApi) shadowOf(webView).getJavascriptInterface("HnJsBridge");
        // The asynchronous form names a page callback, "onShared", which the container answers by
        // loading a javascript: URL that calls it.
        bridge.doAsyncAction("share", "onShared", "{\"platformType\":1,\"shareTitle\":\"帮助中心\",\"shareContentUrl\":\""
                + ServerUrls.helpUrl + "\"}");
        idle();
        assertEquals("分享到微信成功", ShadowToast.getTextOfLatestToast());
        String callback = shadowOf(webView).getLastLoadedUrl();
        // The URL is passed as the assert message, so a failure shows what was actually loaded.
        assertTrue(callback, callback.startsWith("javascript:onShared(") && callback.contains("'callbackCode':'1'"));

        // Storage permissions are granted first, since the images are fetched to be handed on to
        // WeChat.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Three comma-separated entries with an empty middle one; the check below expects two
        // streams, so the empty entry is dropped.
        bridge.doAction("shareImagesToWXFriends", "operator/coupon-cover-1.png,,operator/coupon-cover-2.png");
        Intent weChat = Screens.awaitScreen(web);
        // com.tencent.mm is WeChat's Android package, so the images must have gone to WeChat
        // itself.
        assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());
        assertEquals(2, weChat.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    /** The page's link to the supply list whose only "c" stands in its query opens the list without a category. */
    @Test
    public void supplyListLinkWithAQueryOpensTheList() {
        BaseWebViewActivity web = Robolectric.buildActivity(BaseWebViewActivity.class,
                BaseWebViewActivity.buildIntent(app, ServerUrls.helpUrl)).setup().get();
        idle();
        WebView webView = find(web.getWindow().getDecorView(), WebView.class);
        // A true result means the app takes the link over instead of letting the WebView load it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, ServerUrls.mobileBaseUrl + "supply/index/?cate=2"));
        Intent list = Screens.nextScreen(web);
        assertEquals(SupplyListActivity.class.getName(), list.getComponent().getClassName());
        // The query's cate=2 must not turn into a category extra on the list.
        assertFalse(list.hasExtra("cateDto"));
    }

    /** A text-only post forwarded by the page (no images field) leaves the web screen up. */
    @Test
    public void pageForwardsTextOnlyPost() {
        BaseWebViewActivity web = Robolectric.buildActivity(BaseWebViewActivity.class,
                BaseWebViewActivity.buildIntent(app, ServerUrls.helpUrl)).setup().get();
        idle();
        JsBridgeApi bridge = (JsBridgeApi) shadowOf(find(web.getWindow().getDecorView(), WebView.class))
                .getJavascriptInterface("HnJsBridge");
        bridge.doAction("forwardDynamic", "{\"text\":\"今年的苹果熟了\",\"platform\":1}");
        idle();
        // A text-only forward must not close the page.
        assertFalse(web.isFinishing());
    }

    @Test
    public void deepLinkOpensTheWebPage() {
        String page = ServerUrls.helpUrl + "detail";
        // The page address is encoded so that its own "?" and "&" do not mix with the link's outer
        // query.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hnw://app/open?name=website&url=" + Uri.encode(page)));
        // Resolves the link as the system would and targets the first matching activity; null when
        // nothing matches, so the assert below can say so.
        link = app.getPackageManager().queryIntentActivities(link, 0).isEmpty() ? null
                : link.setClassName(app, app.getPackageManager().queryIntentActivities(link, 0).get(0).activityInfo.name);
        assertNotNull("no screen takes hnw://app links", link);
        assertEquals(SchemeDispatcherActivity.class.getName(), link.getComponent().getClassName());
        Activity dispatcher = Robolectric.buildActivity(SchemeDispatcherActivity.class, link).setup().get();
        Intent next = Screens.nextScreen(dispatcher);
        assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page, next.getStringExtra("url"));
        // The dispatcher only forwards the link, then finishes.
        assertTrue(dispatcher.isFinishing());
    }

    /**
     * A supply tapped in the search list (its row shows its place) opens its page, which the stand-in builds from the
     * kept supply, with the names of its place; the page's buy button, through the bridge, opens the order confirmation.
     */
    @Test
    public void tappedSupplyOpensItsPageWhoseBuyButtonOpensTheOrder() throws Exception {
        // The supply is released after the first sign-up; the second sign-up brings in a different
        // user who then searches and buys.
        Screens.signUp(server, "13800002101");
        long supplyId = Screens.releaseSupply("栖霞红富士");
        Screens.signUp(server, "13800002102");
        Activity list = Robolectric.buildActivity(SupplyListActivity.class, SupplyListActivity.buildIntent(
                app, AppConstants.TrackEvent.SUPPLY_KEYWORD, "栖霞红富士")).setup().get();
        // The list loads asynchronously; rowWith gives null until a row with this text is shown.
        Screens.waitFor(() -> Screens.rowWith(list.getWindow().getDecorView(), "栖霞红富士") != null);
        String row = Screens.texts(Screens.rowWith(list.getWindow().getDecorView(), "栖霞红富士"));
        assertTrue(row, row.contains("山东省烟台市龙口市"));
        Screens.rowWith(list.getWindow().getDecorView(), "栖霞红富士").performClick();
        BaseWebViewActivity web = Screens.open(BaseWebViewActivity.class, Screens.awaitScreen(list));
        idle();
        WebView webView = find(web.getWindow().getDecorView(), WebView.class);
        // Fetches the HTML the WebView was pointed at, with the WebView's cookies, since the
        // shadow WebView does not render pages.
        String page = page(shadowOf(webView).getLastLoadedUrl());
        assertTrue(page, page.contains("<h1>栖霞红富士</h1>") && page.contains("一级果"));
        assertTrue(page, page.contains("所在地：山东省烟台市龙口市东莱街道"));
        // An id 1000 past the posted supply has no supply behind it and gives the not-found page.
        assertTrue(page(ServerUrls.supplyDetailUrl + (supplyId + 1000)).contains("供应不存在"));

        JsBridgeApi bridge = (JsBridgeApi) shadowOf(webView).getJavascriptInterface("HnJsBridge");
        // Passes the buy element's data-page and data-param to the bridge, as the page's script
        // would.
        bridge.gotoNative(attribute(page, "buy", "data-page"), attribute(page, "buy", "data-param"));
        assertEquals(OrderConfirmationActivity.class.getName(), Screens.awaitScreen(web).getComponent().getClassName());
    }

    /** The page at the address as the web screen would load it: with the cookies the screen set for it. */
    public static String page(String url) throws Exception {
        // A null form makes send a plain GET.
        return send(url, null);
    }

    /** A request of the page's (GET, or POST of the form when there is one), with the cookies the web screen set. */
    public static String send(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Cookies are sent only when the CookieManager holds some for this address.
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies != null) {
            connection.setRequestProperty("Cookie", cookies);
        }
        if (form != null) {
            // Turning output on makes HttpURLConnection send a POST with the form as its body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // For status 400 and above getInputStream throws, so the error body is read from the error
        // stream instead.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        // try-with-resources closes the source, and with it the connection's stream.
        try (BufferedSource body = Okio.buffer(Okio.source(in))) {
            return body.readUtf8();
        }
    }

    /** An attribute of the page's element of this id, as the page's script reads it. */
    public static String attribute(String page, String id, String name) {
        // Matches the first tag whose attributes include id="..." preceded by a space; the
        // attribute is then looked up only inside that tag's text.
        Matcher element = Pattern.compile("<[^>]* id=\"" + id + "\"[^>]*>").matcher(page);
        assertTrue("no element " + id, element.find());
        Matcher value = Pattern.compile(" " + name + "=\"([^\"]*)\"").matcher(element.group());
        assertTrue("no " + name + " on " + id, value.find());
        // Unescapes HTML entities with &amp; last, so "&amp;quot;" becomes "&quot;" and is not
        // turned into a quote a second time.
        return value.group(1).replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    @Test
    public void oneKeyLoginNotSignedInFallsBackToLogin() {
        Activity oneKey = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        idle();
        Intent next = Screens.nextScreen(oneKey);
        assertNotNull(next);
        // The one-key screen hands over to the full login screen, flagged so that login is forced.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(OneKeyLoginActivity.KEY_FORCE_LOGIN_ACTIVITY, false));
        assertTrue(oneKey.isFinishing());
    }

    private static void idle() {
        // The paused main looper moves 100 ms ahead, running every task due in that window,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Depth-first search that also checks the view it starts from; returns the first match in
     * child order, or null when none matches.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        // Matches only the exact whole text, so a label that merely contains the text is skipped.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
