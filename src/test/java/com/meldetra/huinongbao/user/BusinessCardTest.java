/*
 * Drives the Mine tab's business-card flow in Robolectric against a StubServer started once for
 * the class and shared by every test. Each test signs in by SMS with its own mobile number, so the
 * server's per-user records never overlap, and the @After hook clears the current user.
 * saveIdentity stores an identity, a category and a province through the request service after
 * sign-in. fromMine builds the intent that the Mine tab's business-card row starts, and the tests
 * open it to check either the card or the identity list.
 */
package com.meldetra.huinongbao.user;

import static com.meldetra.huinongbao.transaction.Screens.open;
import static com.meldetra.huinongbao.transaction.Screens.row;
import static com.meldetra.huinongbao.transaction.Screens.rowWith;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.user.LoginActivityTest.openLogin;
import static com.meldetra.huinongbao.user.LoginActivityTest.signInBySms;
import static com.meldetra.huinongbao.user.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.common.http.RequestManager;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.mine.activity.PersonalBusinessPlaceActivity;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.user.mvvm_user.UserBusinessCardAct;
import com.meldetra.huinongbao.user.mvvm_user.UserIdentityDetailAct;
import com.meldetra.huinongbao.user.mvvm_user.UserIdentityListAct;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Business card: Mine → 我的名片 shows what the user saved, and the years in business are changed there. */
@RunWith(RobolectricTestRunner.class)
public class BusinessCardTest {
    /**
     * Shared by all tests of the class; tests read the users it recorded, looked up by mobile, to
     * check what the screens saved.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void signOut() {
        // Cleared after each test so that the next test's sign-in starts with no user.
        HnUserInfoManager.setCurrentUser(null);
    }

    @Test
    public void cardShowsTheIdentityAndSavesTheYears() throws Exception {
        signInBySms(server, openLogin(), "13800000041");
        // Must follow the sign-in, because the save request is sent for the signed-in user.
        saveIdentity();

        UserBusinessCardAct card = Robolectric.buildActivity(UserBusinessCardAct.class, fromMine()).setup().get();
        // The card loads its data asynchronously; waiting for the identity name first keeps the
        // assertion below from reading an empty list.
        waitFor(() -> texts(card).contains("种植户"));
        assertTrue(texts(card), texts(card).contains("种植户") && texts(card).contains("苹果"));

        RecyclerView rows = card.findViewById(R.id.recyclerView);
        row(rows, 2).performClick(); // 身份, 类目偏好, 经营年限
        // The years picker is the latest dialog shown, and its own recycler view holds the year
        // choices.
        RecyclerView years = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        row(years, 0).performClick();
        // The expected saved value comes from the same string array the picker lists, so the test
        // does not depend on the wording of any entry.
        String first = card.getResources().getStringArray(R.array.user_manager_year)[0];
        // Polls the stub server's record until manageYear equals that entry, since the save
        // completes asynchronously.
        waitFor(() -> first.equals(server.users.byMobile("13800000041").hnUserInfo.getString("manageYear")));
        // The assertion message is the body of the last saveHnUserInfo request, so a failure shows
        // what the screen actually sent.
        assertEquals(server.last("userbasic/api/auth/hnUserInfo/saveHnUserInfo").body, first,
                server.users.byMobile("13800000041").hnUserInfo.getString("manageYear"));
    }

    @Test
    public void userWithoutIdentityIsSentToTheIdentityList() throws Exception {
        signInBySms(server, openLogin(), "13800000042");
        // Only the class of the started intent is compared; the list screen itself is not opened.
        assertEquals(UserIdentityListAct.class.getName(), fromMine().getComponent().getClassName());
    }

    @Test
    public void identityIsPickedFromTheCatalogueAndSaved() throws Exception {
        signInBySms(server, openLogin(), "13800000043");
        UserIdentityListAct list = open(UserIdentityListAct.class, fromMine());
        // The identity catalogue comes from the server, so the 种植户 row is clicked only once it is
        // listed.
        waitFor(() -> rowWith(list.findViewById(R.id.recyclerView), "种植户") != null);
        rowWith(list.findViewById(R.id.recyclerView), "种植户").performClick();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 0).performClick(); // 果农
        // Choosing the sub-identity starts UserIdentityDetailAct, which the test opens from the
        // intent the list activity started.
        UserIdentityDetailAct detail = open(UserIdentityDetailAct.class, shadowOf(list).getNextStartedActivity());
        rowWith(detail.getWindow().getDecorView(), "选择品类").performClick();
        CategoryDTO apple = new CategoryDTO();
        apple.setId(1001L);
        apple.setName("苹果");
        // Instead of running the category screen that 选择品类 starts, the test hands back its result:
        // RESULT_OK with a CategoryDTO under the extra cateDto, with id 1001 and name 苹果.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putExtra("cateDto", apple));
        detail.findViewById(R.id.tvSave).performClick();
        JSONObject saved = server.users.byMobile("13800000043").hnUserInfo;
        // The detail screen finishes once the save returns, so its finishing marks the save as
        // done.
        waitFor(() -> detail.isFinishing());
        // Both fields are joined with a space, so one comparison checks that identity id 31 and
        // the name 果农 were saved together.
        assertEquals("31 果农", saved.getString("identityId") + " " + saved.getString("identityName"));
    }

    /** 经营地 on the card opens the place screen with the saved address; what the user types goes on at its end. */
    @Test
    public void typingGoesOnAtTheEndOfTheSavedAddress() throws Exception {
        signInBySms(server, openLogin(), "18717000001");
        saveIdentity();
        // Adds only the address on top of the saved identity; blockingFirst waits for the
        // response, so the card opened next already has the address.
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .saveHnUserInfo(Collections.singletonMap("address", "人民路1号")).blockingFirst();

        UserBusinessCardAct card = Robolectric.buildActivity(UserBusinessCardAct.class, fromMine()).setup().get();
        waitFor(() -> texts(card).contains("人民路1号"));
        row(card.findViewById(R.id.recyclerView), 4).performClick(); // 经营地
        // The card starts the place screen, and opening that started intent gives the screen the
        // saved address.
        PersonalBusinessPlaceActivity place = open(PersonalBusinessPlaceActivity.class, shadowOf(card).getNextStartedActivity());
        EditText address = place.findViewById(R.id.edit_detail_address);
        // Types through an input connection the way a keyboard would. commitText inserts at the
        // cursor, so the expected 人民路1号2号楼 shows that the cursor sat after the saved text.
        address.onCreateInputConnection(new EditorInfo()).commitText("2号楼", 1);
        assertEquals("人民路1号2号楼", address.getText().toString());
    }

