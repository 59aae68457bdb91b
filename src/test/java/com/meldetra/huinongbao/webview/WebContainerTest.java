package com.meldetra.huinongbao.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldetra.huinongbao.common.activity.OneKeyLoginActivity;
import com.meldetra.huinongbao.common.activity.SchemeDispatcherActivity;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.webview.jsbridge.JsBridgeApi;

import java.time.Duration;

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
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void pageTalksThroughTheBridge() {
        String url = ServerUrls.helpUrl + "faq";
        BaseWebViewActivity web = Robolectric.buildActivity(BaseWebViewActivity.class,
                BaseWebViewActivity.buildIntent(app, url)).setup().get();
        idle();
        WebView webView = find(web.getWindow().getDecorView(), WebView.class);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        JsBridgeApi bridge = (JsBridgeApi) shadowOf(webView).getJavascriptInterface("HnJsBridge");

        bridge.doAction("toast", "已收藏");
        idle();
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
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
        bridge.doAction("share", "{\"shareTitle\":\"帮助中心\",\"shareContentUrl\":\"" + ServerUrls.helpUrl + "\"}");
        idle();
        PopupWindow board = shadowOf(app).getLatestPopupWindow();
        assertNotNull("no share panel", board);
        assertTrue(board.isShowing());
        TextView wechat = findText(board.getContentView(), "微信");
        wechat.performClick();
        idle();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deepLinkOpensTheWebPage() {
        String page = ServerUrls.helpUrl + "detail";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hnw://app/open?name=website&url=" + Uri.encode(page)));
        link = app.getPackageManager().queryIntentActivities(link, 0).isEmpty() ? null
                : link.setClassName(app, app.getPackageManager().queryIntentActivities(link, 0).get(0).activityInfo.name);
        assertNotNull("no screen takes hnw://app links", link);
        assertEquals(SchemeDispatcherActivity.class.getName(), link.getComponent().getClassName());
        Activity dispatcher = Robolectric.buildActivity(SchemeDispatcherActivity.class, link).setup().get();
        Intent next = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page, next.getStringExtra("url"));
        assertTrue(dispatcher.isFinishing());
    }

    @Test
    public void oneKeyLoginNotSignedInFallsBackToLogin() {
        Activity oneKey = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        idle();
        Intent next = shadowOf(oneKey).getNextStartedActivity();
        // BaseActivity opens the call screen once per process, from the first screen that starts
        if (next != null && next.getComponent().getClassName().endsWith(".AVChatActivity")) {
            next = shadowOf(oneKey).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(OneKeyLoginActivity.KEY_FORCE_LOGIN_ACTIVITY, false));
        assertTrue(oneKey.isFinishing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static <T extends View> T find(View view, Class<T> type) {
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
