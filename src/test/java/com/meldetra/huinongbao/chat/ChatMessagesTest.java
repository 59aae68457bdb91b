/*
 * Tests here drive P2PMessageActivity under Robolectric against one StubServer. They send
 * pictures, supply cards, locations and business cards from the "more" panel, refresh the supply
 * chooser mid-choice, and revoke or forward from a message's long-press menu. Every test first
 * signs up a peer and then the user with ChatTest.signUpPeerThenMe and opens the chat. Results are
 * checked through MsgService's last P2P message for the peer and through the texts the message
 * list shows. Screens an action starts for a result are built by hand, and their result is fed
 * back through the chat's shadow.
 */
package com.meldetra.huinongbao.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.widget.luckpicture.PictureSelector;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.activity.ChooseMySupplyActivity;
import com.meldetra.huinongbao.chat.activity.NavigationAmapActivity;
import com.meldetra.huinongbao.chat.model.bean.SupplyAttachment;
import com.meldetra.huinongbao.chat.uikit.session.activity.P2PMessageActivity;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.location.LocationManager2;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.user.BusinessCardTest;
import com.meldetra.huinongbao.user.LoginActivityTest;
import com.meldetra.huinongbao.supply.activity.SupplyLocationAmapActivity;
import com.meldetra.huinongbao.supply.bean.releaseupdatesupply.SupplyReleaseRequestDto;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.transaction.Screens;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Chat: picture and supply-card messages sent from the chat's "more" panel, as each action does it. */
@RunWith(RobolectricTestRunner.class)
public class ChatMessagesTest {
    /**
     * Started once for the class; each test signs up its own pair of phone numbers on it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /** Opens the "more" panel and taps the action with this title; returns the screen it starts for a result. */
    private static ShadowActivity.IntentForResult tapAction(P2PMessageActivity chat, int title) {
        // The panel action is tapped first, and only then is the started-activity queue read.
        tap(chat, title);
        ShadowActivity.IntentForResult started;
        // Entries with a negative request code are skipped. The loop ends at the first one started
        // with a non-negative code, or with null when none is left, which fails the assertion.
        do {
            started = shadowOf(chat).getNextStartedActivityForResult();
        } while (started != null && started.requestCode < 0);
        assertNotNull("a screen started for a result", started);
        return started;
    }

    /** Opens the "more" panel and taps the action with this title. */
    static void tap(Activity chat, int title) {
        // Opens the "more" panel, whose actionsLayout holds a TextView per action.
        chat.findViewById(R.id.buttonMoreFuntionInText).performClick();
        ViewGroup actions = chat.findViewById(R.id.actionsLayout);
        String name = chat.getString(title);
        for (int i = 0; i < actions.getChildCount(); i++) {
            View item = actions.getChildAt(i);
            // Matches by the shown text of the title resource. Every matching item is clicked, not
            // only the first.
            if (item instanceof TextView && name.contentEquals(((TextView) item).getText())) {
                item.performClick();
            }
        }
        // Runs pending main-looper work so the click's effects are in place before the caller
        // looks.
        Screens.idle();
    }

    private static IMMessage last(String peer) {
        // Latest message of the P2P session with this peer. Tests check it for null before reading
        // its type.
        return NIMClient.getService(MsgService.class).queryLastMessage(peer, SessionTypeEnum.P2P);
    }

