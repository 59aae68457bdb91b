/*
 * Drives the supply release form end to end against a shared StubServer. Each test signs up a
 * seller and opens the form through My supplies' publish button. It picks a category in the
 * category picker, fills the price part for the chosen price type and picks the address through
 * the location and area screens. Photos come back from the gallery as a result, and the supply is
 * released; the server's kept supply, a served detail page or a later screen is then checked.
 * Child screens are built from the intents the form starts, and their results are fed back with
 * receiveResult, since Robolectric starts nothing itself. The form and list controllers live in
 * static fields so @After can destroy them.
 */
package com.meldetra.huinongbao.supply;

import static com.meldetra.huinongbao.transaction.Screens.awaitScreen;
import static com.meldetra.huinongbao.transaction.Screens.idle;
import static com.meldetra.huinongbao.transaction.Screens.open;
import static com.meldetra.huinongbao.transaction.Screens.installWeChat;
import static com.meldetra.huinongbao.transaction.Screens.rowWith;
import static com.meldetra.huinongbao.transaction.Screens.pause;
import static com.meldetra.huinongbao.transaction.Screens.releaseSupply;
import static com.meldetra.huinongbao.transaction.Screens.row;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.widget.luckpicture.PictureSelector;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.activity.CategorysActivity;
import com.meldetra.huinongbao.common.PickersTest;
import com.meldetra.huinongbao.common.activity.ChoseAreaActivity;
import com.meldetra.huinongbao.common.view.adapter.AreaAdapter;
import com.meldetra.huinongbao.common.view.adapter.CityAdapter;
import com.meldetra.huinongbao.common.view.adapter.ProvinceAdapter;
import com.meldetra.huinongbao.common.view.widget.AreaPickerView;
import com.meldetra.huinongbao.home.presenter.HomePresenter;
import com.meldetra.huinongbao.home.activity.PublishSupplySuccessActivity;
import com.meldetra.huinongbao.utils.UpdateListener;
import com.meldetra.huinongbao.mine.activity.MySupplyListActivity;
import com.meldetra.huinongbao.mine.view.widget.ConfirmDialog;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.supply.activity.ReleaseSupplyPageActivity;
import com.meldetra.huinongbao.supply.activity.SupplyLocationAmapActivity;
import com.meldetra.huinongbao.supply.activity.CreateFreightTemplateChooseActivity;
import com.meldetra.huinongbao.supply.activity.SupplyAfterSaleNoticeListActivity;
import com.meldetra.huinongbao.supply.activity.SupplyMoreAttributesActivity;
import com.meldetra.huinongbao.supply.activity.SupplySpecPriceListActivity;
import com.meldetra.huinongbao.supply.activity.TradeWaySettingActivity;
import com.meldetra.huinongbao.supply.bean.SupplyAdvancedEditBean;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.supply.widget.ReleaseSupplyAfterSaleDescribeItemLayout;
import com.meldetra.huinongbao.supply.widget.ReleaseSupplyAttributeItemLayout;
import com.meldetra.huinongbao.supply.widget.ReleaseSupplySpecPriceItemLayout;
import com.meldetra.huinongbao.logistics.model.bean.FreightBean;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.widget.toolbar.HnToolbar;
import com.meldetra.huinongbao.home.model.bean.SupplyNewDTO;
import com.meldetra.huinongbao.logistics.model.http.FreightGatewayEncryptionApiService;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.supply.widget.ReleaseSupplySimplePriceItemLayout;
import com.meldetra.huinongbao.supply.widget.SupplyEditItemLayout;
import com.meldetra.huinongbao.transaction.OrderActionsTest;
import com.meldetra.huinongbao.transaction.Screens;
import com.meldetra.huinongbao.transaction.activity.OrderConfirmationActivity;
import com.meldetra.huinongbao.webview.WebContainerTest;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.webview.jsbridge.JsBridgeApi;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.meldetra.huinongbao.utils.ClickThrottle;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okio.BufferedSource;
import okio.Okio;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Supply release: publish a supply from My supplies' publish button; the stand-in keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseSupplyTest {
    /**
     * Started once for the class; every test shares its supplies, templates and catalogue.
     */
    private static StubServer server;
    /**
     * The release form opened by openRelease, kept so closePage can destroy it; null when none is
     * open.
     */
    private static ActivityController<ReleaseSupplyPageActivity> opened;
    /**
     * The supply list openRelease builds, kept for the same reason as opened.
     */
    private static ActivityController<MySupplyListActivity> supplies;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void freshStart() throws Exception {
        // Clicks go through ClickThrottle, so its state is reset before every test.
        ClickThrottle.reset();
        // The app's category database (bundled empty) gets the stand-in's catalogue as Home asks for it at start.
        AtomicBoolean done = new AtomicBoolean();
        // getUpdateCategoryDb reports through onFinish; progress calls are ignored and waitFor
        // polls the flag until the update ends.
        new HomePresenter().getUpdateCategoryDb(new UpdateListener() {
            @Override
            public void onUpdating(int total, int current) {
            }

            @Override
            public void onFinish() {
                done.set(true);
            }
        });
        waitFor(done::get);
    }

    /**
     * The category chosen in the picker fills the form from the stand-in's catalogue (price type 批发, units).
     */
    /**
     * A closed page no longer takes the category events (EventBus outlives a test); a closed supply list no longer
     * reloads on a later test's events, whose answer "请先登录" (no one signed in yet) would sign that test's user out.
     */
    @After
    public void closePage() {
        // Each controller is walked through pause, stop and destroy, then cleared, so a test that
        // already closed it, as pieceReleaseKeepsItsPrices does, is not closed twice.
        if (opened != null) {
            opened.pause().stop().destroy();
            opened = null;
        }
        if (supplies != null) {
            supplies.pause().stop().destroy();
            supplies = null;
        }
        // Screens.closeScreens is called after both controllers are destroyed.
        Screens.closeScreens();
    }

    @Test
    public void chosenCategoryFillsTheForm() throws Exception {
        signUp(server, "13500000011");
        ReleaseSupplyPageActivity page = openRelease();
        chooseCategory(page, "苹果");
        // server.last gives the last request to that path; choosing 苹果 must send cateId 1001.
        assertEquals("1001", server.last("supply/api/auth/v511/after/choose/cate").param("cateId"));
        fillPifaPrice(page, "斤", "10", "3.5");
        // The unit chosen in fillPifaPrice shows on the form as 元/斤.
        assertTrue(texts(page), texts(page).contains("元/斤"));
    }

    /**
     * The whole form sent: the photos come back from the gallery the main grid opened and go to the
     * cloud storage (its stand-in) first; the supply is kept with their addresses.
     */
    @Test
    public void releasedSupplyIsKept() throws Exception {
        ReleaseSupplyPageActivity page = appleForm("13500000013", "新鲜红富士");
        chooseAddress(page);
        Map<String, File> photos = new HashMap<>(); // by the name the upload gives each
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[] {"apple", "crate"}) {
            File photo = new File(page.getCacheDir(), name + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Height is ten times the name's length; both names have five letters, so both
                // photos are 40 by 50 JPEGs at quality 90.
                Bitmap.createBitmap(40, name.length() * 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Keyed by "apple.jpeg" and "crate.jpeg", not by the file name ending in .jpg, to
            // match the names in the kept addresses.
            photos.put(name + ".jpeg", photo);
            picked.add(new LocalMedia(photo.getAbsolutePath(), 0, 1, "image/jpeg"));
        }
        ShadowActivity.IntentForResult gallery = openGallery(page);
        // The gallery's answer: the two LocalMedia entries under PictureSelector's result key,
        // returned with RESULT_OK to the request openGallery found.
        shadowOf(page).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, picked));
        pause();
        int before = server.supplies.byId.size();
        page.findViewById(R.id.tv_release).performClick();
        waitFor(600, () -> server.supplies.byId.size() > before); // upload token, two uploads, release
        assertEquals(before + 1, server.supplies.byId.size());
        // The highest key is taken as the supply just released.
        com.alibaba.fastjson.JSONObject kept = server.supplies.byId.get(java.util.Collections.max(server.supplies.byId.keySet()));
        assertEquals("新鲜红富士", kept.getString("title"));
        assertEquals(1001L, kept.getLongValue("cateId"));
        assertEquals(370681L, kept.getLongValue("areaId"));
        com.alibaba.fastjson.JSONObject spec = kept.getJSONArray("specs").getJSONObject(0);
        assertEquals("斤", spec.getString("unit"));
        assertEquals(3.5, spec.getJSONArray("prices").getJSONObject(0).getDoubleValue("price"), 0.001);
        com.alibaba.fastjson.JSONArray pictures = kept.getJSONArray("pictures");
        assertEquals(2, pictures.size());
        for (int i = 0; i < pictures.size(); i++) { // each photo's address: the stand-in serves its bytes there
            String url = pictures.getJSONObject(i).getString("urlOrg");
            // Each match is removed, so two addresses with the same file name cannot both match
            // one photo; the second would get null and fail.
            File photo = photos.remove(url.substring(url.lastIndexOf('/') + 1));
            assertNotNull(url, photo);
            // Fetches the address over the URL and compares its bytes with the file written above.
            try (BufferedSource served = Okio.buffer(Okio.source(new URL(url).openStream()))) {
                assertArrayEquals(url, Files.readAllBytes(photo.toPath()), served.readByteArray());
            }
        }
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        StringBuilder started = new StringBuilder();
        // Drains every intent the form started and records each one's class name, or its action
        // when it has no component, so the failure message lists them all.
        for (Intent next; (next = shadowOf(page).getNextStartedActivity()) != null; ) {
            started.append(next.getComponent() == null ? next.getAction() : next.getComponent().getClassName()).append(' ');
        }
        assertTrue(started.toString(), started.toString().contains(PublishSupplySuccessActivity.class.getName()));
    }

    /**
     * 一件代发: until the seller joins on the page 开通代发 opens, the form offers only that button; the next form takes
     * the 拿货价, 建议零售价 and the template the freight page hands back. Robolectric's WebView runs no script: the test
     * sends what the pages' buttons send.
     */
    @Test
    public void pieceReleaseKeepsItsPrices() throws Exception {
        signUp(server, "13500000021");
        Map<String, Object> template = new HashMap<>();
        template.put("title", "江浙沪包邮");
        template.put("postage", 1);
        // A template made through the app's freight service before the form opens; its id comes
        // back as the result's data.
        String freightId = RequestManager.getInstance().createRequestService(FreightGatewayEncryptionApiService.class)
                .addFreightTemplate(template).blockingFirst().getData();
        ReleaseSupplyPageActivity page = openRelease();
        chooseCategory(page, "猕猴桃");
        choosePriceType(page, "一件代发");
        // Before joining, the form hides the freight template row.
        assertFalse(page.findViewById(R.id.daifaLayout_freightTemplate).isShown());
        page.findViewById(R.id.but_openDaifa).performClick();
        WebView join = webPage(page);
        // Sends to the address the join page loaded, as its 开通 button would.
        WebContainerTest.send(shadowOf(join).getLastLoadedUrl(), ""); // 开通
        // The bridge's closeWebview action closes the web screen the way the page's own close
        // does.
        bridge(join).doAction("closeWebview", "");

        // The form is destroyed and opened again, so the new one reads the seller's joined state.
        closePage();
        page = openRelease();
        chooseCategory(page, "猕猴桃");
        choosePriceType(page, "一件代发");
        ((EditText) page.findViewById(R.id.hedt_title)).setText("徐香猕猴桃");
        ((SupplyEditItemLayout) page.findViewById(R.id.daifaLayout_specsName)).getEditText().setText("12枚装");
        ((SupplyEditItemLayout) page.findViewById(R.id.daifaLayout_getGoodsPrice)).getEditText().setText("12.5");
        ((SupplyEditItemLayout) page.findViewById(R.id.daifaLayout_inputPrice)).getEditText().setText("19.9");
        page.findViewById(R.id.daifaLayout_freightTemplate).performClick();
        WebView freight = webPage(page);
        // Picks the template by firing onNetiveEvent with the data-param attribute read from the
        // served freight page for "freight-" plus the template's id.
        bridge(freight).doAction("onNetiveEvent", WebContainerTest.attribute(WebContainerTest.page(shadowOf(freight).getLastLoadedUrl()), "freight-" + freightId, "data-param"));
        bridge(freight).doAction("closeWebview", "");
        idle();
        // The template page's choice comes back to the form, whose row then shows the template's
        // title.
        assertEquals("江浙沪包邮", ((SupplyEditItemLayout) page.findViewById(R.id.daifaLayout_freightTemplate)).getText());
        chooseAddress(page);
        // release returns the kept supply's id; the detail page served for it must show the spec,
        // type, both prices and units on one line.
        String shown = WebContainerTest.page(ServerUrls.supplyDetailUrl + release(page));
        assertTrue(shown, shown.contains("12枚装 一件代发 拿货价12.5元/件 建议零售价19.9元"));
    }

    /** 产地代办: the unit, lowest and highest price and the fee's note typed in its part are kept and shown. */
    @Test
    public void agentReleaseKeepsItsPrices() throws Exception {
        signUp(server, "13500000022");
        ReleaseSupplyPageActivity page = openRelease();
        chooseCategory(page, "葡萄");
        choosePriceType(page, "产地代办");
        // In 产地代办 the 批发 price field is hidden.
        assertFalse(page.findViewById(R.id.edt_pf_price).isShown());
        ((EditText) page.findViewById(R.id.hedt_title)).setText("巨峰葡萄");
        // The unit dialog only has entries once the simple price layout's unit list has arrived.
        waitFor(() -> ((ReleaseSupplySimplePriceItemLayout) page.findViewById(R.id.simplePriceItemLayout)).getCategory1UnitList() != null);
        pause();
        page.findViewById(R.id.daibanLayout_unit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The unit is tapped in the dialog's window; the dialog closing means it was taken.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "斤");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) page.findViewById(R.id.daibanLayout_priceSectionStart)).setText("3");
        ((EditText) page.findViewById(R.id.daibanLayout_priceSectionEnd)).setText("4.5");
        ((EditText) page.findViewById(R.id.edit_dai_ban_price)).setText("代办费每斤0.2元");
        chooseAddress(page);
        String shown = WebContainerTest.page(ServerUrls.supplyDetailUrl + release(page));
        // Lowest and highest prices are joined as "3-4.5元/斤" on the detail page, followed by the
        // typed fee note.
        assertTrue(shown, shown.contains("通货 产地代办 3-4.5元/斤 代办费每斤0.2元"));
    }

    /** The 价格类型 row opens the type sheet; the type tapped there shows its part of the form. */
    private static void choosePriceType(ReleaseSupplyPageActivity page, String caption) throws Exception {
        // Called before clicks here, as in the other helpers, ahead of each tap on the form.
        pause();
        page.findViewById(R.id.layout_edit_item_selectPriceType).performClick();
        // Waits for the type sheet to show before tapping the caption in its window.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), caption);
    }

    /** The web screen the form opened, its page loaded. */
    private static WebView webPage(Activity from) throws Exception {
        // awaitScreen(from) yields the intent the form started; the WebView is then found in the
        // web screen's decor view.
        BaseWebViewActivity web = Screens.open(BaseWebViewActivity.class, awaitScreen(from));
        return WebContainerTest.find(web.getWindow().getDecorView(), WebView.class);
    }

    private static JsBridgeApi bridge(WebView web) {
        // The bridge object the page registered under the name "HnJsBridge"; its doAction calls
        // stand in for script the WebView cannot run.
        return (JsBridgeApi) shadowOf(web).getJavascriptInterface("HnJsBridge");
    }

    /** One photo from the gallery, then 发布: the id of the supply the stand-in keeps. */
    private static long release(ReleaseSupplyPageActivity page) throws Exception {
        // A single 40 by 40 JPEG in the page's cache directory, chosen from the gallery like the
        // photos in releasedSupplyIsKept.
        File photo = new File(page.getCacheDir(), "fruit.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShadowActivity.IntentForResult gallery = openGallery(page);
        shadowOf(page).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION,
                new ArrayList<>(Arrays.asList(new LocalMedia(photo.getAbsolutePath(), 0, 1, "image/jpeg")))));
        pause();
        int before = server.supplies.byId.size();
        page.findViewById(R.id.tv_release).performClick();
        waitFor(600, () -> server.supplies.byId.size() > before);
        // The latest toast is the failure message, so a refused release shows its reason.
        assertEquals(ShadowToast.getTextOfLatestToast(), before + 1, server.supplies.byId.size());
        // As in releasedSupplyIsKept, the highest key is taken as the supply just released.
        return java.util.Collections.max(server.supplies.byId.keySet());
    }

    /** The release success screen's share icon opens the share panel; its WeChat item shares the supply's page. */
    @Test
    public void releaseSuccessSharesTheSupplyToWeChat() throws Exception {
        signUp(server, "13500000020");
        SupplyNewDTO released = new SupplyNewDTO();
        // Only the id is set on the DTO handed to the success screen.
        released.setSupplyId(releaseSupply("栖霞红富士"));
        // WeChat is installed before the share panel is opened.
        installWeChat();
        PublishSupplySuccessActivity success = open(PublishSupplySuccessActivity.class,
                PublishSupplySuccessActivity.buildIntent(RuntimeEnvironment.getApplication(), released));
        // The success screen's toolbar is found by a depth-first search of its views; right view 0
        // is the share icon.
        toolbar(success.getWindow().getDecorView()).getRightView(0).performClick();
        // The share panel is a fragment added under the tag "CustomShare"; its view holds the
        // platform rows.
        waitFor(() -> success.getSupportFragmentManager().findFragmentByTag("CustomShare") != null);
        View panel = success.getSupportFragmentManager().findFragmentByTag("CustomShare").getView();
        rowWith(panel, "微信").findViewById(R.id.ll_share_item).performClick();
        idle();
        // The last share recorded for this screen is the one the WeChat row just made.
        java.util.List<ShareContent> shares = UMShareAPI.get(success).getShares();
        ShareContent shared = shares.get(shares.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.mPlatform);
        assertEquals("栖霞红富士", shared.mMedias.get(0).getTitle());
        // The shared link must carry the supply's detail path with the released id.
        assertTrue(shared.mMedias.get(0).toUrl(), shared.mMedias.get(0).toUrl().contains("h5/supply/detail?id=" + released.getSupplyId()));
    }

    /**
     * Pre-order depth-first search for the first HnToolbar, or null when there is none.
     */
    private static HnToolbar toolbar(View view) {
        if (view instanceof HnToolbar) {
            return (HnToolbar) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            HnToolbar found = toolbar(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The main grid's add tile opens the choice sheet; its gallery row opens the gallery for a result. */
    private static ShadowActivity.IntentForResult openGallery(ReleaseSupplyPageActivity page) throws Exception {
        // Camera and storage permissions are granted up front for the photo sheet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The add tile is row 0 of the first RecyclerView found under grid_main_pic.
        RecyclerView grid = firstList(page.findViewById(R.id.grid_main_pic));
        pause();
        row(grid, 0).performClick();
        // The sheet counts as open only when its gallery row exists, not just when some dialog
        // shows.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery_videoandimage) != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Clicks the first of the three gallery rows that exists and is shown, then stops.
        for (int id : new int[] {R.id.tv_gallery_videoandimage, R.id.tv_gallery_picture, R.id.tv_gallery}) {
            if (sheet.findViewById(id) != null && sheet.findViewById(id).isShown()) {
                sheet.findViewById(id).performClick();
                break;
            }
        }
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> { // skips screens opened by plain startActivity (request code -1)
            for (ShadowActivity.IntentForResult next; (next = shadowOf(page).getNextStartedActivityForResult()) != null; ) {
                if (next.requestCode != -1) {
                    started[0] = next;
                    return true;
                }
            }
            return false;
        });
        ShadowActivity.IntentForResult gallery = started[0];
        assertNotNull("gallery opened", gallery);
        // The gallery must have been started with request code 188; the caller passes this intent
        // to receiveResult.
        assertEquals(188, gallery.requestCode);
        return gallery;
    }

    /**
     * Same pre-order search as toolbar, for the first RecyclerView.
     */
    private static RecyclerView firstList(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = firstList(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The address row opens SupplyLocationAmapActivity; its area row opens the area picker (the bundled divisions),
     * where province, city and district are tapped; the picker's answer goes back, then the address is confirmed.
     */
    private static void chooseAddress(ReleaseSupplyPageActivity page) throws Exception {
        pause();
        page.findViewById(R.id.item_sendAddress).performClick();
        // The location screen is opened with a plain startActivity, so it is taken from the
        // started intents, not from those started for a result.
        Intent intent = shadowOf(page).getNextStartedActivity();
        SupplyLocationAmapActivity location = Robolectric.buildActivity(SupplyLocationAmapActivity.class, intent).setup().get();
        location.findViewById(R.id.tv_area).performClick();
        // The area picker is started for a result; this intent later carries its answer back.
        Intent pick = shadowOf(location).getNextStartedActivityForResult().intent;
        // Location permissions are granted before the area picker is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ChoseAreaActivity areas = Robolectric.buildActivity(ChoseAreaActivity.class, pick).setup().get();
        Dialog[] shown = new Dialog[1];
        // Looks among all shown dialogs for the AreaPickerView; the one-slot array carries the
        // match out of the lambda.
        waitFor(() -> (shown[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AreaPickerView)
                .findFirst().orElse(null)) != null);
        Dialog picker = shown[0];
        assertNotNull("no area picker", picker);
        // Province, city and district are tapped in that order, each in its own adapter's list.
        PickersTest.pick(picker, ProvinceAdapter.class, "山东省");
        PickersTest.pick(picker, CityAdapter.class, "烟台市");
        PickersTest.pick(picker, AreaAdapter.class, "龙口市");
        waitFor(areas::isFinishing);
        // The picker's own result code and intent go back to the location screen, whose area row
        // must then read "山东省 烟台市 龙口市".
        shadowOf(location).receiveResult(pick, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        assertEquals("山东省 烟台市 龙口市", ((TextView) location.findViewById(R.id.tv_area)).getText().toString());
        location.findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    @Test
    public void releaseWithoutCategoryIsRefused() throws Exception {
        // No category is chosen; only the title is typed.
        signUp(server, "13500000012");
        ReleaseSupplyPageActivity page = openRelease();
        ((EditText) page.findViewById(R.id.hedt_title)).setText("新鲜红富士");
        int kept = server.supplies.byId.size();
        pause();
        page.findViewById(R.id.tv_release).performClick();
        idle();
        assertEquals("请选择货品分类", ShadowToast.getTextOfLatestToast());
        // A refused release leaves the server's supply count as it was.
        assertEquals(kept, server.supplies.byId.size());
    }

    /** The spec list names the spec; its tier has no freight, so the trade way page follows; its choice comes back.
     * The section's own label and 去修改 head it, above the 运费设置 row. */
    @Test
    public void specListThenTradeWaySetsTheFreight() throws Exception {
        signUp(server, "13500000015");
        ReleaseSupplyPageActivity page = openRelease();
        chooseCategory(page, "苹果");
        fillPifaPrice(page, "斤", "10", "3.5");
        // negotiateFreight names the spec 一级果 and saves the trade way; the layout it returns is
        // checked here.
        ReleaseSupplySpecPriceItemLayout specs = negotiateFreight(page);
        assertTrue(texts(specs), texts(specs).startsWith("规格与价格|去修改|") && texts(specs).contains("运费设置|已设置|"));
        assertEquals("一级果", specs.getData().get(0).spec);
        // The first tier's freight template id is FreightBean.FREIGHT_ID_ALL_REGION_FREE.
        assertEquals(FreightBean.FREIGHT_ID_ALL_REGION_FREE, specs.getData().get(0).prices.get(0).freightTemplateInfo.getFreightId());
    }

    /** The spec's price put in its third tier, the two above left empty: the spec list takes it. */
    @Test
    public void thirdTierUnderEmptyTiersIsTaken() throws Exception {
        signUp(server, "1871400001");
        ReleaseSupplyPageActivity page = openRelease();
        chooseCategory(page, "苹果");
        fillPifaPrice(page, "斤", "10", "3.5");
        senior(page);
        page.findViewById(R.id.specPriceItemLayout).performClick();
        SupplySpecPriceListActivity list = Robolectric.buildActivity(SupplySpecPriceListActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_spec);
        waitFor(() -> row(rows, 0) != null);
        ((EditText) row(rows, 0).findViewById(R.id.edt_spec_name)).setText("一级果");
        // Two taps on the add link give the first spec three tiers, indices 0 to 2.
        for (int i = 0; i < 2; i++) {
            pause();
            row(rows, 0).findViewById(R.id.tv_addLadderPrice).performClick();
            idle();
        }
        // Tier 0 is emptied and tier 1 never touched; only tier 2 gets a batch and a price.
        typeTier(rows, 0, R.id.edt_batch, "");
        typeTier(rows, 0, R.id.edt_price, "");
        typeTier(rows, 2, R.id.edt_batch, "10");
        typeTier(rows, 2, R.id.edt_price, "3.5");
        pause();
        list.findViewById(R.id.btn_commit).performClick();
        waitFor(list::isFinishing);
        // The list finishing means it took the spec; otherwise the latest toast gives the reason.
        assertTrue(ShadowToast.getTextOfLatestToast(), list.isFinishing());
    }

    /** Taps a field of the spec's tier (the tap gives it the focus) and types into it. */
    private static void typeTier(RecyclerView rows, int tier, int field, String text) {
        // Always the first spec row; its tiers are rows of the nested rv_ladder_price list.
        View row = row((RecyclerView) row(rows, 0).findViewById(R.id.rv_ladder_price), tier);
        assertNotNull(texts(rows), row);
        EditText edit = row.findViewById(field);
        // A down then up touch at (1, 1) taps the field before typing, as in the method's comment.
        edit.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        edit.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        edit.setText(text);
        idle();
    }

    /** 运费待协商 set for the tier there: 发布 releases the supply; a buyer's order on it waits for the seller's freight. */
    @Test
    public void negotiatedFreightSupplyIsReleased() throws Exception {
        signUp(server, "13500000023");
        ReleaseSupplyPageActivity page = openRelease();
        chooseCategory(page, "苹果");
        ((EditText) page.findViewById(R.id.hedt_title)).setText("待协商红富士");
        // A minimum of 1, unlike the 10 used by other tests.
        fillPifaPrice(page, "斤", "1", "3.5");
        negotiateFreight(page);
        chooseAddress(page);
        long supplyId = release(page);
        String success = PublishSupplySuccessActivity.class.getSimpleName(); // released: the form's success screen is the last it started
        // peek leaves the intent in place, so the assertion below reads the same one.
        waitFor(() -> String.valueOf(shadowOf(page).peekNextStartedActivity()).contains(success));
        assertTrue(String.valueOf(shadowOf(page).peekNextStartedActivity()).contains(success));
        shadowOf(page).clearNextStartedActivities(); // with the gallery and area picker it opened before
        // A second user buys from the released supply; the confirmation screen must show the title
        // and 待卖家修改.
        OrderConfirmationActivity confirm = OrderActionsTest.buyThree(server, "13500000024", supplyId);
        waitFor(() -> texts(confirm).contains("待卖家修改"));
        assertTrue(texts(confirm), texts(confirm).contains("待协商红富士") && texts(confirm).contains("待卖家修改"));
    }

    /** 展开全部; the spec list names the spec 一级果; its tier has no freight, so 运费设置 follows, where 运费待协商 is chosen and saved. */
    private static ReleaseSupplySpecPriceItemLayout negotiateFreight(ReleaseSupplyPageActivity page) throws Exception {
        senior(page);
        ReleaseSupplySpecPriceItemLayout specs = page.findViewById(R.id.specPriceItemLayout);
        // Before any spec list edit, the 批发 price typed in the form already shows as a spec.
        assertTrue(texts(specs), texts(specs).startsWith("规格与价格|去修改|通货|现货批发|¥3.5/斤|")); // the 批发 price as a spec
        page.findViewById(R.id.specPriceItemLayout).performClick();
        // The result intent is kept, so the list's answer can be fed back for the same request.
        ShadowActivity.IntentForResult toList = shadowOf(page).getNextStartedActivityForResult();
        SupplySpecPriceListActivity list = Robolectric.buildActivity(SupplySpecPriceListActivity.class, toList.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_spec);
        waitFor(() -> row(rows, 0) != null);
        View spec = row(rows, 0); // laid out after waitFor's last idle, which may have rebound the rows
        assertNotNull(rows.getAdapter().getItemCount() + " spec rows: " + texts(list), spec);
        ((EditText) spec.findViewById(R.id.edt_spec_name)).setText("一级果");
        pause();
        list.findViewById(R.id.btn_commit).performClick();
        waitFor(list::isFinishing);
        // Earlier intents are dropped before receiveResult, so the next started one is the trade
        // way page the result triggers.
        shadowOf(page).clearNextStartedActivities();
        shadowOf(page).receiveResult(toList.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        TradeWaySettingActivity tradeWay = open(TradeWaySettingActivity.class, shadowOf(page).getNextStartedActivity());
        // The trade way page lists the named spec 一级果.
        assertTrue(texts(tradeWay), texts(tradeWay).contains("一级果"));

        pause();
        tradeWay.findViewById(R.id.btn_delivery_fee).performClick();
        CreateFreightTemplateChooseActivity choose = open(CreateFreightTemplateChooseActivity.class, shadowOf(tradeWay).getNextStartedActivity());
        waitFor(() -> texts(choose).contains("运费待协商"));
        // Clicks the row showing 运费待协商, then confirms the choice.
        rowWith(choose.getWindow().getDecorView(), "运费待协商").performClick();
        choose.findViewById(R.id.tv_confirm).performClick();
        pause();
        // The trade way page's release button saves the choice back to the form.
        tradeWay.findViewById(R.id.tv_release).performClick();
        idle();
        // The spec layout found earlier; callers read its data and texts.
        return specs;
    }

    /** The after-sale row's template link lists the seller's texts; the one used fills the row. */
    @Test
    public void afterSaleTemplateFillsTheText() throws Exception {
        signUp(server, "13500000016");
        Map<String, Object> template = new HashMap<>();
        template.put("title", "坏果包赔");
        template.put("content", "到货坏果拍照，按斤包赔");
        // The template is added through the app's service before the form opens, so the template
        // list shows it.
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class).addAfterSaleDesc(template).blockingFirst();
        ReleaseSupplyPageActivity page = openRelease();
        chooseCategory(page, "苹果");
        fillPifaPrice(page, "斤", "10", "3.5");
        senior(page);
        ((CompoundButton) page.findViewById(R.id.cb_checkAfterSaleDescribe)).setChecked(true);
        page.findViewById(R.id.select_afterSaleDescribTemplate).performClick();
        SupplyAfterSaleNoticeListActivity templates = open(SupplyAfterSaleNoticeListActivity.class, shadowOf(page).getNextStartedActivity());
        waitFor(() -> texts(templates).contains("坏果包赔"));
        // Clicks btn_use in the row that shows the template's title.
        rowWith(templates.getWindow().getDecorView(), "坏果包赔").findViewById(R.id.btn_use).performClick();
        idle();
        // Using a template closes the list, and its content becomes the row's text.
        assertTrue(templates.isFinishing());
        assertEquals("到货坏果拍照，按斤包赔", ((ReleaseSupplyAfterSaleDescribeItemLayout) page.findViewById(R.id.afterSaleDescribeItemLayout))
                .getAfterSaleDescribText());
    }

    /** More attributes: a custom attribute added there comes back to the page's attribute row. */
    @Test
    public void customAttributeComesBack() throws Exception {
        ReleaseSupplyPageActivity page = seniorApple("13500000017");
        String specs = texts(page.findViewById(R.id.specPriceItemLayout));
        // No price is typed here, so the spec row still asks for one with 请设置.
        assertTrue(specs, specs.startsWith("规格与价格|请设置|")); // no price yet
        addAttribute(page, "产地", "栖霞");
        SupplyAdvancedEditBean kept = ((ReleaseSupplyAttributeItemLayout) page.findViewById(R.id.releaseSupplyAttributeItemLayout)).getSupplyAdvancedEditBean();
        // The custom attribute comes back as the first entry of the attribute row's bean.
        assertEquals("产地", kept.lists.get(0).editKey);
        assertEquals("栖霞", kept.lists.get(0).editValue);
    }

    /** A new seller's release form for 苹果 with its title and a 批发 price of 3.5 a 斤 from 10. */
    private ReleaseSupplyPageActivity appleForm(String mobile, String title) throws Exception {
        signUp(server, mobile);
        ReleaseSupplyPageActivity page = openRelease();
        chooseCategory(page, "苹果");
        ((EditText) page.findViewById(R.id.hedt_title)).setText(title);
        fillPifaPrice(page, "斤", "10", "3.5");
        return page;
    }

    /** A new seller's release form for 苹果, opened at its senior part. */
    private ReleaseSupplyPageActivity seniorApple(String mobile) throws Exception {
        signUp(server, mobile);
        ReleaseSupplyPageActivity page = openRelease();
        chooseCategory(page, "苹果");
        senior(page);
        return page;
    }

    /** The attribute row opens more attributes; a custom attribute is added there and saved. */
    private static void addAttribute(ReleaseSupplyPageActivity page, String name, String value) throws Exception {
        SupplyMoreAttributesActivity more = moreAttributes(page);
        more.findViewById(R.id.tv_new_add).performClick();
        // The new row's name and value fields exist only after the add click is handled.
        waitFor(() -> !texts(more).isEmpty() && more.findViewById(R.id.et_edit_name) != null);
        ((EditText) more.findViewById(R.id.et_edit_name)).setText(name);
        ((EditText) more.findViewById(R.id.et_edit_value)).setText(value);
        pause();
        more.findViewById(R.id.tv_button).performClick();
        // Saving closes the attributes screen and hands the attribute back to the form.
        waitFor(more::isFinishing);
    }

    /** The page's attribute row opens more attributes; returned once its list's header is laid out. */
    private static SupplyMoreAttributesActivity moreAttributes(ReleaseSupplyPageActivity page) throws Exception {
        page.findViewById(R.id.lay_set_attribute).performClick();
        // Opened from the intent the attribute row started.
        SupplyMoreAttributesActivity more = open(SupplyMoreAttributesActivity.class, shadowOf(page).getNextStartedActivity());
        waitFor(() -> !texts(more).isEmpty() && more.findViewById(R.id.tv_new_add) != null);
        return more;
    }

    /** Two custom attributes of one name, then the first renamed: no name repeats, so 保存 takes both back. */
    @Test
    public void renamedAttributeLeavesNoDuplicate() throws Exception {
        ReleaseSupplyPageActivity page = seniorApple("13500000026");
        SupplyMoreAttributesActivity more = moreAttributes(page);
        more.findViewById(R.id.tv_new_add).performClick();
        more.findViewById(R.id.tv_new_add).performClick();
        RecyclerView rows = more.findViewById(R.id.rv_recyclerview);
        // Row 0 is the header, so the two added rows are 1 and 2.
        waitFor(() -> row(rows, 2) != null); // below the header
        ((EditText) row(rows, 1).findViewById(R.id.et_edit_name)).setText("产地");
        ((EditText) row(rows, 1).findViewById(R.id.et_edit_value)).setText("栖霞");
        ((EditText) row(rows, 2).findViewById(R.id.et_edit_name)).setText("产地");
        ((EditText) row(rows, 2).findViewById(R.id.et_edit_value)).setText("蓬莱");
        ((EditText) row(rows, 1).findViewById(R.id.et_edit_name)).setText("产区");
        pause();
        more.findViewById(R.id.tv_button).performClick();
        waitFor(more::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast(), more.isFinishing());
        SupplyAdvancedEditBean kept = ((ReleaseSupplyAttributeItemLayout) page.findViewById(R.id.releaseSupplyAttributeItemLayout)).getSupplyAdvancedEditBean();
        // The kept list follows the screen's row order: 产区 first, then 产地.
        assertEquals("产区", kept.lists.get(0).editKey);
        assertEquals("产地", kept.lists.get(1).editKey);
    }

    /** 查看实例 shows the category's example and is closed; the description typed before it is the one released. */
    @Test
    public void exampleLeavesTheTypedDescription() throws Exception {
        // The example for category 1001 (苹果) is set on the server as JSON before the form asks for
        // it.
        server.categories.examples.put(1001L, "{\"desc\":\"果径80mm以上，脆甜多汁\"}");
        ReleaseSupplyPageActivity page = appleForm("13500000025", "栖霞红富士");
        negotiateFreight(page);
        addAttribute(page, "产地", "栖霞");
        View desc = page.findViewById(R.id.sadel_advanced_desc_edit);
        ((EditText) desc.findViewById(R.id.edt_desc_input)).setText("自家果园，现摘现发");
        pause();
        // The label button opens the example dialog, which is awaited until it shows the example
        // text.
        desc.findViewById(R.id.product_desc_label_bt).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("果径80mm以上"));
        Dialog example = ShadowDialog.getLatestDialog();
        assertTrue(texts(example.getWindow().getDecorView()), texts(example.getWindow().getDecorView()).contains("果径80mm以上"));
        example.findViewById(R.id.close_iv).performClick();
        idle();
        chooseAddress(page);
        long supplyId = release(page);
        // The typed text, not the example, is what the server kept as the description.
        assertEquals("自家果园，现摘现发", server.supplies.byId.get(supplyId).getString("description"));
    }

    /** The category picker offers the categories the seller released in before; tapping one sets it. */
    @Test
    public void recentCategoryIsOffered() throws Exception {
        signUp(server, "13500000018");
        releaseSupply("红富士"); // in 苹果
        ReleaseSupplyPageActivity page = openRelease();
        pause();
        page.findViewById(R.id.item_product_name).performClick();
        // The picker is built from the intent the category row started for a result.
        CategorysActivity picker = Robolectric.buildActivity(CategorysActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        // The recent-categories area must be shown and list 苹果 before it is tapped.
        waitFor(() -> picker.findViewById(R.id.ftl_lasttime_id).isShown() && texts(picker).contains("苹果"));
        tap(picker.findViewById(R.id.ftl_lasttime_id), "苹果");
        waitFor(picker::isFinishing);
        waitFor(() -> texts(page).contains("苹果"));
        assertTrue(texts(page), texts(page).contains("苹果"));
    }

    /** A banned word (wordType 2) in a custom attribute is refused with the app's message; a sensitive one warns. */
    @Test
    public void bannedWordIsRefusedSensitiveWordWarns() throws Exception {
        // Both words are made blocked; only 特供 gets word type 2, so 最正宗 is a warning word.
        server.supplies.blackWords.addAll(Arrays.asList("特供", "最正宗"));
        server.supplies.wordTypes.put("特供", 2);
        ActivityController<SupplyMoreAttributesActivity> attributes = null;
        try {
            signUp(server, "13500000019");
            ReleaseSupplyPageActivity page = openRelease();
            chooseCategory(page, "苹果");
            senior(page);
            page.findViewById(R.id.lay_set_attribute).performClick();
            attributes = Robolectric.buildActivity(SupplyMoreAttributesActivity.class, shadowOf(page).getNextStartedActivity()).setup();
            SupplyMoreAttributesActivity more = attributes.get();
            waitFor(() -> !texts(more).isEmpty() && more.findViewById(R.id.tv_new_add) != null);
            more.findViewById(R.id.tv_new_add).performClick();
            waitFor(() -> !texts(more).isEmpty() && more.findViewById(R.id.et_edit_name) != null);
            ((EditText) more.findViewById(R.id.et_edit_name)).setText("产地");
            ((EditText) more.findViewById(R.id.et_edit_value)).setText("栖霞特供");
            pause();
            more.findViewById(R.id.tv_button).performClick();
            // The banned word gives a toast and the screen stays open.
            waitFor(() -> "存在违禁词！".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("存在违禁词！", ShadowToast.getTextOfLatestToast());
            assertFalse(more.isFinishing());

            // The toast is cleared, so the null check below proves the second save shows no toast.
            ShadowToast.reset();
            ((EditText) more.findViewById(R.id.et_edit_value)).setText("栖霞最正宗");
            pause();
            more.findViewById(R.id.tv_button).performClick();
            // The warning word opens a dialog with 继续发布 instead of a toast.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("继续发布"));
            assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("继续发布"));
            assertEquals(null, ShadowToast.getTextOfLatestToast());
            assertFalse(more.isFinishing());
            ShadowDialog.getLatestDialog().dismiss();
        } finally {
            // The two words are removed again, so later tests can use them.
            server.supplies.blackWords.removeAll(Arrays.asList("特供", "最正宗"));
            if (attributes != null) {
                // The attributes screen is destroyed here, since closePage only knows the form and
                // the list.
                attributes.pause().stop().destroy();
            }
        }
    }

    /** The page's "show all" link: the full form (spec list, attributes, after-sale row). */
    private static void senior(ReleaseSupplyPageActivity page) {
        pause();
        // The show-all link opens the senior part of the form.
        page.findViewById(R.id.tv_showSeniorSupply).performClick();
        idle();
        // Intents started while the senior part opened are dropped, so callers read only the ones
        // they start.
        shadowOf(page).clearNextStartedActivities();
        pause();
    }

    /** My supplies' "publish" button checks with the server and opens the release page. */
    private static ReleaseSupplyPageActivity openRelease() throws Exception {
        // A plain activity, used only as the context for the list's intent.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        supplies = Robolectric.buildActivity(MySupplyListActivity.class, new Intent(from, MySupplyListActivity.class)).setup();
        MySupplyListActivity list = supplies.get();
        // Waits for the publish button and the certification dialog the list shows a new seller.
        waitFor(() -> list.findViewById(R.id.to_publish).isShown() && ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        if (ShadowDialog.getLatestDialog() instanceof ConfirmDialog) { // the list asks the new seller to certify; he puts it off
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        }
        // Intents started earlier are dropped, so the one read below is the publish button's.
        shadowOf(list).clearNextStartedActivities();
        pause();
        list.findViewById(R.id.to_publish).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertNotNull("release page started", intent);
        // The intent must target the release page before the form is built from it.
        assertEquals(ReleaseSupplyPageActivity.class.getName(), intent.getComponent().getClassName());
        // Stored in the static field so closePage destroys it after the test.
        opened = Robolectric.buildActivity(ReleaseSupplyPageActivity.class, intent).setup();
        idle();
        return opened.get();
    }

    /** The category row opens the category picker; tapping the category there posts it back. */
    private static void chooseCategory(ReleaseSupplyPageActivity page, String name) throws Exception {
        pause();
        page.findViewById(R.id.item_product_name).performClick();
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        CategorysActivity picker = Robolectric.buildActivity(CategorysActivity.class, intent).setup().get();
        idle();
        // The parent category 水果 is tapped first, then the category inside it.
        tap(picker, "水果");
        tap(picker, name);
        waitFor(picker::isFinishing);
        // The picker finishes, then the form shows the chosen name.
        waitFor(() -> texts(page).contains(name));
    }

    private static void fillPifaPrice(ReleaseSupplyPageActivity page, String unit, String minCount, String price) throws Exception {
        // The price field must show, and the unit list request for the category must have been
        // made, before the unit dialog can offer units.
        waitFor(() -> page.findViewById(R.id.edt_pf_price).isShown()
                && server.last("supply-mono-data/api/category/unit/list/by/cate") != null);
        pause();
        page.findViewById(R.id.pifalayout_unit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog units = ShadowDialog.getLatestDialog();
        // Taps the unit in the dialog's window; the text must match exactly, e.g. "斤".
        tap(units.getWindow().getDecorView(), unit);
        // the page's loading view stays until the unit's secondary units are in; their arrival redraws the price fields
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) page.findViewById(R.id.edt_min_buy_count)).setText(minCount);
        ((EditText) page.findViewById(R.id.edt_pf_price)).setText(price);
    }

    /**
     * Taps text anywhere in the activity's window, through the decor view.
     */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the text (laid out first, as on a screen): the nearest clickable view holding it. */
    public static void tap(View root, String text) {
        // Measured and laid out at 1080 by 1920 exactly, so views under a dialog or popup have
        // sizes before the search.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        texts(root); // lays its lists out
        View view = find(root, text);
        assertNotNull(texts(root), view);
        // Climbs from the matched text to the nearest ancestor with a click listener; when none
        // has one, the climb stops at the topmost view, and that is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The first shown TextView under root whose text (line breaks left out) is the given text. */
    static View find(View root, String text) {
        // Line breaks are removed before an exact comparison, so "红\n富士" matches "红富士"; a match on
        // root itself wins over its children.
        if (root instanceof TextView && ((TextView) root).getText().toString().replace("\n", "").equals(text)) {
            return root;
        }
        // Children are searched in order, depth first, so the first match in view order is
        // returned, or null.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
