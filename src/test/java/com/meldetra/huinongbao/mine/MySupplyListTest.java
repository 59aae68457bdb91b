/*
 * Covers MySupplyListActivity, the list of the signed-in seller's released supplies, against a
 * shared StubServer. It checks the tabs, the header's refresh count and each row button. release
 * puts each supply on the server through the supply gateway service, with one photo and one spec.
 * Tests that need it mark the user certified first with certify. Each test opens the list with
 * open, waits for expected text and taps rows with ReleaseSupplyTest.tap. Recorded intents are
 * often cleared first so that awaitScreen returns the screen the tap starts. After each test the
 * opened screens are closed and the user is signed out.
 */
package com.meldetra.huinongbao.mine;

import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.user.LoginActivityTest.openLogin;
import static com.meldetra.huinongbao.user.LoginActivityTest.signInBySms;
import static com.meldetra.huinongbao.user.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.meldetra.huinongbao.account.auth.UserAccountRepository;
import com.meldetra.huinongbao.supply.bean.FastModifyPriceBean;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.activity.AdvanceCertificationActivity;
import com.meldetra.huinongbao.mine.activity.MySupplyListActivity;
import com.meldetra.huinongbao.mine.view.widget.ConfirmDialog;
import com.meldetra.huinongbao.transaction.Screens;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.supply.bean.SupplyPicDTO;
import com.meldetra.huinongbao.webview.WebContainerTest;
import com.meldetra.huinongbao.samples.activity.SampleSettingActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.supply.bean.releaseupdatesupply.SupplyReleaseRequestDto;
import com.meldetra.huinongbao.supply.ReleaseSupplyTest;
import com.meldetra.huinongbao.supply.activity.ReleaseSupplyPageActivity;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My supply list: the supplies the signed-in user released, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MySupplyListTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void signOut() {
        Screens.closeScreens();
        HnUserInfoManager.setCurrentUser(null);
    }

    /** 编辑: the row's 编辑 opens the release form filled with the supply; the title changed there is listed and shown. */
    @Test
    public void editedSupplyIsListed() throws Exception {
        signInBySms(server, openLogin(), "13800001089");
        // The returned id is used at the end to fetch the supply's detail page.
        long id = release("烟台苹果");
        MySupplyListActivity list = open();
        waitFor(() -> texts(list).contains("编辑"));
        // Cleared so that awaitScreen returns the form the 编辑 tap opens, not an intent recorded
        // earlier.
        shadowOf(list).clearNextStartedActivities();
        Screens.pause();
        ReleaseSupplyTest.tap(list, "编辑");
        ReleaseSupplyPageActivity form = Screens.open(ReleaseSupplyPageActivity.class, Screens.awaitScreen(list));
        EditText title = form.findViewById(R.id.hedt_title);
        // The wait covers the form's region text as well as the title, so the release is sent with
        // both filled.
        waitFor(() -> title.getText().toString().equals("烟台苹果") && texts(form).contains("山东省"));
        title.setText("烟台红富士");
        Screens.pause();
        form.findViewById(R.id.tv_release).performClick();
        waitFor(form::isFinishing);
        // A new list is opened instead of reusing the old one, so its rows come from a fresh
        // request.
        MySupplyListActivity after = open();
        waitFor(() -> texts(after).contains("烟台红富士"));
        assertTrue(texts(after), texts(after).contains("烟台红富士"));
        // The server's detail page for the same id must show the new title too.
        assertTrue(WebContainerTest.page(ServerUrls.supplyDetailUrl + id).contains("烟台红富士"));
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
        // The empty text confirms the other user's supply is not in this user's list.
        waitFor(() -> texts(list).contains("暂无销售中供应"));
        assertTrue(texts(list), texts(list).contains("暂无销售中供应"));
        assertFalse(texts(list).contains("自家大米"));
    }

    /** The tabs count the user's supplies; the header tells the refreshes left, fewer after a refresh-all. */
    @Test
    public void tabCountsAndRefreshesLeft() throws Exception {
        signInBySms(server, openLogin(), "13800001086");
        release("烟台苹果");
        release("栖霞苹果");
        MySupplyListActivity list = open();
        // Two releases give 销售中(2). refreshText returns an empty string while the header is
        // detached, so the wait can poll it safely during a reload.
        waitFor(() -> texts(list).contains("销售中(2)") && refreshText(list).contains("今日剩余3次"));
        assertTrue(texts(list), texts(list).contains("销售中(2)"));
        assertTrue(texts(list), texts(list).contains("已下架(0)"));
        TextView header = list.findViewById(R.id.tv_refresh_content); // the list's header (detached while the list reloads)
        assertEquals("今日剩余3次", header.getText().toString());

        Screens.pause();
        texts(list); // laid out, as on a screen
        list.findViewById(R.id.hrb_refresh).performClick();
        // The refresh-all asks for confirmation, and 确定 is tapped in the most recent dialog.
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The header goes from 3 refreshes left to 2 after one refresh-all. The rest of the text
        // holds a two-digit hh:mm time, which the pattern below checks.
        waitFor(() -> header.getText().toString().startsWith("只剩下2次"));
        assertTrue(header.getText().toString(), header.getText().toString().matches("只剩下2次，\\d\\d:\\d\\d后可刷新"));
    }

    /** 删除: the row's 删除, confirmed, takes the supply off the list. */
    @Test
    public void deletedSupplyLeavesTheList() throws Exception {
        signInBySms(server, openLogin(), "13800001090");
        release("莱阳梨");
        MySupplyListActivity list = open();
        // The wait also needs the ConfirmDialog an uncertified user sees on opening. That way the
        // latest dialog after 删除 is the one the tap opens.
        waitFor(() -> texts(list).contains("莱阳梨") && ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Screens.pause();
        ReleaseSupplyTest.tap(list, "删除");
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> texts(list).contains("暂无销售中供应"));
        assertFalse(texts(list), texts(list).contains("莱阳梨"));
    }

    /** 上架: a supply whose specs all went off shelf (改价) is in 已下架; its 上架 puts it back on sale. */
    @Test
    public void offShelfSupplyGoesBackOnSale() throws Exception {
        signInBySms(server, openLogin(), "13800001091");
        // The user is certified on the server, and the app's copy of the user is refreshed before
        // releasing.
        certify(server, "13800001091");
        long id = release("砀山梨");
        SupplyGatewayEncryptionApiService service = RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class);
        // The current specs for the supply are fetched from the server by its id as a string.
        FastModifyPriceBean prices = service.getFastModifyPriceBefore(String.valueOf(id)).blockingFirst().getData();
        prices.getSpecs().get(0).setEnabled(0); // as the price page sends its spec switched off
        Map<String, Object> params = new HashMap<>();
        params.put("supplyId", id);
        params.put("specs", prices.getSpecs());
        // The supply is sent back with its only spec disabled, and the list is expected to show it
        // under 已下架(1).
        service.updateSupplyPrice(params).blockingFirst();
        MySupplyListActivity list = open();
        waitFor(() -> texts(list).contains("已下架(1)"));
        Screens.pause();
        // Tapping the tab text switches to the off-shelf list, where the supply should appear.
        ReleaseSupplyTest.tap(list, "已下架(1)");
        waitFor(() -> texts(list).contains("砀山梨"));
        Screens.pause();
        ReleaseSupplyTest.tap(list, "上架");
        // After 上架 the counts move to 销售中(1) and 已下架(0).
        waitFor(() -> texts(list).contains("销售中(1)") && texts(list).contains("砀山梨"));
        assertTrue(texts(list), texts(list).contains("已下架(0)"));
    }

    /** 刷新: the row's 刷新 refreshes the supply; the button then reads 已刷新. */
    @Test
    public void refreshedSupplyShowsRefreshed() throws Exception {
        signInBySms(server, openLogin(), "13800001092");
        certify(server, "13800001092");
        release("库尔勒香梨");
        MySupplyListActivity list = open();
        waitFor(() -> texts(list).contains("库尔勒香梨") && texts(list).contains("删除"));
        View screen = list.getWindow().getDecorView(); // laid out at the screen's width (320 dp), as on a phone
        // The screen is measured at exactly the screen width and at most 4000 px high, then laid
        // out at that size. The buttons' widths are therefore those a phone screen gives.
        screen.measure(View.MeasureSpec.makeMeasureSpec(UiUtil.getScreenWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        screen.layout(0, 0, UiUtil.getScreenWidth(), screen.getMeasuredHeight());
        ViewGroup buttons = screen.findViewById(R.id.fb_buttonList);
        // Even-indexed children are buttons and odd ones are the spaces between them, so i steps
        // by 2. Each button must have a width and end inside the bar.
        for (int i = 0; i < buttons.getChildCount(); i += 2) { // each button, then its space
            View button = buttons.getChildAt(i);
            assertTrue(button.getLeft() + "+" + button.getWidth(), button.getWidth() > 0 && button.getRight() <= buttons.getWidth());
        }
        Screens.pause();
        ReleaseSupplyTest.tap(list, "刷新");
        waitFor(() -> texts(list).contains("已刷新"));
        assertTrue(texts(list), texts(list).contains("已刷新"));
    }

    /** 样品设置: the row's button opens the setting; the sample switched on there is kept for the supply. */
    @Test
    public void sampleSettingIsKept() throws Exception {
        signInBySms(server, openLogin(), "13800001093");
        release("鸭梨");
        CompoundButton sample = sampleSwitch(open());
        sample.setChecked(true);
        SampleSettingActivity page = (SampleSettingActivity) sample.getContext();
        // The setting screen puts status true in its result intent once the switch is saved.
        waitFor(() -> shadowOf(page).getResultIntent().getBooleanExtra("status", false));
        // A newly opened list's setting shows the switch on, so the choice was kept.
        assertTrue(sampleSwitch(open()).isChecked());
    }

    /** The switch of the setting screen the first row's 样品设置 opens. */
    private static CompoundButton sampleSwitch(MySupplyListActivity list) throws Exception {
        waitFor(() -> texts(list).contains("样品设置"));
        // Cleared so that awaitScreen returns the setting screen this tap starts.
        shadowOf(list).clearNextStartedActivities();
        Screens.pause();
        ReleaseSupplyTest.tap(list, "样品设置");
        return Screens.open(SampleSettingActivity.class, Screens.awaitScreen(list)).findViewById(R.id.switch_sample);
    }

    /** The user's real-name certification, refreshed as the app does after one (AdvanceCertificationNoteActivity). */
    public static void certify(StubServer server, String mobile) throws Exception {
        // The certification is first recorded on the server's user. The app's current user is then
        // refreshed from the server.
        server.users.byMobile(mobile).certificationInfo.add(8);
        AtomicBoolean refreshed = new AtomicBoolean();
        // onSuccess replaces the current user and sets the flag that waitFor polls. If the fetch
        // fails, the flag stays false.
        UserAccountRepository.getInstance().fetchUserInfo(HnUserInfoManager.getLoginTicket(), new BaseHttpObserver<HnUserBean>("t") {
            @Override
            public void onSuccess(HnUserBean user) {
                HnUserInfoManager.setCurrentUser(user);
                refreshed.set(true);
            }
        });
        waitFor(refreshed::get);
    }

    /** A user with no certification is asked to certify; the prompt leads to the certification page. */
    @Test
    public void uncertifiedUserIsAskedToCertify() throws Exception {
        signInBySms(server, openLogin(), "13800001087");
        MySupplyListActivity list = open();
        // An uncertified user is shown a ConfirmDialog when the list opens.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        shadowOf(list).clearNextStartedActivities();
        // btn_right is the prompt's button that leads to the certification page, which must be the
        // started intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertEquals(AdvanceCertificationActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** The bottom bar's 发布供应 checks with the server and opens the release page. */
    @Test
    public void bottomPublishOpensTheReleasePage() throws Exception {
        signInBySms(server, openLogin(), "13800001088");
        MySupplyListActivity list = open();
        waitFor(() -> texts(list).contains("暂无销售中供应"));
        // Cleared so the intent checked is the one the bottom button starts.
        shadowOf(list).clearNextStartedActivities();
        Screens.pause();
        list.findViewById(R.id.tvBottom).performClick();
        assertEquals(ReleaseSupplyPageActivity.class.getName(), Screens.awaitScreen(list).getComponent().getClassName());
    }

    private static String refreshText(MySupplyListActivity list) {
        TextView text = list.findViewById(R.id.tv_refresh_content);
        // The header view is missing while the list reloads, so an empty string is returned
        // instead of failing.
        return text == null ? "" : text.getText().toString();
    }

    /** As PublishSupplySuccessActivity opens it after a release. */
    private static MySupplyListActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        return Robolectric.buildActivity(MySupplyListActivity.class, new Intent(from, MySupplyListActivity.class)).setup().get();
    }

    /**
     * Released through the app's SupplyGatewayEncryptionApiService, as the publish screen sends it: a photo, one
     * wholesale spec (from 10 斤 at 3.5), from 山东省烟台市龙口市.
     */
    private static long release(String title) {
        // The request carries a title, category and region ids, one photo and one spec, as the
        // publish screen sends them.
        SupplyReleaseRequestDto supply = new SupplyReleaseRequestDto();
        supply.title = title;
        supply.cateId = 1001L;
        supply.provinceId = 370000L;
        supply.cityId = 370600L;
        supply.areaId = 370681L;
        SupplyPicDTO photo = new SupplyPicDTO();
        // The photo URL points at the test server's own address.
        photo.urlOrg = server.url() + "apple.jpg";
        photo.pictureType = 1;
        supply.pictures = Collections.singletonList(photo);
        SupplyReleaseRequestDto.RequestSpecsParam spec = new SupplyReleaseRequestDto.RequestSpecsParam();
        spec.setSpec("一级");
        spec.setUnit("斤");
        spec.setType(1);
        spec.setEnabled(1);
        SupplyReleaseRequestDto.RequestSpecsParam.RequestPricesParam tier = new SupplyReleaseRequestDto.RequestSpecsParam.RequestPricesParam();
        // One price tier: from 10 斤 upward at 3.5.
        tier.setMinimum(10L);
        tier.setPrice("3.5");
        spec.setPrices(Collections.singletonList(tier));
        supply.specs = Collections.singletonList(spec);
        BaseHttpResult<String> released = RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .releaseSupply(supply).blockingFirst();
        assertEquals(released.getMessage(), 0, released.getErrorCode());
        // The server's data is the new supply's id as a string, and Long.parseLong throws if it is
        // not a number.
        return Long.parseLong(released.getData());
    }
}
