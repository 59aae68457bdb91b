/*
 * Robolectric tests of the quick-reply list, run against a shared StubServer. openQuickReplies
 * signs up two users and opens QuickMessageListActivity through the quickReplyList link. add types
 * a phrase into the add dialog and waits for it to be listed, and shown reads every row through
 * the list's adapter. The tests check that an added phrase reaches both the list and the server's
 * per-user store. They also check that a phrase picked for a P2O chat comes back as the result,
 * and that blank phrases, whether added or edited in, are refused with a toast.
 */
package com.meldetra.huinongbao.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.activity.QuickMessageListActivity;
import com.meldetra.huinongbao.chat.uikit.session.activity.P2OMessageActivity;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** IM: quick replies (QuickMessageListActivity), kept by the server per user. */
@RunWith(RobolectricTestRunner.class)
public class QuickReplyTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /** Opened by the app's link "quickReplyList" (RedirectActivityUtil), as the chat's quick-reply entries do. */
    private static QuickMessageListActivity openQuickReplies(StubServer server, String peerMobile, String myMobile) throws Exception {
        ChatTest.signUpPeerThenMe(server, peerMobile, myMobile);
        Activity host = ChatTest.host();
        RedirectActivityUtil.redirectActivityNeedLogin(host, "quickReplyList", "");
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Drains the started intents until the list screen's turns up; other screens started first
        // are skipped.
        while (intent != null && !QuickMessageListActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(host).getNextStartedActivity();
        }
        assertNotNull("quick replies opened", intent);
        return Robolectric.buildActivity(QuickMessageListActivity.class, intent).setup().get();
    }

    /**
     * The user taps 添加 once the screen's loading view (shown from its start until the list is in) is gone:
     * a reload started earlier is cancelled by the first load's end (both requests carry the same RequestManager tag).
     */
    private static void add(QuickMessageListActivity list, String text) throws Exception {
        Screens.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        list.findViewById(R.id.tv_save).performClick();
        // The newest dialog is now the add dialog that tv_save just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_comment)).setText(text);
        dialog.findViewById(R.id.btn_publish_comment).performClick();
        Screens.waitFor(() -> shown(list).contains(text));
    }

    /** The rows the list shows, as its adapter draws them. */
    private static String shown(QuickMessageListActivity list) {
        ListView view = list.findViewById(R.id.list);
        StringBuilder rows = new StringBuilder();
        // Each row comes from the adapter with no recycled view, so rows are read whether or not
        // the ListView has laid them out.
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            View row = view.getAdapter().getView(i, null, view);
            rows.append(Screens.texts(row));
        }
        return rows.toString();
    }

    @Test
    public void addedQuickReplyIsListed() throws Exception {
        QuickMessageListActivity list = openQuickReplies(server, "13900000301", "13900000302");

        add(list, "货已发出，请注意查收");

        assertTrue(shown(list), shown(list).contains("货已发出，请注意查收"));
        long me = server.users.byMobile("13900000302").hnUserId;
        // The server keeps phrases per user id; this user's first phrase must be the one just
        // added.
        assertEquals("货已发出，请注意查收", server.im.quickReplies.get(me).get(0).getString("msgContent"));
    }

    @Test
    public void phrasePickedFromTheChatPluginComesBackToTheChat() throws Exception {
        ChatTest.signUpPeerThenMe(server, "13900000321", "13900000322");
        // The P2O chat comes from a tapped official notification, built as in P2OChatTest.
        P2OMessageActivity chat = Screens.open(P2OMessageActivity.class,
                P2OChatTest.tapOfficialNotification(ServerUrls.officialKey + "2", "您的供应已通过审核"));
        // Tapping the input panel's quick-message entry starts the list for a result.
        ChatMessagesTest.tap(chat, R.string.input_panel_quick_message);
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        // The list is built from the intent started for a result, so picking a row returns the
        // phrase to the chat.
        QuickMessageListActivity list = Screens.open(QuickMessageListActivity.class, picker.intent);
        add(list, "您好，货已备好");
        ListView rows = list.findViewById(R.id.list);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (Screens.texts(rows.getAdapter().getView(i, null, rows)).contains("您好，货已备好")) {
                // Clicks every row that contains the phrase; the click must finish the list with
                // RESULT_OK and the phrase in the data extra.
                rows.performItemClick(null, i, i);
            }
        }
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("您好，货已备好", shadowOf(list).getResultIntent().getStringExtra("data"));
    }

    /** A phrase edited to blanks is refused by the server; the list shows the phrase the server keeps. */
    @Test
    public void refusedEditKeepsThePhrase() throws Exception {
        QuickMessageListActivity list = openQuickReplies(server, "18700006005", "18700006006");
        add(list, "明早发货");

        // This user has one phrase, so row 0 is the one just added, and tapping it opens the edit
        // dialog.
        list.<ListView>findViewById(R.id.list).performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_comment)).setText("   ");
        dialog.findViewById(R.id.btn_publish_comment).performClick();
        // Waits for both the refusal toast and a list that still shows the kept phrase after the
        // refusal.
        Screens.waitFor(() -> "请输入常用语".equals(ShadowToast.getTextOfLatestToast()) && shown(list).contains("明早发货"));

        assertEquals("请输入常用语", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(list), shown(list).contains("明早发货"));
    }

    @Test
    public void emptyQuickReplyIsRefused() throws Exception {
        QuickMessageListActivity list = openQuickReplies(server, "13900000311", "13900000312");

        // Three spaces: the text is not empty, yet it holds only blanks.
        add(list, "   ");

        assertEquals("请输入常用语", ShadowToast.getTextOfLatestToast());
        // Nothing was stored for this newly signed-up user, so the adapter has zero rows.
        assertEquals(0, list.<ListView>findViewById(R.id.list).getAdapter().getCount());
    }
}
