package com.meldetra.huinongbao.user;

import static com.meldetra.huinongbao.user.LoginActivityTest.openLogin;
import static com.meldetra.huinongbao.user.LoginActivityTest.signInBySms;
import static com.meldetra.huinongbao.user.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.dalvetro.common.http.RequestManager;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.server.stub.StubServer;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Mine tab (Home tab 3, P09): shows the signed-in user's name. */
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
        home.findViewById(R.id.navigation_home_mine).performClick();
        waitFor(() -> "李四".equals(name(home)));
        assertEquals("李四", name(home));
    }

    private static String name(HomeActivity home) {
        TextView name = home.findViewById(R.id.tv_user_name);
        return name == null ? null : name.getText().toString();
    }
}
