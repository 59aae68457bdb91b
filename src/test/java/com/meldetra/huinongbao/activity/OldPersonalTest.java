/*
 * Covers the legacy personal center against the shared stub server: password change, shop settings
 * with an area and a photo, and the real-name check, including a refused check that is sent again.
 * The helpers openModify, openShopForm and sendCheck each create a new account with
 * OldScreens.signUp, open the buyer or seller center, tap a gridView2 tile by position and fill
 * the form. Tests then compare the users, shops and auths the stub stores with what was typed.
 * Results from the area picker and the camera are delivered with receiveResult instead of running
 * those screens. Fields without ids are found by their hint through edit and first.
 */
package com.meldetra.huinongbao.activity;

import static com.meldetra.huinongbao.activity.OldScreens.next;
import static com.meldetra.huinongbao.activity.OldScreens.text;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.more.personal.AttestationActivity;
import com.meldetra.huinongbao.activity.more.personal.BuyerInfoActivity;
import com.meldetra.huinongbao.activity.more.personal.ModifyPasswordActivity;
import com.meldetra.huinongbao.activity.more.personal.SellerInfoActivity;
import com.meldetra.huinongbao.activity.more.personal.StoreSetActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.service.LoginService;
import com.meldetra.huinongbao.transaction.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The old version's personal center (个人中心): password change, shop settings, real-name check. */
@RunWith(RobolectricTestRunner.class)
public class OldPersonalTest {
    /**
     * Shared by every test; each test creates its account under its own phone number.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void buyerChangesPassword() throws Exception {
        // openModify has already clicked confirm; success closes the screen.
        ModifyPasswordActivity modify = openModify("13400000001", "secret1");
        waitFor(modify::isFinishing);
        assertEquals("newpass2", server.old.users.get("13400000001").password);
        // The client's own cached user changes too, not only the stub's record.
        assertEquals("newpass2", HnApplicationLike.getInstance().userInfo.getPassWord());
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        ModifyPasswordActivity modify = openModify("13400000002", "secret9");
        // Read right after the click with no wait, so this refusal is shown as soon as confirm is
        // tapped, and the stub keeps the old password.
        assertEquals("旧密码不正确，请重新输入！", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        assertEquals("secret1", server.old.users.get("13400000002").password);
    }

    @Test
    public void oldPasswordInOtherLetterCaseIsRefused() throws Exception {
        // Differs from secret1 only in letter case and is still refused, so the old-password
        // comparison is case-sensitive.
        ModifyPasswordActivity modify = openModify("18700002003", "SECRET1");
        assertEquals("旧密码不正确，请重新输入！", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        assertEquals("secret1", server.old.users.get("18700002003").password);
    }

    @Test
    public void sellerSetsUpShop() throws Exception {
        // Returns with everything filled in except the services and the picture.
        StoreSetActivity store = openShopForm("13400000003");
        store.findViewById(R.id.bt_Select_Item).performClick();
        // The services picker is a dialog, so its list is looked up inside the latest dialog.
        ListView services = ShadowDialog.getLatestDialog().findViewById(R.id.service_choose_list);
        View row = OldScreens.rows(services).get(0); // 种植果蔬
        ((CheckBox) first(row, v -> v instanceof CheckBox)).setChecked(true);
        // OK closes the picker with the checked service applied to the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        store.findViewById(R.id.bt_Store_Set_complete).performClick();
        waitFor(store::isFinishing);
        // The stub keys shops by the shop id the client holds after sign-up.
        com.alibaba.fastjson.JSONObject shop = server.old.shops.get(HnApplicationLike.getInstance().userInfo.getShopId());
        assertEquals("本店专营蔬菜", shop.getString("introduction"));
        // agrIds holds the id of the service that was checked, 1001 for the first row.
        assertEquals("1001", shop.getString("agrIds"));
        // region takes the countyId from the area result, not the proId or cityId.
        assertEquals("430102", shop.getString("region"));
    }

    /** 上传商铺图片 → 拍照: the photo taken is uploaded on 完成 and kept as the shop's picture. */
    @Test
    public void shopPhotoTakenWithCameraIsUploaded() throws Exception {
        StoreSetActivity store = openShopForm("13400000006");
        // The service is typed into the field instead of being picked from the dialog.
        text(store, R.id.edt_Services_Name, "种植果蔬");
        store.findViewById(R.id.bt_Store_Set_Photo_Upload).performClick();
        // photoBtn starts the camera; the Intent it started is answered on the next line.
        ShadowDialog.getLatestDialog().findViewById(R.id.photoBtn).performClick();
        // A 64 by 48 bitmap in the "data" extra is the shape of a camera thumbnail result.
        shadowOf(store).receiveResult(shadowOf(store).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
        store.findViewById(R.id.bt_Store_Set_complete).performClick();
        waitFor(store::isFinishing);
        // introPicPath must point at a file uploaded to the stub; upload keys start at "upload/",
        // so a path ending in image/upload/a.jpg is looked up as upload/a.jpg.
        String picture = server.old.shops.get(HnApplicationLike.getInstance().userInfo.getShopId()).getString("introPicPath");
        assertTrue(picture, picture.contains("image/upload/")
                && server.uploads.files.containsKey(picture.substring(picture.indexOf("upload/"))));
    }

    @Test
    public void buyerSubmitsRealNameCheck() throws Exception {
        sendCheck("13400000004");
        String userId = HnApplicationLike.getInstance().userInfo.getUserId();
        // The stub keys real-name checks by user id.
        assertEquals("430102199001011234", server.old.auths.get(userId).getString("identityCard"));
        assertEquals("1", server.old.users.get("13400000004").authStatus); // under review
    }

    @Test
    public void refusedCheckReopensWithWhatWasSent() throws Exception {
        AttestationActivity sent = sendCheck("13400000005");
        String userId = HnApplicationLike.getInstance().userInfo.getUserId();
        server.old.reviewAuth(userId, "3"); // the operator refuses it
        Intent relogin = shadowOf(sent).getNextStartedService(); // LoginService signs in again and reads the status
        // Runs the started service by hand: create, then one start command with flags 0 and start
        // id 1.
        Robolectric.buildService(LoginService.class, relogin).create().startCommand(0, 1);
        // The relogin is asynchronous; wait until the refused status "3" reaches the cached user.
        waitFor(() -> "3".equals(HnApplicationLike.getInstance().userInfo.getattestation()));
        BuyerInfoActivity center = Robolectric.buildActivity(BuyerInfoActivity.class).setup().get();
        OldScreens.tile(center, R.id.gridView2, 2); // 实名认证: asks for the check sent before
        // With a refused check, the tile fetches the earlier submission before the form starts.
        waitFor(() -> shadowOf(center).peekNextStartedActivity() != null);
        AttestationActivity again = next(center, AttestationActivity.class);
        View form = again.getWindow().getDecorView();
        // The form is prefilled with the id number sent before.
        assertEquals("430102199001011234", edit(form, "身份证号").getText().toString());
        edit(form, "身份证号").setText("430102199001011235");
        // Screens.click finds the button by its text.
        Screens.click(form, "提交认证");
        waitFor(again::isFinishing);
        // The new number replaces the old one on the stub, and the status goes back to "1".
        assertEquals("430102199001011235", server.old.auths.get(userId).getString("identityCard"));
        assertEquals("1", server.old.users.get("13400000005").authStatus);
    }

    /** A new buyer opens 个人中心 → 实名认证 (a personal check) and sends it. */
    /** 店铺设置 of a new seller, filled but for its services and picture. */
    private static StoreSetActivity openShopForm(String phone) throws Exception {
        // true creates a seller, whose center is SellerInfoActivity.
        OldScreens.signUp(server, phone, true);
        SellerInfoActivity center = Robolectric.buildActivity(SellerInfoActivity.class).setup().get();
        OldScreens.tile(center, R.id.gridView2, 6); // 店铺设置
        StoreSetActivity store = next(center, StoreSetActivity.class);
        // The form is ready once the company name shows 用户 plus the phone's last four digits, for
        // example 用户0003 for 13400000003.
        String name = "用户" + phone.substring(phone.length() - 4);
        waitFor(() -> name.equals(((EditText) store.findViewById(R.id.edt_Company_name)).getText().toString()));
        text(store, R.id.edt_Business_Item, "白菜");
        text(store, R.id.edt_phone, "0731-1234567");
        text(store, R.id.edt_Company_Introduction, "本店专营蔬菜");
        store.findViewById(R.id.edt_Address).performClick(); // 选择地区 answers the county picked
        // The area picker is not run; its Intent is answered directly with a county.
        Intent area = shadowOf(store).getNextStartedActivity();
        shadowOf(store).receiveResult(area, Activity.RESULT_OK, new Intent().putExtra("name", "芙蓉区")
                .putExtra("proId", "430000").putExtra("cityId", "430100").putExtra("countyId", "430102"));
        return store;
    }

    /**
     * Signs up a buyer, opens 实名认证 from tile 2 of the buyer center, fills the four fields by hint,
     * submits, and returns once the screen has finished; callers use the returned activity to read
     * the service it started.
     */
    private static AttestationActivity sendCheck(String phone) throws Exception {
        OldScreens.signUp(server, phone, false);
        BuyerInfoActivity center = Robolectric.buildActivity(BuyerInfoActivity.class).setup().get();
        OldScreens.tile(center, R.id.gridView2, 2);
        AttestationActivity auth = next(center, AttestationActivity.class);
        // Fields are looked up by hint under the window's decor view.
        View form = auth.getWindow().getDecorView();
        edit(form, "联系人").setText("张三");
        edit(form, "手机号码").setText(phone);
        edit(form, "详细地址").setText("长沙市芙蓉区");
        edit(form, "身份证号").setText("430102199001011234");
        Screens.click(form, "提交认证");
        waitFor(auth::isFinishing);
        return auth;
    }

    /** 个人中心 → 修改密码, signed in as a buyer whose password is secret1; types oldPassword and newpass2 twice. */
    private static ModifyPasswordActivity openModify(String phone, String oldPassword) throws Exception {
        OldScreens.signUp(server, phone, false);
        BuyerInfoActivity center = Robolectric.buildActivity(BuyerInfoActivity.class).setup().get();
        // Tile 4 of the buyer grid opens the password change screen.
        OldScreens.tile(center, R.id.gridView2, 4);
        ModifyPasswordActivity modify = next(center, ModifyPasswordActivity.class);
        text(modify, R.id.edt_oldpassWord, oldPassword);
        text(modify, R.id.edt_passWord, "newpass2");
        text(modify, R.id.edt_againNewPassword, "newpass2");
        // The click is the last step; callers either wait for the screen to finish or read the
        // refusal toast.
        modify.findViewById(R.id.bt_confirm).performClick();
        return modify;
    }

    /**
     * Returns the first EditText whose hint equals hint exactly, or null when no field has it.
     */
    private static EditText edit(View form, String hint) {
        return (EditText) first(form, v -> v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint())));
    }

    /** The first view under view (itself included) that passes test. */
    private static View first(View view, java.util.function.Predicate<View> test) {
        // Depth-first in child order: descends only while the view itself fails the test, and
        // returns the first match found in any child's subtree.
        for (int i = 0; !test.test(view) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        // Handles leaves and a parent that passes on its own; with no match anywhere below it
        // gives null. For a row holding a TextView and a CheckBox tested by type, the TextView
        // yields null and the CheckBox returns itself.
        return test.test(view) ? view : null;
    }
}
