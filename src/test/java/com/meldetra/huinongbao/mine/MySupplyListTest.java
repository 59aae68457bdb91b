package com.meldetra.huinongbao.mine;

import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.user.LoginActivityTest.openLogin;
import static com.meldetra.huinongbao.user.LoginActivityTest.signInBySms;
import static com.meldetra.huinongbao.user.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.meldetra.huinongbao.mine.activity.MySupplyListActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.supply.bean.releaseupdatesupply.SupplyReleaseRequestDto;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;

import java.util.Collections;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My supply list (P08): the supplies the signed-in user released, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MySupplyListTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void signOut() {
        HnUserInfoManager.setCurrentUser(null);
    }

    @Test
    public void releasedSupplyIsListed() throws Exception {
        signInBySms(server, openLogin(), "13800000083");
        release("新鲜红富士苹果");
        MySupplyListActivity list = open();
        waitFor(() -> texts(list).contains("新鲜红富士苹果"));
        assertTrue(texts(list), texts(list).contains("新鲜红富士苹果"));
    }

    @Test
    public void othersSuppliesAreNotListed() throws Exception {
        signInBySms(server, openLogin(), "13800000084");
        release("自家大米");
        HnUserInfoManager.setCurrentUser(null);
        signInBySms(server, openLogin(), "13800000085");
        MySupplyListActivity list = open();
        waitFor(() -> texts(list).contains("暂无销售中供应"));
        assertTrue(texts(list), texts(list).contains("暂无销售中供应"));
        assertFalse(texts(list).contains("自家大米"));
    }

    /** As PublishSupplySuccessActivity opens it after a release. */
    private static MySupplyListActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        return Robolectric.buildActivity(MySupplyListActivity.class, new Intent(from, MySupplyListActivity.class)).setup().get();
    }

    /** Released through the app's SupplyGatewayEncryptionApiService, as the publish screen sends it. */
    private static void release(String title) {
        SupplyReleaseRequestDto supply = new SupplyReleaseRequestDto();
        supply.title = title;
        supply.cateId = 1001L;
        SupplyReleaseRequestDto.RequestSpecsParam spec = new SupplyReleaseRequestDto.RequestSpecsParam();
        spec.setSpec("一级");
        spec.setUnit("斤");
        supply.specs = Collections.singletonList(spec);
        BaseHttpResult<String> released = RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .releaseSupply(supply).blockingFirst();
        assertEquals(released.getMessage(), 0, released.getErrorCode());
    }
}
