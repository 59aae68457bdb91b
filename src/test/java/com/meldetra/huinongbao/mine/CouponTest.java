/*
 * Sends a seller's coupon to one buyer through the mass-send coupon screen and checks what the
 * server recorded. A buyer and a seller are signed up on a shared StubServer, and the coupon is
 * put straight into the seller's coupon list on that server. SendCouponActivity is then opened
 * with the buyer as its only recipient, and the coupon's row is tapped to move on to
 * GroupForwardDetailActivity. Afterwards the test reads the server's mass sending and the coupon's
 * remaining count.
 */
package com.meldetra.huinongbao.mine;

import static com.meldetra.huinongbao.transaction.Screens.open;
import static com.meldetra.huinongbao.transaction.Screens.rowWith;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.chat.activity.GroupForwardDetailActivity;
import com.meldetra.huinongbao.chat.model.bean.GroupMsgRecInfos;
import com.meldetra.huinongbao.mine.activity.SendCouponActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.server.stub.StubServer;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shop coupons: the mass-send panel's coupon screen sends one of the seller's coupons to the chosen customers. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    /**
     * Started once in startServer, so the same instance serves every test of the class.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void signOut() {
        // Clears the signed-in user so the next test does not start as this one's last user.
        HnUserInfoManager.setCurrentUser(null);
    }

    @Test
    public void couponIsMassSentToTheCustomers() throws Exception {
        signUp(server, "13800000091");
        GroupMsgRecInfos buyer = new GroupMsgRecInfos();
        // The recipient id is the buyer's server-side hnUserId, written as a string.
        buyer.setMsgRecId(String.valueOf(server.users.byMobile("13800000091").hnUserId));
        buyer.setMsgRecName("王老板");
        // The seller is signed up last, so the seller is the current user when the coupon screen
        // loads its coupons.
        signUp(server, "13800000092");
        long seller = server.users.byMobile("13800000092").hnUserId;
        JSONObject coupon = new JSONObject(); // made on the coupon web page
        coupon.put("activitySn", "A9001");
        coupon.put("code", "C9001");
        coupon.put("name", "苹果满50减5");
        coupon.put("amount", 5);
        coupon.put("minPoint", 50);
        coupon.put("balanceCount", 20);
        coupon.put("startTime", System.currentTimeMillis());
        // The end time is seven days from now: 7 * 24 * 3600_000 = 604,800,000 ms, worked out in
        // long arithmetic.
        coupon.put("endTime", System.currentTimeMillis() + 7 * 24 * 3600_000L);
        // The final assertion reads balanceCount from this same object, so the server's change to
        // it is seen here.
        server.coupons.of(seller).add(coupon);

        // CouponAction (the mass-send chat panel's coupon button) opens the screen with the recipients
        Intent intent = SendCouponActivity.buildIntent(RuntimeEnvironment.getApplication(), new ArrayList<>(Collections.singletonList(buyer)));
        SendCouponActivity send = open(SendCouponActivity.class, intent);
        View root = send.getWindow().getDecorView();
        waitFor(() -> rowWith(root, "苹果满50减5") != null);
        // One recipient was passed in the intent, so the screen reports 1 user.
        assertTrue(texts(send), texts(send).contains("本次发券用户数：1人"));
        rowWith(root, "苹果满50减5").performClick();
        CertificationSubmitTest.next(send, GroupForwardDetailActivity.class);
        // Only the first recorded sending is read, so this test expects it to be the only one on
        // the shared server.
        JSONObject sent = server.massSend.sendings.values().iterator().next();
        assertEquals("苹果满50减5", sent.getString("msgContent"));
        assertEquals("王老板", sent.getString("recNames"));
        // The count was 20 before sending and is 19 after, one coupon for the single recipient.
        assertEquals(19, coupon.getIntValue("balanceCount"));
    }
}
