/*
 * Robolectric test that the supply list's video filter hides supplies without a video, and that a
 * video row opens SupplyVideoListActivity for that supply. Supplies are released through the app's
 * gateway API service against a StubServer, one with a video among its pictures and one without.
 * The Config line instruments the player's package so its native calls do nothing on the JVM.
 */
package com.meldetra.huinongbao.home;

import static com.meldetra.huinongbao.transaction.Screens.open;
import static com.meldetra.huinongbao.transaction.Screens.rowWith;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.activity.SupplyListActivity;
import com.meldetra.huinongbao.home.activity.SupplyVideoListActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.supply.bean.SupplyPicDTO;
import com.meldetra.huinongbao.supply.bean.releaseupdatesupply.SupplyReleaseRequestDto;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The supply video list: the video filter of the supply list, a video row opens the released supply's video. */
@RunWith(RobolectricTestRunner.class)
// The LiteAV player's own code is native, which the JVM cannot load: instrumented, its native calls do nothing.
@Config(instrumentedPackages = "com.tencent")
public class SupplyVideoListTest {
    /**
     * Started once for the class; release below sends to it through the app's own request manager.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void videoRowOpensTheSupplysVideo() throws Exception {
        // Releases need a signed-in user, and this mobile number is used only here within this
        // class.
        signUp(server, "13800000041");
        // The video URL points at a file the stub serves under files/, so the player screen
        // receives a reachable address.
        release("烟台苹果视频", server.url() + "files/apple.mp4");
        // A null video releases a supply with no pictures at all, the case the video filter must
        // hide.
        release("烟台苹果现货", null);
        SupplyListActivity list = open(SupplyListActivity.class, SupplyListActivity.buildIntent(
                RuntimeEnvironment.getApplication(), AppConstants.TrackEvent.SUPPLY_KEYWORD, "烟台苹果"));
        // Waits for the unfiltered list; the supply without a video must be shown before filtering
        // proves anything.
        waitFor(() -> texts(list).contains("烟台苹果现货"));
        // The video filter reloads the list, so the test waits until the plain supply is gone.
        list.findViewById(R.id.ll_select_video).performClick();
        waitFor(() -> !texts(list).contains("烟台苹果现货"));
        assertFalse(texts(list), texts(list).contains("烟台苹果现货"));

        rowWith(list.getWindow().getDecorView(), "烟台苹果视频").performClick();
        // The tap only starts an intent; its component must be the video list activity, then that
        // activity is opened from it.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(SupplyVideoListActivity.class.getName(), intent.getComponent().getClassName());
        Activity videos = open(SupplyVideoListActivity.class, intent);
        // The video list loads asynchronously and must show the released supply's title.
        waitFor(() -> texts(videos).contains("烟台苹果视频"));
        assertTrue(texts(videos), texts(videos).contains("烟台苹果视频"));
    }

    /** A supply as the release screen sends it, its video among the pictures (type 3) when given. */
    private static void release(String title, String video) {
        // Every supply here is filed under category 3101, with one spec and the unit carried in
        // that spec.
        SupplyReleaseRequestDto supply = new SupplyReleaseRequestDto();
        supply.title = title;
        supply.cateId = 3101L;
        SupplyReleaseRequestDto.RequestSpecsParam spec = new SupplyReleaseRequestDto.RequestSpecsParam();
        spec.setSpec("统货");
        spec.setUnit("斤");
        supply.specs = Collections.singletonList(spec);
        // With a video, pictures holds a single TYPE_VIDEO entry; its cover is the video address
        // plus ".jpg", so ".../apple.mp4" gets ".../apple.mp4.jpg".
        if (video != null) {
            SupplyPicDTO picture = new SupplyPicDTO();
            picture.pictureType = SupplyPicDTO.TYPE_VIDEO;
            picture.urlOrg = video;
            picture.cover = video + ".jpg";
            supply.pictures = Collections.singletonList(picture);
        }
        // blockingFirst waits for the first response, so the supply is stored before the screen is
        // opened.
        BaseHttpResult<String> released = RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .releaseSupply(supply).blockingFirst();
        // An error code of 0 is success; the server's message becomes the failure text otherwise.
        assertEquals(released.getMessage(), 0, released.getErrorCode());
    }
}
