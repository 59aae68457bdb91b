/*
 * Drives MultiselectAreaActivity, the area picker of a freight template's arrival rule, in two
 * ways. In the first, it is opened directly with nothing chosen beforehand, and confirming must
 * show a toast and keep the screen open. In the second, it is opened from
 * CreateFreightTemplateActivity's area row using the exact intent that screen started. Two
 * provinces are ticked, and the result is handed back by hand. The template must then show both
 * names joined by a comma.
 */
package com.meldetra.huinongbao.sale;

import static com.meldetra.huinongbao.transaction.Screens.idle;
import static com.meldetra.huinongbao.transaction.Screens.rowWith;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.logistics.activity.MultiselectAreaActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.supply.activity.CreateFreightTemplateActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Logistics: the area choice of a freight template's arrival rule, opened as CreateFreightTemplateActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class MultiselectAreaTest {

    @Test
    public void nothingChosenIsRefused() {
        // No server is started for this test; the refusal happens on the screen itself.
        Activity areas = open();
        areas.findViewById(R.id.btn_sure).performClick();
        // idle runs queued main-looper work, so the toast exists before it is read.
        idle();
        assertEquals("服务地区不能为空，请选择", ShadowToast.getTextOfLatestToast());
        // A refused confirm must leave the picker open for another choice.
        assertFalse(areas.isFinishing());
    }

    @Test
    public void twoProvincesChosenAreTheTemplatesArrivalAreas() throws Exception {
        // The template screen talks to the server, so a StubServer is started here. The
        // empty-choice test needs none.
        StubServer.start();
        // FreightTemplateManagerActivity's "新建模板" opens a new template.
        Activity template = Robolectric.buildActivity(CreateFreightTemplateActivity.class,
                CreateFreightTemplateActivity.buildIntent(RuntimeEnvironment.getApplication(), "")).setup().get();
        // Calling texts forces layout, without which the header rows cannot be found or clicked.
        texts(template); // lays out the list whose header holds the rows
        template.findViewById(R.id.supported_area_ll).performClick();
        // Robolectric records the started intent rather than launching it. That same intent builds
        // the picker, so it carries whatever extras the template screen set.
        ShadowActivity.IntentForResult asked = shadowOf(template).getNextStartedActivityForResult();
        Activity areas = Robolectric.buildActivity(MultiselectAreaActivity.class, asked.intent).setup().get();
        View list = areas.findViewById(R.id.rv);
        // rowWith finds the row showing the province name; clicking its linear_cb ticks that
        // province.
        rowWith(list, "北京市").findViewById(R.id.linear_cb).performClick();
        rowWith(list, "河北省").findViewById(R.id.linear_cb).performClick();
        // With two provinces ticked, confirming must be accepted and finish the picker.
        areas.findViewById(R.id.btn_sure).performClick();
        idle();
        assertTrue(areas.isFinishing());
        // Hands the picker's result code and intent back to the template, as the system would on
        // return.
        shadowOf(template).receiveResult(asked.intent, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        idle();
        String shown = texts(template);
        // Expects the names in click order, comma-joined and followed directly by the | separator.
        // A third name appended to the list would not match.
        assertTrue(shown, shown.contains("北京市,河北省|"));
    }

    /** Range 2 (the regions listed) with none listed. */
    private static Activity open() {
        // Opened with an empty title and two empty lists, so nothing is chosen beforehand and
        // confirming must be refused.
        return Robolectric.buildActivity(MultiselectAreaActivity.class, MultiselectAreaActivity.createIntent(
                RuntimeEnvironment.getApplication(), "", new ArrayList<>(), new ArrayList<>(), 2)).setup().get();
    }
}
