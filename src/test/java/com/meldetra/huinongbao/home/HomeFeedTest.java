/*
 * Drives Home screens against one server started for the whole class: each test signs a user in,
 * releases supplies through the app's own request service, builds a screen with Robolectric and
 * waits until the released titles show. Screen text is read by flattening every visible TextView
 * into one string, so assertions match substrings of it. Accounts and supplies stay on the shared
 * server between tests; each test uses its own phone numbers and titles. The release and texts
 * helpers are static so other tests can call them.
 */
package com.meldetra.huinongbao.home;

import static com.meldetra.huinongbao.user.LoginActivityTest.openLogin;
import static com.meldetra.huinongbao.user.LoginActivityTest.signInBySms;
import static com.meldetra.huinongbao.user.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.uikit.session.activity.P2PMessageActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.transaction.Screens;
import com.meldetra.huinongbao.home.activity.GoodHallActivity;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.home.activity.SupplyListActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.supply.bean.SupplyPicDTO;
import com.meldetra.huinongbao.supply.bean.releaseupdatesupply.SupplyReleaseRequestDto;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home: the buyer's home feed and the supply list search show the supplies released to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void homeFeedShowsReleasedSupplies() throws Exception {
        // Signs in through the login screen's SMS flow before release, which sends its request
        // through the app's request service.
        signInBySms(server, openLogin(), "13800000021");
        release("烟台红富士苹果", 1001L); // 苹果 of the operator's catalogue

        // Setup drives the screen through create, start and resume, so its feed request goes out
        // here.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        // The feed fills asynchronously; asserting before the title appears would read an empty
        // list.
        waitFor(() -> texts(home).contains("烟台红富士苹果"));
        assertTrue(texts(home), texts(home).contains("烟台红富士苹果"));
        assertTrue(texts(home), texts(home).contains("苹果"));
    }

    /** A buyer's 询价 on a feed row opens the chat with the row's seller. */
    @Test
    public void enquiryOnAFeedRowOpensTheChatWithTheSeller() throws Exception {
        // Runs the app's post-consent setup before any sign-up, so both sign-ups below happen with
        // it done.
        HnApplicationLike.getInstance().initAfterConsent();
        Screens.signUp(server, "13800000023");
        release("赣南脐橙", 2004L);
        // Read right after the seller's sign-up, while HnUserInfoManager still holds the seller;
        // the next sign-up replaces the current user.
        String seller = ServerUrls.hnwKey + HnUserInfoManager.getUserId();
        Screens.signUp(server, "13800000024");
        // Same prefix plus user id, now for the buyer, who stays signed in for the rest of the
        // test.
        String buyer = ServerUrls.hnwKey + HnUserInfoManager.getUserId();
        waitFor(() -> buyer.equals(ImKit.getCurrentAccount())); // the chat opens for the IM-signed-in

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        waitFor(() -> Screens.rowWith(home.getWindow().getDecorView(), "赣南脐橙") != null);
        // The button is looked up inside the row holding this title, so the click belongs to this
        // supply.
        View enquiry = Screens.rowWith(home.getWindow().getDecorView(), "赣南脐橙").findViewById(R.id.btn_enquiry);
        assertEquals(View.VISIBLE, enquiry.getVisibility());
        enquiry.performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // Only checks that the seller's account appears somewhere in the stringified extras, not
        // under which key.
        assertTrue(String.valueOf(chat.getExtras()), String.valueOf(chat.getExtras()).contains(seller));
    }

    /** The operator's recommended goods on Home link a first-level category that has supplies to its hall, which lists them; a tapped one opens its page. */
    @Test
    public void recommendedCategoryOpensItsHallWithItsSupplies() throws Exception {
        Screens.signUp(server, "13800000025");
        release("莱阳秋月梨", 1005L); // 梨, under 水果 of the operator's catalogue

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        waitFor(() -> Screens.rowWith(home.getWindow().getDecorView(), "水果") != null);
        Screens.pause();
        Screens.rowWith(home.getWindow().getDecorView(), "水果").performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Skips every started intent that is not the hall; if none is, next ends as null and open
        // receives null.
        while (next != null && !GoodHallActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(home).getNextStartedActivity(); // BaseActivity opens the call screen once per process
        }
        Activity hall = Screens.open(GoodHallActivity.class, next);
        waitFor(() -> texts(hall).contains("莱阳秋月梨"));
        assertTrue(texts(hall), texts(hall).contains("水果") && texts(hall).contains("莱阳秋月梨"));

        Screens.click(hall.getWindow().getDecorView(), "莱阳秋月梨");
        BaseWebViewActivity page = Screens.open(BaseWebViewActivity.class, Screens.nextScreen(hall));
        // Finds the released supply's id by title on the server; get throws if no supply has that
        // title.
        long supplyId = server.supplies.byId.values().stream().filter(sup -> "莱阳秋月梨".equals(sup.getString("title")))
                .findFirst().get().getLongValue("supplyId");
        // The page URL is the detail base URL with the supply id appended, e.g. base + 42 when the
        // id is 42.
        assertEquals(ServerUrls.supplyDetailUrl + supplyId, shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void supplyListSearchShowsOnlyMatches() throws Exception {
        // A different phone number from the other tests, since the server and its users persist
        // across them.
        signInBySms(server, openLogin(), "13800000022");
        release("东北五常大米", 2002L);
        release("新疆阿克苏苹果", 2003L);

        // The keyword event type with "大米" makes the list search by that word instead of by
        // category.
        Activity list = Robolectric.buildActivity(SupplyListActivity.class, SupplyListActivity.buildIntent(
                RuntimeEnvironment.getApplication(), AppConstants.TrackEvent.SUPPLY_KEYWORD, "大米")).setup().get();
        waitFor(() -> texts(list).contains("东北五常大米"));
        assertTrue(texts(list), texts(list).contains("东北五常大米"));
        // Both titles were released just above, so the missing 新疆阿克苏苹果 shows the search filtered
        // rather than lagged.
        assertFalse(texts(list), texts(list).contains("新疆阿克苏苹果"));
    }

    /** A supply released through the app's SupplyGatewayEncryptionApiService.releaseSupply. */
    public static void release(String title, long cateId) {
        // Releases without pictures by passing null for them.
        release(title, cateId, null);
    }

    /** The same, with the pictures the release screen uploaded. */
    public static void release(String title, long cateId, java.util.List<SupplyPicDTO> pictures) {
        // Each release carries one spec, 统货 priced per 斤, plus the given title, category and
        // pictures.
        SupplyReleaseRequestDto supply = new SupplyReleaseRequestDto();
        supply.title = title;
        supply.cateId = cateId;
        SupplyReleaseRequestDto.RequestSpecsParam spec = new SupplyReleaseRequestDto.RequestSpecsParam();
        spec.setSpec("统货");
        spec.setUnit("斤");
        // singletonList is fixed-size, so the request's spec list cannot be added to later.
        supply.specs = Collections.singletonList(spec);
        supply.pictures = pictures;
        // blockingFirst waits on this thread for the first response; a failed call throws here
        // instead of returning.
        BaseHttpResult<String> released = RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .releaseSupply(supply).blockingFirst();
        // An error code of 0 is taken as success; any other fails the test with the server's
        // message.
        assertEquals(released.getMessage(), 0, released.getErrorCode());
    }

    /** The texts shown on the screen. */
    static String texts(Activity activity) {
        // Joins texts in view-tree order, each followed by '|'; a row showing 水果 then 苹果 yields
        // "水果|苹果|".
        StringBuilder all = new StringBuilder();
        collect(activity.getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        // An invisible or gone view is skipped together with its whole subtree, so hidden rows
        // never match.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Buttons and edit fields extend TextView, so their labels and contents are collected
            // as well.
            all.append(((TextView) view).getText()).append('|');
        }
        // Depth-first in child order, so the string follows the on-screen layout order of the
        // tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }
}
