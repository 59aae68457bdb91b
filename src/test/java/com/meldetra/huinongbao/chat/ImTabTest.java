/*
 * Robolectric tests of the Home IM tab, run against a StubServer that is started once and shared
 * by both tests. openImTab builds HomeActivity, clicks the IM navigation item and returns once the
 * conversation list shows any text. One test checks that a signed-out user is sent to
 * LoginActivity. The other sends a message between two new accounts, signs back in and finds that
 * conversation's row.
 */
package com.meldetra.huinongbao.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.Screens;
import com.meldetra.huinongbao.user.LoginActivityTest;
import com.meldetra.huinongbao.user.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** IM: the IM tab of Home (OnlineMessageUserListFragment): login first, then the conversations from the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ImTabTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /**
     * The wait ends only when the recycler view exists and its text is non-empty, so a caller gets
     * the activity after at least some list text is drawn.
     */
    static HomeActivity openImTab(StubServer server) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.idle();
        home.findViewById(R.id.navigation_home_im).performClick();
        Screens.waitFor(() -> home.findViewById(R.id.recycler_view) != null
                && Screens.texts(home.findViewById(R.id.recycler_view)).length() > 0);
        return home;
    }

    @Test
    public void signedOutImTabAsksForLogin() throws Exception {
        HnUserInfoManager.logout(RuntimeEnvironment.getApplication());
        HomeActivity home = openImTab(server);

        Intent next = shadowOf(home).getNextStartedActivity();
        // Started activities queue up, and this loop drains them until LoginActivity turns up,
        // skipping anything HomeActivity starts first; it ends with null if none match.
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull("login opened", next);
        // A missing extra reads as -1 and fails, so the login screen must have been opened with
        // index 2.
        assertEquals(2, next.getIntExtra(LoginActivity.INDEX_EXTRA_KEY, -1));
    }

    @Test
    public void imTabListsTheConversation() throws Exception {
        String peer = ChatTest.signUpPeerThenMe(server, "13900000201", "13900000202");
        ChatTest.send(ChatTest.openChat(server, peer), "明天发货");
        HnUserInfoManager.logout(RuntimeEnvironment.getApplication()); // signing out forgets the profiles fetched
        // Signs back in as 13900000202, the second account signed up, so the row checked below
        // must name the other account.
        LoginActivityTest.signInBySms(server, LoginActivityTest.openLogin(), "13900000202");

        HomeActivity home = openImTab(server);

        String texts = Screens.texts(home.findViewById(R.id.recycler_view));
        assertTrue(texts, texts.contains("明天发货"));
        View row = Screens.rowWith(home.findViewById(R.id.recycler_view), "明天发货");
        // No display name was set for 13900000201, so the row's name view falls back to that
        // mobile.
        assertEquals("the peer's name (none set: the mobile)", "13900000201",
                ((TextView) row.findViewById(R.id.name)).getText().toString());
    }
}
