/*
 * Tests the login screen against a StubServer shared by the class. It also supplies helpers that
 * the other test classes here reuse: openLogin builds the screen after consent, signInBySms signs
 * in with the code the server issued, and text, idle and waitFor drive the views and the main
 * looper. waitFor advances the main looper in steps while real time passes so server replies can
 * arrive, and it never fails on its own, so callers assert after it. The @After hook makes one-key
 * login unavailable again and clears the user, so only finishedPreLoginOpensOneKeyLogin gets the
 * one-key redirect.
 */
package com.meldetra.huinongbao.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.dalvetro.common.utils.AppInfoUtil;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.cache.MemoryCache;
import com.meldetra.huinongbao.common.activity.OneKeyLoginActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.user.activity.LoginActivity;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Login: by SMS code and by password, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void signOut() {
        // Resets the verify SDK's result to unavailable; with the switch also off, openLogin in
        // the next test stays on the SMS form.
        JVerificationInterface.setResult(false, 7001, 6001, "one-key login is not available");
        MemoryCache.getInstance().putPermanent(AppConstants.loginOrRegisterSwitchKey, false);
        HnUserInfoManager.setCurrentUser(null);
    }

    @Test
    public void smsCodeSignsInAndGoesBack() throws Exception {
        LoginActivity login = openLogin();
        String mobile = "13800000001";
        signInBySms(server, login, mobile);
        assertTrue(HnUserInfoManager.isLoggedIn());
        assertEquals(mobile, HnUserInfoManager.getCurrentUser().getMobile());
        // A successful sign-in reports RESULT_OK to the screen's caller.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessage() throws Exception {
        LoginActivity login = openLogin();
        text(login, R.id.edit_mobile, "13800000002");
        login.findViewById(R.id.tv_get_msg_code).performClick();
        waitFor(() -> !login.findViewById(R.id.tv_get_msg_code).isClickable());
        // Picks a code that cannot match: if the server sent 000000 the test types 111111,
        // otherwise it types 000000.
        String wrong = server.users.lastSmsCode("13800000002").equals("000000") ? "111111" : "000000";
        text(login, R.id.edit_code, wrong);
        login.findViewById(R.id.btn_login).performClick();
        // The toast text comes from the server's reply, so the test waits for that exact text
        // rather than for any toast.
        waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(HnUserInfoManager.isLoggedIn());
    }

    @Test
    public void invalidMobileSendsNoCode() throws Exception {
        LoginActivity login = openLogin();
        text(login, R.id.edit_mobile, "12345");
        login.findViewById(R.id.tv_get_msg_code).performClick();
        // The number check happens before any request, so running the queued main-thread work is
        // enough here.
        idle();
        assertEquals(login.getString(R.string.phone_is_error), ShadowToast.getTextOfLatestToast());
        // The server holds no code for that number, which shows that no request reached it.
        assertEquals(null, server.users.lastSmsCode("12345"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = openLogin();
        // Switches the form to account and password before those fields are filled.
        login.findViewById(R.id.btn_login_other_type).performClick();
        text(login, R.id.edit_account, "13800000003");
        text(login, R.id.edit_pwd, "secret");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(HnUserInfoManager.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void finishedPreLoginOpensOneKeyLogin() throws Exception {
        // the carrier gateway answers (pre-login done at start) and the server switch allows one-key login
        JVerificationInterface.setResult(true, 7000, 6001, "no token");
        // Both conditions are set before the screen is built, because the redirect happens while
        // it starts.
        MemoryCache.getInstance().putPermanent(AppConstants.loginOrRegisterSwitchKey, true);
        LoginActivity login = openLogin();
        assertEquals(OneKeyLoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The login screen finishes itself after handing over to one-key login.
        assertTrue(login.isFinishing());
    }

    /** Opens the login screen as the Mine tab does (LoginActivity.newIntent(activity, 3)), the user having accepted the agreement. */
    public static LoginActivity openLogin() throws Exception {
        // as WelcomeActivity does on "agree": initAfterConsent starts the one-key pre-login the screen waits for
        AppInfoUtil.saveAgreementVersion(RuntimeEnvironment.getApplication(), 1);
        HnApplicationLike.getInstance().initAfterConsent();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent(from, 3)).setup().get();
        // Runs the work the screen posted while starting, such as a one-key redirect, before
        // callers inspect it.
        idle();
        return login;
    }

    /** Sends the code, reads it from the stand-in (the phone's SMS) and logs in. */
    public static void signInBySms(StubServer server, LoginActivity login, String mobile) throws Exception {
        text(login, R.id.edit_mobile, mobile);
        login.findViewById(R.id.tv_get_msg_code).performClick();
        // sent once the screen counts down
        waitFor(() -> !login.findViewById(R.id.tv_get_msg_code).isClickable());
        // lastSmsCode returns the code the server issued for this number, the one the phone would
        // have received.
        text(login, R.id.edit_code, server.users.lastSmsCode(mobile));
        login.findViewById(R.id.btn_login).performClick();
        // The screen finishes after a successful sign-in; the assert gives a clear message if
        // waitFor ran out of rounds.
        waitFor(login::isFinishing);
        assertTrue("login screen closed", login.isFinishing());
    }

    public static void text(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    public static void idle() {
        // Runs every main-looper task that is due now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs up to 200 rounds, each moving the main looper 50 ms of clock time ahead and sleeping 30
     * ms of real time for background threads. That is at most about 10 s of looper time and 6 s of
     * real waiting, followed by one more idle, and it returns without failing when the condition
     * never comes true.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(30);
        }
        idle();
    }
}
