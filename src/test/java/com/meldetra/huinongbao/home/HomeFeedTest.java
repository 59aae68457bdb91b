package com.meldetra.huinongbao.home;

import static com.meldetra.huinongbao.user.LoginActivityTest.openLogin;
import static com.meldetra.huinongbao.user.LoginActivityTest.signInBySms;
import static com.meldetra.huinongbao.user.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.home.activity.SupplyListActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.supply.bean.releaseupdatesupply.SupplyReleaseRequestDto;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home (P03): the buyer's home feed and the supply list search show the supplies released to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void homeFeedShowsReleasedSupplies() throws Exception {
        signInBySms(server, openLogin(), "13800000021");
        release("烟台红富士苹果", 1001L); // 苹果 of the operator's catalogue

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        waitFor(() -> texts(home).contains("烟台红富士苹果"));
        assertTrue(texts(home), texts(home).contains("烟台红富士苹果"));
        assertTrue(texts(home), texts(home).contains("苹果"));
    }

    @Test
    public void supplyListSearchShowsOnlyMatches() throws Exception {
        signInBySms(server, openLogin(), "13800000022");
        release("东北五常大米", 2002L);
        release("新疆阿克苏苹果", 2003L);

        Activity list = Robolectric.buildActivity(SupplyListActivity.class, SupplyListActivity.buildIntent(
                RuntimeEnvironment.getApplication(), AppConstants.TrackEvent.SUPPLY_KEYWORD, "大米")).setup().get();
        waitFor(() -> texts(list).contains("东北五常大米"));
        assertTrue(texts(list), texts(list).contains("东北五常大米"));
        assertFalse(texts(list), texts(list).contains("新疆阿克苏苹果"));
    }

    /** A supply released through the app's SupplyGatewayEncryptionApiService.releaseSupply. */
    public static void release(String title, long cateId) {
        SupplyReleaseRequestDto supply = new SupplyReleaseRequestDto();
        supply.title = title;
        supply.cateId = cateId;
        SupplyReleaseRequestDto.RequestSpecsParam spec = new SupplyReleaseRequestDto.RequestSpecsParam();
        spec.setSpec("统货");
        spec.setUnit("斤");
        supply.specs = Collections.singletonList(spec);
        BaseHttpResult<String> released = RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .releaseSupply(supply).blockingFirst();
        assertEquals(released.getMessage(), 0, released.getErrorCode());
    }

    /** The texts shown on the screen. */
    static String texts(Activity activity) {
        StringBuilder all = new StringBuilder();
        collect(activity.getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }
}
