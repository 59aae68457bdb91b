/*
 * Robolectric tests of setting a pay password, run against one StubServer shared by the class.
 * verifyPhone walks from AccountCenterActivity through the set-password dialog and the SMS check
 * in VerifyPhoneNumberActivity. It reads the code the stub recorded for the current user, and
 * returns the NewPayPasswordActivity it leads to. Each test then types two six-digit entries on
 * that screen's own keyboard. It checks the toast and whether the stub stored the password under
 * the user's id.
 */
package com.meldetra.huinongbao.transaction;

import static com.meldetra.huinongbao.transaction.Screens.click;
import static com.meldetra.huinongbao.transaction.Screens.find;
import static com.meldetra.huinongbao.transaction.Screens.idle;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.activity.AccountCenterActivity;
import com.meldetra.huinongbao.transaction.activity.NewPayPasswordActivity;
import com.meldetra.huinongbao.transaction.activity.VerifyPhoneNumberActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Pay password: account centre, prove the phone by SMS, type the new password twice. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void payPasswordIsSetAfterSmsCheck() throws Exception {
        // Each test signs up its own number because the stub and its password map outlive a single
        // test.
        signUp(server, "13400000001");
        NewPayPasswordActivity newPassword = verifyPhone();
        type(newPassword, "135790");
        type(newPassword, "135790");
        waitFor(newPassword::isFinishing);
        assertEquals(newPassword.getString(R.string.new_pay_password_done), ShadowToast.getTextOfLatestToast());
        long me = HnUserInfoManager.getCurrentUser().getHnUserId();
        // The stub keeps pay passwords by user id, so the saved value can be compared with the
        // typed digits directly.
        assertEquals("135790", server.payments.payPasswords.get(me));
    }

    @Test
    public void mismatchedRepeatSavesNothing() throws Exception {
        signUp(server, "13400000002");
        NewPayPasswordActivity newPassword = verifyPhone();
        type(newPassword, "135790");
        type(newPassword, "246802");
        // The mismatch leads to no server call, so running queued work is enough before the toast
        // is read.
        idle();
        assertEquals(newPassword.getString(R.string.new_pay_password_mismatch), ShadowToast.getTextOfLatestToast());
        assertFalse(newPassword.isFinishing());
        // Nothing is stored for this user because the two entries differ in every digit.
        assertFalse(server.payments.payPasswords.containsKey(HnUserInfoManager.getCurrentUser().getHnUserId()));
    }

    /** The account centre, "支付密码" with no password set, the dialog's set button, the SMS step. */
    private static NewPayPasswordActivity verifyPhone() throws Exception {
        // RedirectActivityUtil's "accountCenter" link builds this intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountCenterActivity.class);
        AccountCenterActivity center = Robolectric.buildActivity(AccountCenterActivity.class, intent).setup().get();
        center.findViewById(R.id.lay_pay_pwd).performClick();
        String setButton = center.getString(R.string.set_pay_password);
        // The dialog appears only after the account centre reacts to the tap, so the search is
        // repeated until it returns non-null.
        waitFor(() -> setPasswordDialog(setButton) != null);
        click(setPasswordDialog(setButton).getWindow().getDecorView(), setButton);

        // The intent started by the dialog's set button is taken from the account centre's queue
        // and built into the SMS screen.
        VerifyPhoneNumberActivity verify = Robolectric.buildActivity(VerifyPhoneNumberActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        verify.findViewById(R.id.tv_get_verify_code).performClick();
        long me = HnUserInfoManager.getCurrentUser().getHnUserId();
        // The code exists only once the stub has answered the request, and reading it from the
        // stub stands in for the SMS the user would receive.
        waitFor(() -> server.payments.smsCodes.containsKey(me));
        ((EditText) verify.findViewById(R.id.edt_code)).setText(server.payments.smsCodes.get(me));
        verify.findViewById(R.id.tv_next_step).performClick();
        // peek leaves the intent queued, so the getNextStartedActivity on the next line still
        // finds it.
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertNotNull("new password screen started", next);
        return Robolectric.buildActivity(NewPayPasswordActivity.class, next).setup().get();
    }

    /**
     * Returns the first dialog that is showing and holds a view with the button's text, or null
     * when none does yet; waitFor relies on that null.
     */
    private static Dialog setPasswordDialog(String button) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), button) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Presses the digits on the screen's own number keyboard. */
    private static void type(Activity screen, String digits) {
        // Each character becomes a one-character label, so "135790" is six clicks on the keys
        // labelled 1, 3, 5, 7, 9 and 0.
        for (char digit : digits.toCharArray()) {
            click(screen.findViewById(R.id.keyboard), String.valueOf(digit));
        }
    }
}
