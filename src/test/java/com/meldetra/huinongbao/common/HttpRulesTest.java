/*
 * Checks the app's HTTP layer against a local server: the headers and body a request carries, how
 * a peach/ base URL changes them, and how failed answers lead to login, the maintenance screen or
 * a toast. Requests go through RequestManager's services or a Retrofit derived from the shared
 * instance. The server records each call, and tests read it back with last(path). The failure
 * tests subscribe the way the screens do and then pump the main looper in bounded rounds until the
 * expected activity or toast appears. The server's maintenance message is shared state and is
 * reset after every test.
 */
package com.meldetra.huinongbao.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.RetrofitSingleton;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.activity.ServerMaintenanceActivity;
import com.meldetra.huinongbao.common.model.http.CommonNewApiService;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.server.stub.Call;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.user.activity.LoginActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The HTTP stack's rules: what BasicParamsInterceptor sends, and how BaseHttpObserver sorts failures. */
@RunWith(RobolectricTestRunner.class)
public class HttpRulesTest {
    /**
     * The synchronization path that both request tests call; it is also the key for finding the
     * recorded call.
     */
    private static final String SYNC = "supply-mono-data/api/data/synchronization";
    private static StubServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /**
     * Resets the maintenance message after each test, so only the test that sets it gets
     * maintenance answers.
     */
    @After
    public void endMaintenance() {
        server.maintenance = null;
    }

    @Test
    public void clientHeadersAndSortedFormBody() {
        // If the app's base URL were not this server, no call would be recorded and every later
        // check would be meaningless.
        assertEquals(server.url(), ServerUrls.server); // the base URL comes from the setting
        // blockingFirst waits on the calling thread for the response, so the call is recorded
        // before the checks below run.
        RequestManager.getInstance().createRequestService(CommonNewApiService.class).getCateAreaDB(params()).blockingFirst();

        Call call = server.last(SYNC);
        // No query string: the parameters travel in the form body. They appear there in
        // alphabetical order, even though params() inserts categoryUpdateTime first.
        assertNull(call.query);
        assertEquals("areaVersion=3&categoryUpdateTime=5", call.body);
        assertEquals("1", call.headers.getFirst("x-client-appid"));
        assertTrue(call.headers.getFirst("x-client-ua").startsWith("Android|"));
        assertEquals(RequestManager.getInstance().getRequestImpl().getDeviceId(), call.headers.getFirst("x-client-id"));
        // The nonce is checked only for its 32-character length, because its value varies.
        assertEquals(32, call.headers.getFirst("x-client-nonce").length());
        assertNotNull(call.headers.getFirst("x-client-sign")); // Gateway-Encryption asks for the signature
        assertNull(call.headers.getFirst("osType"));
    }

    @Test
    public void peachUrlsGetTheShortHeadersAndKeepTheQuery() {
        // A client built from the shared Retrofit instance, but with a base URL ending in peach/;
        // the test expects the interceptor to treat such URLs differently.
        RetrofitSingleton.getInstance().newBuilder().baseUrl(ServerUrls.server + "peach/").build()
                .create(CommonNewApiService.class).getCateAreaDB(params()).blockingFirst();

        Call call = server.last(SYNC);
        // Here the parameters stay in the query, in params()'s insertion order, unlike the sorted
        // body above.
        assertEquals("categoryUpdateTime=5&areaVersion=3", call.query);
        assertEquals("Android", call.headers.getFirst("osType"));
        assertNotNull(call.headers.getFirst("deviceId"));
        assertNull(call.headers.getFirst("x-client-nonce"));
    }

    @Test
    public void notLoggedInOpensLogin() throws Exception {
        // A user-info request with a null argument; the test expects the failure handling to lead
        // to the login screen.
        subscribe(RequestManager.getInstance().createRequestService(UserBasicApiService.class).getUserInfo(null));
        Intent login = null;
        // At most 100 rounds, each advancing the main looper by 100 ms and sleeping 30 ms. Each
        // round drains every started intent, because other screens may be started before the login
        // screen.
        for (int i = 0; i < 100 && login == null; i++) {
            idle();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                    login = next;
                }
            }
        }
        assertNotNull("the login screen did not open", login);
    }

    @Test
    public void maintenanceOpensTheMaintenanceScreen() throws Exception {
        Robolectric.buildActivity(Activity.class).setup(); // a screen the user is on
        server.maintenance = "系统升级中，预计10:00恢复";
        subscribe(RequestManager.getInstance().createRequestService(CommonNewApiService.class).getCateAreaDB(params()));
        Intent next = null;
        // Stops at the first started intent, unlike the login test, and expects that intent to be
        // the maintenance screen.
        for (int i = 0; i < 100 && next == null; i++) {
            idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no screen opened", next);
        assertEquals(ServerMaintenanceActivity.class.getName(), next.getComponent().getClassName());
        ServerMaintenanceActivity screen = Robolectric.buildActivity(ServerMaintenanceActivity.class, next).setup().get();
        // The maintenance screen must show the server's message unchanged.
        assertEquals(server.maintenance, ((TextView) screen.findViewById(R.id.tv_time_info)).getText().toString());
    }

    @Test
    public void offlineShowsTheNetworkToast() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity service report no network before the
        // request is sent.
        shadowOf(cm).setActiveNetworkInfo(null);
        subscribe(RequestManager.getInstance().createRequestService(CommonNewApiService.class).getCateAreaDB(params()));
        // Pumps until any toast has been shown, for at most 100 rounds.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) {
            idle();
        }
        assertEquals("网络不给力(01)，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A LinkedHashMap keeps insertion order, which lets the two request tests tell a sorted body
     * from a query left as given.
     */
    private static Map<String, String> params() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("categoryUpdateTime", "5");
        params.put("areaVersion", "3");
        return params;
    }

    /** As the screens do: on the request pool, answered on the main thread, to a BaseHttpObserver. */
    private static <T> void subscribe(Observable<com.dalvetro.common.http.retrofit.base.BaseHttpResult<T>> request) {
        // Runs the request on RequestManager's pool and delivers the result on the main looper,
        // which is why the tests must pump that looper.
        request.subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<T>("HttpRulesTest") {
                    // Left empty because these tests only look at what BaseHttpObserver does on
                    // failure.
                    @Override
                    public void onSuccess(T t) {
                    }
                });
    }

    /**
     * The request runs on a real pool thread, while its result is delivered on the main looper.
     * Each round therefore advances the looper by 100 ms and also sleeps 30 ms of real time so the
     * pool thread can make progress.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(30);
    }
}
