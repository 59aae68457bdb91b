/*
 * Exercises the login-password screens under Robolectric against one StubServer that is started
 * once for the class. Each test clicks through the activities and builds the next screen from the
 * Intent the previous one started; open checks that Intent's target before building it. SMS codes
 * are read from the server's own record with lastSmsCode rather than fixed in the test. The
 * signed-in user is static state in HnUserInfoManager and is cleared after every test. Each test
 * uses its own mobile number, so nothing another test left on the shared server gets in its way.
 */
package com.meldetra.huinongbao.user;

import static com.meldetra.huinongbao.transaction.Screens.awaitScreen;
import static com.meldetra.huinongbao.transaction.Screens.nextScreen;
import static com.meldetra.huinongbao.user.LoginActivityTest.idle;
import static com.meldetra.huinongbao.user.LoginActivityTest.openLogin;
import static com.meldetra.huinongbao.user.LoginActivityTest.signInBySms;
import static com.meldetra.huinongbao.user.LoginActivityTest.text;
import static com.meldetra.huinongbao.user.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.setting.SettingFragmentContainerActivity;
import com.meldetra.huinongbao.mine.setting.SystemSettingActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.user.activity.MobileVerifyActivity;
import com.meldetra.huinongbao.user.activity.PasswordSetSuccessActivity;
import com.meldetra.huinongbao.user.activity.PhoneNumInputActivity;
import com.meldetra.huinongbao.user.activity.SetNewPwdActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Login password: settings → account → 修改密码 → verify by SMS → new password, then password login. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void signOut() {
        // HnUserInfoManager is process-wide, so without this a test would start signed in as the
        // previous test's user.
        HnUserInfoManager.setCurrentUser(null);
    }

    @Test
    public void passwordSetInSettingsSignsIn() throws Exception {
        String mobile = "13800000021";
        // The settings path is the signed-in case; the forgotten-password test below covers the
        // signed-out one.
        signInBySms(server, openLogin(), mobile);
        MobileVerifyActivity verify = openVerify();
        verify.findViewById(R.id.tv_get_msg_code).performClick();
        // The code request completes asynchronously, so the test waits until the server holds a
        // code for this number before reading it.
        waitFor(() -> server.users.lastSmsCode(mobile) != null);
        text(verify, R.id.edit_code, server.users.lastSmsCode(mobile));
        verify.findViewById(R.id.btn_commit).performClick();

        // awaitScreen gives the Intent that verify started; open fails on a class mismatch before
        // building the activity.
        SetNewPwdActivity set = open(SetNewPwdActivity.class, awaitScreen(verify));
        text(set, R.id.edit_pwd, "abc12345");
        text(set, R.id.edit_pwd_again, "abc12345");
        set.findViewById(R.id.btn_commit).performClick();
        waitFor(set::isFinishing);
        // After a successful commit the set screen finishes and hands over to the success screen,
        // not back to login.
        assertEquals(PasswordSetSuccessActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());

        // Drops the session so that the sign-in below proves the new password works.
        HnUserInfoManager.setCurrentUser(null);
        LoginActivity login = openLogin();
        // Switches the login screen to the account and password fields that are filled in next.
        login.findViewById(R.id.btn_login_other_type).performClick();
        text(login, R.id.edit_account, mobile);
        text(login, R.id.edit_pwd, "abc12345");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        assertTrue(HnUserInfoManager.isLoggedIn());
    }

    @Test
    public void forgottenPasswordIsResetSignedOut() throws Exception {
        String mobile = "13800000024";
        signInBySms(server, openLogin(), mobile);
        // Signs out after creating the account, so the reset runs in the signed-out state.
        HnUserInfoManager.logout2(RuntimeEnvironment.getApplication());
        LoginActivity login = openLogin();
        login.findViewById(R.id.btn_login_other_type).performClick();
        idle(); // ButterKnife takes the next click once the main looper has run
        login.findViewById(R.id.tv_forget_pwd).performClick();
        PhoneNumInputActivity input = open(PhoneNumInputActivity.class, awaitScreen(login));
        text(input, R.id.edit_mobile, mobile);
        input.findViewById(R.id.tv_get_msg_code).performClick();
        waitFor(() -> server.users.lastSmsCode(mobile) != null);
        text(input, R.id.edit_code, server.users.lastSmsCode(mobile));
        input.findViewById(R.id.btn_commit).performClick();

        // Reached from the phone-input screen rather than the verify screen, yet it is the same
        // new-password screen.
        SetNewPwdActivity set = open(SetNewPwdActivity.class, awaitScreen(input));
        text(set, R.id.edit_pwd, "xyz12345");
        text(set, R.id.edit_pwd_again, "xyz12345");
        set.findViewById(R.id.btn_commit).performClick();
        waitFor(set::isFinishing);
        // A reset done while signed out must not sign the user in on its own.
        assertFalse(HnUserInfoManager.isLoggedIn());
        // Reuses the login activity opened above, which stays under the reset screens.
        text(login, R.id.edit_account, mobile);
        text(login, R.id.edit_pwd, "xyz12345");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        assertTrue(HnUserInfoManager.isLoggedIn());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        signInBySms(server, openLogin(), "13800000022");
        MobileVerifyActivity verify = openVerify();
        verify.findViewById(R.id.tv_get_msg_code).performClick();
        waitFor(() -> server.users.lastSmsCode("13800000022") != null);
        // Picks a code that always differs from the real one: if the server sent "0000", "1111" is
        // typed, otherwise "0000".
        text(verify, R.id.edit_code, server.users.lastSmsCode("13800000022").equals("0000") ? "1111" : "0000");
        verify.findViewById(R.id.btn_commit).performClick();
        // String.valueOf turns a null (no toast yet) into "null", so the comparison cannot throw
        // while waiting.
        waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A null next screen means the refused code did not move the flow on.
        assertNull(nextScreen(verify));
    }

    @Test
    public void differentPasswordsAreRefusedBeforeSending() throws Exception {
        signInBySms(server, openLogin(), "13800000023");
        // Builds the new-password screen directly, skipping the SMS step, since the mismatch must
        // be caught on the device.
        SetNewPwdActivity set = open(SetNewPwdActivity.class, SetNewPwdActivity.createIntent(openVerify(), "personal", "", "123456"));
        text(set, R.id.edit_pwd, "abc12345");
        // The two entries differ only by the trailing "5".
        text(set, R.id.edit_pwd_again, "abc1234");
        set.findViewById(R.id.btn_commit).performClick();
        // The condition never holds, so the wait runs its full length and any request queued by
        // the click gets a chance to go out before the checks.
        waitFor(() -> false);
        assertEquals(set.getString(R.string.pwd_not_same), ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
        // No call recorded for the update-password endpoint shows the mismatch was refused before
        // anything was sent.
        assertNull(server.last("userbasic/api/transform/users/updatePassword"));
    }

    /** Settings → 账号与安全 (AccountInfoFragment) → 修改密码. */
    private static MobileVerifyActivity openVerify() throws Exception {
        // A fresh settings screen on each call, so every test starts this path from the same
        // place.
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_account_setting).performClick();
        SettingFragmentContainerActivity account = open(SettingFragmentContainerActivity.class, awaitScreen(settings));
        account.findViewById(R.id.modify_pwd).performClick();
        return open(MobileVerifyActivity.class, awaitScreen(account));
    }

    /**
     * Checking the class name first makes a wrong hop fail with both class names shown, instead of
     * building the wrong activity.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
