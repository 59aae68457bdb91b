package com.meldetra.huinongbao.transaction;

import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.supply.bean.releaseupdatesupply.SupplyReleaseRequestDto;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.transaction.activity.MyOrderListActivity;
import com.meldetra.huinongbao.transaction.model.bean.CalculateExpenseSpecListParams;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Orders (P07): an order made through the app's order-confirm call shows in the buyer's order list, unpaid. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void orderShowsInTheBuyersListUnpaid() throws Exception {
        signUp(server, "13500000001");
        long supplyId = releaseSupply("新鲜红富士苹果");
        signUp(server, "13500000002");
        BaseHttpResult<OrderDetailBean> created = createOrder(supplyId, 3);
        assertEquals(created.getMessage(), 0, created.getErrorCode());
        assertEquals(0, created.getData().getState());

        Activity list = Robolectric.buildActivity(MyOrderListActivity.class,
                MyOrderListActivity.newIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        waitFor(() -> texts(list).contains("新鲜红富士苹果"));
        assertTrue(texts(list), texts(list).contains("新鲜红富士苹果"));
    }

    @Test
    public void sellerCannotOrderOwnSupply() throws Exception {
        signUp(server, "13500000003");
        long supplyId = releaseSupply("自家大米");
        BaseHttpResult<OrderDetailBean> refused = createOrder(supplyId, 1);
        assertEquals("不能购买自己的商品", refused.getMessage());
    }

    /** The seller's supply, released through the app's SupplyGatewayEncryptionApiService.releaseSupply. */
    private static long releaseSupply(String title) {
        SupplyReleaseRequestDto supply = new SupplyReleaseRequestDto();
        supply.title = title;
        supply.cateId = 1001L;
        SupplyReleaseRequestDto.RequestSpecsParam spec = new SupplyReleaseRequestDto.RequestSpecsParam();
        spec.setSpec("一级果");
        spec.setUnit("斤");
        supply.specs = Collections.singletonList(spec);
        BaseHttpResult<String> released = RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .releaseSupply(supply).blockingFirst();
        assertEquals(released.getMessage(), 0, released.getErrorCode());
        return Long.parseLong(released.getData());
    }

    /** What OrderConfirmationActivity.submitOrder sends through OrderConfirmPresenter's createOrder call. */
    private static BaseHttpResult<OrderDetailBean> createOrder(long supplyId, long qty) {
        long specId = server.supplies.byId.get(supplyId).getJSONArray("specs").getJSONObject(0).getLongValue("specId");
        CalculateExpenseSpecListParams spec = new CalculateExpenseSpecListParams();
        spec.setProductId(supplyId);
        spec.setSpecificationId(specId);
        spec.setQty(qty);
        spec.setPrice("2.5");
        spec.setFreightAmount("0");
        ReceiveAddressBean address = new ReceiveAddressBean();
        address.setLinkMan("王五");
        address.setMobile("13500000002");
        address.setStreet("人民路1号");
        Map<String, Object> params = new HashMap<>();
        params.put("fromType", 1);
        params.put("sourceFrom", 2);
        params.put("supplySpecList", Collections.singletonList(spec));
        params.put("deliveryAddress", address);
        params.put("expectSendGoodsTime", 0);
        return RequestManager.getInstance().createRequestService(OrderNewApiService.class).createOrder(params).blockingFirst();
    }
}