    /** Home → Mine tab → the business-card row (MineFragment picks the card or the identity list). */
    private static Intent fromMine() throws Exception {
        // Builds a fresh HomeActivity on each call, so every caller gets its own home screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        home.findViewById(R.id.navigation_home_mine).performClick();
        // the tab reloads the user (with the business information) before the row decides
        waitFor(() -> HnUserInfoManager.getCurrentUser().getHnUserInfo().getIdentityId() > 0);
        home.findViewById(R.id.ll_busi).performClick();
        // Returns the intent the row started rather than opening it, so each caller chooses how to
        // build the screen.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The signed-in user's identity 种植户, category 苹果 and place 山东省, as UserInfoEditViewModel.saveUserInfo sends them. */
    public static void saveIdentity() {
        // Sends identityId 3 with the name 种植户, the province 山东省 and one category, 1001 苹果, passed
        // as a one-element list under hnUserInfoCategoryList.
        Map<String, Object> info = new HashMap<>();
        info.put("identityId", 3);
        info.put("identityName", "种植户");
        info.put("manageProvinceName", "山东省");
        Map<String, Object> category = new HashMap<>();
        category.put("categoryId", 1001);
        category.put("categoryName", "苹果");
        info.put("hnUserInfoCategoryList", Collections.singletonList(category));
        // blockingFirst makes the save finish before the caller opens any screen that reads it.
        RequestManager.getInstance().createRequestService(UserBasicApiService.class).saveHnUserInfo(info).blockingFirst();
    }
}
