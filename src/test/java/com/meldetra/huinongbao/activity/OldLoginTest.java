/*
 * Drives the legacy login and register screens under Robolectric against a stub server started
 * once for the class. Each test checks both the account the stub holds and the login state kept on
 * the shared HnApplicationLike instance. The register screen signs in by itself after creating the
 * account, so every flow waits for a new toast rather than reading whatever toast came last. Tests
 * that depend on being signed out first call setLogin(false), because that state outlives a single
 * activity.
 */
package com.meldetra.huinongbao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.more.personal.LoginActivity;
import com.meldetra.huinongbao.activity.more.personal.RegisterActivity;
import com.meldetra.huinongbao.server.stub.StubServer;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The old version's login (login.action under NetRequest.BASEURL), with a buyer registered through its register screen. */
@RunWith(RobolectricTestRunner.class)
public class OldLoginTest {
    /**
     * Used by the first test to register and then log in again; server.old.users is looked up by
     * this number.
     */
    private static final String PHONE = "13800138000";
    /**
     * Static so one stub serves every test in the class; each test uses its own phone number for
     * the accounts it creates.
     */
    private static StubServer server;

    /**
     * Runs once before any test, so accounts created by one test stay in the stub for the tests
     * after it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void registeredBuyerLogsIn() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are clicked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.widget211).performClick(); // 注册
        // The click only records the Intent in the shadow; the test builds the next screen from
        // it, and the class check shows which screen the 注册 button targets.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // Building from the captured Intent keeps any extras LoginActivity put on it.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        ((EditText) register.findViewById(R.id.buyer_edt_user)).setText(PHONE);
        ((EditText) register.findViewById(R.id.buyer_edt_name)).setText("张三");
        ((EditText) register.findViewById(R.id.buyer_edt_password)).setText("secret1");
        ((EditText) register.findViewById(R.id.buyer_edt_againPassword)).setText("secret1");
        ((CheckBox) register.findViewById(R.id.buyer_check)).setChecked(true);
        register.findViewById(R.id.buyer_bt_register).performClick();
        waitForToast("登陆成功"); // registered, then signed in by the register screen
        // The stub now holds the account, so the register request reached the server and did not
        // stop at the client.
        assertNotNull(server.old.users.get(PHONE));

        // Clears the sign-in the register screen left behind, so the second LoginActivity starts
        // signed out.
        HnApplicationLike.getInstance().setLogin(false);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.widget198)).setText(PHONE);
        ((EditText) login.findViewById(R.id.widget209)).setText("secret1");
        login.findViewById(R.id.widget212).performClick(); // 登录
        // Same text as after registering; waitForToast only counts toasts shown after it is
        // called, so the earlier one cannot end this wait.
        waitForToast("登陆成功");
        assertTrue(HnApplicationLike.getInstance().isLogin());
        // The user id cached in userInfo must equal the one the stub assigned at registration,
        // which shows the login reply was read into the client.
        assertEquals(server.old.users.get(PHONE).userId, HnApplicationLike.getInstance().userInfo.getUserId());
        // A successful login closes the login screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void registeredPasswordWithSpaceIsSavedAsSent() throws Exception {
        // Signed out first, so the register screen's own sign-in is what stores the password.
        HnApplicationLike.getInstance().setLogin(false);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.buyer_edt_user)).setText("18700003001");
        ((EditText) register.findViewById(R.id.buyer_edt_name)).setText("李四");
        ((EditText) register.findViewById(R.id.buyer_edt_password)).setText("secret1 ");
        ((EditText) register.findViewById(R.id.buyer_edt_againPassword)).setText("secret1 ");
        ((CheckBox) register.findViewById(R.id.buyer_check)).setChecked(true);
        register.findViewById(R.id.buyer_bt_register).performClick();
        waitForToast("登陆成功");
        // the password kept for the next (automatic) login is the one the account was made with
        assertEquals("secret1 ", server.old.users.get("18700003001").password);
        // The saved "password" preference keeps the trailing space as well, so the space survives
        // both the register request and the stored credential.
        assertEquals("secret1 ", HnApplicationLike.getInstance().getSharedPreferences().getString("password", null));
    }

    @Test
    public void unknownAccountFails() throws Exception {
        // Neither this number nor this password belongs to an account on the stub.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.widget198)).setText("13900000000");
        ((EditText) login.findViewById(R.id.widget209)).setText("wrong12");
        login.findViewById(R.id.widget212).performClick();
        waitForToast("登陆失败");
        // On failure the app stays signed out and the login screen stays open.
        assertFalse(HnApplicationLike.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    /** Waits for a new toast with this text (the register screen also signs in and toasts). */
    private static void waitForToast(String text) throws InterruptedException {
        // Counted before waiting so only a later toast ends the wait; with two toasts already
        // shown, the loop stops once the count is three and the newest toast has this text.
        int before = ShadowToast.shownToastCount();
        // At most 100 rounds, each adding 100 ms of looper time and 30 ms of real time, so about
        // 10 s of looper time and 3 s of wall time in all.
        for (int i = 0; i < 100 && !(ShadowToast.shownToastCount() > before && text.equals(ShadowToast.getTextOfLatestToast())); i++) {
            // idleFor runs the main-thread work that is due, including the callbacks that show
            // toasts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep lets request threads outside the looper make progress.
            Thread.sleep(30);
        }
        // If the wait timed out, this fails and reports the text of the last toast actually shown.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
