/*
 * Starts the app's entry screens from outside intents (a custom-scheme link, push extras and a
 * WeChat SDK message) and checks which screen each one opens and with which extras. Each entry
 * activity is built with Robolectric, and its next started intent is read with nextScreen. When
 * the target needs sign-in, the next screen is login, and the real target travels inside it as an
 * intent URI under target_activity_name, which the tests parse back. A local server is started
 * once for the class; no test refers to it directly.
 */
package com.meldetra.huinongbao.common;

import static com.meldetra.huinongbao.transaction.Screens.nextScreen;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.activity.AwakenAppActivity;
import com.meldetra.huinongbao.common.activity.PushWakeActivity;
import com.meldetra.huinongbao.common.activity.SearchMainActivity;
import com.meldetra.huinongbao.sale.activity.PurchaseListActivity;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.activity.MyOrderListActivity;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ways in from outside: a browser link, a push notification, a WeChat card; and the search screen a push opens. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    /**
     * The Robolectric application, used to build intents, query the manifest and read started
     * activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // No reference is kept, because the tests never query the server directly.
        StubServer.start();
    }

    /** huinongwang://... from a browser: the supply named opens in the web container, the link screen closes. */
    @Test
    public void browserLinkOpensTheSupplyItNames() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("huinongwang://com.meldetra.huinongbao/supplyDetails?supplyId=42"));
        // Confirms that the manifest resolves the link to AwakenAppActivity, taking the first
        // matching activity, before the test builds that activity directly.
        assertEquals(AwakenAppActivity.class.getName(),
                app.getPackageManager().queryIntentActivities(link, 0).get(0).activityInfo.name);
        // setClass keeps the action and data URI while making the intent explicit for
        // buildActivity.
        Activity awaken = Robolectric.buildActivity(AwakenAppActivity.class, link.setClass(app, AwakenAppActivity.class)).setup().get();
        Intent next = nextScreen(awaken);
        assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The supplyId query value arrives as the supplyParam extra, still as a string.
        assertEquals("42", next.getStringExtra("supplyParam"));
        assertTrue(awaken.isFinishing());
    }

    /** A browser link to the order list with a state: signed out, the list waits behind the login, on that state. */
    @Test
    public void browserLinkToOrdersKeepsTheState() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("huinongwang://com.meldetra.huinongbao/myOrderList?segment=buyGoods&state=2"));
        Activity awaken = Robolectric.buildActivity(AwakenAppActivity.class, link.setClass(app, AwakenAppActivity.class)).setup().get();
        Intent next = nextScreen(awaken);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The target is stored as an intent URI string; parsing it with URI_INTENT_SCHEME restores
        // its component and extras.
        Intent target = Intent.parseUri(next.getStringExtra("target_activity_name"), Intent.URI_INTENT_SCHEME);
        assertEquals(MyOrderListActivity.class.getName(), target.getComponent().getClassName());
        // With a default of 0, a missing status extra fails the check instead of passing.
        assertEquals(2, target.getIntExtra("status", 0));
    }

    /** A tapped push (page/param extras) opens the purchase search; a keyword there opens the purchase list. */
    @Test
    public void pushOpensTheSearchWhichSearchesPurchases() throws Exception {
        // Built with the extras a tapped push carries; page goodsSearch with param 1 is what leads
        // to the purchase search.
        Activity push = Robolectric.buildActivity(PushWakeActivity.class, new Intent(app, PushWakeActivity.class)
                .putExtra("page", "goodsSearch").putExtra("param", "1").putExtra("msgId", "m1")).setup().get();
        Intent next = nextScreen(push);
        assertTrue(push.isFinishing());
        assertEquals(SearchMainActivity.class.getName(), next.getComponent().getClassName());

        SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class, next).setup().get();
        // The condition is never true, so this call lasts as long as waitFor allows, giving the
        // search screen time to settle before typing.
        waitFor(() -> false);
        ((EditText) search.findViewById(R.id.et_search)).setText("红富士苹果");
        search.findViewById(R.id.tv_search).performClick();
        Intent list = nextScreen(search);
        assertEquals(PurchaseListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("红富士苹果", list.getStringExtra("key"));
        // The search screen stays open behind the list, unlike the entry screens, which finish.
        assertFalse(search.isFinishing());
    }

    /** WeChat opens the app from a card (show-message request): signed out, the page waits behind the login. */
    @Test
    public void weChatCardOpensThePageAfterLogin() throws Exception {
        String page = ServerUrls.helpUrl + "card";
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        // The card's ext info is a JSON object naming the web page and its URL; the file data
        // argument is null.
        req.message = new WXMediaMessage(new WXAppExtendObject("{\"page\":\"web\",\"param\":\"" + page + "\"}", (String) null));
        Bundle fromWeChat = new Bundle();
        // Serializes the request into a bundle, as the SDK carries it, and then adds the token key
        // alongside it.
        req.toBundle(fromWeChat);
        fromWeChat.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // The args address WXEntryActivity in this package; send starts that activity through the
        // application, and the application's shadow records the intent.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendreq?appid=";
        args.bundle = fromWeChat;
        assertTrue(MMessageActV2.send(app, args)); // as WeChat starts the app's callback screen
        Intent callback = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), callback.getComponent().getClassName());

        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get();
        Intent next = nextScreen(entry);
        assertTrue(entry.isFinishing());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Intent target = Intent.parseUri(next.getStringExtra("target_activity_name"), Intent.URI_INTENT_SCHEME);
        assertEquals(BaseWebViewActivity.class.getName(), target.getComponent().getClassName());
        // The page URL reaches the target's url extra intact.
        assertEquals(page, target.getStringExtra("url"));
    }
}
