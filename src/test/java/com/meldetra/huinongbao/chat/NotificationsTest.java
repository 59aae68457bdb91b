package com.meldetra.huinongbao.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.chat.activity.MyNotificationsActivity;
import com.meldetra.huinongbao.chat.activity.NotificationDetailActivity;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.server.stub.Notifications;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P10: the message center's notifications (list by type, detail, marked read). */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void noticeIsListedAndOpensReadDetail() throws Exception {
        Screens.signUp(server, "13900000701");
        JSONObject notice = server.notifications.add(server.users.byMobile("13900000701").hnUserId, "1", "系统通知",
                "苹果行情周报", "本周苹果价格小幅上涨");
        Activity host = ChatTest.host();

        RedirectActivityUtil.redirectActivity(host, "notificationList", "1");
        MyNotificationsActivity list = Screens.open(MyNotificationsActivity.class, shadowOf(host).getNextStartedActivity());
        Screens.waitFor(() -> Screens.rowWith(list.getWindow().getDecorView(), "苹果行情周报") != null);
        androidx.recyclerview.widget.RecyclerView rv = list.findViewById(com.meldetra.huinongbao.R.id.recyclerView);
        System.out.println("[p11b] rv=" + rv + " count=" + (rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount())
                + " shown=" + (rv != null && rv.isShown()) + " frags=" + list.getSupportFragmentManager().getFragments());
        assertTrue(Screens.texts(list), Screens.texts(list).contains("系统通知(1)"));
        Screens.rowWith(list.getWindow().getDecorView(), "苹果行情周报").performClick();
        Screens.waitFor(() -> notice.getIntValue("state") == Notifications.READ);

        assertEquals(Notifications.READ, notice.getIntValue("state"));
        NotificationDetailActivity detail = Screens.open(NotificationDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(Screens.texts(detail), Screens.texts(detail).contains("本周苹果价格小幅上涨"));
    }
}
