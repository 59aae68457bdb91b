/*
 * Checks under Robolectric that the supply view opened for freight template 71 lists only the
 * supply whose price tier uses that template. A StubServer is started once for the class. The test
 * signs a user up and releases two supplies through the app's own
 * SupplyGatewayEncryptionApiService: one tied to template 71, one with no template. It then builds
 * ViewSupplyActivity with the id as the string "71" and reads its texts. Because both supplies
 * belong to the same user, only filtering by template can make the second one disappear.
 */
package com.meldetra.huinongbao.sale;

import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.meldetra.huinongbao.logistics.activity.ViewSupplyActivity;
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

/** Logistics: "查看供应" of a freight template lists the user's supplies priced with that template. */
@RunWith(RobolectricTestRunner.class)
public class FreightSuppliesTest {
    /**
     * Set once in startServer before any test runs and shared by every test in the class.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void templateListsOnlyItsSupplies() throws Exception {
        // The releases that follow go through the app's request service, so they run under the
        // session that signUp leaves.
        signUp(server, "13600000301");
        // Freight id 71 matches the "71" passed to createIntent below. The null in the next line
        // gives that supply's tier no template at all.
        release("顺丰包邮猕猴桃", 71L);
        release("自提猕猴桃", null);
        // FreightTemplateManagerActivity's "查看供应" opens it with the template id.
        Activity view = Robolectric.buildActivity(ViewSupplyActivity.class,
                ViewSupplyActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "71")).setup().get();
        // Waits for the list to load; the assertions then pass the whole screen text as their
        // failure message.
        waitFor(() -> texts(view).contains("顺丰包邮猕猴桃"));
        assertTrue(texts(view), texts(view).contains("顺丰包邮猕猴桃"));
        // Both supplies are this user's, so this holds only if the screen filters by template.
        assertFalse(texts(view), texts(view).contains("自提猕猴桃"));
    }

    /** A supply released through the app's service, its one price tier using the freight template (or none). */
    private static void release(String title, Long freightId) {
        // Builds the smallest accepted request: a title, a category, one spec "统货" sold by 斤, and
        // one price tier of 12.
        SupplyReleaseRequestDto supply = new SupplyReleaseRequestDto();
        supply.title = title;
        supply.cateId = 5001L;
        SupplyReleaseRequestDto.RequestSpecsParam spec = new SupplyReleaseRequestDto.RequestSpecsParam();
        spec.setSpec("统货");
        spec.setUnit("斤");
        SupplyReleaseRequestDto.RequestSpecsParam.RequestPricesParam price = new SupplyReleaseRequestDto.RequestSpecsParam.RequestPricesParam();
        price.setPrice("12");
        // A null freightId leaves the tier without a template; otherwise the tier points at the
        // given template.
        price.setFreightId(freightId);
        spec.setPrices(Collections.singletonList(price));
        supply.specs = Collections.singletonList(spec);
        // blockingFirst waits for the Rx call's first emission, so the supply already exists on
        // the server when release returns.
        BaseHttpResult<String> released = RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .releaseSupply(supply).blockingFirst();
        // Error code 0 is success; on failure the server's message becomes the assertion message.
        assertEquals(released.getMessage(), 0, released.getErrorCode());
    }
}
