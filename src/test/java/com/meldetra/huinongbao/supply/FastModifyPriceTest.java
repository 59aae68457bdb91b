/*
 * Checks the quick price edit started from the seller's supply list. Each test signs up a new
 * seller on the shared StubServer and certifies them. It releases one supply through the app's own
 * request service, then takes the intent the list's 改价 button starts and opens the price page from
 * it. It types a new price into the first tier and saves, then reads the supply the server kept.
 * An uncertified seller is only checked for where the button sends them. The Locale test swaps the
 * JVM default for the time the page is used and always restores it.
 */
package com.meldetra.huinongbao.supply;

import static com.meldetra.huinongbao.transaction.Screens.open;
import static com.meldetra.huinongbao.transaction.Screens.pause;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.MySupplyListTest;
import com.meldetra.huinongbao.mine.activity.AdvanceCertificationActivity;
import com.meldetra.huinongbao.mine.activity.MySupplyListActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.supply.activity.FastModifyPriceActivity;
import com.meldetra.huinongbao.supply.bean.releaseupdatesupply.SupplyReleaseRequestDto;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.supply.widget.SpecLadderPriceItemLayout;

import java.util.Collections;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Fast price change: My supplies' 改价 button opens the price page; the new price is kept. */
@RunWith(RobolectricTestRunner.class)
public class FastModifyPriceTest {
    /**
     * One server for the whole class, started once; each test here signs up a different mobile
     * number, so the supplies it keeps for earlier tests stay in its maps.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void changedPriceIsKept() throws Exception {
        signUp(server, "13500000021");
        MySupplyListTest.certify(server, "13500000021");
        long supplyId = release("红富士", "3.5");

        // The price page is built from the very intent the list started, so it gets whatever
        // extras the list's 改价 button put in for the first supply.
        FastModifyPriceActivity page = open(FastModifyPriceActivity.class, fromMySupplies());
        waitFor(() -> texts(page).contains("红富士"));
        // Depth-first search of the list's views; the first SpecLadderPriceItemLayout found is the
        // first tier of the first spec shown. If none is laid out, tier is null and the next line
        // throws.
        SpecLadderPriceItemLayout tier = first(page.findViewById(R.id.rv_recyclerview), SpecLadderPriceItemLayout.class);
        tier.getEdtPrice().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)); // the user's tap
        tier.getEdtPrice().setText("3.2");
        pause();
        page.findViewById(R.id.tv_button).performClick();
        // The page only finishes once the save has gone through, so the toast and the server's
        // copy are read after this.
        waitFor(page::isFinishing);
        assertEquals("改价成功！", ShadowToast.getTextOfLatestToast());
        // The supply is looked up by the id release returned; its first spec's first tier holds
        // the price, compared as a double within 0.001.
        JSONObject spec = server.supplies.byId.get(supplyId).getJSONArray("specs").getJSONObject(0);
        assertEquals(3.2, spec.getJSONArray("prices").getJSONObject(0).getDoubleValue("price"), 0.001);
    }

    /**
     * The same edit on a phone whose default locale writes decimals with a comma: the typed "3.2"
     * must still be kept as 3.2.
     */
    @Test
    public void changedPriceIsKeptOnCommaDecimalPhone() throws Exception {
        signUp(server, "18726000001");
        MySupplyListTest.certify(server, "18726000001");
        long supplyId = release("黄元帅", "3.5");
        // Locale.setDefault changes the whole JVM, so the old default is kept here and put back in
        // the finally block even if a wait or click throws.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // a phone that writes 3,50
        try {
            FastModifyPriceActivity page = open(FastModifyPriceActivity.class, fromMySupplies());
            waitFor(() -> texts(page).contains("黄元帅"));
            SpecLadderPriceItemLayout tier = first(page.findViewById(R.id.rv_recyclerview), SpecLadderPriceItemLayout.class);
            tier.getEdtPrice().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            tier.getEdtPrice().setText("3.2");
            pause();
            page.findViewById(R.id.tv_button).performClick();
            waitFor(page::isFinishing);
        } finally {
            Locale.setDefault(before);
        }
        // Checked after the finally, so the locale is already restored when the server's copy is
        // read.
        JSONObject spec = server.supplies.byId.get(supplyId).getJSONArray("specs").getJSONObject(0);
        assertEquals(3.2, spec.getJSONArray("prices").getJSONObject(0).getDoubleValue("price"), 0.001);
    }

    /**
     * No certify call here, so the 改价 button of this seller's supply starts
     * AdvanceCertificationActivity instead of the price page; only the intent's component class is
     * compared, the screen is never built.
     */
    @Test
    public void uncertifiedSellerIsSentToCertification() throws Exception {
        signUp(server, "13500000022");
        release("红星", "4");
        Intent next = fromMySupplies();
        assertEquals(AdvanceCertificationActivity.class.getName(), next.getComponent().getClassName());
    }

    /** My supplies' 改价 button of the first supply: the screen it starts. */
    private static Intent fromMySupplies() throws Exception {
        // setup() runs the list through create, start and resume, so it begins loading the
        // signed-in seller's supplies.
        MySupplyListActivity list = Robolectric.buildActivity(MySupplyListActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MySupplyListActivity.class)).setup().get();
        // 改价 only appears once the list has rows, so this waits for the released supply to be
        // loaded.
        waitFor(() -> texts(list).contains("改价"));
        // Earlier started intents are dropped, so the one read after the tap is the one the tap
        // started.
        shadowOf(list).clearNextStartedActivities();
        pause();
        // ReleaseSupplyTest.tap clicks the nearest clickable ancestor of the first view showing
        // "改价", which is the first supply's button in view order.
        ReleaseSupplyTest.tap(list, "改价");
        // peek waits without removing the intent; getNextStartedActivity below then removes and
        // returns it.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        return shadowOf(list).getNextStartedActivity();
    }

    /** A supply with one wholesale spec (from 10 斤 at the price), released through the app's service. */
    private static long release(String title, String price) {
        // Builds the request by hand: category 1001, the id the release tests send for 苹果, and one
        // spec named after the title.
        SupplyReleaseRequestDto supply = new SupplyReleaseRequestDto();
        supply.title = title;
        supply.cateId = 1001L;
        SupplyReleaseRequestDto.RequestSpecsParam spec = new SupplyReleaseRequestDto.RequestSpecsParam();
        spec.setSpec(title);
        spec.setUnit("斤");
        spec.setType(1);
        spec.setEnabled(1);
        SupplyReleaseRequestDto.RequestSpecsParam.RequestPricesParam tier = new SupplyReleaseRequestDto.RequestSpecsParam.RequestPricesParam();
        // The single tier starts at a minimum of 10, with the price passed in as a string, e.g.
        // "3.5".
        tier.setMinimum(10L);
        tier.setPrice(price);
        spec.setPrices(Collections.singletonList(tier));
        supply.specs = Collections.singletonList(spec);
        // blockingFirst blocks the calling thread until the service's first result arrives.
        BaseHttpResult<String> released = RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .releaseSupply(supply).blockingFirst();
        // Any error code other than 0 fails here, with the server's message as the failure text.
        assertEquals(released.getMessage(), 0, released.getErrorCode());
        // The data field carries the new supply's id as a decimal string; parseLong throws if it
        // is not a number.
        return Long.parseLong(released.getData());
    }

    /**
     * Pre-order depth-first search: root itself is tested first, then each child subtree in order.
     * A leaf that is not a ViewGroup skips the loop, and null comes back when nothing matches.
     */
    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
