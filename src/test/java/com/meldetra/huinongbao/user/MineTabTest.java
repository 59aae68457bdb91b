/*
 * Checks what the Mine tab of HomeActivity shows for a signed-in user, against a StubServer shared
 * by the class. Each test signs in by SMS with its own number and changes the user's data, either
 * through the request service or through the personal screen. It then builds a fresh HomeActivity,
 * clicks the Mine tab and polls until the tab shows the change. The name helper returns null while
 * the user-name view is absent, so it can be polled before the tab has been laid out.
 */
package com.meldetra.huinongbao.user;

import static com.meldetra.huinongbao.transaction.Screens.pickPhoto;
import static com.meldetra.huinongbao.user.LoginActivityTest.openLogin;
import static com.meldetra.huinongbao.user.LoginActivityTest.signInBySms;
import static com.meldetra.huinongbao.user.LoginActivityTest.waitFor;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvetro.common.http.RequestManager;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.mine.setting.PersonalActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.server.stub.Users;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Mine tab (Home tab 3): shows the signed-in user's name and head picture. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void mineTabShowsTheSignedInUsersName() throws Exception {
        signInBySms(server, openLogin(), "13800000011");
        // the contact name, as PersonalInfoActivity sets it
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .updateLinkMan(Collections.singletonMap("linkMan", "李四")).blockingFirst();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        // The tab loads the user from the server after the click, so the name is polled rather
        // than read at once.
        home.findViewById(R.id.navigation_home_mine).performClick();
        waitFor(() -> "李四".equals(name(home)));
        assertEquals("李四", name(home));
    }

    /** Mine → the head picture → PersonalActivity's head: a gallery photo goes to the cloud storage; the tab shows it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command draws: the photo is decoded from its file
    public void newHeadPictureIsShownOnTheMineTab() throws Exception {
        signInBySms(server, openLogin(), "13800000012");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        home.findViewById(R.id.navigation_home_mine).performClick();
        // img_log is looked up anew on each round, since the view only exists once the tab is
        // shown.
        waitFor(() -> home.findViewById(R.id.img_log) != null && home.findViewById(R.id.img_log).isShown());
        home.findViewById(R.id.img_log).performClick();
        // The head picture's click starts PersonalActivity, which is built from that started
        // intent.
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The permissions are granted up front, before the header click asks for a photo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        personal.findViewById(R.id.header).performClick();
        pickPhoto(personal, "me.jpg");
        Users.User user = server.users.byMobile("13800000012");
        com.meldetra.huinongbao.transaction.Screens.waitFor(600, () -> user.headPic != null); // upload token, upload, head picture
        // The saved head picture must be a URL under the stub server's image/ path, showing that
        // the photo was uploaded to the server.
        assertTrue(String.valueOf(user.headPic), String.valueOf(user.headPic).startsWith(server.url() + "image/"));
        personal.finish();

        // Switching away and back makes the Mine tab reload the user, which is how it picks up the
        // new picture.
        home.findViewById(R.id.navigation_home_home).performClick(); // the tab shown again reloads the user
        home.findViewById(R.id.navigation_home_mine).performClick();
        ImageView head = home.findViewById(R.id.img_log);
        // getCreatedFromResId tells a drawable made from a resource apart from a loaded picture;
        // the wait ends once the head is no longer default_member_photo.
        com.meldetra.huinongbao.transaction.Screens.waitFor(600, () -> head.getDrawable() != null && shadowOf(head.getDrawable()).getCreatedFromResId() != R.drawable.default_member_photo);
        assertNotEquals(R.drawable.default_member_photo, shadowOf(head.getDrawable()).getCreatedFromResId()); // the picture loaded
    }

    /** Mine → 猜你喜欢: a hot category with no goods, chosen after one with goods, shows none of the first one's goods. */
    @Test
    public void hotCategoryWithoutGoodsDropsTheLastCategorysGoods() throws Exception {
        signInBySms(server, openLogin(), "18736000001");
        com.meldetra.huinongbao.transaction.Screens.releaseSupply("烟台红富士"); // of 苹果, the first hot category

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        home.findViewById(R.id.navigation_home_mine).performClick();
        // Polls the whole home screen first, then checks the view_list list itself.
        com.meldetra.huinongbao.transaction.Screens.waitFor(() -> texts(home).contains("烟台红富士"));
        View list = home.findViewById(R.id.view_list);
        assertTrue(texts(home), texts(list).contains("烟台红富士"));

        // The row that holds 梨 carries the hot-category grid, whose cells are searched by text
        // below.
        GridView cates = com.meldetra.huinongbao.transaction.Screens.rowWith(list, "梨").findViewById(R.id.grid_cate_list);
        // Every cell whose text contains 梨 is clicked, not just the first one.
        for (int i = 0; i < cates.getChildCount(); i++) {
            if (texts(cates.getChildAt(i)).contains("梨")) {
                cates.getChildAt(i).performClick(); // 梨 has no goods
            }
        }
        // Waits until the apple supply is gone from the list after the switch to 梨.
        com.meldetra.huinongbao.transaction.Screens.waitFor(() -> !texts(list).contains("烟台红富士"));
        assertFalse(texts(list), texts(list).contains("烟台红富士"));
    }

    private static String name(HomeActivity home) {
        TextView name = home.findViewById(R.id.tv_user_name);
        // Returns null instead of throwing when the view is not there yet.
        return name == null ? null : name.getText().toString();
    }
}
