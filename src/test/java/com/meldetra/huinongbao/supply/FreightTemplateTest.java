/*
 * Checks the freight template editor and list against a shared StubServer. The first test fills a
 * new template's title and arrival area, using the area picker built from the intent the editor
 * started and handing its result back. It then picks the postage from a dialog and saves, and the
 * server's freight map and a fresh template list must both show the template. The second test
 * saves an empty form and expects a toast and no new template. The third opens the editor from the
 * list's new button and drives its valuation popup.
 */
package com.meldetra.huinongbao.supply;

import static com.meldetra.huinongbao.transaction.Screens.awaitScreen;
import static com.meldetra.huinongbao.transaction.Screens.idle;
import static com.meldetra.huinongbao.transaction.Screens.open;
import static com.meldetra.huinongbao.transaction.Screens.pause;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static com.meldetra.huinongbao.transaction.Screens.row;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.logistics.activity.MultiselectAreaActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.supply.activity.CreateFreightTemplateActivity;
import com.meldetra.huinongbao.supply.activity.FreightTemplateManagerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Freight templates: create one, the stand-in keeps it and the template list shows it. */
@RunWith(RobolectricTestRunner.class)
public class FreightTemplateTest {
    /**
     * Started once per class; each test signs up its own mobile number on it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void createdTemplateIsKeptAndListed() throws Exception {
        signUp(server, "13700000001");
        // An editor for a new template; its fields live in the first row of the rv_content list.
        CreateFreightTemplateActivity create = openCreate();
        View form = row(create.findViewById(R.id.rv_content), 0);
        ((EditText) form.findViewById(R.id.edt_title)).setText("全国包邮模板");
        chooseWholeCountry(create, form);
        pause();
        // The shipping row opens the postage dialog that the next line reads as the latest dialog
        // shown.
        form.findViewById(R.id.ll_shipping_container).performClick();
        Dialog postage = ShadowDialog.getLatestDialog();
        row(postage.findViewById(R.id.recyclerview_id), 0).performClick(); // 全部包邮
        pause();
        create.findViewById(R.id.btn_save).performClick();
        // The editor finishes only after the save succeeds, so the server is read after this.
        waitFor(create::isFinishing);

        // Templates are matched by title, since templates from other tests share the same map and
        // no id is returned here; with no match kept is null and the next assertion fails with
        // "kept".
        JSONObject kept = server.freight.byId.values().stream()
                .filter(t -> "全国包邮模板".equals(t.getString("title"))).findFirst().orElse(null);
        assertTrue("kept", kept != null);
        assertEquals("全国包邮模板", kept.getString("title"));
        // postage must equal the editor's own POSTAGE_ALL constant, the value the 全部包邮 row sets.
        assertEquals(CreateFreightTemplateActivity.POSTAGE_ALL, kept.getIntValue("postage"));
        // A new list screen loads the templates from the server, so finding the title proves the
        // saved template is served back.
        Activity list = Robolectric.buildActivity(FreightTemplateManagerActivity.class,
                FreightTemplateManagerActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        waitFor(() -> texts(list).contains("全国包邮模板"));
        assertTrue(texts(list), texts(list).contains("全国包邮模板"));
    }

    @Test
    public void saveWithoutArrivalAreaIsRefused() throws Exception {
        signUp(server, "13700000002");
        // The map's size before the click; a refused save must leave it unchanged.
        int kept = server.freight.byId.size();
        CreateFreightTemplateActivity create = openCreate();
        create.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("请选择到货地区", ShadowToast.getTextOfLatestToast());
        assertEquals(kept, server.freight.byId.size());
    }

    /** 计价方式 on a new template (the list's 新建模板): its popup offers the two ways, and choosing one closes it. */
    @Test
    public void valuationIsChosenInItsPopup() throws Exception {
        signUp(server, "13700000003");
        Activity list = Robolectric.buildActivity(FreightTemplateManagerActivity.class,
                FreightTemplateManagerActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Waits until the list has shown something and its btn_new button exists before clicking
        // it.
        waitFor(() -> !texts(list).isEmpty() && list.findViewById(R.id.btn_new) != null);
        list.findViewById(R.id.btn_new).performClick();
        // awaitScreen(list) yields the intent the new button started; the editor is built from it
        // as the app would start it.
        CreateFreightTemplateActivity create = open(CreateFreightTemplateActivity.class, awaitScreen(list));
        texts(create); // lays out the list whose header holds the rows
        create.findViewById(R.id.ll_type).performClick();
        // PopupWindow is not a dialog, so the latest popup is read from the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView ways = popup.getContentView().findViewById(R.id.price_unit_recycleView);
        texts(create);
        // Exactly two ways are offered; row 1, the second, is then chosen and confirmed with
        // tv_ok.
        assertEquals(2, ways.getAdapter().getItemCount());
        row(ways, 1).performClick();
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        assertTrue("popup closed", !popup.isShowing());
    }

    /** The template list's "new" row starts the editor with CreateFreightTemplateActivity.buildIntent(ctx, ""). */
    private static CreateFreightTemplateActivity openCreate() {
        // An empty id opens the editor for a new template rather than an existing one.
        Intent intent = CreateFreightTemplateActivity.buildIntent(RuntimeEnvironment.getApplication(), "");
        return Robolectric.buildActivity(CreateFreightTemplateActivity.class, intent).setup().get();
    }

    /** Arrival area: the area picker the row opens, "全国" ticked, its result handed back. */
    private static void chooseWholeCountry(CreateFreightTemplateActivity create, View form) {
        form.findViewById(R.id.supported_area_ll).performClick();
        // The same intent is used to build the picker and, below, to hand its result back, so the
        // editor matches the result to its own request.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        MultiselectAreaActivity picker = Robolectric.buildActivity(MultiselectAreaActivity.class, pick).setup().get();
        RecyclerView areas = picker.findViewById(R.id.rv);
        // Ticks row 0's checkbox, then confirms; a confirmed picker finishes and leaves its result
        // intent on its shadow.
        row(areas, 0).findViewById(R.id.linear_cb).performClick();
        picker.findViewById(R.id.btn_sure).performClick();
        assertTrue("picker closed", picker.isFinishing());
        // Delivers RESULT_OK and the picker's result to the editor, as returning from the picker
        // would.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
    }
}
