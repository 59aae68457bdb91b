package com.meldetra.huinongbao.home;

import static com.meldetra.huinongbao.transaction.Screens.pause;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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

/** Publishing a supply: the service modes of its category, the chosen ones handed back to the publish screen. */
@RunWith(RobolectricTestRunner.class)
public class ServiceModeTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        JSONObject mode = new JSONObject();
        mode.put("typeId", 1L);
        mode.put("typeName", "物流服务");
        JSONArray tags = new JSONArray();
        for (long id = 11; id <= 12; id++) {
            JSONObject tag = new JSONObject();
            tag.put("tagId", id);
            tag.put("typeId", 1L);
            tag.put("tagName", id == 11 ? "包邮" : "送货上门");
            tags.add(tag);
        }
        mode.put("tags", tags);
        server.categories.serviceModes.put(1001L, Collections.singletonList(mode));
    }

    @Test
    public void chosenServiceModesAreHandedBack() throws Exception {
        // The extras ReleaseSupplyPageActivity's service row hands over: the category and the services chosen so far.
        ServiceModeTagDTO chosen = new ServiceModeTagDTO();
        chosen.setTagId(12L);
        ArrayList<ServiceModeTagDTO> services = new ArrayList<>(Collections.singletonList(chosen));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceModeChoiceActivity.class);
        intent.putExtra("cateId", 1001L); // 苹果 of the operator's catalogue
        intent.putExtra("services", services);
        Activity choice = Robolectric.buildActivity(ServiceModeChoiceActivity.class, intent).setup().get();
        waitFor(() -> texts(choice).contains("物流服务"));
        assertTrue(texts(choice), texts(choice).contains("物流服务"));

        pause();
        choice.findViewById(R.id.tv_confirm_choose).performClick();
        assertTrue(choice.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        @SuppressWarnings("unchecked")
        List<ServiceModeTagDTO> back = (List<ServiceModeTagDTO>) shadowOf(choice).getResultIntent().getSerializableExtra("categoryTags");
        assertEquals(1, back.size());
        assertEquals(Long.valueOf(12), back.get(0).getTagId());
        assertEquals("送货上门", back.get(0).getTagName());
    }
}
