/*
 * Robolectric test of the user protocol prompt on Home. A user signs in by SMS, then the stored
 * agreement flag is removed. The app is restarted through its launcher intent, which leads on to
 * Home. The test checks that three protocol links show and that tapping the dismiss button stores
 * the agreement and closes the prompt.
 */
package com.meldetra.huinongbao.home;

import static com.meldetra.huinongbao.transaction.Screens.click;
import static com.meldetra.huinongbao.user.LoginActivityTest.openLogin;
import static com.meldetra.huinongbao.user.LoginActivityTest.signInBySms;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dalvetro.common.utils.PrefsUtils2;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.server.stub.StubServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The user protocol prompt Home shows a signed-in user who has not agreed it yet (HomeActivity message 102, 3 s after start). */
@RunWith(RobolectricTestRunner.class)
public class UserProtocolTest {
    /**
     * Started once and shared by every test of the class.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void signedInRestartShowsTheProtocolAndIKnowStoresTheAgreement() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The sign-in leaves a current user, which Home needs before it shows the prompt.
        signInBySms(server, openLogin(), "13800000031");
        // A sign-in stores the agreement (LoginManager); a user signed in under an earlier version has none: the
        // state this prompt is for, once the app is updated.
        PrefsUtils2.remove(app, "is_agree_user_protocol");

        // the restart: the launcher routes to Home, which prompts 3 s later
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The launcher activity is found through the package manager and loaded by name, so the
        // restart takes the same path as a real launch.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Intent next = null;
        // At most 200 rounds, each advancing the main looper 100 ms and sleeping 30 ms of real
        // time for background work. That gives up to 20 s of looper time to reach Home.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            Dialog policy = ShadowDialog.getLatestDialog(); // the launcher's privacy policy revision (none stored yet): "我知道了"
            // btn_top identifies the privacy policy dialog; it is dismissed whenever it shows so
            // that the launcher can go on.
            if (policy != null && policy.isShowing() && policy.findViewById(R.id.btn_top) != null) {
                policy.findViewById(R.id.btn_top).performClick();
            }
            // Drains every started intent this round, keeping any intent for HomeActivity, so
            // other screens started on the way are skipped.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                next = HomeActivity.class.getName().equals(started.getComponent().getClassName()) ? started : next;
            }
        }
        assertNotNull("Home was not reached", next);
        // Home is built from the intent the launcher started, and the looper is then advanced the
        // 3 s after which Home posts the prompt.
        Robolectric.buildActivity(HomeActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Dialog prompt = null;
        // Keeps the last showing dialog that has a myKnow view, which identifies the protocol
        // prompt among the other dialogs.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            prompt = shown.isShowing() && shown.findViewById(R.id.myKnow) != null ? shown : prompt;
        }
        assertNotNull("no protocol prompt", prompt);
        // The prompt text is expected to be Spanned; each ClickableSpan's covered text is
        // collected as a link name.
        Spanned text = (Spanned) ((TextView) prompt.findViewById(R.id.text1)).getText();
        Set<String> links = new HashSet<>();
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            links.add(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        }
        // Exactly these three link names, compared as a set, so their order in the text does not
        // matter.
        assertEquals(new HashSet<>(Arrays.asList("《用户服务协议》", "《用户授权协议》", "《隐私政策》")), links);
        // Nothing is stored before the tap, so the assertions after it show the tap itself stores
        // the agreement.
        assertFalse((boolean) PrefsUtils2.getValue(app, "is_agree_user_protocol", false));

        click(prompt.getWindow().getDecorView(), "我知道了");
        assertTrue((boolean) PrefsUtils2.getValue(app, "is_agree_user_protocol", false));
        assertFalse(prompt.isShowing());
    }
}
