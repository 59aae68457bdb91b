package com.meldetra.huinongbao.transaction;

import static com.meldetra.huinongbao.transaction.Screens.createOrder;
import static com.meldetra.huinongbao.transaction.Screens.releaseSupply;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.activity.MyOrderListActivity;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;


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
        BaseHttpResult<OrderDetailBean> created = createOrder(server, supplyId, 3);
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
        BaseHttpResult<OrderDetailBean> refused = createOrder(server, supplyId, 1);
        assertEquals("不能购买自己的商品", refused.getMessage());
    }
}
