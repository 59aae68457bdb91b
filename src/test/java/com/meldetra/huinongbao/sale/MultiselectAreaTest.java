package com.meldetra.huinongbao.sale;

import static com.meldetra.huinongbao.transaction.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.logistics.activity.MultiselectAreaActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logistics (P06): the area choice of a freight template's arrival rule, opened as CreateFreightTemplateActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class MultiselectAreaTest {

    @Test
    public void nothingChosenIsRefused() {
        Activity areas = open();
        areas.findViewById(R.id.btn_sure).performClick();
        idle();
        assertEquals("服务地区不能为空，请选择", ShadowToast.getTextOfLatestToast());
        assertFalse(areas.isFinishing());
    }

    /** Range 2 (the regions listed) with none listed. res/raw/area.db holds no provinces, so none can be picked either. */
    private static Activity open() {
        return Robolectric.buildActivity(MultiselectAreaActivity.class, MultiselectAreaActivity.createIntent(
                RuntimeEnvironment.getApplication(), "", new ArrayList<>(), new ArrayList<>(), 2)).setup().get();
    }
}