    private static int shownMessages(P2PMessageActivity chat) {
        RecyclerView list = chat.findViewById(R.id.messageListView);
        // The returned text is not used. The count comes from the adapter, so rows off screen
        // count too.
        Screens.texts(list);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void pickedPictureIsSentAndListed() throws Exception {
        String peer = ChatTest.signUpPeerThenMe(server, "13900000501", "13900000502");
        P2PMessageActivity chat = ChatTest.openChat(server, peer);
        // Camera and storage permissions are granted so that the photo action can go on to its
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Count taken before sending; the picture must add exactly one item.
        int before = shownMessages(chat);

        ShadowActivity.IntentForResult picker = tapAction(chat, R.string.input_panel_photo);
        // A 40x30 JPEG in the cache dir serves as the picked photo. Its file name is what the
        // attachment reports.
        File photo = new File(chat.getCacheDir(), "apple.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // The picker's result: an ArrayList of LocalMedia under EXTRA_RESULT_SELECTION, holding
        // one entry with the file's path.
        Intent picked = new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(media)));
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // Sending runs in the background, so the test waits until the last message is an image.
        Screens.waitFor(() -> last(peer) != null && last(peer).getMsgType() == MsgTypeEnum.image);

        assertEquals(MsgTypeEnum.image, last(peer).getMsgType());
        assertEquals("apple.jpg", ((ImageAttachment) last(peer).getAttachment()).getDisplayName());
        assertEquals(before + 1, shownMessages(chat));
    }

    @Test
    public void chosenSupplyIsSentAsCard() throws Exception {
        String peer = ChatTest.signUpPeerThenMe(server, "13900000511", "13900000512");
        // Publishes a supply for the signed-in user through the API before the chat opens, so the
        // chooser has a row to list.
        release(server, "高山红富士苹果");
        P2PMessageActivity chat = ChatTest.openChat(server, peer);

        ShadowActivity.IntentForResult chooser = tapAction(chat, R.string.input_panel_supply_list);
        assertEquals(ChooseMySupplyActivity.class.getName(), chooser.intent.getComponent().getClassName());
        ChooseMySupplyActivity choose = Robolectric.buildActivity(ChooseMySupplyActivity.class, chooser.intent).setup().get();
        RecyclerView supplies = choose.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> Screens.texts(supplies).contains("高山红富士苹果"));
        // Ticks the first supply. tv_send then sets the chooser's result to the chosen supply.
        Screens.row(supplies, 0).performClick();
        choose.findViewById(R.id.tv_send).performClick();
        // The chooser's own result code and intent are passed back to the chat, as the framework
        // would.
        shadowOf(chat).receiveResult(chooser.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        Screens.waitFor(() -> Screens.texts(chat).contains("高山红富士苹果"));

        // A supply card is a custom message whose SupplyAttachment title is the supply's title.
        assertEquals(MsgTypeEnum.custom, last(peer).getMsgType());
        assertEquals("高山红富士苹果", ((SupplyAttachment) last(peer).getAttachment()).getTitle());
        assertTrue(Screens.texts(chat), Screens.texts(chat).contains("高山红富士苹果"));
    }

    /** A pull-down refresh clears the choice; the row still shown ticked, tapped before the page is back, is unticked, not chosen. */
    @Test
    public void rowTappedWhileTheChoiceRefreshesIsNotChosen() throws Exception {
        String peer = ChatTest.signUpPeerThenMe(server, "18700005003", "18700005004");
        release(server, "栖霞红富士苹果");
        P2PMessageActivity chat = ChatTest.openChat(server, peer);
        ShadowActivity.IntentForResult chooser = tapAction(chat, R.string.input_panel_supply_list);
        ChooseMySupplyActivity choose = Robolectric.buildActivity(ChooseMySupplyActivity.class, chooser.intent).setup().get();
        RecyclerView supplies = choose.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> Screens.texts(supplies).contains("栖霞红富士苹果"));
        TextView send = choose.findViewById(R.id.tv_send);
        Screens.row(supplies, 0).performClick();
        // With one row ticked, the send button shows the count.
        assertEquals("发送(1)", send.getText().toString());

        ((HnSwipeRefreshLayout) choose.findViewById(R.id.swp)).autoRefresh();
        // autoRefresh clears the choice while the page reloads, and the old row, still shown
        // ticked, is tapped before new rows arrive.
        Screens.row(supplies, 0).performClick();

