/*
 * Robolectric tests of mass sending to chosen customers, run against a shared StubServer. open
 * builds CustomerGroupMessageActivity from a one-customer GroupMsgRecInfos list, and send types
 * the text, taps send and waits for a toast. The tests then check four things: what the server
 * stored in massSend.sendings, the record screen started after a send, the unread conversation the
 * customer sees in the IM tab, and the records list reached from customer management's toolbar
 * menu. They also check that an empty text is refused. Screens are closed after each test.
 */
package com.meldetra.huinongbao.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.activity.CustomerGroupMessageActivity;
import com.meldetra.huinongbao.chat.activity.GroupForwardDetailActivity;
import com.meldetra.huinongbao.chat.activity.GroupForwardRecordsActivity;
import com.meldetra.huinongbao.chat.model.bean.GroupMsgRecInfos;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.mine.activity.CustomerManagementActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.Screens;
import com.meldetra.huinongbao.user.LoginActivityTest;

import com.dalvetro.widget.toolbar.HnToolbar;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** IM: a mass send to chosen customers (CustomerGroupMessageActivity), then its record (GroupForwardDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class MassSendTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void closeScreens() {
        // Runs after every test, so screens a test left open are closed before the next one
        // starts.
        Screens.closeScreens();
    }

    /** As ChooseMassUserActivity opens it with the customers ticked there. */
    private static CustomerGroupMessageActivity open(String peer, String name) {
        // A single recipient: its id is the customer's hnUserId as a string, and its name is what
        // the record screen later shows beside the status.
        List<GroupMsgRecInfos> chosen = new ArrayList<>();
        GroupMsgRecInfos info = new GroupMsgRecInfos();
        info.setMsgRecId(peer);
        info.setMsgRecName(name);
        chosen.add(info);
        Intent intent = CustomerGroupMessageActivity.createIntent(RuntimeEnvironment.getApplication(), chosen);
        return Robolectric.buildActivity(CustomerGroupMessageActivity.class, intent).setup().get();
    }

    private static void send(CustomerGroupMessageActivity screen, String text) throws Exception {
        screen.<EditText>findViewById(R.id.editTextMessage).setText(text);
        screen.findViewById(R.id.buttonSendMessage).performClick();
        // Returns once any toast exists, so a toast left from an earlier send would end this wait
        // at once.
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void massSendIsRecordedPerCustomer() throws Exception {
        ChatTest.signUpPeerThenMe(server, "13900000701", "13900000702");
        // The recipient id is the peer's numeric hnUserId, not its mobile.
        String peer = String.valueOf(server.users.byMobile("13900000701").hnUserId);
        CustomerGroupMessageActivity screen = open(peer, "张三");

        send(screen, "新到一批红富士，欢迎选购");

        // The server keeps sendings by id; the one under key 1 must hold the typed text as
        // msgContent.
        assertEquals("新到一批红富士，欢迎选购", server.massSend.sendings.get(1L).getString("msgContent"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Drains the started intents until the record screen's turns up; null means the send
        // screen never opened it.
        while (next != null && !GroupForwardDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull("record opened", next);
        // The record screen is built from the very intent the send screen started, so it gets that
        // sending's extras.
        GroupForwardDetailActivity record = Robolectric.buildActivity(GroupForwardDetailActivity.class, next).setup().get();
        Screens.waitFor(() -> Screens.texts(record).contains("已发送"));
        assertTrue(Screens.texts(record), Screens.texts(record).contains("张三|已发送"));
        // One recipient chosen and one listed, so the count reads 1/1.
        assertTrue(Screens.texts(record), Screens.texts(record).contains("接收对象：1/1"));
    }

    /** The customer, signed in on this phone, finds the send in the IM tab: the seller's conversation with it, unread. */
    @Test
    public void massSendReachesTheCustomer() throws Exception {
        ChatTest.signUpPeerThenMe(server, "13900000731", "13900000732");
        // The second account sends to the first, then the first account signs in on this same
        // device.
        send(open(String.valueOf(server.users.byMobile("13900000731").hnUserId), "赵六"), "本周鸭梨特价");
        LoginActivityTest.signInBySms(server, LoginActivityTest.openLogin(), "13900000731");

        HomeActivity home = ImTabTest.openImTab(server);
        // openImTab returns on any list text, so this waits again until the row with the sent text
        // itself is drawn.
        waitFor(() -> Screens.rowWith(home.findViewById(R.id.recycler_view), "本周鸭梨特价") != null);
        View row = Screens.rowWith(home.findViewById(R.id.recycler_view), "本周鸭梨特价");
        assertNotNull(Screens.texts(home.findViewById(R.id.recycler_view)), row);
        TextView unread = row.findViewById(R.id.tv_unread_msg);
        // The mass send counts as a single unread message, so the badge must be visible and read
        // 1.
        assertTrue(unread.getVisibility() == View.VISIBLE && "1".contentEquals(unread.getText()));
    }

    /** 客户管理's menu, 群发记录: the sends newest first; a row opens its record. */
    @Test
    public void massSendsAreListedInTheRecords() throws Exception {
        ChatTest.signUpPeerThenMe(server, "13900000721", "13900000722");
        String peer = String.valueOf(server.users.byMobile("13900000721").hnUserId);
        send(open(peer, "王五"), "早春苹果到货");
        ShadowToast.reset(); // the next send's toast tells it is done
        send(open(peer, "王五"), "晚秋梨子到货");
        server.customers.members.add(server.users.byMobile("13900000722").hnUserId); // the seller's paid mass-send membership
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity hosts the app's customerManagement link, whose JSON argument picks the
        // oldCustomer tab.
        RedirectActivityUtil.redirectActivity(host, "customerManagement", "{\"selectedTab\":\"oldCustomer\"}");
        CustomerManagementActivity customers = Screens.open(CustomerManagementActivity.class, Screens.awaitScreen(host));
        // The toolbar is read by reflection under the field name baseHnToolbar; its first right
        // view opens the popup menu.
        ReflectionHelpers.<HnToolbar>getField(customers, "baseHnToolbar").getRightView(0).performClick();
        // The popup is the application's latest one, and its btn_record entry opens the records
        // list.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_record).performClick();
        GroupForwardRecordsActivity records = Screens.open(GroupForwardRecordsActivity.class, Screens.awaitScreen(customers));
        View list = records.findViewById(R.id.rv_content);
        waitFor(() -> Screens.rowWith(list, "早春苹果到货") != null);

        String shown = Screens.texts(list);
        // Newest first: the later text must occur before the earlier one. If the later text is
        // missing, indexOf gives -1 and the first check fails.
        assertTrue(shown, shown.indexOf("晚秋梨子到货") >= 0 && shown.indexOf("晚秋梨子到货") < shown.indexOf("早春苹果到货"));
        Screens.rowWith(list, "早春苹果到货").performClick();
        GroupForwardDetailActivity record = Screens.open(GroupForwardDetailActivity.class, Screens.awaitScreen(records));
        // Waits until the recipient row and the message text are both drawn, since the record
        // screen fills them in after it opens.
        waitFor(() -> Screens.texts(record).contains("王五|已发送") && Screens.texts(record).contains("早春苹果到货"));
        assertTrue(Screens.texts(record), Screens.texts(record).contains("早春苹果到货"));
    }

    @Test
    public void emptyMassSendFails() throws Exception {
        ChatTest.signUpPeerThenMe(server, "13900000711", "13900000712");
        CustomerGroupMessageActivity screen = open(String.valueOf(server.users.byMobile("13900000711").hnUserId), "李四");

        send(screen, "");

        // The expected toast text ends with a space.
        assertEquals("发送失败 ", ShadowToast.getTextOfLatestToast());
        long me = server.users.byMobile("13900000712").hnUserId;
        // Sendings from other tests stay in the shared server, so the check looks only at this
        // sender's id.
        assertTrue(server.massSend.sendings.values().stream().noneMatch(m -> m.getLongValue("senderId") == me));
    }
}
