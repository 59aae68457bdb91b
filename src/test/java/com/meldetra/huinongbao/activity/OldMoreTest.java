/*
 * Exercises the remaining legacy screens: the tabs MainActivity hosts, feedback and the version
 * check under 更多, the message center in the buyer's personal center, the news web page, and the
 * forgotten-password path with SMS codes. Most tests first create an account with
 * OldScreens.signUp on the shared stub server. They then open a screen, tap a grid tile by its
 * position and follow the activity the tap started. The stub's old-version state (users, messages,
 * codes sent) is read directly to confirm what the client sent. Where the client is expected to do
 * nothing more, a wait on the stub's request log comes first.
 */
package com.meldetra.huinongbao.activity;

import static com.meldetra.huinongbao.activity.OldScreens.next;
import static com.meldetra.huinongbao.activity.OldScreens.rows;
import static com.meldetra.huinongbao.activity.OldScreens.text;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.hangqing.HangQingActivity;
import com.meldetra.huinongbao.activity.more.FeedBackActivity;
import com.meldetra.huinongbao.activity.more.MoreMainActivity;
import com.meldetra.huinongbao.activity.more.news.NewsActivity;
import com.meldetra.huinongbao.activity.more.personal.UpdateAppActivity;
import com.meldetra.huinongbao.activity.more.personal.BuyerInfoActivity;
import com.meldetra.huinongbao.activity.more.personal.LoginActivity;
import com.meldetra.huinongbao.activity.more.personal.MessageCenterActivity;
import com.meldetra.huinongbao.activity.more.personal.MessageContentActivity;
import com.meldetra.huinongbao.activity.more.personal.ResetPasswordActivity;
import com.meldetra.huinongbao.activity.more.personal.RetrievePasswordActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.webview.WebContainerTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The old version's MainActivity tabs, 更多 (feedback), the message center and the forgotten-password path. */
@RunWith(RobolectricTestRunner.class)
public class OldMoreTest {
    /**
     * Shared by every test in the class; accounts use a different phone number per test.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void mainTabsOpenTheOldScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each radio id opens one content activity; comparing classes catches two tabs being
        // swapped.
        assertEquals(TabSellBuyActivity.class, OldScreens.tab(main, R.id.radio_news).getClass());
        assertEquals(HangQingActivity.class, OldScreens.tab(main, R.id.radio_topic).getClass());
        assertEquals(MoreMainActivity.class, OldScreens.tab(main, R.id.radio_follow).getClass());
    }

    @Test
    public void signedInUserSendsFeedback() throws Exception {
        // The flag is false as for the other buyer-center flows; the seller flow in
        // OldPersonalTest passes true.
        OldScreens.signUp(server, "13600000001", false);
        MoreMainActivity more = Robolectric.buildActivity(MoreMainActivity.class).setup().get();
        // Tiles are picked by position, so reordering the grid changes which screen opens.
        OldScreens.tile(more, R.id.gridView1, 3); // 意见反馈
        FeedBackActivity feedback = next(more, FeedBackActivity.class);
        // Submits without typing anything; the success dialog still appears.
        feedback.findViewById(R.id.tijiaoBtn).performClick();
        // Success is shown in a dialog, not a toast; getLatestDialog returns the most recently
        // created one.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        // texts joins the dialog's texts with "|"; removing the separators leaves just the message
        // to compare with the string resource.
        assertEquals(feedback.getString(R.string.feedbacksuccess), texts(done.getWindow().getDecorView()).replace("|", ""));
    }

    @Test
    public void feedbackAsksToSignInFirst() {
        // Signed out, so the feedback tile refuses with a toast instead of opening feedback.
        HnApplicationLike.getInstance().setLogin(false);
        MoreMainActivity more = Robolectric.buildActivity(MoreMainActivity.class).setup().get();
        OldScreens.tile(more, R.id.gridView1, 3);
        assertEquals("目前您未登录系统，请登录系统进入意见反馈界面！", ShadowToast.getTextOfLatestToast());
        // The refusal also starts the login screen; next checks that this screen was started.
        next(more, LoginActivity.class);
    }

    @Test
    public void messageCenterShowsAndReadsMessage() throws Exception {
        OldScreens.signUp(server, "13600000002", false);
        String userId = HnApplicationLike.getInstance().userInfo.getUserId();
        // Stores a message on the stub for this user before the center opens, so the first list
        // request already returns it.
        server.old.sendMessage(userId, "审核通知", "您的求购已通过审核");
        BuyerInfoActivity center = Robolectric.buildActivity(BuyerInfoActivity.class).setup().get();
        OldScreens.tile(center, R.id.gridView2, 3); // 消息中心
        MessageCenterActivity messages = next(center, MessageCenterActivity.class);
        waitFor(() -> !rows(messages.findViewById(R.id.lstMessageCenter)).isEmpty());
        android.view.View row = rows(messages.findViewById(R.id.lstMessageCenter)).get(0);
        assertTrue(texts(row), texts(row).contains("审核通知"));
        row.performClick();
        waitFor(() -> shadowOf(messages).peekNextStartedActivity() != null); // opens on the read answer
        // The read state is already "1" when the content screen is queued, so the tap marks the
        // message read on the stub first; this takes the first message the stub stores.
        assertEquals("1", server.old.messages.values().iterator().next().getString("readState"));
        MessageContentActivity content = next(messages, MessageContentActivity.class);
        assertTrue(texts(content), texts(content).contains("您的求购已通过审核"));
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        // Created and then signed out, so 忘记密码 runs as it would for a user who is not logged in.
        OldScreens.signUp(server, "13600000003", false);
        HnApplicationLike.getInstance().setLogin(false);
        RetrievePasswordActivity retrieve = openRetrieve("13600000003");
        // Types the code the stub recorded as sent to this phone.
        text(retrieve, R.id.edtpNumer, server.old.lastCode("13600000003"));
        retrieve.findViewById(R.id.btretrieve).performClick();
        // A valid code closes the retrieve screen and starts the reset screen.
        waitFor(retrieve::isFinishing);
        ResetPasswordActivity reset = next(retrieve, ResetPasswordActivity.class);
        text(reset, R.id.edt_passWord, "newpass1");
        text(reset, R.id.edt_againNewPassword, "newpass1");
        reset.findViewById(R.id.bt_confirm).performClick();
        // The reset request is asynchronous; the wait ends once the stub holds the new password.
        waitFor(() -> "newpass1".equals(server.old.users.get("13600000003").password));
        assertEquals("newpass1", server.old.users.get("13600000003").password);
    }

    @Test
    public void wrongSmsCodeKeepsTheRetrieveScreen() throws Exception {
        OldScreens.signUp(server, "13600000004", false);
        RetrievePasswordActivity retrieve = openRetrieve("13600000004");
        // Types a code that cannot match the one sent: 111111 if the stub sent 000000, otherwise
        // 000000.
        text(retrieve, R.id.edtpNumer, "000000".equals(server.old.lastCode("13600000004")) ? "111111" : "000000");
        retrieve.findViewById(R.id.btretrieve).performClick();
        waitFor(() -> server.last("cnffandroid/validateTelValidateCode.action") != null);
        // A wait that never succeeds gives the validation reply time to be handled before the
        // checks.
        waitFor(() -> false);
        assertTrue(!retrieve.isFinishing());
        // secret1 is the password signUp gives the account; it is unchanged because the wrong code
        // stops the reset.
        assertEquals("secret1", server.old.users.get("13600000004").password);
    }

    @Test
    public void versionCheckReportsUnreachableService() {
        MoreMainActivity more = Robolectric.buildActivity(MoreMainActivity.class).setup().get();
        // Tile 2 of the 更多 grid is the version update screen.
        OldScreens.tile(more, R.id.gridView1, 2); // 版本更新
        UpdateAppActivity update = next(more, UpdateAppActivity.class);
        update.findViewById(R.id.updateBtn).performClick(); // Umeng's update service has no stand-in server: time out
        // With no server answering, the check ends in the timeout toast.
        assertEquals(update.getString(R.string.update_timeout), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newsOpensTheNewsSiteOfTheSetting() throws Exception {
        HnApplicationLike.getInstance().setLogin(false);
        MoreMainActivity more = Robolectric.buildActivity(MoreMainActivity.class).setup().get();
        // Tile 1 of the 更多 grid opens the news screen, even when signed out.
        OldScreens.tile(more, R.id.gridView1, 1); // 行业资讯
        NewsActivity news = next(more, NewsActivity.class);
        // The web view's shadow only records the last URL it was asked to load; nothing is
        // rendered.
        String url = shadowOf((android.webkit.WebView) news.findViewById(R.id.webView)).getLastLoadedUrl();
        // The address is ServerUrls.server with "cnffnews" appended, so the news page follows the
        // server setting.
        assertEquals(com.meldetra.huinongbao.misc.ServerUrls.server + "cnffnews", url);
        String page = WebContainerTest.page(url); // the page as the web view loads it: the operator's articles
        assertTrue(page, page.contains("<h1>行业资讯</h1>") && page.contains("烟台苹果入库储藏进入尾声"));
    }

    /** LoginActivity's 忘记密码 opens RetrievePasswordActivity; the code is sent to the phone. */
    private static RetrievePasswordActivity openRetrieve(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // widget213 is the 忘记密码 button on LoginActivity.
        login.findViewById(R.id.widget213).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        // Built from the Intent the click started, as the app would launch it.
        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class, intent).setup().get();
        text(retrieve, R.id.edtphone, phone);
        // btSecurity asks for a code; the wait below returns once the stub holds one for this
        // phone, so callers can read it with lastCode.
        retrieve.findViewById(R.id.btSecurity).performClick();
        waitFor(() -> server.old.lastCode(phone) != null);
        return retrieve;
    }
}
