/*
 * Robolectric tests for the receive-address list and edit screens against a StubServer started
 * once for the class. Addresses are either entered through EditReceiveAddressActivity with fill()
 * and its save button, or saved directly through the app's UserBasicApiService with save(). The
 * list is reached from the settings screen with openAddresses(), which returns a controller so
 * tests can pause and resume it to trigger a reload. Results are checked through toasts, the
 * server's per-user address store, and the texts that shown() collects after laying out the
 * window. The current user is cleared after each test.
 */
package com.meldetra.huinongbao.mine;

import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.user.LoginActivityTest.openLogin;
import static com.meldetra.huinongbao.user.LoginActivityTest.signInBySms;
import static com.meldetra.huinongbao.user.LoginActivityTest.text;
import static com.meldetra.huinongbao.user.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.activity.ChoseAreaActivity;
import com.meldetra.huinongbao.mine.activity.ChooseReceiveAddressActivity;
import com.meldetra.huinongbao.mine.activity.EditReceiveAddressActivity;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.mine.setting.SystemSettingActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.Screens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Receive addresses: Mine → settings → addresses → add, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveAddressTest {
    /**
     * Shared by all tests; each test signs in with its own mobile so its addresses stay separate.
     */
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
    public void addedAddressIsListed() throws Exception {
        signInBySms(server, openLogin(), "13800000081");
        // Kept as a controller, not only the activity, so the test can pause the list and later
        // resume it.
        ActivityController<ChooseReceiveAddressActivity> screen = openAddresses();
        ChooseReceiveAddressActivity list = screen.get();
        // Waits until the list's first load has reached the server, so the later reload on resume
        // is a separate request.
        waitFor(() -> server.last("userbasic/api/auth/user/getDeliveryAddress") != null);

        list.findViewById(R.id.add_new_address_long).performClick();
        // The add button starts the edit screen; the test captures that intent and builds the
        // screen from it.
        Intent add = shadowOf(list).getNextStartedActivity();
        // Pauses the list as leaving it would, so the later resume acts as coming back.
        screen.pause();
        EditReceiveAddressActivity edit = Robolectric.buildActivity(EditReceiveAddressActivity.class, add).setup().get();
        fill(edit, "文三路100号", "张三");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The user's only address is at index 0.
        JSONObject saved = server.addresses.of(server.users.byMobile("13800000081")).get(0);
        assertEquals("张三", saved.getString("linkMan"));
        assertEquals("the first address is the default", 1, saved.getIntValue("defaultOne"));
        screen.resume(); // back on the list, which reloads
        waitFor(() -> shown(list).contains("张三"));
        // The full address joins province, city, district and street: 浙江省 + 杭州市 + 西湖区 + 文三路100号.
        assertTrue(shown(list), shown(list).contains("浙江省杭州市西湖区文三路100号"));
    }

    @Test
    public void batchDeleteRemovesTheCheckedAddresses() throws Exception {
        signInBySms(server, openLogin(), "13800000086");
        // Two addresses are saved through the API before the list opens, so its first load already
        // shows both.
        save("王五", "北京市海淀区中关村1号");
        save("赵六", "北京市朝阳区建国路2号");
        ChooseReceiveAddressActivity list = openAddresses().get();
        waitFor(() -> shown(list).contains("赵六"));

        // The batch-delete switch is located by its text, not by an id.
        find(list.getWindow().getDecorView(), list.getString(R.string.delete_batch)).performClick();
        list.findViewById(R.id.check_all).performClick();
        list.findViewById(R.id.delete_selected).performClick();
        // Confirms the deletion in the dialog that delete_selected opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitFor(() -> "删除成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.addresses.of(server.users.byMobile("13800000086")).isEmpty());
        // With every address gone, the list shows its empty text.
        assertTrue(shown(list), shown(list).contains(list.getString(R.string.no_receiver_address)));
    }

    /** Back on the list while batch delete is on, which reloads it: the screen leaves batch delete, its bar too. */
    @Test
    public void reloadInBatchDeleteLeavesIt() throws Exception {
        // Signs up rather than signing in by SMS, which also leaves this user current.
        Screens.signUp(server, "1871600003");
        save("孙七", "北京市海淀区中关村3号");
        ActivityController<ChooseReceiveAddressActivity> screen = openAddresses();
        ChooseReceiveAddressActivity list = screen.get();
        waitFor(() -> shown(list).contains("孙七"));
        find(list.getWindow().getDecorView(), list.getString(R.string.delete_batch)).performClick();
        // Batch mode shows the delete bar.
        assertEquals(View.VISIBLE, list.findViewById(R.id.delete_container).getVisibility());

        screen.pause().resume();
        // Waits until the batch-delete switch text is back, which marks the reload as done.
        waitFor(() -> find(list.getWindow().getDecorView(), list.getString(R.string.delete_batch)) != null);
        assertEquals(View.GONE, list.findViewById(R.id.delete_container).getVisibility());
    }

    @Test
    public void shortStreetIsRefusedBeforeSending() throws Exception {
        signInBySms(server, openLogin(), "13800000082");
        // Opens the edit screen directly with a plain intent, not from the list.
        Intent add = new Intent(Robolectric.buildActivity(Activity.class).get(), EditReceiveAddressActivity.class);
        EditReceiveAddressActivity edit = Robolectric.buildActivity(EditReceiveAddressActivity.class, add).setup().get();
        // "1号" has two characters, below the minimum of 5 named in the toast.
        fill(edit, "1号", "李四");
        edit.findViewById(R.id.btn_save).performClick();
        // The condition never holds; it is used only to give pending work time to run before the
        // checks below.
        waitFor(() -> false);
        assertEquals("校验详细地址长度需控制在5到100个字以内", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // Nothing was stored, so the length check stops the address before it is sent.
        assertTrue(server.addresses.of(server.users.byMobile("13800000082")).isEmpty());
    }

    /** Saved through the app's UserBasicApiService, as EditReceiveAddressActivity sends it. */
    private static void save(String linkMan, String full) {
        Map<String, Object> params = new HashMap<>();
        params.put("province", "11");
        params.put("city", "1101");
        params.put("area", "110108");
        // Drops the first six characters, the province and district part, e.g. "北京市海淀区中关村1号" gives
        // street "中关村1号"; full must have at least six characters.
        params.put("street", full.substring(6));
        params.put("addressFull", full);
        params.put("defaultOne", 2);
        params.put("mobile", "13900000002");
        params.put("linkMan", linkMan);
        // blockingFirst waits for the response, so the address is stored before save returns.
        BaseHttpResult<String> saved = RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .saveDeliveryAddress(params).blockingFirst();
        // An error code of 0 is taken as success; the server's message becomes the failure text.
        assertEquals(saved.getMessage(), 0, saved.getErrorCode());
    }

    /**
     * Depth-first, pre-order search for the first TextView whose text equals the given text;
     * returns null when none matches, which callers use to wait for a view to appear.
     */
    private static View find(View view, String text) {
        // contentEquals compares the text with any CharSequence, including styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The loop condition also checks for ViewGroup, so a leaf view that does not match ends
        // with no children searched.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts once the window is laid out (Robolectric does not draw, and a ListView fills its rows in layout). */
    private static String shown(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Laid out at a fixed 1080×1920 so the list has room to fill its rows before the texts are
        // read.
        decor.layout(0, 0, 1080, 1920);
        return texts(activity);
    }

    /** Mine → settings (MineFragment starts SystemSettingActivity) → 收货地址. */
    private static ActivityController<ChooseReceiveAddressActivity> openAddresses() {
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        settings.findViewById(R.id.lay_receive_address).performClick();
        // The row click starts the address list; its intent is captured and used to build the list
        // screen.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // setup() runs the lifecycle through resume, so the list's first load starts here.
        return Robolectric.buildActivity(ChooseReceiveAddressActivity.class, intent).setup();
    }

    /** Picks 浙江省 杭州市 西湖区 in the area picker (its answer), then types street, name and mobile. */
    public static void fill(EditReceiveAddressActivity edit, String street, String name) {
        // Tapping the address row opens the area picker, which must be answered before the area is
        // set.
        edit.findViewById(R.id.lay_address).performClick();
        Intent picker = shadowOf(edit).getNextStartedActivity();
        assertEquals(ChoseAreaActivity.class.getName(), picker.getComponent().getClassName());
        // The list alternates code and name for each level: 33 浙江省, 3301 杭州市, 330106 西湖区.
        Intent picked = new Intent().putStringArrayListExtra(ChoseAreaActivity.EXTRA_MULTI_ADDRESS,
                new ArrayList<>(Arrays.asList("33", "浙江省", "3301", "杭州市", "330106", "西湖区")));
        // Hands the picked area back to the edit screen as the picker's RESULT_OK answer.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, picked);
        text(edit, R.id.edit_detail_address, street);
        text(edit, R.id.edit_receiver_name, name);
        // The mobile is fixed, so only street and name vary between callers.
        text(edit, R.id.edit_receiver_moblie, "13900000001");
    }
}
