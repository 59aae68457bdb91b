/*
 * Tests the service-mode choice screen against one mode set on the server for category 1001: type
 * 物流服务 with tags 11 (包邮) and 12 (送货上门). Each test opens the screen through openChoice with the
 * extras the publish screen sends, then checks either the result returned on confirm or that the
 * notes dialog keeps its tag list after the screen is recreated. The server and its mode list are
 * set once per class and shared by both tests.
 */
package com.meldetra.huinongbao.home;

import static com.meldetra.huinongbao.transaction.Screens.idle;
import static com.meldetra.huinongbao.transaction.Screens.pause;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.activity.ServiceModeChoiceActivity;
import com.meldetra.huinongbao.home.model.bean.ServiceModeTagDTO;
import com.meldetra.huinongbao.server.stub.StubServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Publishing a supply: the service modes of its category, the chosen ones handed back to the publish screen. */
@RunWith(RobolectricTestRunner.class)
public class ServiceModeTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        // Shaped like the server's reply for one mode: its type id and name plus a tags array.
        JSONObject mode = new JSONObject();
        mode.put("typeId", 1L);
        mode.put("typeName", "物流服务");
        JSONArray tags = new JSONArray();
        // Builds exactly two tags; id 11 is named 包邮 and every other id, here only 12, 送货上门.
        for (long id = 11; id <= 12; id++) {
            JSONObject tag = new JSONObject();
            tag.put("tagId", id);
            tag.put("typeId", 1L);
            tag.put("tagName", id == 11 ? "包邮" : "送货上门");
            tags.add(tag);
        }
        mode.put("tags", tags);
        // Keyed by category id, the same 1001 that openChoice puts in the intent; another id would
        // find no modes.
        server.categories.serviceModes.put(1001L, Collections.singletonList(mode));
    }

    @Test
    public void chosenServiceModesAreHandedBack() throws Exception {
        // Only the tag id is set; the name checked below must come from the server's list, not
        // from this object.
        ServiceModeTagDTO chosen = new ServiceModeTagDTO();
        chosen.setTagId(12L);
        // An ArrayList, which is Serializable, so it can travel as an intent extra.
        Activity choice = openChoice(new ArrayList<>(Collections.singletonList(chosen))).get();

        pause();
        choice.findViewById(R.id.tv_confirm_choose).performClick();
        assertTrue(choice.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        @SuppressWarnings("unchecked")
        List<ServiceModeTagDTO> back = (List<ServiceModeTagDTO>) shadowOf(choice).getResultIntent().getSerializableExtra("categoryTags");
        // Only the pre-chosen tag returns, since nothing else was tapped before confirming.
        assertEquals(1, back.size());
        assertEquals(Long.valueOf(12), back.get(0).getTagId());
        assertEquals("送货上门", back.get(0).getTagName());
    }

    /** The tags' notes (the mode's ⓘ) still list the tags when the screen is recreated, e.g. on rotation. */
    @Test
    public void tagNotesKeepTheirTagsWhenTheScreenIsRecreated() throws Exception {
        ActivityController<ServiceModeChoiceActivity> choice = openChoice(new ArrayList<>());
        // The mode's info icon opens the notes dialog; idle runs the queued work so the dialog
        // fragment is added before recreating.
        choice.get().findViewById(R.id.iv_servicemodetype_about).performClick();
        idle();
        // Recreate replaces the activity instance, so the dialog is looked up again on
        // choice.get(), where the fragment manager restored it by tag.
        choice.recreate();
        DialogFragment notes = (DialogFragment) choice.get().getSupportFragmentManager().findFragmentByTag("servicemode_des_dialog");
        ListView tags = notes.getDialog().findViewById(R.id.listview);
        // The restored list may fill after recreation, so wait until both tags are there.
        waitFor(() -> tags.getAdapter().getCount() == 2);
        assertEquals(2, tags.getAdapter().getCount());
        // Index 1 is tag 12, following the order in which the server lists the tags.
        assertEquals("送货上门", ((ServiceModeTagDTO) tags.getAdapter().getItem(1)).getTagName());
    }

    /** Opens the choice with the extras ReleaseSupplyPageActivity's service row hands over: the category and the services chosen so far. */
    private static ActivityController<ServiceModeChoiceActivity> openChoice(ArrayList<ServiceModeTagDTO> services) throws Exception {
        // Returns the controller rather than the activity so a caller can recreate the screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceModeChoiceActivity.class);
        intent.putExtra("cateId", 1001L); // 苹果 of the operator's catalogue
        intent.putExtra("services", services);
        // Setup runs create, start and resume, which sends the request for the category's modes.
        ActivityController<ServiceModeChoiceActivity> choice = Robolectric.buildActivity(ServiceModeChoiceActivity.class, intent).setup();
        // The mode type name appears only once the server's modes have loaded.
        waitFor(() -> texts(choice.get()).contains("物流服务"));
        assertTrue(texts(choice.get()), texts(choice.get()).contains("物流服务"));
        return choice;
    }
}
