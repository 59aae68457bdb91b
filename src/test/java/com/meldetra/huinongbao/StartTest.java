/*
 * Drives the app's first start under Robolectric against one StubServer started for the whole
 * class. Each test builds the launcher activity from the package manager's launch intent, accepts
 * the agreement dialog, confirms the permission notes fragment and waits for the splash to finish.
 * The first test then follows the started-activity queue to HomeActivity and checks its bottom bar
 * and Mine tab. The other two preload an ad or a policy answer on the server and check that the
 * splash still ends. launch, agree and idle hold the shared steps, and agree must run right after
 * launch because it reads the latest dialog.
 */
package com.meldetra.huinongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.widget.PermissionInfoExplainDialog;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start: the launcher shows the agreement; once it is accepted the app reaches Home, whose Mine tab lists the functions. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Request path of the Mine tab's config; the first test waits until the server has logged a
     * request to it.
     */
    private static final String MINE_CONFIG = "operation-support/api/transform/operation-support/v507/owner/query";
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // A single server for every test in the class; policyAnsweredWithoutDataStillEndsTheSplash
        // replaces it with a fresh one in its finally block.
        server = StubServer.start();
    }

    @Test
    public void agreementAcceptedReachesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is resolved from the manifest's launch intent instead of being named,
        // so the test starts whatever activity the package declares as launcher; setup() runs it
        // through create, start and resume.
        Activity welcome = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();

        // The agreement is the most recent dialog the shadow recorded while the launcher was being
        // set up.
        Dialog agreement = ShadowDialog.getLatestDialog();
        TextView agree = agreement.findViewById(R.id.btn_top);
        assertEquals("同意", agree.getText().toString());
        agree.performClick();
        // Advancing the main looper lets the work the click posts, such as adding the permission
        // notes fragment, run before that fragment is looked up.
        idle();

        // the permission notes (PermissionInfoExplainDialog) list what the app asks for; confirm goes on
        PermissionInfoExplainDialog notes = (PermissionInfoExplainDialog) ((FragmentActivity) welcome)
                .getSupportFragmentManager().findFragmentByTag("PermissionInfoExplainDialog");
        assertNotNull(notes);
        RecyclerView list = notes.getView().findViewById(R.id.rv_recyclerview);
        assertEquals(5, list.getAdapter().getItemCount());
        notes.getView().findViewById(R.id.btn_confirm).performClick();

        // Polls up to 200 rounds of 100 ms looper time plus 50 ms real sleep, which is at most
        // about 30 s, and stops at the first round that sees a HomeActivity intent.
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            idle();
            Thread.sleep(50);
            // getNextStartedActivity removes one intent per call, so this inner loop drains every
            // activity started in the round and keeps only the Home one.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (HomeActivity.class.getName().equals(started.getComponent().getClassName())) {
                    next = started;
                }
            }
        }
        assertNotNull("Home was not reached", next);
        assertTrue(welcome.isFinishing());
        // Home is built from the captured intent, so it receives whatever extras the welcome
        // screen put on it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idle();
        assertTrue(home.findViewById(R.id.hnHomeBottomNavigation).isShown());
        // the centre publish button shows its word under the icon, as the other tabs do
        View publish = ((ViewGroup) home.findViewById(R.id.add_fl)).getChildAt(1);
        assertTrue(publish.isShown());
        assertEquals("发布", ((TextView) publish).getText().toString());

        // the Mine tab's functions: the bundled mine.config, then the stand-in's config (the same pages)
        home.findViewById(R.id.navigation_home_mine).performClick();
        // Waits both for the bundled config to render 卖家工具 and for the server to have logged the
        // Mine config request, so the checks below run after the server's answer has been
        // requested too.
        waitFor(() -> texts(home).contains("卖家工具") && server.last(MINE_CONFIG) != null);
        for (String function : new String[] {"我的供应", "我的采购", "买入订单", "卖出订单", "账户中心", "认证中心", "客户管理",
                "我的收藏", "足迹", "农友圈", "热门话题", "短视频", "我的直播间", "通话记录", "快捷回复", "卖家工具"}) {
            // The bars around each name make the match a whole label rather than part of a longer
            // one, since texts ends every label with a bar.
            assertTrue(function + " missing: " + texts(home), texts(home).contains("|" + function + "|"));
        }
    }

    @Test
    public void adWhosePictureFailsStillEndsTheSplash() throws Exception {
        JSONObject ad = new JSONObject();
        ad.put("imageUrl", server.url() + "image/ad-not-stored.jpg");
        // The ad's window opens a minute ago and closes in an hour, so it is current at both
        // starts below.
        ad.put("startTime", System.currentTimeMillis() - 60_000);
        ad.put("endTime", System.currentTimeMillis() + 3_600_000);
        // The ad is set on the server's app model before the first start, so that start can fetch
        // it; the test clears it again at the end.
        server.app.screenAd = ad;

        // the first start keeps the ad for the next one
        FragmentActivity first = (FragmentActivity) launch();
        agree(first);
        // The first start is done once the welcome screen finishes and the server has logged the
        // screen config request that carries the ad.
        waitFor(() -> first.isFinishing() && server.last("operation-support/api/transform/screen/config") != null);
        // Real time for the screen config answer to be handled before the second start reads what
        // was kept.
        Thread.sleep(500);

        // the next start shows the kept ad; its picture can't be had, and the splash goes on all the same
        Activity second = launch();
        // No agree call here: the agreement was accepted during the first start, and the test only
        // waits for the splash to finish.
        waitFor(second::isFinishing);
        assertTrue("the splash stays", second.isFinishing());
        server.app.screenAd = null;
    }

    @Test
    public void policyAnsweredWithoutDataStillEndsTheSplash() throws Exception {
        // Overrides the policy route for this test only.
        server.on("hn-university/api/show/privacy/policy", c -> null); // success, no policy revision in it
        try {
            FragmentActivity welcome = (FragmentActivity) launch();
            agree(welcome);
            waitFor(welcome::isFinishing);
            assertTrue("the splash stays", welcome.isFinishing());
        } finally {
            // A new server brings back the default routes for the tests that follow, and the
            // static field is repointed at it.
            server = StubServer.start(); // the stand-in's own policy answer again
        }
    }

    /** Starts the app from its launcher, as the phone's home screen does. */
    private static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Builds the launcher the same way as the opening of agreementAcceptedReachesHome, with
        // phone state granted first.
        return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
    }

    /** Accepts the agreement and confirms the permission notes. */
    private static void agree(FragmentActivity welcome) {
        // Depends on the agreement being the latest dialog shown, so this must be called straight
        // after launch.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_top).performClick();
        idle();
        ((PermissionInfoExplainDialog) welcome.getSupportFragmentManager().findFragmentByTag("PermissionInfoExplainDialog"))
                .getView().findViewById(R.id.btn_confirm).performClick();
    }

    private static void idle() {
        // Advances the paused main looper's clock by 100 ms and runs the tasks due in that time;
        // tasks posted for later stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