        // 发送 without a count: the tap left nothing chosen.
        assertEquals("发送", send.getText().toString());
    }

    @Test
    public void pickedLocationIsSentAndOpensOnTheMap() throws Exception {
        String peer = ChatTest.signUpPeerThenMe(server, "13900000531", "13900000532");
        P2PMessageActivity chat = ChatTest.openChat(server, peer);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The GPS provider is enabled so that, with the granted permissions, the location action
        // goes on to its picker.
        shadowOf((LocationManager) chat.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationDTO located = new LocationDTO();
        located.setProvinceId("61");
        located.setProvinceName("陕西省");
        located.setCityName("西安市");
        located.setLat(34.1);
        located.setLng(108.9);
        // This last location gives the picker its province, city and coordinates, which the test
        // then expects in the sent attachment.
        LocationManager2.getInstance().setLastLocation(located);

        tap(chat, R.string.input_panel_location);
        // The location picker is started without a result, so the plain started intent is read.
        Intent picker = shadowOf(chat).getNextStartedActivity();
        assertEquals(SupplyLocationAmapActivity.class.getName(), picker.getComponent().getClassName());
        SupplyLocationAmapActivity pick = Robolectric.buildActivity(SupplyLocationAmapActivity.class, picker).setup().get();
        ((TextView) pick.findViewById(R.id.et_street)).setText("长安路1号");
        // Confirming with street 长安路1号 sends an address of province, city and street joined:
        // 陕西省西安市长安路1号.
        pick.findViewById(R.id.tv_confirm).performClick();
        Screens.waitFor(() -> last(peer) != null && last(peer).getMsgType() == MsgTypeEnum.location);

        LocationAttachment place = (LocationAttachment) last(peer).getAttachment();
        assertEquals("陕西省西安市长安路1号", place.getAddress());
        assertEquals(34.1, place.getLatitude(), 1e-9);
        assertEquals(108.9, place.getLongitude(), 1e-9);
        Screens.waitFor(() -> Screens.texts(chat).contains("陕西省西安市长安路1号"));
        RecyclerView list = chat.findViewById(R.id.messageListView);
        // Tapping the content of the last row, the location message, starts NavigationAmapActivity
        // with its coordinates and address as extras.
        Screens.row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.message_item_content).performClick();
        Intent map = shadowOf(chat).getNextStartedActivity();
        assertEquals(NavigationAmapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(34.1, map.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals("陕西省西安市长安路1号", map.getStringExtra("address"));
    }

    /** 名片 sends the user's card (identity, categories and place as the identity screens save them); the chat lists it. */
    @Test
    public void businessCardIsSentAndListed() throws Exception {
        String peer = ChatTest.signUpPeerThenMe(server, "13900000541", "13900000542");
        // Saves identity, category and place as the identity screens would, before the chat opens.
        BusinessCardTest.saveIdentity();
        P2PMessageActivity chat = ChatTest.openChat(server, peer);

        tap(chat, R.string.input_panel_business_card);
        // The card must show identity 种植户, category 苹果 and place 山东省, as saveIdentity stored them.
        Screens.waitFor(() -> Screens.texts(chat).contains("我的身份：种植户"));
        assertTrue(Screens.texts(chat), Screens.texts(chat).contains("类目偏好：苹果") && Screens.texts(chat).contains("经营地：山东省"));
    }

    /** Released through the app's SupplyGatewayEncryptionApiService, as the publish screen sends it. */
    static void release(StubServer server, String title) {
        // Built as the publish screen builds it: title, cateId 1001 and one spec 一级 with unit 斤.
        SupplyReleaseRequestDto supply = new SupplyReleaseRequestDto();
        supply.title = title;
        supply.cateId = 1001L;
        SupplyReleaseRequestDto.RequestSpecsParam spec = new SupplyReleaseRequestDto.RequestSpecsParam();
        spec.setSpec("一级");
        spec.setUnit("斤");
        supply.specs = Collections.singletonList(spec);
        // blockingFirst waits for the response, so the supply exists when release returns.
        BaseHttpResult<String> released = RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .releaseSupply(supply).blockingFirst();
        // An error code of 0 is success; on failure the server's message becomes the assertion
        // text.
        assertEquals(released.getMessage(), 0, released.getErrorCode());
    }

    /** Long-presses the chat's last message and taps the item of its menu with this word; returns the menu. */
    private static RecyclerView tapMenu(P2PMessageActivity chat, String item) {
        RecyclerView list = chat.findViewById(R.id.messageListView);
        // A long-press on the last row's content view opens its PopupWindow menu.
        Screens.row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.message_item_content).performLongClick();

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The menu is the first child of the popup's content view.
        RecyclerView menu = (RecyclerView) ((ViewGroup) popup.getContentView()).getChildAt(0);
        Screens.idle();
        // Measured within 1080x400 and laid out by hand so the RecyclerView creates its row views.
        // Without them, getChildCount() is 0 and the assertion below fails.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, menu.getMeasuredWidth(), menu.getMeasuredHeight());
        assertTrue("menu rows " + menu.getAdapter().getItemCount() + " attached " + menu.isAttachedToWindow(), menu.getChildCount() > 0);
        // Every row whose text contains the word is clicked.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (Screens.texts(menu.getChildAt(i)).contains(item)) {
                menu.getChildAt(i).performClick();
            }
        }
        Screens.idle();
        return menu;
    }

    /** 撤回 takes the message out of the peer's conversation too: signed in here, their row shows the one before, one unread. */
    @Test
    public void revokedMessageLeavesThePeersConversation() throws Exception {
        String peer = ChatTest.signUpPeerThenMe(server, "13900000551", "13900000552");
        P2PMessageActivity chat = ChatTest.openChat(server, peer);
        // Two messages are sent; revoking the second should leave the first as the peer's preview.
        ChatTest.send(chat, "苹果五元一斤");
        ChatTest.send(chat, "说错了，六元一斤");
        tapMenu(chat, "撤回");
        Screens.waitFor(() -> Screens.texts(chat).contains("撤回了一条消息"));
        // Signs in as the peer, the first number given to signUpPeerThenMe, to see their side of
        // the conversation.
        LoginActivityTest.signInBySms(server, LoginActivityTest.openLogin(), "13900000551");

        HomeActivity home = ImTabTest.openImTab(server);
        // The peer's conversation row is found by the first message's text.
        Screens.waitFor(() -> Screens.rowWith(home.findViewById(R.id.recycler_view), "苹果五元一斤") != null);
        View row = Screens.rowWith(home.findViewById(R.id.recycler_view), "苹果五元一斤");
        assertNotNull(Screens.texts(home.findViewById(R.id.recycler_view)), row);
        assertFalse(Screens.texts(row), Screens.texts(row).contains("六元"));
        // One unread message: of the two sent, only the first remains for the peer.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread_msg)).getText().toString());
    }

    @Test
    public void forwardingNeedsAdvancedCertification() throws Exception {
        String peer = ChatTest.signUpPeerThenMe(server, "13900000521", "13900000522");
        P2PMessageActivity chat = ChatTest.openChat(server, peer);
        ChatTest.send(chat, "今天的报价");
        RecyclerView menu = tapMenu(chat, "转发");

        // Instead of forwarding, a dialog is expected that asks for verification.
        assertNotNull("dialog; menu " + Screens.texts(menu), ShadowDialog.getLatestDialog());
        String dialog = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog, dialog.contains(chat.getString(R.string.publish_msg_so_need_to_verify)));
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        // Plain starts with negative request codes are skipped, as in tapAction. null at the end
        // means no screen was started for a result, so forwarding did not go on.
        while (started != null && started.requestCode < 0) {
            started = shadowOf(chat).getNextStartedActivityForResult();
        }
        assertEquals(null, started);
    }
}
