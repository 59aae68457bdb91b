/*
 * Opens the legacy market price screens, both through MainActivity's 行情 tab and directly by
 * Intent, and reads the rows built from the stub server's data. Lists fill in after asynchronous
 * requests, so each check uses Screens.waitFor until the list has rows before reading its texts.
 * Taps are followed with OldScreens.next, which returns the activity the tap started as the
 * expected class.
 */
package com.meldetra.huinongbao.activity;

import static com.meldetra.huinongbao.activity.OldScreens.next;
import static com.meldetra.huinongbao.activity.OldScreens.rows;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.hangqing.HangQingActivity;
import com.meldetra.huinongbao.activity.hangqing.MarketHangQingActivity;
import com.meldetra.huinongbao.server.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old version's market prices (行情): the 行情 tab lists the markets, a market shows its quotations. */
@RunWith(RobolectricTestRunner.class)
public class OldMarketTest {
    /**
     * Shared by the class; the last test reads its request log through last().
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void marketTabShowsQuotationsOfAMarket() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // OldScreens.tab returns the activity behind the given radio button; the 行情 button hosts
        // HangQingActivity, as OldMoreTest checks.
        HangQingActivity markets = (HangQingActivity) OldScreens.tab(main, R.id.radio_topic);
        // The grid fills only after the market request returns, so reading rows before this wait
        // would find none.
        waitFor(() -> !rows(markets.findViewById(R.id.gridview)).isEmpty());
        View row = rows(markets.findViewById(R.id.gridview)).get(0);
        // texts joins a row's texts, each followed by "|", so the three market names give this
        // string.
        assertEquals("土豆|白菜|苹果|", texts(row)); // the markets of operator.json
        row.findViewById(R.id.hangqing_ItemText2).performClick(); // 白菜
        MarketHangQingActivity quotes = next(markets, MarketHangQingActivity.class);
        waitFor(() -> !rows(quotes.findViewById(R.id.listView_hangqqing)).isEmpty());
        String shown = texts(rows(quotes.findViewById(R.id.listView_hangqqing)).get(0));
        // Passing shown as the message prints the whole row on failure; both prices have to appear
        // in it.
        assertTrue(shown, shown.contains("长沙马王堆") && shown.contains("¥1.20") && shown.contains("¥1.00"));
    }

    @Test
    public void earlierMarketKeepsItsQuotations() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HangQingActivity markets = (HangQingActivity) OldScreens.tab(main, R.id.radio_topic);
        waitFor(() -> !rows(markets.findViewById(R.id.gridview)).isEmpty());
        View row = rows(markets.findViewById(R.id.gridview)).get(0);
        row.findViewById(R.id.hangqing_ItemText2).performClick(); // 白菜
        MarketHangQingActivity cabbage = next(markets, MarketHangQingActivity.class);
        waitFor(() -> !rows(cabbage.findViewById(R.id.listView_hangqqing)).isEmpty());
        // Reuses the row read earlier; the cabbage screen stays alive, so its list can be checked
        // after the potato screen has loaded.
        row.findViewById(R.id.hangqing_ItemText1).performClick(); // 土豆, a second tap that opens over it
        MarketHangQingActivity potato = next(markets, MarketHangQingActivity.class);
        waitFor(() -> !rows(potato.findViewById(R.id.listView_hangqqing)).isEmpty());
        assertTrue(texts(rows(potato.findViewById(R.id.listView_hangqqing)).get(0)).contains("长沙红星"));
        String shown = texts(rows(cabbage.findViewById(R.id.listView_hangqqing)).get(0));
        assertTrue(shown, shown.contains("长沙马王堆") && shown.contains("¥1.20"));
        // The first market still shows exactly two rows after the second one loads, so opening
        // another market does not overwrite its list.
        assertEquals(2, rows(cabbage.findViewById(R.id.listView_hangqqing)).size());
    }

    @Test
    public void marketWithoutQuotationsShowsNoRows() throws Exception {
        // Built with the extras a market tap would supply: source "hangqing" and a market that has
        // no quotations in the stub data.
        MarketHangQingActivity quotes = Robolectric.buildActivity(MarketHangQingActivity.class, new android.content.Intent()
                .putExtra("source", "hangqing").putExtra("itemname", "茄子")).setup().get();
        // Waits until the stub has logged the market-list request, so the screen really asked for
        // quotations.
        waitFor(() -> server.last("cnffnews/Market/GetMarketList") != null);
        // Waiting on a condition that is never true lets the whole wait run out, so a late reply
        // would already be shown before the empty check.
        waitFor(() -> false);
        assertTrue(rows(quotes.findViewById(R.id.listView_hangqqing)).isEmpty());
    }
}
