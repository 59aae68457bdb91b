/*
 * Tests here drive the old shop screens under Robolectric against one StubServer shared by the
 * class. Before the first test, openShops registers two sellers, whose shops carry the names
 * 用户0001 and 用户0002; later tests find the shops already present and skip this. shopTab() opens
 * MainActivity on the 店铺 tab and waits until both shops are listed. The tests go on from there to
 * shop search, a shop's page with its collect link, and the buyer's favourites.
 */
package com.meldetra.huinongbao.activity;

import static com.meldetra.huinongbao.activity.OldScreens.next;
import static com.meldetra.huinongbao.activity.OldScreens.rows;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.more.personal.BuyerInfoActivity;
import com.meldetra.huinongbao.activity.more.personal.MyEnshrineActivity;
import com.meldetra.huinongbao.activity.shop.ShopInfoActivity;
import com.meldetra.huinongbao.activity.shop.ShopListActivity;
import com.meldetra.huinongbao.activity.shop.ShopSearchActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.view.PullToRefreshListView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The old version's shops: the 店铺 tab of MainActivity, shop search, shop info and collecting a shop. */
@RunWith(RobolectricTestRunner.class)
public class OldShopTest {
    /**
     * Shared by every test in the class. Shops and users registered in one test remain for the
     * next.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void openShops() throws Exception {
        // Shops stay on the server, so the two sellers are registered only once per class run.
        if (server.old.shops.isEmpty()) {
            // signUp names the user 用户 plus the phone's last four digits, here 0001.
            OldScreens.signUp(server, "13700000001", true); // 用户0001's shop
            OldScreens.signUp(server, "13700000002", true); // 用户0002's shop
        }
    }

    @Test
    public void shopTabListsShops() throws Exception {
        ShopListActivity list = shopTab();
        // The first two rows are joined, so the check holds whichever shop comes first.
        String shops = texts(rows(list.findViewById(R.id.rightNav)).get(0)) + texts(rows(list.findViewById(R.id.rightNav)).get(1));
        assertTrue(shops, shops.contains("用户0001") && shops.contains("用户0002"));
    }

    @Test
    public void searchFindsShopByName() throws Exception {
        ShopListActivity list = shopTab();
        ((TextView) list.findViewById(R.id.serarchTxt)).setText("0002");
        // With 0002 typed, serBtn starts ShopSearchActivity, which must find only 用户0002's shop.
        list.findViewById(R.id.serBtn).performClick();
        ShopSearchActivity found = next(list, ShopSearchActivity.class);
        waitFor(() -> !rows(found.findViewById(R.id.rightNav)).isEmpty());
        assertEquals(1, rows(found.findViewById(R.id.rightNav)).size());
        assertTrue(texts(rows(found.findViewById(R.id.rightNav)).get(0)).contains("用户0002"));
    }

    @Test
    public void buyerCollectsShopFromItsPage() throws Exception {
        // This buyer becomes the signed-in user who collects the shop.
        OldScreens.signUp(server, "13700000003", false);
        ShopListActivity list = shopTab();
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.rightNav)).getRefreshableView();
        // Position 1, since position 0 is the header. This first shop is expected to be 用户0002's.
        lv.performItemClick(null, 1, 1); // the first shop (position 0 is the list's header)
        ShopInfoActivity shop = next(list, ShopInfoActivity.class);
        // The shop's phone number appears once its details have loaded.
        waitFor(() -> texts(shop).contains("13700000002"));
        assertTrue(texts(shop), texts(shop).contains("用户0002"));
        // collComp's text is a Spanned whose first four characters carry a ClickableSpan. The next
        // line calls that span's onClick as a tap would.
        TextView collect = shop.findViewById(R.id.collComp);
        ((Spanned) collect.getText()).getSpans(0, 4, ClickableSpan.class)[0].onClick(collect);
        waitFor(() -> !server.old.collects.isEmpty());
        BuyerInfoActivity center = Robolectric.buildActivity(BuyerInfoActivity.class).setup().get();
        // Tile 1 of the buyer center opens favourites, where shops fill lstMyEnshrine_Store.
        OldScreens.tile(center, R.id.gridView2, 1);
        MyEnshrineActivity mine = next(center, MyEnshrineActivity.class);
        waitFor(() -> !rows(mine.findViewById(R.id.lstMyEnshrine_Store)).isEmpty());
        assertTrue(texts(rows(mine.findViewById(R.id.lstMyEnshrine_Store)).get(0)).contains("用户0002"));
    }

    @Test
    public void unknownShopShowsServerMessage() throws Exception {
        int before = ShadowToast.shownToastCount();
        // S999 is an id the server does not know, so the screen shows the server's message as a
        // toast.
        ShopInfoActivity shop = Robolectric.buildActivity(ShopInfoActivity.class, new Intent()
                .putExtra("shopId", "S999").putExtra("shopName", "无此店")).setup().get();
        OldScreens.toast(before, "该店铺不存在");
        // After the error toast, the screen stays open rather than finishing.
        assertFalse(shop.isFinishing());
    }

    /** The old MainActivity with its 店铺 tab chosen; returns the tab's ShopListActivity once it has rows. */
    private static ShopListActivity shopTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // radio_pic is the 店铺 button. tab() builds the ShopListActivity that the tab holds.
        ShopListActivity list = (ShopListActivity) OldScreens.tab(main, R.id.radio_pic);
        // At least the two rows from openShops are needed before the tests read rows 0 and 1.
        waitFor(() -> rows(list.findViewById(R.id.rightNav)).size() >= 2);
        return list;
    }
}
