/*
 * Robolectric tests of account deletion, driven through the "accountCancellation" redirect on
 * SystemSettingActivity with a JSON reason. In the successful test, the confirmation dialog sends
 * an SMS code that the test reads from the StubServer and types on the code sheet's keyboard. The
 * settings screen then finishes, the result screen opens and the user is gone from the stub. In
 * the other test, a reasonType that is not a number is refused with a message, and no verification
 * request is sent.
 */
package com.meldetra.huinongbao.mine;

import static com.meldetra.huinongbao.user.LoginActivityTest.idle;
import static com.meldetra.huinongbao.user.LoginActivityTest.openLogin;
import static com.meldetra.huinongbao.user.LoginActivityTest.signInBySms;
import static com.meldetra.huinongbao.user.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.mine.activity.AccountDeleteResultActivity;
import com.meldetra.huinongbao.mine.setting.SystemSettingActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.server.stub.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Account deletion: the "accountCancellation" link with a reason, confirm, the SMS code, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountDeleteTest {
    /**
     * Started once and shared by the tests; each signs in with its own mobile number.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void signOut() {
        // Clears the signed-in user after each test, so the next one starts signed out.
        HnUserInfoManager.setCurrentUser(null);
    }

    @Test
    public void accountIsDeletedWithTheSmsCode() throws Exception {
        String mobile = "13800000051";
        signInBySms(server, openLogin(), mobile);
        // reasonType "1" is numeric, so the confirmation dialog is shown and its right button goes
        // on to send the code.
        SystemSettingActivity host = cancel("{\"reasonType\":\"1\",\"reason\":\"不再使用\"}");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        // The code is sent asynchronously, so the test polls the stub until it has recorded one
        // for this mobile.
        waitFor(() -> server.users.lastSmsCode(mobile) != null);
        String code = server.users.lastSmsCode(mobile);
        // Each digit is tapped on the code sheet's keyboard, found by its label; entering the last
        // digit submits the code.
        for (char digit : code.toCharArray()) {
            find(keyboard(), String.valueOf(digit)).performClick();
        }
        // The settings screen finishing marks the end of the deletion; after that, the next
        // started activity is the result screen.
        waitFor(host::isFinishing);

        assertEquals(AccountDeleteResultActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertNull(server.users.byMobile(mobile));
    }

    @Test
    public void reasonThatIsNoNumberIsRefusedBeforeSending() throws Exception {
        signInBySms(server, openLogin(), "13800000052");
        // A reasonType that is not a number is refused before any request, with the "choose a
        // reason" message in the latest dialog.
        cancel("{\"reasonType\":\"other\",\"reason\":\"不再使用\"}");
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals(message.getContext().getString(R.string.choose_account_delete_reason), message.getText().toString());
        // The verification endpoint must have no recorded call, and the user must still exist in
        // the stub.
        assertNull(server.last("userbasic/api/auth/newCancell/users/cancell/exCancellVeri"));
        assertNotNull(server.users.byMobile("13800000052"));
    }

    /** What the account-cancellation web page's link does (RedirectActivityUtil "accountCancellation"). */
    private static SystemSettingActivity cancel(String reason) {
        SystemSettingActivity host = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        // Calls the redirect as the web page's link would, then idles the looper so that any
        // dialog it opens is shown.
        RedirectActivityUtil.redirectActivity(host, "accountCancellation", reason);
        idle();
        return host;
    }

    private static View keyboard() {
        // Returns the keyboard from the first showing dialog that has one; if none is found, an
        // AssertionError fails the test.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View keyboard = dialog.isShowing() ? dialog.findViewById(R.id.keyboard) : null;
            if (keyboard != null) {
                return keyboard;
            }
        }
        throw new AssertionError("no code sheet");
    }

    private static View find(View view, String text) {
        // A depth-first search returning the first TextView whose text equals text; contentEquals
        // also compares styled text. Null means no match anywhere below view.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
